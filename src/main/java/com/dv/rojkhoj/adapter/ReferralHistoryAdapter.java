/*
 * Lists referral history rows showing each joiner's name, join date and points earned. The list
 * passed to the constructor is bound by position, and the item count is its size.
 */
package com.dv.rojkhoj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.R;
import com.dv.rojkhoj.model.ReferralModelData;

import java.util.ArrayList;

public class ReferralHistoryAdapter extends RecyclerView.Adapter<ReferralHistoryAdapter.MenuViewHolder> {

    Context context;

    ArrayList<ReferralModelData> ReferralHistory;

    public ReferralHistoryAdapter(Context context, ArrayList<ReferralModelData> ReferralHistory){
        this.context=context;
        this.ReferralHistory=ReferralHistory;
    }


    @Override
    public ReferralHistoryAdapter.MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The row layout is inflated without a parent; RecyclerView attaches the view itself after
        // the holder is returned.
        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.referral_history_view,null);

        return new ReferralHistoryAdapter.MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReferralHistoryAdapter.MenuViewHolder menuViewHolder, int i) {

        final String sJoinerId=ReferralHistory.get(i).getsJoinerId();
        final String sName=ReferralHistory.get(i).getsJoinerName();
        final String sPoint=ReferralHistory.get(i).getsJoinerPoints();
        final String sJoinDate=ReferralHistory.get(i).getsJoinDate();

        menuViewHolder.tvReferralUserName.setText(sName);
        menuViewHolder.tvJoinDate.setText(sJoinDate);
        // Points are shown with a plus prefix, so "25" appears as "+ 25". An empty value shows
        // just "+ ".
        menuViewHolder.tvReferralPoints.setText("+ "+sPoint);

    }

    @Override
    public int getItemCount() {
        return ReferralHistory.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder{

        TextView tvReferralPoints,tvReferralUserName,tvJoinDate;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);

            tvReferralPoints=itemView.findViewById(R.id.tvReferralPoints);
            tvReferralUserName=itemView.findViewById(R.id.tvReferralUserName);
            tvJoinDate=itemView.findViewById(R.id.tvJoinDate);

        }
    }

}
