/*
 * These tests check the profile screen against the backend that BackendTest provides. The first
 * test signs a user in and checks the stored name, email and number. It then taps each card and
 * checks which screen its intent names, and finally checks that logging out goes back to login.
 * The second test drives one ActivityController through an edit on EditProfileActivity and back.
 * It then checks that the new name, email and cropped photo show on the profile and that the
 * backend has stored them.
 */
package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dv.rojkhoj.activity.AllMyPostAdActivity;
import com.dv.rojkhoj.activity.EditProfileActivity;
import com.dv.rojkhoj.activity.ImageVideoListActivity;
import com.dv.rojkhoj.activity.LeaderBoardActivity;
import com.dv.rojkhoj.activity.MerchantDetailsActivity;
import com.dv.rojkhoj.activity.PointExchangeActivity;
import com.dv.rojkhoj.activity.SavedAdActivity;
import com.dv.rojkhoj.activity.WatchTimeActivity;
import com.dv.rojkhoj.common.SharedPrefManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode keeps real bitmap pixels, so the second test can read the cropped photo
 * back. The bitmap shadow is shared with PostAdActivityTest.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PostAdActivityTest.RealGetBitmap.class)
public class ProfileActivityTest extends BackendTest {

    /**
     * Both coordinates travel as strings, not doubles. The first test expects sLat to be handed on
     * unchanged to SavedAdActivity.
     */
    private static Intent profileIntent() {
        // as MainMenuActivity's profile card starts it
        return new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("sLat", "18.5204").putExtra("sLog", "73.8567");
    }

    @Test
    public void showsStoredUserCardsOpenTheirScreensAndLogoutSignsOut() {
        signIn("9000000001");
        ProfileActivity profile = start(ProfileActivity.class, profileIntent());
        assertEquals("Asha Verma", text(profile, R.id.edtUserFullName));
        assertEquals("asha@example.org", text(profile, R.id.edtUserEmail));
        assertEquals("+91 9000000001", text(profile, R.id.tvUserMobileNumber));

        // cards and screens are parallel arrays, so a card at index i must open the screen at the
        // same index. Adding a card means adding its screen at the same position.
        int[] cards = {R.id.cvProfile, R.id.cvMerchant, R.id.cvPostImageVideo, R.id.cvAddPost,
                R.id.cvSavedAd, R.id.cvWatchTime, R.id.cvLeaderboard, R.id.cvPointSwap};
        Class<?>[] screens = {EditProfileActivity.class, MerchantDetailsActivity.class, ImageVideoListActivity.class,
                AllMyPostAdActivity.class, SavedAdActivity.class, WatchTimeActivity.class,
                LeaderBoardActivity.class, PointExchangeActivity.class};
        // Each click must start exactly one intent. nextStarted takes that intent, so a card that
        // started two screens would break the check on the next card. Only the intent is checked;
        // the target activity is never created.
        for (int i = 0; i < cards.length; i++) {
            profile.findViewById(cards[i]).performClick();
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The merchant card sends the string "-1" as its merchant extra, not a numeric id.
            if (screens[i] == MerchantDetailsActivity.class) {
                assertEquals("-1", next.getStringExtra("merchant"));
            }
            if (screens[i] == SavedAdActivity.class) {
                assertEquals("18.5204", next.getStringExtra("sLat"));
            }
        }

        // Logout asks first, so the test has to press the dialog's positive button.
        profile.findViewById(R.id.cvLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work posted to the main looper by the confirm button has to run before the login intent
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag means the login screen replaces the whole back stack, not just this
        // activity.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SharedPrefManager.getInstance(profile).isLoggedIn());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void editedNameEmailAndPhotoShowOnReturnAndAreStored() throws Exception {
        signIn("9000000001");
        // A controller is kept, not just the activity, so the profile can be stopped and later
        // restarted like a screen the user returns to.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, profileIntent()).setup();
        ProfileActivity profile = controller.get();
        profile.findViewById(R.id.cvProfile).performClick();
        // Pausing and stopping the profile stands for it being covered by the edit screen while
        // that screen is shown.
        controller.pause().stop();
        EditProfileActivity edit = start(EditProfileActivity.class, nextStarted());
        assertEquals("Asha Verma", text(edit, R.id.edtUserFullName));

        ((TextView) edit.findViewById(R.id.edtUserFullName)).setText(" ");
        edit.findViewById(R.id.btnSaveUserDetails).performClick();
        assertEquals("Please Enter Your Name", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        PostAdActivityTest.pickAndCrop(edit, R.id.ivChangeDP);
        ((TextView) edit.findViewById(R.id.edtUserFullName)).setText("Asha Patil");
        ((TextView) edit.findViewById(R.id.edtUserEmail)).setText("asha.patil@example.org");
        edit.findViewById(R.id.btnSaveUserDetails).performClick();
        // The save finishes the screen only after its request is answered, so the test waits
        // rather than checking at once.
        await(edit::isFinishing);

        // The new values show only after restart and resume, so the profile must reload them on
        // return, not keep what it showed at creation.
        controller.restart().resume();
        assertEquals("Asha Patil", text(profile, R.id.edtUserFullName));
        assertEquals("asha.patil@example.org", text(profile, R.id.edtUserEmail));
        ImageView photo = profile.findViewById(R.id.profile_image);
        PostAdActivityTest.assertCroppedGreen(((BitmapDrawable) photo.getDrawable()).getBitmap());
        // Logging in again through the backend returns the stored user record. This proves the
        // edit reached the server, not just the local prefs.
        JSONObject stored = post("login.php", "mobile", "9000000001", "otp", "OTP_PLACEHOLDER");
        assertEquals("Asha Patil", stored.getString("name"));
        assertEquals("asha.patil@example.org", stored.getString("email"));
    }
}
