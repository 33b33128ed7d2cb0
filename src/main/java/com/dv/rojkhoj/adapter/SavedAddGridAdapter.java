/*
 * Shows the user's saved advertisements as cards with banner, title, visit count, open status and
 * a distance label. Tapping a card first stores the ad's fields with SharedPrefManager. It then
 * posts the incremented visit count to the server. Only after a successful reply does it open
 * either the ad's link in Chrome or the merchant details screen. The user id and progress dialog
 * live in fields so the request callbacks and getParams can reach them.
 */
package com.dv.rojkhoj.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.activity.MerchantDetailsActivity;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.model.SavedAdvertisementDetails;
import com.dv.rojkhoj.common.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedAddGridAdapter extends RecyclerView.Adapter<SavedAddGridAdapter.MenuViewHolder> {

    Context context;
    /**
     * Set from SharedPrefManager at the start of each request, and read later when Volley calls
     * getParams to build the POST body.
     */
    String sUserId;
    /**
     * Each tap creates a new dialog into this field, and both listeners dismiss whatever the field
     * holds when they run.
     */
    ProgressDialog progressDialog;

    ArrayList<SavedAdvertisementDetails> SavedAdvertisementList;

    public SavedAddGridAdapter(Context context, ArrayList<SavedAdvertisementDetails> SavedAdvertisementList){
        this.context=context;
        this.SavedAdvertisementList=SavedAdvertisementList;
    }

    /**
     * Swaps in the filtered list and context, then rebinds all visible rows.
     */
    public void setFilteredList(Context context, ArrayList<SavedAdvertisementDetails> filteredList){
        this.context=context;
        this.SavedAdvertisementList=filteredList;
        notifyDataSetChanged();
    }
    @Override
    public SavedAddGridAdapter.MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.saved_add_show_view,null);

        return new SavedAddGridAdapter.MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedAddGridAdapter.MenuViewHolder menuViewHolder, int i) {

        final String sBanner=SavedAdvertisementList.get(i).getsBanner();
        final String sURL=SavedAdvertisementList.get(i).getsURL();
        final String sMerchant=SavedAdvertisementList.get(i).getsMerchantPage();
        final String sId=SavedAdvertisementList.get(i).getsAdId();
        final String sTitle=SavedAdvertisementList.get(i).getsTitle();
        final String sShopStatus=SavedAdvertisementList.get(i).getsShopStatus();
        final String sVisitCount=SavedAdvertisementList.get(i).getsVisitCount();
        final String sGoogleLocation=SavedAdvertisementList.get(i).getsGoogleLocation();
        final String sMerchLat=SavedAdvertisementList.get(i).getsAddLat();
        final String sMerchLog=SavedAdvertisementList.get(i).getsAddLog();
        final String sShopDistance=SavedAdvertisementList.get(i).getsCalculateDistance();

        // A distance of "0" is shown as "00Km"; any other value is shown raw with "Km" appended,
        // so "2.4" becomes "2.4Km". Both branches set the row visible, so a recycled row never
        // stays hidden.
        if (sShopDistance.equals("0")){

            menuViewHolder.linearLayoutShowDistance.setVisibility(View.VISIBLE);
            menuViewHolder.tvDistanceShow.setText("00Km");

        } else {

            menuViewHolder.linearLayoutShowDistance.setVisibility(View.VISIBLE);
            menuViewHolder.tvDistanceShow.setText(sShopDistance+"Km");

        }

        // The banner must be valid Base64, or Base64.decode throws; bytes that are not an image
        // give a null Bitmap and a blank view.
        byte[] decodedString = Base64.decode(sBanner, Base64.DEFAULT);
        final Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        menuViewHolder.ivAddImage.setImageBitmap(decodedByte);

        menuViewHolder.tvAdvertisementDetails.setText(sTitle);

        menuViewHolder.tvVisitCount.setText(sVisitCount);

        // Only "1" shows a green "Open"; every other value shows a red "Closed".
        if (sShopStatus.equals("1")){

            menuViewHolder.tvShopStatus.setText("Open");
            menuViewHolder.tvShopStatus.setTextColor(Color.parseColor("#FF4CAF50"));

        } else {

            menuViewHolder.tvShopStatus.setText("Closed");
            menuViewHolder.tvShopStatus.setTextColor(Color.parseColor("#FFF44336"));

        }

        menuViewHolder.cvCardViewForOpenWebViewFromGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The details are saved before the network call, so they are stored even if the
                // visit-count request later fails. Note that longitude is passed before latitude.
                SharedPrefManager.getInstance(context)
                        .saveAdDetails(sId,sTitle,sBanner,sURL,sMerchant,
                                sMerchLog,sMerchLat,sVisitCount,sShopStatus,sGoogleLocation);

                // The visit count must be a plain integer string, or parseInt throws. For example
                // "7" is sent as "8". The card's own text is not changed here.
                int Count=Integer.parseInt(sVisitCount);
                ++Count;

                saveAdIdOnClickAd(context,sId,sMerchant,sURL,String.valueOf(Count));

            }
        });

    }

    @Override
    public int getItemCount() {
        return SavedAdvertisementList.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder{

        ImageView ivAddImage;
        TextView tvAdvertisementDetails,tvDistanceShow,tvVisitCount,tvShopStatus;
        LinearLayout cvCardViewForOpenWebViewFromGrid,linearLayoutShowDistance;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);

            ivAddImage=itemView.findViewById(R.id.ivAddImage);
            tvDistanceShow=itemView.findViewById(R.id.tvDistanceShow);
            tvAdvertisementDetails=itemView.findViewById(R.id.tvAdvertisementDetails);
            tvShopStatus=itemView.findViewById(R.id.tvShopStatus);
            tvVisitCount=itemView.findViewById(R.id.tvVisitCount);
            cvCardViewForOpenWebViewFromGrid=itemView.findViewById(R.id.cvCardViewForOpenWebViewFromGrid);
            linearLayoutShowDistance=itemView.findViewById(R.id.linearLayoutShowDistance);

        }
    }
    private void saveAdIdOnClickAd(Context mCtx, String sAdId, String sMer, String sLink, String sVisCount){

        sUserId= SharedPrefManager.getInstance(mCtx).getUserId();

        // The dialog is not cancelable, so the user waits for a reply or a Volley error.
        progressDialog=new ProgressDialog(mCtx);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        StringRequest stringRequest=new StringRequest(Request.Method.POST, Url.UPDATE_VISIT_COUNT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Response",response);
                        try {
                            // Dismissing before parsing closes the dialog even when the reply is
                            // not JSON.
                            progressDialog.dismiss();

                            JSONObject jsonObject=new JSONObject(response);

                            boolean sError=jsonObject.getBoolean("error");

                            // A true "error" flag shows a fixed "Error" toast; the server's
                            // message is not read on this path.
                            if (sError){

                                Toast.makeText(mCtx, "Error", Toast.LENGTH_SHORT).show();

                            } else {

                                // A merchant value of "0" opens the ad's URL with ACTION_VIEW. Any
                                // other value is passed as the "merchant" extra to
                                // MerchantDetailsActivity.
                                if (sMer.equals("0")){

                                    Intent intent=new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(sLink));
                                    // setPackage limits the view intent to Chrome alone; if Chrome
                                    // is absent, startActivity throws ActivityNotFoundException.
                                    intent.setPackage("com.android.chrome");

                                    context.startActivity(intent);

                                } else {

                                    Intent intent=new Intent(context,MerchantDetailsActivity.class);
                                    intent.putExtra("merchant",sMer);
                                    context.startActivity(intent);

                                }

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

                // These key spellings are the field names sent to the server and must match what
                // it expects, including "visting_count".
                params.put("user_id",sUserId);
                params.put("ad_id",sAdId);
                params.put("visting_count",sVisCount);

                return params;
            }
        };

        // No retry policy is set here, so Volley's default timeout and retries apply.
        RequestHandler.getInstance(mCtx).addToRequestQueue(stringRequest);

    }

}
