// Stand-in for the auto image slider library, which is not served here: a ViewPager that shows a
// SliderViewAdapter's pages and moves to the next one every scrollTimeInSec seconds once started.
// No indicator or page animation is drawn, so their setters do nothing.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * This stub is itself a ViewPager, unlike the library's SliderView, which is a FrameLayout holding
 * its own pager.
 */
public class SliderView extends ViewPager {

    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };
    private SliderViewAdapter<?> sliderAdapter;
    private int scrollTimeInSec = 2;
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_BACK_AND_FORTH;
    private boolean forward = true;
    private boolean autoCycle;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        this.sliderAdapter = sliderAdapter;
        forward = true;
        setAdapter(new Pages(sliderAdapter));
    }

    public void setIndicatorAnimation(IndicatorAnimations indicatorAnimation) {
    }

    public void setSliderTransformAnimation(SliderAnimations sliderTransformAnimation) {
    }

    public void setAutoCycleDirection(int autoCycleDirection) {
        this.autoCycleDirection = autoCycleDirection;
    }

    public void setIndicatorSelectedColor(int indicatorSelectedColor) {
    }

    public void setIndicatorUnselectedColor(int indicatorUnselectedColor) {
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = scrollTimeInSec;
    }

    public void startAutoCycle() {
        autoCycle = true;
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    private void showNextPage() {
        int count = sliderAdapter == null ? 0 : sliderAdapter.getCount();
        if (count < 2) {
            return;
        }
        int current = getCurrentItem();
        int next;
        if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
            if (forward && current == count - 1 || !forward && current == 0) {
                forward = !forward;
            }
            next = forward ? current + 1 : current - 1;
        } else {
            next = (current + 1) % count;
        }
        setCurrentItem(next, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private static class Pages extends PagerAdapter {
        private final SliderViewAdapter<?> sliderAdapter;

        Pages(SliderViewAdapter<?> sliderAdapter) {
            this.sliderAdapter = sliderAdapter;
        }

        @Override
        public int getCount() {
            return sliderAdapter.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SliderViewAdapter.ViewHolder holder = sliderAdapter.createBoundHolder(container, position);
            container.addView(holder.itemView);
            return holder;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((SliderViewAdapter.ViewHolder) object).itemView);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((SliderViewAdapter.ViewHolder) object).itemView;
        }
    }
}
