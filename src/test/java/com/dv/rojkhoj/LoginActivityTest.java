/*
 * Drives LoginActivity against the backend stub and checks both the screen it opens next and what
 * SharedPrefManager stores. The cases are a seeded number signing in, an unknown number opening
 * the registration form and registering with another user's referral code, input rejected before
 * any request is sent, and a stored login skipping the form. prefs() reads the same singleton the
 * activity writes, so the assertions see its saved session.
 */
package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dv.rojkhoj.common.SharedPrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends BackendTest {

    private SharedPrefManager prefs() {
        return SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void seededNumberSignsInAndOpensMainMenu() {
        Intent next = signIn("9000000001");
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs().isLoggedIn());
        assertEquals("1", prefs().getUserId());
        assertEquals("Asha Verma", prefs().getUserFullName());
        assertEquals("RK1001", prefs().getReferralCode());
    }

    @Test
    public void unknownNumberRegistersWithReferralCode() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.edtMobileNumber)).setText("9123456789");
        login.findViewById(R.id.btnContinue).performClick();
        View register = login.findViewById(R.id.relativeLayoutRegisterUser);
        // An unknown number makes the screen show the registration block rather than open the
        // menu; the wait covers the asynchronous lookup.
        await(() -> register.getVisibility() == View.VISIBLE);

        ((TextView) login.findViewById(R.id.edtUserName)).setText("Meera Das");
        ((TextView) login.findViewById(R.id.edtReferralCode)).setText("RK1002");
        login.findViewById(R.id.btnRegisterUser).performClick();
        Intent[] next = new Intent[1];
        // Registration answers asynchronously, so the one-element array lets the lambda keep the
        // intent it polled.
        await(() -> (next[0] = nextStarted()) != null);

        assertEquals(MainMenuActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("9123456789", prefs().getUserNumber());
        assertEquals("Meera Das", prefs().getUserFullName());
        // the referral code's owner (user 2, 10 points) earns the referral bonus
        assertEquals("35", post("watchtime.php", "userid", "2").getString("points"));
    }

    @Test
    public void shortNumberOrEmptyNameSendsNothing() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.edtMobileNumber)).setText("90000");
        login.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());

        // The name check also runs when no number was accepted, and neither click starts a screen.
        login.findViewById(R.id.btnRegisterUser).performClick();
        assertEquals("Please Enter Your Name", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void storedLoginGoesStraightToMainMenu() {
        signIn("9000000002");
        LoginActivity again = start(LoginActivity.class, new Intent());
        // A saved session makes the login screen forward at once and finish itself.
        assertEquals(MainMenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
