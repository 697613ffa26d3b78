/*
 * Checks that GreatVideoActivity's Watch Now card pays a random 100 to 200 coins only after the ad
 * step, starting from a stored balance of 40. Offline, the card shows a toast and pays nothing.
 * The card is found by its visible text and tapped through its nearest clickable ancestor.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.GreatVideoActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "watch now" card pays 100-200 after an ad. */
@RunWith(RobolectricTestRunner.class)
public class GreatVideoActivityTest {
  private GreatVideoActivity a;

  @Before
  public void setUp() {
    TestSupport.sounds();
    TestSupport.online(true);
    // A non-zero starting balance shows that the win is added to the balance, not written over it.
    TestSupport.prefs().putInt("reward_coins", 40);
    a = Robolectric.buildActivity(GreatVideoActivity.class,
        new Intent(TestSupport.app(), GreatVideoActivity.class)).setup().get();
  }

  /** Taps the "Watch Now" card (its handler is set in the layout). */
  private void watchNow() {
    // Throws a NullPointerException when no TextView reads exactly Watch Now, because find then
    // returns null.
    View v = find(a.getWindow().getDecorView());
    while (!v.isClickable()) v = (View) v.getParent();
    v.performClick();
  }

  private static View find(View v) {
    if (v instanceof TextView && "Watch Now".equals(((TextView) v).getText().toString())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = find(((ViewGroup) v).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void watchNowPaysAfterTheAd() {
    assertEquals("40", ((TextView) a.findViewById(R.id.tvcoin)).getText().toString());
    watchNow();
    // Before the looper is idled no dialog exists; the win dialog appears only once the queued
    // main-looper work runs.
    assertNull("the ad comes first", ShadowDialog.getLatestDialog());
    TestSupport.idle();
    Dialog d = ShadowDialog.getLatestDialog();
    String title = ((TextView) d.findViewById(R.id.dialog_title)).getText().toString();
    assertTrue(title, title.matches("You won \\d+ Coins\\."));
    // For example, "You won 150 Coins." leaves 150 once the non-digits are removed.
    int won = Integer.parseInt(title.replaceAll("\\D", ""));
    assertTrue(won >= 100 && won <= 200);
    assertEquals(40 + won, TestSupport.prefs().getInt("reward_coins", 0));
    assertEquals(String.valueOf(40 + won), ((TextView) a.findViewById(R.id.tvcoin)).getText().toString());
    d.findViewById(R.id.carddone).performClick();
    assertFalse(d.isShowing());
  }

  @Test
  public void offlineShowsNoInternet() {
    TestSupport.online(false);
    watchNow();
    TestSupport.idle();
    assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    // Offline, the refusal is a toast rather than a dialog, and the balance stays at 40.
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(40, TestSupport.prefs().getInt("reward_coins", 0));
  }
}
