/*
 * Shows the signed-in user's own advertisements as cards, each with a Base64 banner, a title, a
 * visit count and an open or closed status. The edit control sends the ad's fields as intent
 * extras to AdvertisementUpdateActivity. The delete control posts the ad id with Volley behind a
 * progress dialog. On success it calls onBackPressed on the hosting activity instead of removing
 * the row here. setFilteredList swaps in a new backing list, and the binding and item count then
 * read from it.
 */
package com.dv.rojkhoj.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.activity.AdvertisementUpdateActivity;
import com.dv.rojkhoj.activity.AllMyPostAdActivity;
import com.dv.rojkhoj.activity.PostAdActivity;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.model.AdvertisementDetails;
import com.dv.rojkhoj.common.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUploadedAddGridAdapter extends RecyclerView.Adapter<MyUploadedAddGridAdapter.MenuViewHolder> {

    Context context;
    String sUserId;
    ProgressDialog progressDialog;

    /**
     * Held by reference as passed, so the caller's later changes to the same list show up only
     * after a notify call; getItemCount and onBindViewHolder both read this field.
     */
    ArrayList<AdvertisementDetails> AdvertisementDetailsList;

    public MyUploadedAddGridAdapter(Context context, ArrayList<AdvertisementDetails> AdvertisementDetailsList){
        this.context=context;
        this.AdvertisementDetailsList=AdvertisementDetailsList;
    }

    /**
     * Replaces both the context and the list, then notifyDataSetChanged rebinds every visible row.
     * Clicks bound afterwards use the new context.
     */
    public void setFilteredList(Context context, ArrayList<AdvertisementDetails> filteredList){
        this.context=context;
        this.AdvertisementDetailsList=filteredList;
        notifyDataSetChanged();
    }

    @Override
    public MyUploadedAddGridAdapter.MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.upload_add_show_view,null);

        return new MyUploadedAddGridAdapter.MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyUploadedAddGridAdapter.MenuViewHolder menuViewHolder, int i) {

        // Captured as finals so the anonymous click listeners below can use this row's values;
        // each bind installs fresh listeners, so a recycled view never keeps an older row's id.
        final String sBanner=AdvertisementDetailsList.get(i).getsBanner();
        final String sURL=AdvertisementDetailsList.get(i).getsURL();
        final String sMerchant=AdvertisementDetailsList.get(i).getsMerchantPage();
        final String sId=AdvertisementDetailsList.get(i).getsAdId();
        final String sTitle=AdvertisementDetailsList.get(i).getsTitle();
        final String sShopStatus=AdvertisementDetailsList.get(i).getsShopStatus();
        final String sVisitCount=AdvertisementDetailsList.get(i).getsVisitCount();

        // The banner must be valid Base64, since Base64.decode throws IllegalArgumentException
        // otherwise. Bytes that are not a decodable image give a null Bitmap, which leaves the
        // ImageView blank.
        byte[] decodedString = Base64.decode(sBanner, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        menuViewHolder.ivAddImage.setImageBitmap(decodedByte);

        menuViewHolder.tvAdvertisementDetails.setText(sTitle);

        menuViewHolder.tvVisitCount.setText(sVisitCount);

        // Only the exact string "1" shows a green "Open". Any other value, including an empty
        // string, shows a red "Closed". A null status would throw here.
        if (sShopStatus.equals("1")){

            menuViewHolder.tvShopStatus.setText("Open");
            menuViewHolder.tvShopStatus.setTextColor(Color.parseColor("#FF4CAF50"));

        } else {

            menuViewHolder.tvShopStatus.setText("Closed");
            menuViewHolder.tvShopStatus.setTextColor(Color.parseColor("#FFF44336"));

        }

        menuViewHolder.tvGoForAddUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extra keys must match the ones the update screen reads. The whole Base64
                // banner string travels inside the intent.
                Intent intent=new Intent(context, AdvertisementUpdateActivity.class);
                intent.putExtra("sMer",sMerchant);
                intent.putExtra("sLink",sURL);
                intent.putExtra("sBannerImage",sBanner);
                intent.putExtra("sAddId",sId);
                intent.putExtra("sAdTitle",sTitle);
                context.startActivity(intent);
            }
        });

        menuViewHolder.tvDeleteAddFromAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter's stored context is passed, not the clicked view's, so the dialog
                // and the back call both use the activity given to the adapter.
                deleteAdvertisement(context,sId);

            }
        });

    }

    @Override
    public int getItemCount() {
        return AdvertisementDetailsList.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder{

        ImageView ivAddImage;
        TextView tvAdvertisementDetails,tvVisitCount,tvShopStatus,tvGoForAddUpdate,tvDeleteAddFromAdapter;
        LinearLayout cvCardViewForOpenWebViewFromGrid;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);

            ivAddImage=itemView.findViewById(R.id.ivAddImage);

            tvAdvertisementDetails=itemView.findViewById(R.id.tvAdvertisementDetails);
            tvShopStatus=itemView.findViewById(R.id.tvShopStatus);
            tvVisitCount=itemView.findViewById(R.id.tvVisitCount);
            cvCardViewForOpenWebViewFromGrid=itemView.findViewById(R.id.cvCardViewForOpenWebViewFromGrid);
            tvGoForAddUpdate=itemView.findViewById(R.id.tvGoForAddUpdate);
            tvDeleteAddFromAdapter=itemView.findViewById(R.id.tvDeleteAddFromAdapter);

        }
    }

    /**
     * Posts ad_id to the delete endpoint behind a progress dialog. The dialog is dismissed in both
     * the success and error listeners. The reply must be JSON with a string "msg" and a boolean
     * "error". A JSONException is shown, after the dialog has already closed.
     */
    private void deleteAdvertisement(Context mCtx, String sAddId){

        // The dialog is local to this call and is not cancelable, so it stays up until one of the
        // two listeners dismisses it.
        final ProgressDialog progressDialog=new ProgressDialog(mCtx);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();

        StringRequest stringRequest=new StringRequest(Request.Method.POST, Url.deleteAdvertisement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Response",response);
                        try {
                            // Dismissing before parsing means a malformed reply still closes the
                            // dialog before the JSONException toast appears.
                            progressDialog.dismiss();

                            JSONObject jsonObject=new JSONObject(response);

                            String sMsg=jsonObject.getString("msg");
                            boolean sError=jsonObject.getBoolean("error");

                            Log.e("serverMessage",sMsg);

                            // When "error" is true, only the server's msg is toasted. When it is
                            // false, the context is cast to AllMyPostAdActivity and sent back
                            // before the toast, so the adapter must have been created with that
                            // activity for this path.
                            if (sError) {

                                Toast.makeText(mCtx,sMsg,Toast.LENGTH_SHORT).show();

                            } else {

                                ((AllMyPostAdActivity) context).onBackPressed();

                                Toast.makeText(mCtx,sMsg,Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mCtx, e.toString(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                Toast.makeText(mCtx,error.toString(),Toast.LENGTH_SHORT).show();

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                params.put("ad_id",sAddId);

                return params;
            }
        };

        // The timeout comes from PostAdActivity.TIMEOUT_MS, while the retry count and backoff
        // multiplier keep Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(PostAdActivity.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Requests go through the shared RequestHandler queue rather than a queue created per
        // call.
        RequestHandler.getInstance(mCtx).addToRequestQueue(stringRequest);

    }
}
