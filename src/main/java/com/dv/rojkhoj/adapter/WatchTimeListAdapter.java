/*
 * Fills a grid of apps with each app's logo and its watch time. onBindViewHolder takes the entry
 * at the position and puts its watch-time string into the grid text view. It then loads the logo
 * with Glide, showing a default image until the load completes. The item count is the size of the
 * list handed to the constructor, which is held by reference.
 */
package com.dv.rojkhoj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.model.WatchTimeAppDetails;

import java.util.ArrayList;

public class WatchTimeListAdapter extends RecyclerView.Adapter<WatchTimeListAdapter.MenuViewHolder>{
    String sTotalWatchTime;
    Context context;
    ArrayList<WatchTimeAppDetails> WatchAppList;
    public WatchTimeListAdapter(Context context, ArrayList<WatchTimeAppDetails> WatchAppList) {
        this.context = context;
        this.WatchAppList =WatchAppList;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView  = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.grid_view_application_list, null);
        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder menuViewHolder, int i) {

        String sAppName =WatchAppList.get(i).getsAppName();
        String sApplicationLogo =WatchAppList.get(i).getsAppLogo();
        String sAppWatchTime =WatchAppList.get(i).getsAppWatchTime();

        // Receives the watch-time value exactly as stored, with no unit or formatting added.
        menuViewHolder.tvAppTitleGrid.setText(sAppWatchTime);


        // The logo string is loaded as given, without the base-URL prefix the video adapter uses.
        // It must therefore already be a location Glide can resolve on its own.
        Glide.with(context)
                .load(sApplicationLogo)
                .placeholder(R.drawable.dafault_image)
                .into( menuViewHolder.ivAppLogoGrid);


    }

    @Override
    public int getItemCount() {
        return WatchAppList.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvAppTitleGrid;
        ImageView ivAppLogoGrid;
        LinearLayout cvCardViewForOpenWebViewFromGrid;

        /**
         * Finds the logo, text and container views once per inflated grid cell, so binds reuse
         * them.
         */
        public MenuViewHolder(View itemView) {
            super(itemView);

            ivAppLogoGrid =itemView.findViewById(R.id.ivAppLogoGrid);
            tvAppTitleGrid =itemView.findViewById(R.id.tvAppTitleGrid);
            cvCardViewForOpenWebViewFromGrid =itemView.findViewById(R.id.cvCardViewForOpenWebViewFromGrid);
        }
    }
}
