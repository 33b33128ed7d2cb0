/*
 * Checks the leaderboard for signed-in user 2 after two more users register: the paid-ads total,
 * the user's rank, the user count and the top three rows. Each row's shown text is compared with
 * the Points label removed.
 */
package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.activity.LeaderBoardActivity;

import org.junit.Test;

public class LeaderBoardActivityTest extends BackendTest {

    @Test
    public void showsMyRankTopThreeTotalUsersAndActiveAdsTotal() {
        post("newuser.php", "mobile", "9000000003", "name", "Kiran Rao", "referral_code", "");
        post("newuser.php", "mobile", "9000000004", "name", "Neha Shah", "referral_code", "");
        signIn("9000000002");
        LeaderBoardActivity board = start(LeaderBoardActivity.class, new Intent());
        // ads 1 and 2 are paid (₹100 each); ad 3 is not
        await(() -> text(board, R.id.tvTotalAmount).equals("₹ 200"));
        assertEquals("2", text(board, R.id.tvMyRank));
        // The two seeded users plus the two registered above make four.
        assertEquals("4", text(board, R.id.tvTotalUsers));

        RecyclerView list = laidOut(board.findViewById(R.id.recycleViewLeaderBoard));
        assertEquals(3, list.getAdapter().getItemCount());
        // Kiran Rao has no city or state, so the third row shows empty parentheses and 0 points.
        String[] top = {"1\nAsha Verma\nPune(Maharashtra)\n65\n", "2\nRavi Kumar\nMysuru(Karnataka)\n10\n",
                "3\nKiran Rao\n()\n0\n"};
        for (int i = 0; i < 3; i++) {
            assertEquals(top[i], shownTexts(list.findViewHolderForAdapterPosition(i).itemView).replace("Points\n", ""));
        }
    }
}
