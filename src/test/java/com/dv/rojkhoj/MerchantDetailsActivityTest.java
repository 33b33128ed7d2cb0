/*
 * Tests MerchantDetailsActivity as a visitor and as an owner, and the two editors the owner's edit
 * button opens. openPage starts the page for a merchant id, with "-1" used for the signed-in
 * user's own page, and waits until either the company name is filled or the "No Data" toast
 * appears. type fills text fields from alternating id and text arguments. shopStatus reads the
 * stored shop switch value back through login.php. Edits are checked by reopening the page and
 * reading the saved values.
 */
package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.activity.EditMerchantDetailsActivity;
import com.dv.rojkhoj.activity.MerchantDetailsActivity;
import com.dv.rojkhoj.activity.NewMerchantEditActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class MerchantDetailsActivityTest extends BackendTest {

    private static MerchantDetailsActivity openPage(String merchant) {
        // Clearing toasts first stops a "No Data" toast from an earlier page from satisfying the
        // wait.
        ShadowToast.reset();
        MerchantDetailsActivity page;
        // the stub answers only after the first layout (and its design spinner's reset), as on a device
        synchronized (BACKEND) {
            page = start(MerchantDetailsActivity.class, new Intent().putExtra("merchant", merchant));
        }
        await(() -> text(page, R.id.tvCompanyNameMerchant).length() > 0
                || "No Data".equals(ShadowToast.getTextOfLatestToast()));
        return page;
    }

    private static void type(Activity screen, Object... idsAndTexts) {
        // Arguments come in id and text pairs; an odd count fails on the missing text at i + 1.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) screen.findViewById((int) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static String shopStatus(String mobile) {
        // Logging in with otp "0" returns the user record, whose shop_on_off_status shows what the
        // switch saved.
        return post("login.php", "mobile", mobile, "otp", "0").optString("shop_on_off_status");
    }

    @Test
    public void otherMerchantsPageShowsItsDataAndContactButtons() {
        signIn("9000000002");
        MerchantDetailsActivity page = openPage("1");

        assertEquals("Asha Sweets", text(page, R.id.tvCompanyNameMerchant));
        assertEquals("Fresh sweets daily", text(page, R.id.tvShowBusinessText));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cvShowText).getVisibility());
        // The switch starts checked, from this merchant's stored status.
        assertTrue(((CompoundButton) page.findViewById(R.id.switchShopOnOff)).isChecked());
        BitmapDrawable logo = (BitmapDrawable) ((ImageView) page.findViewById(R.id.companyLogo)).getDrawable();
        // The logo bitmap's width shows the stored image was decoded into the view.
        assertEquals(96, logo.getBitmap().getWidth());
        RecyclerView days = laidOut(page.findViewById(R.id.recycleViewBusinessWorkingDays));
        // There are six working-day rows; the sixth, Saturday, shows its hours.
        assertEquals(6, days.getAdapter().getItemCount());
        assertEquals("Sat\n09:00-21:00\n", shownTexts(days.findViewHolderForAdapterPosition(5).itemView));

        // Each row pairs a button with the action and the data URI its click should start.
        Object[][] buttons = {
                {R.id.ivMakeCall, Intent.ACTION_DIAL, "tel:9000000001"},
                {R.id.ivOpenWhatsApp, Intent.ACTION_VIEW, "https://api.whatsapp.com/send?phone=9000000001"},
                {R.id.ivSendGmail, Intent.ACTION_VIEW, "mailto:asha@example.org"},
                {R.id.ivGoogleAddress, Intent.ACTION_VIEW, "https://example.org/map"},
                {R.id.ivWebsite, Intent.ACTION_VIEW, "https://app.example?id=1"}};
        for (Object[] b : buttons) {
            page.findViewById((int) b[0]).performClick();
            Intent started = nextStarted();
            assertEquals(b[1], started.getAction());
            assertEquals(b[2], started.getDataString());
        }
        // the seed has no Facebook link and a plain street address
        page.findViewById(R.id.ivFacebook).performClick();
        assertEquals("Not Valid URL", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.ivMaps).performClick();
        assertEquals("Not Valid URL", ShadowToast.getTextOfLatestToast());
        // Both invalid links only show a toast, and no activity is started.
        assertNull(nextStarted());
    }

    @Test
    @Config(shadows = PostAdActivityTest.RealGetBitmap.class)
    public void ownerSwitchesShopAndEditsDetailsKeepingTheBusinessText() {
        signIn("9000000001");
        MerchantDetailsActivity page = openPage("-1");
        // Once loaded, the owner's page reports the current shop state with a toast.
        await(() -> "Shop ON".equals(ShadowToast.getTextOfLatestToast()));
        View shopSwitch = page.findViewById(R.id.switchShopOnOff);
        // Each click toggles the switch, and the stored status flips from 1 to 2 and back, polled
        // through shopStatus.
        shopSwitch.performClick();
        await(() -> shopStatus("9000000001").equals("2"));
        shopSwitch.performClick();
        await(() -> shopStatus("9000000001").equals("1"));

        page.findViewById(R.id.ivEditMerchantProfile).performClick();
        Intent edit = nextStarted();
        assertEquals(EditMerchantDetailsActivity.class.getName(), edit.getComponent().getClassName());
        EditMerchantDetailsActivity editor = start(EditMerchantDetailsActivity.class, edit);
        // a cropped logo that can no longer be read is reported and the stored logo stays
        editor.findViewById(R.id.chooseLogo).performClick();
        // The gallery result starts the cropper; the cropper's result then names a cache file that
        // does not exist.
        shadowOf(editor).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        shadowOf(editor).receiveResult(nextStarted(), Activity.RESULT_OK,
                new Intent().putExtra("RESULT", Uri.fromFile(new File(editor.getCacheDir(), "gone.jpg")).toString()));
        // The load error is shown as the exception's text, and the save still goes ahead.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
        type(editor, R.id.edtBusinessName, "Asha Sweets and Snacks");
        editor.findViewById(R.id.btnSaveMerchantDetails).performClick();
        // The editor finishes once the save answer arrives.
        await(editor::isFinishing);

        MerchantDetailsActivity again = openPage("-1");
        assertEquals("Asha Sweets and Snacks", text(again, R.id.tvCompanyNameMerchant));
        assertEquals("Fresh sweets daily", text(again, R.id.tvShowBusinessText));
        // The contact number keeps its stored value when only the name is edited.
        assertEquals("9000000001", post("view_merchant.php", "userid", "1").optString("contact"));
    }

    @Test
    public void ownerWithoutRecordCreatesItThroughNewMerchantEdit() {
        signIn("9000000002");
        MerchantDetailsActivity page = openPage("-1");
        // User 2 has no merchant record, so openPage ended on the No Data toast.
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
        // with no record the link buttons have nothing to open
        for (int id : new int[]{R.id.ivYoutube, R.id.ivInstagram, R.id.ivFacebook, R.id.ivMaps, R.id.ivGoogleAddress,
                R.id.ivSendGmail, R.id.ivOpenWhatsApp, R.id.ivMakeCall}) {
            page.findViewById(id).performClick();
        }
        // The last button clicked, the call button, leaves the mobile-number toast.
        assertEquals("Not Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        // Without a record, the edit button opens NewMerchantEditActivity; the options menu item
        // does the same, and its intent starts the editor.
        page.findViewById(R.id.ivEditMerchantProfile).performClick();
        assertEquals(NewMerchantEditActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(shadowOf(page).clickMenuItem(R.id.actionEditMerchant));
        NewMerchantEditActivity editor = start(NewMerchantEditActivity.class, nextStarted());
        // the logo picker lists images; one from a provider without a file path still goes to the cropper
        editor.findViewById(R.id.chooseLogo).performClick();
        Intent picker = nextStarted();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
        Uri photo = Uri.parse("content://com.example.photos/1");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(List.of(OpenableColumns.DISPLAY_NAME));
        row.setResults(new Object[][]{{"shop.jpg"}});
        // The cursor gives the picked content URI only a display name and no file path column.
        shadowOf(editor.getContentResolver()).setCursor(photo, row);
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        // The cropper receives the original content URI as its DATA extra.
        assertEquals(photo.toString(), nextStarted().getStringExtra("DATA"));

        type(editor, R.id.edtBusinessName, "Ravi Tuitions", R.id.edtBusinessContactDetails, "9000000002",
                R.id.edtBusinessLocationLat, "12.2958", R.id.edtBusinessLocationLog, "76.6394",
                R.id.edtBusinessText, "Maths and science");
        // The text radio button is chosen before saving, and the reopened page then shows the
        // business text.
        editor.findViewById(R.id.radioButtonText).performClick();
        editor.findViewById(R.id.btnSaveMerchantDetails).performClick();
        await(editor::isFinishing);

        MerchantDetailsActivity again = openPage("-1");
        assertEquals("Ravi Tuitions", text(again, R.id.tvCompanyNameMerchant));
        assertEquals("Maths and science", text(again, R.id.tvShowBusinessText));
    }
}
