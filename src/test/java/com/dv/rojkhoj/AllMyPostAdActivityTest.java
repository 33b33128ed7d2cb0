package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.activity.AdvertisementUpdateActivity;
import com.dv.rojkhoj.activity.AllMyPostAdActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PostAdActivityTest.RealGetBitmap.class)
public class AllMyPostAdActivityTest extends BackendTest {

    private static View row(AllMyPostAdActivity mine, int position) {
        RecyclerView rv = laidOut(mine.findViewById(R.id.recycleViewMyPostAdd));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvAdvertisementDetails)).getText().toString();
    }

    @Test
    public void myAdsAreListedAndDeleteRemovesOne() throws Exception {
        signIn("9000000001");
        AllMyPostAdActivity mine = start(AllMyPostAdActivity.class, new Intent());
        View first = row(mine, 0);
        assertEquals("Festival offer", title(first));
        assertEquals("Sweets 10% off", title(row(mine, 1)));

        first.findViewById(R.id.tvDeleteAddFromAdapter).performClick();
        await(mine::isFinishing);
        assertEquals("Advertisement deleted", ShadowToast.getTextOfLatestToast());
        JSONArray left = new JSONArray(postRaw("my_posted_advertisement.php", "userid", "1"));
        assertEquals(1, left.length());
        assertEquals("Sweets 10% off", left.getJSONObject(0).getString("title"));
    }

    @Test
    public void editSendsTheCroppedBannerAndNewTitle() throws Exception {
        signIn("9000000001");
        AllMyPostAdActivity mine = start(AllMyPostAdActivity.class, new Intent());
        row(mine, 1).findViewById(R.id.tvGoForAddUpdate).performClick();
        AdvertisementUpdateActivity update = start(AdvertisementUpdateActivity.class, nextStarted());
        assertEquals("Sweets 10% off", text(update, R.id.edtUpdateTitle));

        // a crop that can't be read keeps the old banner
        update.findViewById(R.id.ivChooseBannerUpdate).performClick();
        shadowOf(update).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///picked.png")));
        shadowOf(update).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("RESULT", "file:///gone.jpg"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));

        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PostAdActivityTest.pickAndCrop(update, R.id.ivChooseBannerUpdate).getData());
        ImageView preview = update.findViewById(R.id.ivChooseBannerUpdate);
        PostAdActivityTest.assertCroppedGreen(((BitmapDrawable) preview.getDrawable()).getBitmap());
        ((TextView) update.findViewById(R.id.edtUpdateTitle)).setText("Sweets 20% off");
        update.findViewById(R.id.tvUpdateAdd).performClick();
        await(update::isFinishing);
        assertEquals("Advertisement updated", ShadowToast.getTextOfLatestToast());
        String sent = PostAdActivityTest.ad(postRaw("my_posted_advertisement.php", "userid", "1"), "Sweets 20% off")
                .getString("banner");
        PostAdActivityTest.assertCroppedGreen(PostAdActivityTest.decoded(sent));
    }
}
