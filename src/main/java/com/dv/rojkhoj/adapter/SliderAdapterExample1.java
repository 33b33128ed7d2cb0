/*
 * Shows a fixed array of Base64-encoded images in an auto image slider, one slide per array
 * element. onCreateViewHolder inflates the slide layout, and its holder finds the image view and
 * sets its scaling. onBindViewHolder decodes the string at the position into a bitmap. The array
 * is held by reference, and its length is the slide count.
 */
package com.dv.rojkhoj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dv.rojkhoj.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class SliderAdapterExample1 extends SliderViewAdapter<SliderAdapterExample1.SliderAdapterVH> {

    private Context context;
    String[] ImageSliderData;

    public SliderAdapterExample1(Context context, String[] ImageSliderData) {
        this.context = context;
        this.ImageSliderData= ImageSliderData;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // Malformed Base64 makes decode throw IllegalArgumentException. Bytes that are not an
        // image make decodeByteArray return null, which leaves the slide blank.
        byte[] decodedString = Base64.decode(ImageSliderData[position], Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        viewHolder.imageViewBackground.setImageBitmap(decodedByte);
    }

    @Override
    public int getCount() {
        return ImageSliderData.length;
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            // FIT_XY stretches each bitmap to the view's bounds without keeping its aspect ratio.
            imageViewBackground.setScaleType(ImageView.ScaleType.FIT_XY);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
