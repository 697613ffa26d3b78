/*
 * Plays FlipCardActivity's board and checks what each flip pays and how the flip quota moves
 * between the ticker, the FlipCard_daily_limit key and the wait timers. setUp resets the static
 * utils.canFlip to true before each build. flip(n) taps card n, reads the amount won from the
 * dialog title, and checks that the same amount was added to reward_coins. TestSupport.idleFor
 * moves the clock past the 30 s gap between flips and past the 30 min limit.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.robinhood.ticker.TickerView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.FlipCardActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.utils;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Flip card: 16 cards, a flip pays 100-200; quota, +3 flips, 30 s and 30 min waits. */
@RunWith(RobolectricTestRunner.class)
public class FlipCardActivityTest {
  private FlipCardActivity a;

  @Before
  public void setUp() {
    TestSupport.sounds();
    TestSupport.online(true);
    utils.canFlip = true;
    a = Robolectric.buildActivity(FlipCardActivity.class,
        new Intent(TestSupport.app(), FlipCardActivity.class)).setup().get();
  }

  private View view(String name) {
    // Looks the id up by name, so card n can be addressed as rlgift plus n. getIdentifier returns
    // 0 for an unknown name, and findViewById then gives null.
    return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
  }

  private void tap(View v) {
    v.performClick();
    TestSupport.idle();
  }

  private static Dialog dialog() {
    return ShadowDialog.getLatestDialog();
  }

  private static String text(int id) {
    return ((TextView) dialog().findViewById(id)).getText().toString();
  }

  private void close(int id) {
    tap(dialog().findViewById(id));
    assertFalse(dialog().isShowing());
  }

  private String quota() {
    return ((TickerView) a.findViewById(R.id.spin_quota)).getText();
  }

  private int stored() {
    // -1 marks a key that was never written, so the asserts show whether the screen stored the
    // quota.
    return TestSupport.prefs().getInt("FlipCard_daily_limit", -1);
  }

  /** Flips card n and collects; returns the coins won. */
  private int flip(int n) {
    int before = TestSupport.prefs().getInt("reward_coins", 0);
    tap(view("rlgift" + n));
    String title = text(R.id.dialog_title);
    assertTrue(title, title.matches("You won \\d+ Coins\\."));
    // Removing every non-digit leaves the number; for example, "You won 137 Coins." gives 137.
    int won = Integer.parseInt(title.replaceAll("\\D", ""));
    assertTrue(won >= 100 && won <= 200);
    close(R.id.carddone);
    assertEquals(before + won, TestSupport.prefs().getInt("reward_coins", 0));
    return won;
  }

  @Test
  public void flipPaysAndTheCardStaysOpen() {
    // A fresh start has 4 flips, shown on the ticker and stored.
    assertEquals("4", quota());
    assertEquals(4, stored());
    long before = System.currentTimeMillis();
    int won = flip(1);
    assertEquals(String.valueOf(won), ((TextView) view("tvcoin")).getText().toString());
    // A flipped card stays disabled and shows the amount it paid.
    assertFalse(view("rlgift1").isEnabled());
    assertEquals(View.VISIBLE, view("tvgift1").getVisibility());
    assertEquals(String.valueOf(won), ((TextView) view("tvgift1")).getText().toString());
    assertEquals("3", quota());
    assertEquals(3, stored());
    assertTrue(TestSupport.prefs().getLong("get_coin_limit", 0) >= before);
  }

  @Test
  public void leavingWithTheWinOpenNeitherPaysNorUsesTheFlip() {
    tap(view("rlgift1"));
    assertTrue(text(R.id.dialog_title).startsWith("You won "));
    // The screen goes away before OK is tapped, and is opened again.
    a = Robolectric.buildActivity(FlipCardActivity.class,
        new Intent(TestSupport.app(), FlipCardActivity.class)).setup().get();
    // Payment and quota use happen only on the OK tap, so the reopened screen shows the full 4 and
    // card 1 is still enabled.
    assertEquals(0, TestSupport.prefs().getInt("reward_coins", 0));
    assertEquals("4", quota());
    assertTrue(view("rlgift1").isEnabled());
  }

  @Test
  public void waitsLimitAndPlusThree() {
    flip(1);
    tap(view("rlgift2"));
    // A second flip straight after the first falls inside the 30 s gap and pays nothing.
    assertEquals("Please wait until 30 seconds to finish.", text(R.id.dialog_title));
    close(R.id.carddone);
    for (int n = 2; n <= 4; n++) {
      // Each later flip first waits the full 30 s. Flips 2 to 4 use up the quota of 4.
      TestSupport.idleFor(30_000);
      flip(n);
    }
    assertEquals("0", quota());
    // No flips left: the limit dialog counts down the 30 minutes.
    tap(view("rlgift5"));
    // The countdown already reads 00:29 because the time left is just under 30 minutes.
    assertEquals("Sorry!\n Flip Card Limit is over", text(R.id.dialog_title));
    assertTrue(text(R.id.dialog_wait_message2).startsWith("You can Wait Till\n00:29:"));
    // When it ends the board is reset, with one flip.
    TestSupport.idleFor(TimeUnit.MINUTES.toMillis(30));
    // After the 30 minutes the limit dialog closes on its own, the board resets and one flip is
    // granted, not 4.
    assertFalse(dialog().isShowing());
    assertTrue(view("rlgift1").isEnabled());
    assertEquals(View.GONE, view("tvgift1").getVisibility());
    assertEquals("1", quota());
    flip(1);
    assertEquals("0", quota());
    assertEquals(0, stored());
    // +3 flips after the ad step; a second +3 within 30 minutes waits.
    tap(view("btn_spin_wheel"));
    // The btn_spin_wheel button adds the 3 flips, taking the quota from 0 to 3.
    assertEquals("3 Flip Added Enjoy.", text(R.id.reward_text));
    close(R.id.btn_close);
    assertEquals("3", quota());
    assertEquals(3, stored());
    flip(2);
    assertEquals(2, stored());
    tap(view("btn_spin_wheel"));
    // Within 30 minutes of the last +3, another request shows the limit dialog and leaves the
    // stored 2 unchanged.
    assertEquals("Sorry!\n Flip Card Limit is over", text(R.id.dialog_title));
    assertTrue(text(R.id.dialog_wait_message2).startsWith("You can Wait Till\n00:29:"));
    assertEquals(2, stored());
  }
}
