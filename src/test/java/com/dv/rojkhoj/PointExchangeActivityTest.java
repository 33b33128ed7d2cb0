/*
 * Tests point requests between users on PointExchangeActivity: making a request, accepting and
 * rejecting it, refusals for a low balance, and a reload while the list scrolls. open switches the
 * signed-in user and waits until the user list and the private sSelfUserPoints field are set, so
 * the screen holds both the list and the user's own balance. row and requestRow lay out a list and
 * return one row's view; requestRow first switches to the received-requests tab. points and status
 * read balances and request states back from the backend.
 */
package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.activity.PointExchangeActivity;
import com.dv.rojkhoj.common.SharedPrefManager;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PointExchangeActivityTest extends BackendTest {

    /** Signs in as the user and opens the exchange as ProfileActivity does, once its answers are in. */
    private static PointExchangeActivity open(String mobile) {
        // Logging out first lets a second open in the same test replace the earlier user's
        // session.
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        signIn(mobile);
        PointExchangeActivity screen = start(PointExchangeActivity.class, new Intent());
        RecyclerView users = screen.findViewById(R.id.recycleViewAllUsersListwithPoints);
        // sSelfUserPoints is private, so reflection reads it; null means the balance answer has
        // not yet arrived.
        await(() -> users.getAdapter() != null && ReflectionHelpers.getField(screen, "sSelfUserPoints") != null);
        return screen;
    }

    private static View row(PointExchangeActivity screen, int listId, int position) {
        RecyclerView list = laidOut(screen.findViewById(listId));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View requestRow(PointExchangeActivity screen, int position) {
        screen.findViewById(R.id.tvPointAcceptRequest).performClick();
        return row(screen, R.id.recycleViewPointRequestPoints, position);
    }

    private static String points(String userId) throws Exception {
        return post("watchtime.php", "userid", userId).getString("points");
    }

    private static String status(int position) throws Exception {
        // The list fetched for user 1 also holds the requests user 1 sent, indexed in the order
        // returned.
        return new JSONArray(postRaw("receive_point_request.php", "userid", "1")).getJSONObject(position).getString("point_status");
    }

    @Test
    public void requestedPointsMoveWhenTheOtherUserAccepts() throws Exception {
        PointExchangeActivity asha = open("9000000001");
        assertEquals("Asha Verma\nPune(Maharashtra)\n65\nRequest\n",
                shownTexts(row(asha, R.id.recycleViewAllUsersListwithPoints, 0)).replace("Points\n", ""));
        row(asha, R.id.recycleViewAllUsersListwithPoints, 0).findViewById(R.id.tvMakeRequest).performClick();
        // A user cannot request points from their own row.
        assertEquals("Request Not Allowed", ShadowToast.getTextOfLatestToast());

        View ravi = row(asha, R.id.recycleViewAllUsersListwithPoints, 1);
        assertTrue(shownTexts(ravi).startsWith("Ravi Kumar\nMysuru(Karnataka)\n10\n"));
        ravi.findViewById(R.id.tvMakeRequest).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each attempt pairs a typed amount with its expected toast: empty, more than Ravi's 10
        // points, then a valid 5.
        String[][] tries = {{"", "Please Fill Points to Send Request"}, {"11", "Invalid Request"}, {"5", "Point request sent"}};
        for (String[] attempt : tries) {
            ((TextView) dialog.findViewById(R.id.edtPointRequest)).setText(attempt[0]);
            dialog.findViewById(R.id.btnSubmitRequest).performClick();
            await(() -> attempt[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // A sent request closes the dialog.
        assertFalse(dialog.isShowing());

        PointExchangeActivity ravisScreen = open("9000000002");
        View received = requestRow(ravisScreen, 0);
        assertEquals("Asha Verma\nRequest Received\n5\nAccept\nReject\nPending\n",
                shownTexts(received).replace("Points\n", ""));
        received.findViewById(R.id.tvAcceptPointRequest).performClick();
        await(ravisScreen::isFinishing);
        assertEquals("Point Request Accept", ShadowToast.getTextOfLatestToast());
        // Accepting moves 5 points: Asha goes from 65 to 70 and Ravi from 10 to 5, and the status
        // becomes 1.
        assertEquals("1", status(0));
        assertEquals("70", points("1"));
        assertEquals("5", points("2"));
    }

    @Test
    public void tooSmallBalanceIsRefusedAndRejectMovesNothing() throws Exception {
        // A 10-point request from Asha to Ravi is placed directly through the backend.
        post("send_point_request.php", "send_user_id", "1", "send_user_name", "Asha Verma",
                "receive_user_id", "2", "receive_user_name", "Ravi Kumar", "receive_points", "10");
        // a user who is party to no request gets none of them
        post("newuser.php", "mobile", "9000000003", "name", "Kiran Rao", "referral_code", "");
        assertEquals("[]", postRaw("receive_point_request.php", "userid", "3"));
        // Ravi spends his 10 points before answering
        post("add_withdraw_request.php", "user_id", "2", "amount", "1", "upi_id", "ravi@upi", "bank_name", "0",
                "account_holder_name", "0", "account_number", "0", "ifsc", "0", "upi_selected", "1");
        PointExchangeActivity ravisScreen = open("9000000002");
        View received = requestRow(ravisScreen, 0);
        received.findViewById(R.id.tvAcceptPointRequest).performClick();
        // With the balance loaded, the device refuses the acceptance and the status stays 2.
        assertEquals("You have not Sufficient Balance!", ShadowToast.getTextOfLatestToast());
        assertEquals("2", status(0));
        // before watchtime.php has answered, the server checks the balance
        ReflectionHelpers.setField(ravisScreen, "sSelfUserPoints", null);
        received.findViewById(R.id.tvAcceptPointRequest).performClick();
        // The server-side check answers with an Error toast and again changes nothing.
        await(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", status(0));

        // Rejecting finishes the screen and sets status 3; neither balance moves.
        received.findViewById(R.id.tvRejectPointRequest).performClick();
        await(ravisScreen::isFinishing);
        assertEquals("Point Request Reject", ShadowToast.getTextOfLatestToast());
        assertEquals("3", status(0));
        assertEquals("65", points("1"));
        assertEquals("0", points("2"));
    }

    @Test
    public void requestListScrolledWhileTheRequestTabReloads() {
        // Nine requests from Asha to Ravi are added before the screen opens.
        for (int i = 0; i < 9; i++) {
            post("send_point_request.php", "send_user_id", "1", "send_user_name", "Asha Verma",
                    "receive_user_id", "2", "receive_user_name", "Ravi Kumar", "receive_points", "1");
        }
        // ten rows, more than the screen holds; a second tap on the tab reloads them as the list is scrolled
        PointExchangeActivity ravisScreen = open("9000000002");
        // The first requestRow call lays out the list with the tab's rows.
        requestRow(ravisScreen, 0);
        // The second tab click starts a reload while the scroll below runs over the old rows.
        ravisScreen.findViewById(R.id.tvPointAcceptRequest).performClick();
        RecyclerView list = ravisScreen.findViewById(R.id.recycleViewPointRequestPoints);
        list.scrollBy(0, 1000);
        // After the reload the list must hold all ten rows.
        await(() -> list.getAdapter().getItemCount() == 10);
    }
}
