/*
 * Turns a list of payment records into RecyclerView rows showing date, payment mode, amount and
 * settlement status. onBindViewHolder reads the record at the position, fills the date and maps
 * the mode code to a label. It then uses the status to choose which of two amount views is shown.
 * The holder finds all five text views once per inflated row.
 */
package com.dv.rojkhoj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.R;
import com.dv.rojkhoj.model.TransactionHistoryData;

import java.util.ArrayList;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.MenuViewHolder>{
    Context context;
    ArrayList<TransactionHistoryData> TransactionHistory;
    public TransactionHistoryAdapter(Context context, ArrayList<TransactionHistoryData> TransactionHistory) {
        this.context = context;
        this.TransactionHistory =TransactionHistory;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView  = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.transaction_history_view, null);
        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder menuViewHolder, int i) {
        // Amount and date are shown exactly as stored strings, with no parsing or formatting.
        String sAmount =TransactionHistory.get(i).getAmount();
        String sStatus =TransactionHistory.get(i).getAmountSettelStatus();
        String sDateTime =TransactionHistory.get(i).getCreatedAt();
        String sMode =TransactionHistory.get(i).getUpiSelected();

        menuViewHolder.tvTransactionDate.setText(sDateTime);
        // Mode "1" is UPI, and every other value ("0") is shown as Bank Transfer.
        if (sMode.equals("1")){
            menuViewHolder.tvPaymentMode.setText("UPI");
        }else {
            menuViewHolder.tvPaymentMode.setText("Bank Transfer");
        }
        // Status "0" is a pending withdrawal: the withdraw view shows "- ₹250" for an amount of
        // "250", and the deposit view is hidden. Status "credit" puts the amount in the deposit
        // view instead, hides the withdraw view and labels the row Settel. Both checks call equals
        // on the value, so a null status throws NullPointerException.
        if (sStatus.equals("0")){
            menuViewHolder.tvWithdrawAmount.setVisibility(View.VISIBLE);
            menuViewHolder.tvWithdrawAmount.setText("- ₹"+sAmount);
            menuViewHolder.tvPaymentStatus.setText("Pending");
            menuViewHolder.tvDepositeAmount.setVisibility(View.GONE);
        }else if (sStatus.equals("credit")){
            menuViewHolder.tvDepositeAmount.setVisibility(View.VISIBLE);
            menuViewHolder.tvDepositeAmount.setText("- ₹"+sAmount);
            menuViewHolder.tvPaymentStatus.setText("Settel");
            menuViewHolder.tvWithdrawAmount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return TransactionHistory.size();
    }
    class MenuViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvDepositeAmount,tvTransactionDate,tvPaymentStatus,tvWithdrawAmount,tvPaymentMode;

        public MenuViewHolder(View itemView) {
            super(itemView);

            tvDepositeAmount =itemView.findViewById(R.id.tvDepositeAmount);
            tvTransactionDate =itemView.findViewById(R.id.tvTransactionDate);
            tvPaymentStatus =itemView.findViewById(R.id.tvPaymentStatus);
            tvWithdrawAmount =itemView.findViewById(R.id.tvWithdrawAmount);
            tvPaymentMode =itemView.findViewById(R.id.tvPaymentMode);
        }
    }
}
