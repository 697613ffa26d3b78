/*
 * Signs in a user with 1000 coins against a local server and opens the invite screen from the home
 * tile. It then checks the coin count and referral code the screen shows, the clipboard text and
 * toast from the copy icon, and the plain-text share from the invite button, wrapped in a chooser.
 * The expected code is read from stored preferences rather than fixed, so the test follows
 * whatever code sign-in saved.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.InviteActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Invite friends: copy the referral code, share the invite text. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
  private HttpServer server;

  @Before
  public void reset() throws Exception {
    server = TestSupport.signedIn("a@b.co", 1000);
  }

  @After
  public void stop() {
    // stop(0) closes this test's server at once, so the next test can start its own.
    server.stop(0);
  }

  @Test
  public void copiesAndSharesTheReferralCode() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    home.findViewById(R.id.ll_invite).performClick();
    TestSupport.idle();
    // The home tile's target is taken from the application's started-activity queue and built as a
    // real activity, so the invite screen receives the same intent the app created.
    Intent open = shadowOf(TestSupport.app()).getNextStartedActivity();
    assertEquals(InviteActivity.class.getName(), open.getComponent().getClassName());
    InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, open).setup().get();
    TestSupport.idle();
    String code = TestSupport.prefs().getString("refer_code");
    assertEquals("1000", ((TextView) invite.findViewById(R.id.tvcoin)).getText().toString());
    assertEquals(code, ((TextView) invite.findViewById(R.id.tvrefercode)).getText().toString());

    invite.findViewById(R.id.ivcopy).performClick();
    ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Copied To Clipboard !", ShadowToast.getTextOfLatestToast());

    invite.findViewById(R.id.tvinvite).performClick();
    Intent chooser = shadowOf(invite).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    // The code must be followed by a newline, which checks that it sits on its own line of the
    // invite text.
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Enter Referral code : " + code + "\n"));
  }
}
