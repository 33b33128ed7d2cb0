/*
 * Shows at most the first three leaderboard entries, each with name, rank, "city(state)", a points
 * value and an optional picture. The picture arrives as a Base64 string and is decoded into a
 * Bitmap on every bind. The string "0" means there is no picture to decode. Points strings longer
 * than five characters are shortened before display.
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

import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.R;
import com.dv.rojkhoj.model.LeaderBoardData;

import java.util.ArrayList;

public class LeaderboardShowAdapter  extends RecyclerView.Adapter<LeaderboardShowAdapter.MenuViewHolder> {
    Context context;
    ArrayList<LeaderBoardData> LeaderBoardData;

    public LeaderboardShowAdapter(Context context, ArrayList<LeaderBoardData> LeaderBoardData) {
        this.context = context;
        this.LeaderBoardData = LeaderBoardData;
    }

    @Override
    public LeaderboardShowAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_data_view, null);
        return new LeaderboardShowAdapter.MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaderboardShowAdapter.MenuViewHolder viewHolder, int position) {
        String sUserName = LeaderBoardData.get(position).getsName();
        String sImage = LeaderBoardData.get(position).getsPicture();
        String sRank = LeaderBoardData.get(position).getsRank();
        String sState = LeaderBoardData.get(position).getsState();
        String sCity = LeaderBoardData.get(position).getsCity();
        String sTotalPoints = LeaderBoardData.get(position).getsPoints();

        String sSubTotalPoints;
        // Strings of more than five characters are cut to their first four, so "123456" shows as
        // "1234", while "12345" shows in full.
        if (sTotalPoints.length() > 5){
            sSubTotalPoints = sTotalPoints.substring(0, 4);
            viewHolder.tvTotalEarnPoints.setText(sSubTotalPoints);
        } else {
            viewHolder.tvTotalEarnPoints.setText(sTotalPoints);
        }

        // Set User Name
        viewHolder.tvUserName.setText(sUserName);

        // Set User Rank
        viewHolder.tvUserRank.setText(sRank);

        // Set User State and City
        viewHolder.tvUserCityState.setText(sCity+"("+sState+")");

        // "0" marks an entry with no picture, and then the image view is not set in this bind.
        if (!sImage.equals("0")){ // Image Received
            byte[] decodedString = Base64.decode(sImage, Base64.DEFAULT);
            // BitmapFactory returns null when the bytes are not a decodable image, and
            // setImageBitmap(null) then clears the view.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            viewHolder.ivShowUserLeaderboardImage.setImageBitmap(decodedByte);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at three: a list of ten shows positions 0 to 2, a list of two
        // shows both.
        if (LeaderBoardData.size() < 3){
           return LeaderBoardData.size();
        } else {
            return 3;
        }
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView ivShowUserLeaderboardImage;
        TextView tvUserName, tvUserRank, tvTotalEarnPoints, tvUserCityState;

        public MenuViewHolder(View itemView) {
            super(itemView);
            ivShowUserLeaderboardImage = itemView.findViewById(R.id.ivShowUserLeaderboardImage);
            // CENTER_CROP fills the whole image view, cropping whatever overflows instead of
            // leaving blank borders.
            ivShowUserLeaderboardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvUserRank = itemView.findViewById(R.id.tvUserRank);
            tvTotalEarnPoints = itemView.findViewById(R.id.tvTotalEarnPoints);
            tvUserCityState = itemView.findViewById(R.id.tvUserCityState);
        }
    }
}
