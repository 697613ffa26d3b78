/*
 * Walks one login screen through its three submit outcomes in order. A malformed email only
 * toasts. A valid email while offline shows the no-connection alert and saves nothing. A valid
 * email online saves the email and a referral code and shows the 1000-coin dialog. Closing that
 * dialog credits the coins, and the home screen opens only after 1.5 seconds of looper time, after
 * which the login screen finishes.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.LoginActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign in with an email, collect the 1000 coins, go home. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
  @Before
  public void setUp() {
    TestSupport.sounds();
    TestSupport.online(true);
  }

  @Test
  public void signIn() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
        new Intent(TestSupport.app(), LoginActivity.class)).setup().get();
    EditText email = login.findViewById(R.id.edemail);

    email.setText("not an email");
    // The malformed email is rejected before anything else runs, so no dialog has been created at
    // all.
    login.findViewById(R.id.rlsubmit).performClick();
    assertEquals("Enter Valid Email !", ShadowToast.getTextOfLatestToast());
    assertNull(ShadowDialog.getLatestDialog());

    email.setText("user@mail.com");
    TestSupport.online(false);
    login.findViewById(R.id.rlsubmit).performClick();
    assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    // The email key must still read as unset here, which shows the offline submit saved nothing.
    assertEquals("offline nothing is stored", "", TestSupport.prefs().getString("user_email"));

    TestSupport.online(true);
    login.findViewById(R.id.rlsubmit).performClick();
    assertEquals("user@mail.com", TestSupport.prefs().getString("user_email"));
    assertEquals("jvq2c1t4c", TestSupport.prefs().getString("refer_code"));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("You won 1000 Coins.", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());

    dialog.findViewById(R.id.carddone).performClick();
    TestSupport.idle(); // Facebook no fill -> StartApp adNotDisplayed
    assertEquals(1000, TestSupport.prefs().getInt("reward_coins", 0));
    assertEquals("1000", ((TextView) login.findViewById(R.id.tvcoin)).getText().toString());
    // Right after the credit nothing has been started yet; the 1500 ms idle below advances the
    // looper clock past the delay so the queued start runs.
    assertNull("home opens after 1.5 s", shadowOf(login).peekNextStartedActivity());
    TestSupport.idleFor(1500);
    assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    assertTrue(login.isFinishing());
  }
}
