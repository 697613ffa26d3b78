/*
 * Checks DailyRewardActivity's two reward cards against the stored coins and the get_extra_time
 * stamp. The first claim pays and stamps the time. Any claim within 24 h of that stamp shows the
 * limit dialog and pays nothing, and an offline claim neither pays nor stamps. Cards are found by
 * their visible text and tapped through the nearest clickable ancestor, and the looper is idled
 * after each tap.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.DailyRewardActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Daily reward, 150 coins or 300 with the 2x card, once per 24 h. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardActivityTest {
  /**
   * Rebuilt in setUp, and built again part-way through one test so the screen is opened anew.
   */
  private DailyRewardActivity a;

  @Before
  public void setUp() {
    TestSupport.sounds();
    TestSupport.online(true);
    a = Robolectric.buildActivity(DailyRewardActivity.class,
        new Intent(TestSupport.app(), DailyRewardActivity.class)).setup().get();
  }

  /** Taps the card that shows the given text. */
  private void tap(String label) {
    // The label may sit on a child that is not clickable, so the walk climbs to the first
    // clickable parent. If no TextView matches, find returns null and the walk throws.
    View v = find(a.getWindow().getDecorView(), label);
    while (!v.isClickable()) v = (View) v.getParent();
    v.performClick();
    TestSupport.idle();
  }

  /**
   * Depth-first search in child order that returns the first TextView whose text equals the label
   * exactly, newlines included.
   */
  private static View find(View v, String label) {
    if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = find(((ViewGroup) v).getChildAt(i), label);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static String title() {
    return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString();
  }

  private static void done() {
    // The dialog is captured before the tap, so the check after the tap is made on that same
    // dialog.
    Dialog d = ShadowDialog.getLatestDialog();
    d.findViewById(R.id.carddone).performClick();
    TestSupport.idle();
    assertFalse(d.isShowing());
  }

  private static int coins() {
    return TestSupport.prefs().getInt("reward_coins", 0);
  }

  @Test
  public void claimsOncePerDay() {
    long before = System.currentTimeMillis();
    tap("Daily Bonus\n150 Coins");
    assertEquals("You won 150 Coins.", title());
    assertEquals(150, coins());
    assertEquals("150", ((TextView) a.findViewById(R.id.tvcoin)).getText().toString());
    done();
    // The stamp is at least the time read before the tap, which shows it was written during this
    // claim.
    assertTrue(TestSupport.prefs().getLong("get_extra_time", 0) >= before);
    // Within 24 h neither card pays.
    tap("2x Bonus\n300 Coins");
    assertEquals("Sorry!\n Daily Reward Limit is over\n ", title());
    assertEquals(150, coins());
    done();
    // A day later the 2x card pays 300.
    TestSupport.prefs().putLong("get_extra_time", before - TimeUnit.HOURS.toMillis(24) - 1);
    // The stamp was just moved back 24 h and 1 ms, so it lies just past the limit. For example,
    // before=100000000 gives 100000000-86400000-1=13599999.
    tap("2x Bonus\n300 Coins");
    assertEquals("You won 300 Coins.", title());
    assertEquals(450, coins());
  }

  @Test
  public void leavingWithTheRewardOpenStillClaimsTheDay() {
    tap("Daily Bonus\n150 Coins");
    assertEquals("You won 150 Coins.", title());
    // The screen goes away before done is tapped, and is opened again.
    a = Robolectric.buildActivity(DailyRewardActivity.class,
        new Intent(TestSupport.app(), DailyRewardActivity.class)).setup().get();
    // The day counts as claimed as soon as the win dialog opens, even though done was never
    // tapped.
    tap("Daily Bonus\n150 Coins");
    assertEquals("Sorry!\n Daily Reward Limit is over\n ", title());
    assertEquals(150, coins());
  }

  @Test
  public void offlineClaimIsRefused() {
    TestSupport.online(false);
    tap("Daily Bonus\n150 Coins");
    assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    assertEquals(0, coins());
    // A zero stamp shows the refused claim also left the day unclaimed.
    assertEquals(0, TestSupport.prefs().getLong("get_extra_time", 0));
  }
}
