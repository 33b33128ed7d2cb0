package com.dv.rojkhoj.model;

/**
 * Gson maps the answer of ad_image_video.php onto these fields by name.
 */
public class ProductAddResponseData {
    boolean error;
    String msg;

    public boolean getError() {
        return error;
    }
}
