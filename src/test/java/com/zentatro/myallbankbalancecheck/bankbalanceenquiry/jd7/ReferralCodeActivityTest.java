/*
 * Exercises the referral-code screen against a signed-in user with 1000 coins and a local HTTP
 * server that is started and stopped around each test. submit types a code, taps invite and
 * returns the toast that answered, or null when none did. The tests read coins and flags from the
 * shared app preferences to show that only the code stored at sign-in pays 1100, and only once,
 * even when the screen is left with the reward dialog still open.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.MainActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.ReferralCodeActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Referral code: empty, invalid, the stored code pays 1100 once, then already collected. */
@RunWith(RobolectricTestRunner.class)
public class ReferralCodeActivityTest {
  private HttpServer server;

  @Before
  public void reset() throws Exception {
    // signedIn also stores the valid referral code that the tests read back.
    server = TestSupport.signedIn("a@b.co", 1000);
  }

  @After
  public void stop() {
    server.stop(0);
  }

  private static String submit(ReferralCodeActivity screen, String code) {
    // Resetting first makes a null return mean this submit raised no toast.
    ShadowToast.reset();
    ((EditText) screen.findViewById(R.id.edreferralcode)).setText(code);
    screen.findViewById(R.id.tvinvite).performClick();
    TestSupport.idle();
    return ShadowToast.getTextOfLatestToast();
  }

  @Test
  public void paysTheStoredCodeOnce() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    home.findViewById(R.id.ll_referal_code).performClick();
    TestSupport.idle();
    Intent open = shadowOf(TestSupport.app()).getNextStartedActivity();
    assertEquals(ReferralCodeActivity.class.getName(), open.getComponent().getClassName());
    ReferralCodeActivity screen = Robolectric.buildActivity(ReferralCodeActivity.class, open).setup().get();
    TestSupport.idle();
    TextView coins = screen.findViewById(R.id.tvcoin);
    assertEquals("1000", coins.getText().toString());

    // An empty code and a wrong code each get their own message and pay nothing.
    assertEquals("Enter Referral Code!", submit(screen, ""));
    assertEquals("Referral Code Invalid !", submit(screen, "abc123"));
    assertEquals(1000, TestSupport.prefs().getInt("reward_coins", 0));

    // The stored code raises no toast; it shows the reward dialog instead, and 1000 + 1100 = 2100
    // is stored and shown.
    assertEquals(null, submit(screen, TestSupport.prefs().getString("refer_code")));
    Dialog won = ShadowDialog.getLatestDialog();
    assertTrue(won.isShowing());
    assertEquals("You won 1100 Coins.", ((TextView) won.findViewById(R.id.dialog_title)).getText().toString());
    assertEquals(2100, TestSupport.prefs().getInt("reward_coins", 0));
    assertEquals("2100", coins.getText().toString());
    won.findViewById(R.id.carddone).performClick();
    TestSupport.idle();
    assertFalse(won.isShowing());
    // The used flag is set by the time the dialog closes.
    assertTrue(TestSupport.prefs().getBoolean("isrefered", false));

    // The message contains two spaces before the "!" and must match exactly; the balance stays at
    // 2100.
    assertEquals("Referral Coins Already Collected  !", submit(screen, TestSupport.prefs().getString("refer_code")));
    assertEquals(2100, TestSupport.prefs().getInt("reward_coins", 0));
  }

  @Test
  public void leavingWithTheRewardOpenStillUsesTheCode() {
    String code = TestSupport.prefs().getString("refer_code");
    // Built directly, without going through home.
    ReferralCodeActivity screen = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
    assertEquals(null, submit(screen, code));
    assertEquals(2100, TestSupport.prefs().getInt("reward_coins", 0));
    // The screen goes away with the reward dialog open, and is opened again.
    screen = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
    // The second screen opens while the first one's reward dialog is still showing, yet the code
    // already counts as used.
    assertEquals("Referral Coins Already Collected  !", submit(screen, code));
    assertEquals(2100, TestSupport.prefs().getInt("reward_coins", 0));
  }
}
