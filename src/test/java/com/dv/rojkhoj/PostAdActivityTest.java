/*
 * Tests posting an advertisement from the banner pick through payment to the live ad list, and the
 * toasts for missing fields. pickAndCrop writes a red and green PNG, feeds it through the banner
 * picker and CropperActivity, and returns the cropper's result to the caller. assertCroppedGreen
 * then checks that the stored banner is the green square. Native graphics and the RealGetBitmap
 * shadow give bitmaps real pixels, so the crop can be checked. ad and decoded turn view_ads.php
 * rows into the posted ad and its banner image.
 */
package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.activity.AllMyPostAdActivity;
import com.dv.rojkhoj.activity.CropperActivity;
import com.dv.rojkhoj.activity.LeaderBoardActivity;
import com.dv.rojkhoj.activity.PaymentDetailsActivity;
import com.dv.rojkhoj.activity.PostAdActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PostAdActivityTest.RealGetBitmap.class)
public class PostAdActivityTest extends BackendTest {

    @Test
    public void postedAdIsPaidForAndGoesLive() throws Exception {
        signIn("9000000001");
        PostAdActivity post = start(PostAdActivity.class, new Intent());
        // The banner goes through the real crop flow before the form is filled.
        pickAndCrop(post, R.id.ivChooseBanner);
        ((TextView) post.findViewById(R.id.edtAddTitle)).setText("Diwali sale");
        ((Spinner) post.findViewById(R.id.spinChoosePromotionPage)).setSelection(2);
        ((TextView) post.findViewById(R.id.edtAddLink)).setText("https://example.org/sale");
        post.findViewById(R.id.btnSendAddDetails).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        assertEquals(PaymentDetailsActivity.class.getName(), next[0].getComponent().getClassName());

        PaymentDetailsActivity pay = start(PaymentDetailsActivity.class, next[0]);
        // The payment screen shows a 100-rupee amount for this ad.
        assertEquals("100 ₹", text(pay, R.id.tvFinalAddMoneyAmount));
        // Moving to the screenshot step reveals the upload control.
        pay.findViewById(R.id.btnNextAddScreenshot).performClick();
        pay.findViewById(R.id.tvUploadScreenshot).performClick();
        Intent picker = nextStarted();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
        // a picture provider without the _data column, as document and cloud pickers are
        Uri shot = Uri.parse("content://pictures.example/picked.png");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(List.of(OpenableColumns.DISPLAY_NAME));
        row.setResults(new Object[][]{{"picked.png"}});
        shadowOf(pay.getContentResolver()).setCursor(shot, row);
        // picked.png is the file pickAndCrop wrote into the same app cache directory.
        File picked = new File(pay.getCacheDir(), "picked.png");
        // The supplier opens the file each time the URI is read, so the screen gets real image
        // bytes from a provider with no path.
        shadowOf(pay.getContentResolver()).registerInputStreamSupplier(shot, () -> {
            try {
                return new FileInputStream(picked);
            } catch (FileNotFoundException e) {
                // A missing file fails the test at once.
                throw new AssertionError(e);
            }
        });
        shadowOf(pay).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(shot));
        // The preview becomes visible once the screenshot is loaded.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ivChooseImagePreview).getVisibility());
        ((TextView) pay.findViewById(R.id.edtTransactionID)).setText("UTR7781");
        pay.findViewById(R.id.btnConfirm).performClick();
        await(() -> (next[0] = nextStarted()) != null);
        // Confirming the payment returns to the profile screen.
        assertEquals(ProfileActivity.class.getName(), next[0].getComponent().getClassName());

        AllMyPostAdActivity mine = start(AllMyPostAdActivity.class, new Intent());
        RecyclerView rv = laidOut(mine.findViewById(R.id.recycleViewMyPostAdd));
        // The new ad comes first among the user's three.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Diwali sale", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvAdvertisementDetails)).getText().toString());

        JSONObject live = ad(postRaw("view_ads.php"), "Diwali sale");
        assertEquals("https://example.org/sale", live.getString("url"));
        // The live banner is the 120x120 green square cut by the cropper.
        assertCroppedGreen(decoded(live.getString("banner")));
        // ads 1 and 2 were already paid
        LeaderBoardActivity board = start(LeaderBoardActivity.class, new Intent());
        // The paid total rises from 200 to 300 with this ad's 100.
        await(() -> text(board, R.id.tvTotalAmount).equals("₹ 300"));
    }

    @Test
    public void missingFieldsGetTheirToastsAndPostNothing() throws Exception {
        signIn("9000000001");
        PostAdActivity post = start(PostAdActivity.class, new Intent());
        // Each click checks one more field, in this order: banner, name, promotion type, then
        // link. Each failing click shows its toast and starts nothing.
        post.findViewById(R.id.btnSendAddDetails).performClick();
        assertEquals("Please Choose Advertisement Banner", ShadowToast.getTextOfLatestToast());
        pickAndCrop(post, R.id.ivChooseBanner);
        post.findViewById(R.id.btnSendAddDetails).performClick();
        assertEquals("Please Fill Advertisement Name", ShadowToast.getTextOfLatestToast());
        ((TextView) post.findViewById(R.id.edtAddTitle)).setText("Diwali sale");
        post.findViewById(R.id.btnSendAddDetails).performClick();
        assertEquals("Please Select Promotion Type", ShadowToast.getTextOfLatestToast());
        ((Spinner) post.findViewById(R.id.spinChoosePromotionPage)).setSelection(2);
        post.findViewById(R.id.btnSendAddDetails).performClick();
        assertEquals("Please Fill Website Link", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // User 1 still has only the two seeded ads.
        assertEquals(2, new JSONArray(postRaw("my_posted_advertisement.php", "userid", "1")).length());
    }

    /**
     * Picks a 360x120 PNG (green middle third) for the caller's banner and crops it in CropperActivity;
     * returns the picker's intent.
     */
    static Intent pickAndCrop(Activity caller, int bannerId) throws Exception {
        int[] pixels = new int[360 * 120];
        for (int i = 0; i < pixels.length; i++) {
            // Index i falls in column i % 360, and columns 120 to 239 are green. For example, i =
            // 500 gives column 140, and 140 / 120 = 1, so that pixel is green.
            pixels[i] = i % 360 / 120 == 1 ? Color.GREEN : Color.RED;
        }
        File png = new File(caller.getCacheDir(), "picked.png");
        // try-with-resources closes the stream, so the file is complete before the picker result
        // is delivered.
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(pixels, 360, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        caller.findViewById(bannerId).performClick();
        Intent picker = nextStarted();
        // Handing the file URI back as the picker result makes the caller start the cropper.
        shadowOf(caller).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = nextStarted();
        CropperActivity cropper = start(CropperActivity.class, crop);
        // Continue crops and finishes the cropper, and its result code and intent are passed back
        // to the caller as the crop result.
        cropper.findViewById(R.id.btnContinue).performClick();
        shadowOf(caller).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return picker;
    }

    static Bitmap decoded(String base64) {
        // BitmapFactory returns null if the decoded bytes are not an image, which makes the size
        // checks fail.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The banner is the green middle square of pickAndCrop's image. */
    static void assertCroppedGreen(Bitmap b) {
        assertEquals(120, b.getWidth());
        assertEquals(120, b.getHeight());
        // Opposite corners of a 120x120 crop both lie inside the green middle third; the failure
        // message shows the color in hex.
        for (int c : new int[]{b.getPixel(0, 0), b.getPixel(119, 119)}) {
            assertTrue(Integer.toHexString(c), Color.green(c) > 200 && Color.red(c) < 50);
        }
    }

    /** The platform's getBitmap, in place of Robolectric's blank 100x100 bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            // The stream is decoded and then closed by try-with-resources; a URI that cannot be
            // opened throws FileNotFoundException, which reaches the caller.
            try (InputStream in = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Returns the first row whose title matches, and fails with all rows in the message if none
     * does.
     */
    static JSONObject ad(String rows, String title) throws Exception {
        JSONArray ads = new JSONArray(rows);
        for (int i = 0; i < ads.length(); i++) {
            if (ads.getJSONObject(i).getString("title").equals(title)) {
                return ads.getJSONObject(i);
            }
        }
        throw new AssertionError(title + " not in " + rows);
    }
}
