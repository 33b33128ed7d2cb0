/*
 * Binds the user's own uploaded video posts into RecyclerView rows, each with a thumbnail, title,
 * description and approval status. onCreateViewHolder inflates the row layout, and MenuViewHolder
 * looks up its views once per row. onBindViewHolder then reads the model at the given position and
 * fills those views. Tapping the play icon starts PlayVideoActivity for that post. The row count
 * is the size of the list passed to the constructor, which the adapter holds by reference rather
 * than copying.
 */
package com.dv.rojkhoj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.activity.PlayVideoActivity;
import com.dv.rojkhoj.model.SelfUploadVideoModel;
import com.dv.rojkhoj.common.Url;

import java.util.ArrayList;

public class SelfUploadVideoAdapter extends RecyclerView.Adapter<SelfUploadVideoAdapter.MenuViewHolder>{
    Context context;
    ArrayList<SelfUploadVideoModel> VideoUploadData;
    ArrayList<String> ImageData = new ArrayList<>();
    public SelfUploadVideoAdapter(Context context, ArrayList<SelfUploadVideoModel> VideoUploadData) {
        this.context = context;
        this.VideoUploadData =VideoUploadData;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView  = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.self_upload_image_video_view, null);
        return new SelfUploadVideoAdapter.MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder menuViewHolder, int i) {
        String sPostId = VideoUploadData.get(i).getsId();
        String sUserId = VideoUploadData.get(i).getsUserId();
        String sPostedImageVideo = VideoUploadData.get(i).getsPostedImageVideo();
        String sPostedTitle = VideoUploadData.get(i).getsPostTitle();
        String sPostedDescription = VideoUploadData.get(i).getsPostDescription();
        String sPostType = VideoUploadData.get(i).getsPostType();
        String sPostStatus = VideoUploadData.get(i).getsPostActiveStatus();
        String sVideoName = VideoUploadData.get(i).getsVideoName();
        ImageData.add(sPostedImageVideo);

        // The play icon is set visible on every bind, so a recycled row shows it whatever state it
        // had before.
        menuViewHolder.ivPlayVideo.setVisibility(View.VISIBLE);

        // The thumbnail URL is the shared image base URL with the stored path appended, so a path
        // "v/12.jpg" loads Url.Image_Base_URL + "v/12.jpg". The logo drawable shows until Glide
        // finishes loading.
        Glide.with(context)
                .load(Url.Image_Base_URL+sPostedImageVideo)
                .placeholder(R.drawable.logo)
                .into( menuViewHolder.ivPostedImageVideo);

        // The listener captures this row's stored path and passes it as the "sVideoURL" extra.
        // That value is the bare path, without the image base URL used for the thumbnail.
        menuViewHolder.ivPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent ( context, PlayVideoActivity.class);
                intent.putExtra("sVideoURL", sPostedImageVideo);
                context.startActivity(intent);

            }
        });
        menuViewHolder.tvPostedTitleImageVideo.setText(sPostedTitle);
        menuViewHolder.tvItemDescription.setText(sPostedDescription);
        // Only the exact string "1" counts as approved and is shown in green. Any other value,
        // such as "0", shows Pending in orange. A null status would throw NullPointerException
        // here.
        if (sPostStatus.equals("1")){
            menuViewHolder.tvPostImageVideoStatus.setText("Approve");
            menuViewHolder.tvPostImageVideoStatus.setTextColor(Color.parseColor("#4CAF50"));
        }else {
            menuViewHolder.tvPostImageVideoStatus.setText("Pending");
            menuViewHolder.tvPostImageVideoStatus.setTextColor(Color.parseColor("#FF9800"));

        }
    }

    @Override
    public int getItemCount() {
        return VideoUploadData.size();
    }

    /**
     * Holds one row's views, found once per inflated layout so that binds do not repeat
     * findViewById.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder
    {
        ImageView ivPostedImageVideo,ivPlayVideo;
        TextView tvPostImageVideoStatus,tvPostedTitleImageVideo,tvItemDescription;
        CardView cvShowCompleteDetails;

        public MenuViewHolder(View itemView)
        {
            super(itemView);
            ivPostedImageVideo= itemView.findViewById(R.id.ivPostedImageVideo);
            tvPostImageVideoStatus = itemView.findViewById(R.id.tvPostImageVideoStatus);
            tvPostedTitleImageVideo = itemView.findViewById(R.id.tvPostedTitleImageVideo);
            tvItemDescription = itemView.findViewById(R.id.tvItemDescription);
            cvShowCompleteDetails = itemView.findViewById(R.id.cvShowCompleteDetails);
            ivPlayVideo = itemView.findViewById(R.id.ivPlayVideo);
        }
    }
}
