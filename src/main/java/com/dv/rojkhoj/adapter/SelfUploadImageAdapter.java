/*
 * Lists the user's own uploaded posts, each with an image, a title, a description and an approval
 * status. Image names from the model are loaded through Glide from the server's image base URL.
 * Only the backing list's size and contents decide the rows shown.
 */
package com.dv.rojkhoj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.model.SelfUploadImageModel;
import com.dv.rojkhoj.common.Url;

import java.util.ArrayList;

public class SelfUploadImageAdapter extends RecyclerView.Adapter<SelfUploadImageAdapter.MenuViewHolder> {

    Context context;

    ArrayList<SelfUploadImageModel> ImageVideoUploadData;
    /**
     * Each bind appends that row's image name, so scrolling back to a row adds its name again. The
     * list is never cleared by this class.
     */
    ArrayList<String> ImageData = new ArrayList<>();

    public SelfUploadImageAdapter(Context context, ArrayList<SelfUploadImageModel> ImageVideoUploadData){
        this.context=context;
        this.ImageVideoUploadData=ImageVideoUploadData;
    }
    @Override
    public SelfUploadImageAdapter.MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.self_upload_image_video_view,null);

        return new SelfUploadImageAdapter.MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelfUploadImageAdapter.MenuViewHolder menuViewHolder, int i) {

        // Read per position on every bind, so a recycled holder always shows the current row's
        // values.
        final String sId=ImageVideoUploadData.get(i).getsId();
        final String sUserId=ImageVideoUploadData.get(i).getsUserId();
        final String sImageName=ImageVideoUploadData.get(i).getsPostedImageVideo();
        final String sTitle=ImageVideoUploadData.get(i).getsPostTitle();
        final String sDescription=ImageVideoUploadData.get(i).getsPostDescription();
        final String sPostType=ImageVideoUploadData.get(i).getsPostType();
        final String sActiveStatus=ImageVideoUploadData.get(i).getsPostActiveStatus();
        final String sVideoName=ImageVideoUploadData.get(i).getsVideoName();

        ImageData.add(sImageName);

        // The image name is appended to the server's admin folder path, so "a.jpg" loads from that
        // folder plus "/a.jpg". An empty name skips the load, so the bare folder path is never
        // requested, and clears a recycled row's image. The logo placeholder is shown while Glide
        // loads.
        if (!sImageName.isEmpty()){

            Glide.with(context).load(Url.Image_Base_URL+sImageName)
                    .placeholder(R.drawable.logo)
                    .into(menuViewHolder.ivPostedImageVideo);

        } else {

            Glide.with(context).clear(menuViewHolder.ivPostedImageVideo);

        }

        menuViewHolder.tvPostedTitleImageVideo.setText(sTitle);
        menuViewHolder.tvItemDescription.setText(sDescription);

        // Only "1" shows a green "Approve". Any other value shows an orange "Pending", which also
        // resets a recycled row's color.
        if (sActiveStatus.equals("1")){

            menuViewHolder.tvPostImageVideoStatus.setText("Approve");
            menuViewHolder.tvPostImageVideoStatus.setTextColor(Color.parseColor("#4CAF50"));

        } else {

            menuViewHolder.tvPostImageVideoStatus.setText("Pending");
            menuViewHolder.tvPostImageVideoStatus.setTextColor(Color.parseColor("#FF9800"));

        }

    }

    @Override
    public int getItemCount() {
        return ImageVideoUploadData.size();
    }


    /**
     * Views are looked up once per holder and reused across binds.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder{

        ImageView ivPostedImageVideo,ivPlayVideo;
        TextView tvPostImageVideoStatus,tvPostedTitleImageVideo,tvItemDescription;
        CardView cvShowCompleteDetails;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);

            ivPostedImageVideo=itemView.findViewById(R.id.ivPostedImageVideo);
            tvPostImageVideoStatus=itemView.findViewById(R.id.tvPostImageVideoStatus);
            tvPostedTitleImageVideo=itemView.findViewById(R.id.tvPostedTitleImageVideo);
            tvItemDescription=itemView.findViewById(R.id.tvItemDescription);
            cvShowCompleteDetails=itemView.findViewById(R.id.cvShowCompleteDetails);
            ivPlayVideo=itemView.findViewById(R.id.ivPlayVideo);

        }
    }

}
