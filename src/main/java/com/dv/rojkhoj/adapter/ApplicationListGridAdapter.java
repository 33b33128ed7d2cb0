/*
 * Shows a list of ApplicationDetails as grid cells, each with the app name and a logo loaded by
 * Glide. Tapping a cell starts WebViewActivity with the item's url, category, name and id, plus a
 * watch-time string that is the same for every cell. The adapter keeps the list it was given
 * rather than a copy, so the caller's later changes to that list are what the grid shows.
 */
package com.dv.rojkhoj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.WebViewActivity;
import com.dv.rojkhoj.model.ApplicationDetails;

import java.util.ArrayList;

public class ApplicationListGridAdapter extends RecyclerView.Adapter<ApplicationListGridAdapter.MenuViewHolder> {
    Context context;
    ArrayList<ApplicationDetails> ApplicationListDetails;
    String sTotalWatchTime;

    /**
     * sTotalWatchTime is stored once and passed unchanged as the "watchTime" extra for every item.
     */
    public ApplicationListGridAdapter(Context context, ArrayList<ApplicationDetails> ApplicationListDetails, String sTotalWatchTime) {
        this.context = context;
        this.ApplicationListDetails = ApplicationListDetails;
        this.sTotalWatchTime = sTotalWatchTime;
    }

    @Override
    public ApplicationListGridAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the XML root's layout parameters are not applied here;
        // RecyclerView assigns layout parameters when it adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_application_list, null);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApplicationListGridAdapter.MenuViewHolder viewHolder, int position) {
        String sApplicationName = ApplicationListDetails.get(position).getName();
        String sApplicationLogo = ApplicationListDetails.get(position).getLogo();
        String sApplink = ApplicationListDetails.get(position).getUrl();
        String sApplicationCategoryId = ApplicationListDetails.get(position).getCategory();
        String sApplicationId = ApplicationListDetails.get(position).getId();
        viewHolder.tvAppTitleGrid.setText(sApplicationName);
        // The placeholder drawable is shown while the logo loads.
        Glide.with(context).load(sApplicationLogo).placeholder(R.drawable.dafault_image).into(viewHolder.ivAppLogoGrid);

        // A new listener is set on every bind, so a recycled holder always opens the item it
        // currently shows; the captured locals carry that item's values into the Intent.
        viewHolder.cvCardViewForOpenWebViewFromGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("sLink", sApplink);
                intent.putExtra("sType", sApplicationCategoryId);
                intent.putExtra("appName", sApplicationName);
                intent.putExtra("watchTime", sTotalWatchTime);
                intent.putExtra("appId", sApplicationId);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts every element of the list that was passed in, with no limit.
        return ApplicationListDetails.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAppLogoGrid;
        TextView tvAppTitleGrid;
        LinearLayout cvCardViewForOpenWebViewFromGrid;

        public MenuViewHolder(View itemView) {
            super(itemView);

            ivAppLogoGrid = itemView.findViewById(R.id.ivAppLogoGrid);
            tvAppTitleGrid = itemView.findViewById(R.id.tvAppTitleGrid);
            cvCardViewForOpenWebViewFromGrid = itemView.findViewById(R.id.cvCardViewForOpenWebViewFromGrid);
        }
    }

}
