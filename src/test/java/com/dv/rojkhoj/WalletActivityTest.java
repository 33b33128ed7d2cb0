/*
 * These tests cover the wallet and withdraw screens against the backend. The wallet is started the
 * way the home menu does it, from the watchtime.php answer. Its balance, note and the referral and
 * withdraw history lists are then read from the laid-out rows. Withdrawals made by UPI and by bank
 * are checked on the backend points and in the wallet history. Two more tests walk each form field
 * through its error toast and check that no points are taken.
 */
package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.activity.WithdrawPointsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class WalletActivityTest extends BackendTest {

    /** Starts the wallet as MainMenuActivity's wallet card does, from its watchtime.php answer. */
    private static WalletActivity wallet(String userId) throws Exception {
        // The amount becomes the rupees extra and the message becomes the note extra. The wallet
        // shows what this answer gives, not values it fetches itself.
        JSONObject answer = post("watchtime.php", "userid", userId);
        return start(WalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)
                .putExtra("rupees", answer.getString("amount")).putExtra("note", answer.getString("message")));
    }

    /**
     * This always opens user 1's wallet, whoever is signed in. The withdraw screen gets the intent
     * the wallet button starts.
     */
    private static WithdrawPointsActivity withdrawScreen() throws Exception {
        wallet("1").findViewById(R.id.btnWithdrawPoints).performClick();
        return start(WithdrawPointsActivity.class, nextStarted());
    }

    /** The texts shown by each row of the list once its answer has arrived. */
    private static String[] rows(Activity screen, int listId) {
        RecyclerView list = laidOut(screen.findViewById(listId));
        // The row count comes from the adapter, and each row is read through laidOut. A position
        // with no laid-out view would give null and fail the read.
        String[] rows = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            // Joining a row's lines with spaces lets a whole row be compared as one string, for
            // example "UPI … Pending - ₹2".
            rows[i] = shownTexts(list.findViewHolderForAdapterPosition(i).itemView).trim().replace('\n', ' ');
        }
        return rows;
    }

    /**
     * The arguments alternate between an Integer view id and a String text, read two at a time. An
     * odd count would run past the end of the array.
     */
    private static void fill(Activity screen, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    @Test
    public void walletShowsBalanceNoteAndBothHistoriesAndOpensWithdraw() throws Exception {
        signIn("9000000001");
        WalletActivity wallet = wallet("1");
        // The balance line has a space after the rupee sign, while the note writes "₹6" without
        // one.
        assertEquals("₹ 6", text(wallet, R.id.tvWalletBalanceWallet));
        assertTrue(text(wallet, R.id.tvNote).contains("Withdrawable: ₹6"));
        String[] referrals = rows(wallet, R.id.recycleViewReferralHistory);
        assertEquals(1, referrals.length);
        assertTrue(referrals[0], referrals[0].contains("Ravi Kumar") && referrals[0].contains("+ 25"));

        // Tapping the withdraw tab hides the referral card and shows the withdraw card. Only one
        // history is visible at a time.
        wallet.findViewById(R.id.tvWithdrawHistory).performClick();
        assertEquals(View.GONE, wallet.findViewById(R.id.cvReferralHistory).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.cvWithdrawHistory).getVisibility());
        String[] withdrawals = rows(wallet, R.id.recycleViewTransactionHistory);
        // The later withdrawal is listed first.
        assertEquals("UPI 2024-02-10 18:40:00 Pending - ₹2", withdrawals[0]);
        assertEquals("Bank Transfer 2024-02-01 10:15:00 Settel - ₹3", withdrawals[1]);
        // the rows' account numbers and UPI ids stay out of the device log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("123456789012") || item.msg.contains("asha@upi"));
        }

        wallet.findViewById(R.id.btnWithdrawPoints).performClick();
        Intent next = nextStarted();
        assertEquals(WithdrawPointsActivity.class.getName(), next.getComponent().getClassName());
        // The balance is passed on as the string "6" in sRupees.
        assertEquals("6", next.getStringExtra("sRupees"));
    }

    @Test
    public void withdrawUnderTwoRupeesIsRefused() throws Exception {
        signIn("9000000002");
        WalletActivity wallet = wallet("2");
        // User 2 holds ₹1, one below the ₹2 minimum. The tap gives a toast and starts nothing.
        assertEquals("₹ 1", text(wallet, R.id.tvWalletBalanceWallet));
        wallet.findViewById(R.id.btnWithdrawPoints).performClick();
        assertEquals("Minimum ₹2 for withdraw money", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void withdrawByUpiAndByBankShowPendingInTheWalletHistory() throws Exception {
        signIn("9000000001");
        WithdrawPointsActivity upi = withdrawScreen();
        upi.findViewById(R.id.radioButtonUPI).performClick();
        fill(upi, R.id.edtEnterAmount, "2", R.id.edtUPIId, "asha@okbank");
        // The UPI withdrawal of ₹2 has to finish before the second withdraw screen opens, so the
        // test waits for it.
        upi.findViewById(R.id.btnSubmitUPIDetails).performClick();
        await(upi::isFinishing);

        WithdrawPointsActivity bank = withdrawScreen();
        // The withdraw screen accepts ₹1 by bank, although the wallet button refuses balances
        // under ₹2.
        bank.findViewById(R.id.radioButtonBank).performClick();
        fill(bank, R.id.edtEnterAmount, "1", R.id.edtBankName, "Canara Bank", R.id.edtAccountHolderName, "Asha Verma",
                R.id.edtAccountNumber, "5555", R.id.edtConfirmAccountNumber, "5555", R.id.edtIFSCCode, "CNRB0000001");
        bank.findViewById(R.id.btnSubmitBankDetails).performClick();
        await(bank::isFinishing);

        // 65 points less ₹3 at 10 points a rupee
        assertEquals("35", post("watchtime.php", "userid", "1").getString("points"));
        WalletActivity wallet = wallet("1");
        wallet.findViewById(R.id.tvWithdrawHistory).performClick();
        String[] withdrawals = rows(wallet, R.id.recycleViewTransactionHistory);
        // The bank withdrawal was made last, so it is listed first. Both withdrawals show as
        // Pending.
        assertTrue(withdrawals[0], withdrawals[0].startsWith("Bank Transfer ") && withdrawals[0].endsWith(" Pending - ₹1"));
        assertTrue(withdrawals[1], withdrawals[1].startsWith("UPI ") && withdrawals[1].endsWith(" Pending - ₹2"));
    }

    @Test
    public void badWithdrawFieldsGetTheirToastsAndSendNothing() throws Exception {
        signIn("9000000001");
        WithdrawPointsActivity screen = withdrawScreen();
        screen.findViewById(R.id.radioButtonUPI).performClick();
        // Each step is a field id, a text to type or null to click that id instead, the submit
        // button, and the toast expected. Fields keep their text between steps, so each step fixes
        // the previous complaint. Reordering the steps changes which toast shows.
        Object[][] steps = {
                {R.id.edtEnterAmount, "", R.id.btnSubmitUPIDetails, "Please Fill Amount"},
                {R.id.edtEnterAmount, "7", R.id.btnSubmitUPIDetails, "Please Fill Valid Amount"},
                {R.id.edtEnterAmount, "99999999999", R.id.btnSubmitUPIDetails, "Please Fill Valid Amount"},
                {R.id.edtEnterAmount, "2", R.id.btnSubmitUPIDetails, "Please Fill UPI Id"},
                {R.id.edtUPIId, "ashaokbank", R.id.btnSubmitUPIDetails, "Please Fill Valid UPI Id"},
                {R.id.radioButtonBank, null, R.id.btnSubmitBankDetails, "Please Fill Bank Name"},
                {R.id.edtBankName, "Canara Bank", R.id.btnSubmitBankDetails, "Please Fill Account Holder Name"},
                {R.id.edtAccountHolderName, "Asha Verma", R.id.btnSubmitBankDetails, "Please Fill Account Number"},
                {R.id.edtAccountNumber, "5555", R.id.btnSubmitBankDetails, "Please Fill Confirm Account Number"},
                {R.id.edtConfirmAccountNumber, "5556", R.id.btnSubmitBankDetails, "Account Number Not Match!!"},
                {R.id.edtConfirmAccountNumber, "5555", R.id.btnSubmitBankDetails, "Please Fill IFSC Code"}};
        for (Object[] step : steps) {
            if (step[1] == null) {
                screen.findViewById((Integer) step[0]).performClick();
            } else {
                fill(screen, step[0], step[1]);
            }
            screen.findViewById((Integer) step[2]).performClick();
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // The points are still 65, so none of the refused forms reached the backend.
        assertEquals("65", post("watchtime.php", "userid", "1").getString("points"));
    }
}
