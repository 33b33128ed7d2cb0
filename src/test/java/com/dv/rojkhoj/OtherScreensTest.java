/*
 * Opens the post-details, photo, video and approve-ads screens as user 1 and checks what each
 * shows. The post-details slider is awaited until its adapter arrives and must then hold two ads.
 * The other three screens are compared by all the text under their content root.
 */
package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.dv.rojkhoj.activity.ApproveAdActivity;
import com.dv.rojkhoj.activity.PostCompleteDetailsActivity;
import com.dv.rojkhoj.activity.ShowPhotoActivity;
import com.dv.rojkhoj.activity.ShowVideoActivity;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;

public class OtherScreensTest extends BackendTest {

    private static String content(Activity screen) {
        // android.R.id.content is each activity's root content view, so every shown text is
        // collected.
        return shownTexts(screen.findViewById(android.R.id.content));
    }

    @Test
    public void postPhotoVideoAndApproveScreensOpen() {
        signIn("9000000001");
        SliderView ads = start(PostCompleteDetailsActivity.class, new Intent()).findViewById(R.id.cvSliderCompleteDetails);
        await(() -> ads.getAdapter() != null);
        assertEquals(2, ads.getAdapter().getCount());
        assertEquals("Photos\n", content(start(ShowPhotoActivity.class, new Intent())));
        assertEquals("Videos\n", content(start(ShowVideoActivity.class, new Intent())));
        assertEquals("Approve Ads\n", content(start(ApproveAdActivity.class, new Intent())));
    }
}
