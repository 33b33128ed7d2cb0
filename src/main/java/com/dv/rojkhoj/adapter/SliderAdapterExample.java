/*
 * Feeds advertisement banners into an auto image slider and records a visit when a banner is
 * tapped, then sends the user on. onBindViewHolder decodes each banner from a Base64 string into a
 * bitmap and attaches a click listener. The click adds one to the ad's visit count and calls
 * saveAdIdOnClickAd. That method shows a blocking progress dialog and POSTs the user id, ad id and
 * new count through the shared Volley queue. On a success reply it opens either the ad's link or a
 * merchant details screen, using the dialog and user id fields it shares with its callbacks.
 */
package com.dv.rojkhoj.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.activity.MerchantDetailsActivity;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.model.AdvertisementDetails;
import com.dv.rojkhoj.common.Url;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    private Context context;
    ArrayList<AdvertisementDetails> AdvertisementDetails;
    ProgressDialog progressDialog;
    String sUserId;

    public SliderAdapterExample(Context context, ArrayList<AdvertisementDetails> AdvertisementDetails) {
        this.context = context;
        this.AdvertisementDetails= AdvertisementDetails;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        final String sBanner = AdvertisementDetails.get(position).getsBanner();
        final String sURL = AdvertisementDetails.get(position).getsURL();
        final String sMerchant = AdvertisementDetails.get(position).getsMerchantPage();
        final String sId = AdvertisementDetails.get(position).getsAdId();
        final String sVisitCount = AdvertisementDetails.get(position).getsVisitCount();
        final String sAdTitle = AdvertisementDetails.get(position).getsTitle();

        // Base64.decode throws IllegalArgumentException on malformed input. If the bytes are not a
        // decodable image, decodeByteArray returns null and setImageBitmap(null) leaves the slide
        // empty.
        byte[] decodedString = Base64.decode(sBanner, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        viewHolder.imageViewBackground.setImageBitmap(decodedByte);
        viewHolder.imageViewBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is parsed only when the banner is tapped, so a non-numeric value
                // throws NumberFormatException inside the listener. For a stored "4", the request
                // carries "5".
                int vc =Integer.parseInt(sVisitCount);
                vc =vc+1;

                saveAdIdOnClickAd(context, sId, sMerchant, sURL, String.valueOf(vc), sBanner,sAdTitle);
            }
        });
    }

    @Override
    public int getCount() {
        return AdvertisementDetails.size();
    }

    /**
     * Keeps one slide's image and text views, with the image stretched by FIT_XY to fill its
     * bounds.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageViewBackground.setScaleType(ImageView.ScaleType.FIT_XY);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }
    /**
     * The user id goes into a field because getParams runs later, when Volley builds the request
     * body, and reads it from there. Each call replaces the dialog field with a new non-cancelable
     * dialog that stays up until a reply or error arrives.
     */
    private void saveAdIdOnClickAd(final Context mCtx, final String sAdId, final String sMer, final String sLink, final String sVisitCount, final String sBanner, final String sAdTitle) {
        sUserId = SharedPrefManager.getInstance(mCtx).getUserId();
        progressDialog = new ProgressDialog(mCtx);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.SAVE_ADVERTISEMENT_ID_IN_FAV,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response",response);
                        try {
                            // The dialog is dismissed before parsing, so it closes even when the
                            // reply is not valid JSON. In that case the exception is only printed
                            // and no navigation happens.
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            boolean error = jsonObject.getBoolean("error");
                            if (!error) {
                                // A merchant value of "0" opens the ad's link as a view intent
                                // pinned to the Chrome package. startActivity throws
                                // ActivityNotFoundException if no activity there handles it. Any
                                // other value is passed as the "merchant" extra to
                                // MerchantDetailsActivity.
                                if(sMer.equals("0")){
                                    Intent i=new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(sLink));
                                    i.setPackage("com.android.chrome");
                                    context.startActivity(i);
                                }else {
                                    Intent intent = new Intent(context, MerchantDetailsActivity.class);
                                    intent.putExtra( "merchant",sMer);
                                    context.startActivity(intent);
                                }

                            } else {
                                // A reply whose "error" is true shows a generic toast and does not
                                // navigate.
                                Toast.makeText(mCtx, "Error", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures also close the dialog, then show the Volley
                        // error text.
                        progressDialog.dismiss();
                        Toast.makeText(mCtx, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these entries as form-encoded fields of the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", sUserId);
                params.put("ad_id", sAdId);
                params.put("visting_count", sVisitCount);
                return params;
            }
        };
        // Queued through the RequestHandler singleton; the listeners above run once the reply or
        // error comes back.
        RequestHandler.getInstance(mCtx).addToRequestQueue(stringRequest);
    }
}
