package com.dv.rojkhoj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.activity.AddNewImageVideoActivity;
import com.dv.rojkhoj.activity.CropperActivity;
import com.dv.rojkhoj.activity.ImageVideoListActivity;
import com.dv.rojkhoj.activity.PlayVideoActivity;
import com.dv.rojkhoj.common.Url;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

// the upload screen previews the cropped file with ImageView.setImageURI, which needs real decoding
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PostAdActivityTest.RealGetBitmap.class)
public class ImageVideoPostsTest extends BackendTest {

    private static View row(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bothTabsListMyPostsAndPlayGetsTheFullVideoAddress() {
        signIn("9000000001");
        // closed while its list is loading: the screen takes its dialog along
        Robolectric.buildActivity(ImageVideoListActivity.class, new Intent()).create().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ImageVideoListActivity list = start(ImageVideoListActivity.class, new Intent());
        assertEquals("Shop front\nOur shop on MG Road.\nApprove\n",
                shownTexts(row(list.findViewById(R.id.recycleViewPostedImage), 0)));

        list.findViewById(R.id.tvAllVideoPost).performClick();
        View video = row(list.findViewById(R.id.recycleViewPostedVideo), 0);
        assertEquals("Shop tour\nA walk through the shop.\nPending\n", shownTexts(video));
        video.findViewById(R.id.ivPlayVideo).performClick();
        PlayVideoActivity player = start(PlayVideoActivity.class, nextStarted());
        assertEquals(Url.Image_Base_URL + "uploads/2_tour.mp4",
                shadowOf((VideoView) player.findViewById(R.id.playerView)).getVideoURIString());
    }

    /** Starts the upload screen from the list's menu, as the app does, and fills title, description and type. */
    private static AddNewImageVideoActivity newPost(String title, int type) {
        ImageVideoListActivity list = start(ImageVideoListActivity.class, new Intent());
        assertTrue(shadowOf(list).clickMenuItem(R.id.actionAddNewAdvertisement));
        AddNewImageVideoActivity screen = start(AddNewImageVideoActivity.class, nextStarted());
        ((TextView) screen.findViewById(R.id.edtPostTitle)).setText(title);
        ((TextView) screen.findViewById(R.id.edtPostDescription)).setText(title + " description");
        ((Spinner) screen.findViewById(R.id.spinChooseImageVideoType)).setSelection(type);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Answers the picker that a tap on the view opened with the file, and returns the picker's intent. */
    private static Intent pick(Activity screen, int picker, File file) {
        screen.findViewById(picker).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return request;
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] served(String path) throws Exception {
        try (InputStream in = new URL(Url.Image_Base_URL + path).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void newImageAndVideoPostsUploadAndListWithTheirFiles() throws Exception {
        signIn("9000000001");
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        File image = file("counter.png", png.toByteArray());
        AddNewImageVideoActivity screen = newPost("Counter", 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick(screen, R.id.ivChooseImageVideo, image).getData());
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        CropperActivity cropper = start(CropperActivity.class, crop);
        cropper.findViewById(R.id.btnContinue).performClick();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        File cropped = new File(Uri.parse(shadowOf(cropper).getResultIntent().getStringExtra("RESULT")).getPath());
        screen.findViewById(R.id.btnSubmitPost).performClick();
        await(screen::isFinishing);

        File clip = file("opening.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        screen = newPost("Opening", 2);
        pick(screen, R.id.ivChooseVideo, clip);
        screen.findViewById(R.id.btnSubmitPost).performClick();
        await(screen::isFinishing);

        ImageVideoListActivity list = start(ImageVideoListActivity.class, new Intent());
        assertEquals("Counter\nCounter description\nPending\n",
                shownTexts(row(list.findViewById(R.id.recycleViewPostedImage), 0)));
        list.findViewById(R.id.tvAllVideoPost).performClick();
        assertEquals("Opening\nOpening description\nPending\n",
                shownTexts(row(list.findViewById(R.id.recycleViewPostedVideo), 0)));
        JSONArray posts = new JSONArray(postRaw("self_upload_product.php", "user_id", "1"));
        assertArrayEquals(Files.readAllBytes(clip.toPath()), served(posts.getJSONObject(0).getString("post_image_video")));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), served(posts.getJSONObject(1).getString("post_image_video")));
    }

    @Test
    public void missingTitleTypeOrFileGetTheirToasts() throws Exception {
        signIn("9000000001");
        AddNewImageVideoActivity screen = newPost("", 0);
        screen.findViewById(R.id.btnSubmitPost).performClick();
        assertEquals("Please Fill Post Title", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.edtPostTitle)).setText("Counter");
        screen.findViewById(R.id.btnSubmitPost).performClick();
        assertEquals("Please Select Post Type", ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.spinChooseImageVideoType)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btnSubmitPost).performClick();
        assertEquals("Please Choose Image/Video File", ShadowToast.getTextOfLatestToast());

        // a crop that can't be read chooses no image
        pick(screen, R.id.ivChooseImageVideo, file("counter.png", new byte[]{1}));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("RESULT", "file:///gone.jpg"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
        // a video chosen under Video is no file for an Image post
        ((Spinner) screen.findViewById(R.id.spinChooseImageVideoType)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        pick(screen, R.id.ivChooseVideo, file("opening.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        ((Spinner) screen.findViewById(R.id.spinChooseImageVideoType)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btnSubmitPost).performClick();
        assertEquals("Please Choose Image/Video File", ShadowToast.getTextOfLatestToast());
    }
}
