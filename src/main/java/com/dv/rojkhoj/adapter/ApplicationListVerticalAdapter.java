/*
 * Shows a list of ApplicationDetails as vertical rows, each with the name, a description and a
 * logo loaded by Glide. Tapping a row's card starts WebViewActivity with the item's url, category,
 * name and id. The watch-time string given to the constructor goes with every item. The extras
 * match the grid adapter's, so WebViewActivity gets the same keys from either list.
 */
package com.dv.rojkhoj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.WebViewActivity;
import com.dv.rojkhoj.model.ApplicationDetails;

import java.util.ArrayList;

public class ApplicationListVerticalAdapter extends RecyclerView.Adapter<ApplicationListVerticalAdapter.MenuViewHolder> {
    Context context;
    ArrayList<ApplicationDetails> ApplicationListDetails;
    String sTotalWatchTime;
    /**
     * The list reference is kept as given, so the caller must notify the adapter after changing
     * it; sTotalWatchTime is shared by all rows.
     */
    public ApplicationListVerticalAdapter(Context context, ArrayList<ApplicationDetails> ApplicationListDetails, String sTotalWatchTime) {
        this.context = context;
        this.ApplicationListDetails = ApplicationListDetails;
        this.sTotalWatchTime = sTotalWatchTime;
    }

    @Override
    public ApplicationListVerticalAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so RecyclerView supplies the row's layout parameters instead
        // of the XML root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_view_application_list, null);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApplicationListVerticalAdapter.MenuViewHolder viewHolder, int position) {
        String sApplicationName = ApplicationListDetails.get(position).getName();
        String sApplicationLogo = ApplicationListDetails.get(position).getLogo();
        String sApplicationDescription = ApplicationListDetails.get(position).getDescription();
        String sApplink = ApplicationListDetails.get(position).getUrl();
        String sApplicationCategoryId = ApplicationListDetails.get(position).getCategory();
        String sApplicationId = ApplicationListDetails.get(position).getId();
        viewHolder.tvApplicationName.setText(sApplicationName);
        // Unlike the grid cells, each row also shows the item's description.
        viewHolder.tvApplicationDescription.setText(sApplicationDescription);
        // The placeholder drawable shows while Glide loads the logo into the row.
        Glide.with(context).load(sApplicationLogo).placeholder(R.drawable.dafault_image).into(viewHolder.ivAppLogo);

        // Rebound on every bind, so the click uses the values captured for the current position
        // even after the holder is recycled.
        viewHolder.cvCardViewForOpenWebViewFromList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same five extras as the grid adapter are sent, with "watchTime" taking the
                // constructor value rather than a per-item value.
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
        // One row per list element.
        return ApplicationListDetails.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAppLogo;
        TextView tvApplicationName;
        TextView tvApplicationDescription;
        CardView cvCardViewForOpenWebViewFromList;
        public MenuViewHolder(View itemView) {
            super(itemView);

            ivAppLogo = itemView.findViewById(R.id.ivAppLogo);
            tvApplicationName = itemView.findViewById(R.id.tvApplicationName);
            tvApplicationDescription = itemView.findViewById(R.id.tvApplicationDescription);
            cvCardViewForOpenWebViewFromList = itemView.findViewById(R.id.cvCardViewForOpenWebViewFromList);
        }
    }
}
