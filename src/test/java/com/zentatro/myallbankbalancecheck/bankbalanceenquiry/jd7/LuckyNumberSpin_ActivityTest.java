/*
 * Exercises the lucky-number wheel: pick one of eight numbers, tap spin, and a number matching
 * where the wheel stops opens a 200-coin dialog whose done button credits the coins. Each spin
 * lowers the stored daily_limit2 quota shown in the ticker and starts a 30-second cooldown. At
 * zero quota the spin button shows a wait dialog and stores when the wait began, and +3 adds three
 * spins only once. Tests close each result dialog and advance the looper clock past the cooldown
 * before spinning again.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.robinhood.ticker.TickerView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.LuckyNumberSpin_Activity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.utils;
import java.lang.reflect.Method;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pick a number, spin the wheel, a match pays 200; 10 spins, cooldowns, +3 spins. */
@RunWith(RobolectricTestRunner.class)
public class LuckyNumberSpin_ActivityTest {
  private LuckyNumberSpin_Activity a;

  @Before
  public void setUp() {
    TestSupport.sounds();
    TestSupport.online(true);
    // These statics are set before every test so that a value left by an earlier test in the same
    // run can't change the wheel's starting state.
    utils.canSpin = true;
    AdsManager.isfirst1 = false;
  }

  private void open() {
    a = Robolectric.buildActivity(LuckyNumberSpin_Activity.class,
        new Intent(TestSupport.app(), LuckyNumberSpin_Activity.class)).setup().get();
  }

  /** A user cannot tap a disabled view. */
  private void tap(int id) {
    View v = a.findViewById(id);
    // performClick fires the listener even on a disabled view, so this check stops a tap the user
    // couldn't make from passing.
    assertTrue("enabled", v.isEnabled());
    v.performClick();
    TestSupport.idle();
  }

  private void pick(int number) {
    ((RecyclerView) a.findViewById(R.id.recycle_lucky_number)).getChildAt(number - 1).performClick();
    TestSupport.idle();
  }

  /**
   * Taps spin and returns the number the wheel will stop on, read from where a copy of the wheel's
   * turn ends (the turn itself runs as the looper next idles).
   */
  private int spin() throws Exception {
    View card = a.findViewById(R.id.cardspin);
    assertTrue("enabled", card.isEnabled());
    card.performClick();
    // The wheel's own animation is copied so that sampling its end doesn't advance or finish the
    // real turn; clone is protected, hence the reflection.
    Method copy = Animation.class.getDeclaredMethod("clone");
    copy.setAccessible(true);
    Animation turn = (Animation) copy.invoke(a.findViewById(R.id.spinner_number).getAnimation());
    Transformation t = new Transformation();
    turn.getTransformation(0, t);
    turn.getTransformation(turn.getDuration() - 1, t);
    float[] m = new float[9];
    t.getMatrix().getValues(m);
    // The rotation matrix holds cos at MSCALE_X and sin at MSKEW_Y, so atan2 gives the final angle
    // in degrees between -180 and 180. For example, -45 gives (315 + 45) / 45 = 8, which floorMod
    // folds to 0, so number 1; an angle of 90 gives 5, so number 6.
    double angle = Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    // Slice i (number i + 1) stops under the pointer at 315 - 45 i degrees.
    return (int) Math.floorMod(Math.round((315 - angle) / 45), 8) + 1;
  }

  private static Dialog dialog() {
    return ShadowDialog.getLatestDialog();
  }

  private static String text(int id) {
    return ((TextView) dialog().findViewById(id)).getText().toString();
  }

  private String quota() {
    return ((TickerView) a.findViewById(R.id.spin_quota)).getText();
  }

  private int stored(String key) {
    // A missing key reads as -1, so a quota that was never stored can't pass for zero.
    return TestSupport.prefs().getInt(key, -1);
  }

  private void close() {
    dialog().findViewById(R.id.carddone).performClick();
    TestSupport.idle();
    assertFalse(dialog().isShowing());
  }

  @Test
  public void matchingNumberPays200() throws Exception {
    open();
    assertEquals("10", quota());
    assertEquals(10, stored("daily_limit2"));
    pick(3);
    int landing = spin();
    // Changing the pick after the tap but before the turn runs makes the chosen number match
    // wherever the wheel stops.
    if (landing != 3) pick(landing);
    TestSupport.idle();
    assertEquals("You Have Earn 200 Coins", text(R.id.dialog_title));
    assertEquals(9, stored("daily_limit2"));
    assertEquals("9", quota());
    // The 200 coins are not stored while the win dialog is open; the dialog's done button credits
    // them.
    assertEquals(0, TestSupport.prefs().getInt("reward_coins", 0));
    close();
    assertEquals(200, TestSupport.prefs().getInt("reward_coins", 0));
    assertEquals("200", ((TextView) a.findViewById(R.id.tvcoin)).getText().toString());
  }

  @Test
  public void cooldownMissAndOffline() throws Exception {
    open();
    int landing = spin();
    // landing % 8 + 1 is always a different number: 3 gives 4 and 8 wraps to 1, so this forces a
    // miss.
    pick(landing % 8 + 1);
    assertEquals("Sorry !\n\n Not Match value.", text(R.id.dialog_title));
    assertEquals(9, stored("daily_limit2"));
    close();
    tap(R.id.cardspin);
    assertEquals("Please wait until 30 seconds to finish.", text(R.id.dialog_title));
    close();
    TestSupport.idleFor(30_000);
    // Offline the spin is refused; back online it spins again.
    TestSupport.online(false);
    tap(R.id.cardspin);
    assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    TestSupport.online(true);
    spin();
    TestSupport.idle();
    assertEquals(8, stored("daily_limit2"));
  }

  @Test
  public void firstTapWithTheFirstTimeFlagActsOnce() {
    TestSupport.prefs().putBoolean("isfirst1", true);
    TestSupport.prefs().putBoolean("isnew1", false);
    TestSupport.prefs().putInt("daily_limit2", 0);
    AdsManager.isfirst1 = true;
    open();
    tap(R.id.cardspin);
    // With the first-time static and preference both set and no spins left, a single tap must show
    // only the out-of-spins dialog, never a second one.
    assertEquals(1, ShadowDialog.getShownDialogs().size());
    assertEquals("Wait For Sometime !\nYou Don't have enough spins left.", text(R.id.dialog_title));
  }

  @Test
  public void emptyQuotaWaitsAndPlusThreeAddsSpins() throws Exception {
    TestSupport.prefs().putBoolean("isfirst1", true);
    TestSupport.prefs().putBoolean("isnew1", false);
    TestSupport.prefs().putInt("daily_limit2", 0);
    open();
    assertEquals("0", quota());
    tap(R.id.rl_spin_more);
    assertEquals("3 Spin Added Enjoy.", text(R.id.reward_text));
    dialog().findViewById(R.id.btn_close).performClick();
    assertEquals(3, stored("daily_limit2"));
    assertEquals("3", quota());
    // A second +3 tap is refused, so the bonus is granted only once.
    tap(R.id.rl_spin_more);
    assertEquals("Wait For Sometime", text(R.id.dialog_title));
    close();
    for (int i = 0; i < 3; i++) {
      spin();
      TestSupport.idle();
      close();
      // Each spin's 30-second cooldown must lapse before the next spin tap is allowed.
      TestSupport.idleFor(30_000);
    }
    assertEquals(0, stored("daily_limit2"));
    long before = System.currentTimeMillis();
    tap(R.id.cardspin);
    assertEquals("Wait For Sometime !\nYou Don't have enough spins left.", text(R.id.dialog_title));
    assertTrue(TestSupport.prefs().getLong("get_extra_time3", 0) >= before);
    assertTrue(text(R.id.dialog_wait_message2).startsWith("Please try after\n00:59:"));
  }
}
