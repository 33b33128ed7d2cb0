/*
 * Takes an image Uri from the DATA extra, decodes it at a reduced size through decode, and cuts
 * the centred square out in onCreate for the preview. The Crop button writes that square as a JPEG
 * into the cache directory and returns its file Uri as RESULT. A missing or unreadable image, or
 * Back, returns RESULT_CANCELED with no RESULT.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dv.rojkhoj.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image given as the Uri string extra "DATA" to its centred square. The preview shows
 * the square that will be kept; "Crop" saves it in the cache and answers its file Uri as the
 * string extra "RESULT".
 */
public class CropperActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Largest side in pixels that decode accepts before halving again.
     */
    static final int MAX_SIDE = 2048;
    Activity activity;
    ImageView ivCropPreview;
    Button btnCrop;
    Bitmap croppedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropper);
        activity = this;
        this.setTitle("Crop Image");

        ivCropPreview = findViewById(R.id.ivShopItemImage);
        btnCrop = findViewById(R.id.btnContinue);
        btnCrop.setOnClickListener(this);

        String sData = getIntent().getStringExtra("DATA");
        Bitmap source = sData == null ? null : decode(Uri.parse(sData));
        if (source == null) {
            Toast.makeText(activity, "Unable to Load Image", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // For a 1200 x 800 bitmap: side = 800, left = (1200 - 800) / 2 = 200 and top = 0, so
        // columns 200 to 999 are kept.
        int side = Math.min(source.getWidth(), source.getHeight());
        int left = (source.getWidth() - side) / 2;
        int top = (source.getHeight() - side) / 2;
        croppedBitmap = Bitmap.createBitmap(source, left, top, side, side);
        ivCropPreview.setImageBitmap(croppedBitmap);
    }

    @Override
    public void onClick(View view) {
        if (view == btnCrop) {
            // The time in milliseconds gives each crop a new file name, so an earlier result Uri
            // held by a caller is not overwritten.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // Quality 100 keeps the saved crop as close to the preview as JPEG allows.
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Unable to Save Image", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("RESULT", Uri.fromFile(file).toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Decodes the image, halving its size until neither side exceeds MAX_SIDE. Returns null when
     * it cannot be read.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                // pixels are allocated. That is why the stream is opened a second time for the
                // real decode.
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles inSampleSize until both scaled sides fit. For 5000 x 3000, a size of 2 gives
            // 2500, still over 2048, and 4 gives 1250 x 750, where the loop stops.
            while (bounds.outWidth / options.inSampleSize > MAX_SIDE || bounds.outHeight / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // A decode that fails returns null here, which onCreate treats like an unreadable
                // Uri.
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
