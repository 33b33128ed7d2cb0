/*
 * Lists business days, one row per BusinessWeekDaysModel, each showing the day name and an
 * opening-closing time range. The rows only show data and have no click handling; the list passed
 * in is kept as is, not copied.
 */
package com.dv.rojkhoj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.R;
import com.dv.rojkhoj.model.BusinessWeekDaysModel;

import java.util.ArrayList;

public class BusinessWorkingDaysAdapter extends RecyclerView.Adapter<BusinessWorkingDaysAdapter.MenuViewHolder> {
    Context context;
    ArrayList<BusinessWeekDaysModel> BusinessOnDays;

    public BusinessWorkingDaysAdapter(Context context, ArrayList<BusinessWeekDaysModel> BusinessOnDays) {
        this.context = context;
        this.BusinessOnDays = BusinessOnDays;
    }

    @Override
    public BusinessWorkingDaysAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the row and sets its layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.week_days_view, null);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusinessWorkingDaysAdapter.MenuViewHolder viewHolder, int position) {
        String sDaysName = BusinessOnDays.get(position).getsDays();
        String sOpenTime = BusinessOnDays.get(position).getsOpenTime();
        String sCloseTime = BusinessOnDays.get(position).getsCloseTime();
        // Business Time Set
        viewHolder.tvDayName.setText(sDaysName);
        // Joins the two times with a hyphen and no spaces, so "09:00" and "18:00" show as
        // "09:00-18:00".
        viewHolder.tvOpenAndCloseTime.setText(sOpenTime + "-" + sCloseTime);
    }

    @Override
    public int getItemCount() {
        // One row for each day in the list passed in.
        return BusinessOnDays.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView tvDayName;
        TextView tvOpenAndCloseTime;
        public MenuViewHolder(View itemView) {
            super(itemView);

            tvDayName = itemView.findViewById(R.id.tvDayName);
            tvOpenAndCloseTime = itemView.findViewById(R.id.tvOpenAndCloseTime);
        }
    }
}
