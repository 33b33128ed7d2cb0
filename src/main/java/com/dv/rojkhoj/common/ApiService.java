/*
 * Declares one Retrofit endpoint that sends a multipart POST with a file part and four named text
 * parts (user id, title, description, post type) and parses the reply as ProductAddResponseData.
 */
package com.dv.rojkhoj.common;

import com.dv.rojkhoj.model.ProductAddResponseData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {
    @Multipart
    @POST("ad_image_video.php")
    Call<ProductAddResponseData> addProductData(
            @Part MultipartBody.Part productImage,
            @Part("user_id") RequestBody userId,
            @Part("post_title") RequestBody productTitle,
            @Part("post_description") RequestBody productDescription,
            @Part("post_type") RequestBody postType);
}
