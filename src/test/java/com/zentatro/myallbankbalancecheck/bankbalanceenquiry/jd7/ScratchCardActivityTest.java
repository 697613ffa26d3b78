/*
 * Drives the scratch-card screen with touch events sent through its window, with no server and
 * starting from no stored coins. drag turns fractions of a view's size into a DOWN, MOVE… UP
 * stroke. touchCover taps the cover to reveal the card, and scratchAll sweeps the whole card. The
 * tests read the quota (daily_limit3), the lock start (get_extra_time4) and the prize
 * (AdsManager.scratchcoins) to check the win threshold, the 30 s cooldown between cards, the
 * one-hour lock when scratches run out and the +3 after the ad.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.robinhood.ticker.TickerView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.ScratchCardActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.utils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Scratch more than half of the card to win 150-250; 10 scratches, +3, cooldowns. */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardActivityTest {
  /**
   * Replaced by each open; earlier instances stay alive but are no longer checked.
   */
  private ScratchCardActivity a;

  @Before
  public void setUp() {
    TestSupport.sounds();
    TestSupport.online(true);
    // canScratch is static, so it is set again here in case an earlier test left the cooldown on.
    utils.canScratch = true;
  }

  private void open() {
    a = Robolectric.buildActivity(ScratchCardActivity.class,
        new Intent(TestSupport.app(), ScratchCardActivity.class)).setup().get();
  }

  /** A finger through the given points (fractions of the view's size), sent to the window. */
  private void drag(int id, float... xy) {
    // The floats are (x, y) pairs: the first is sent as DOWN, the last as UP and the rest as MOVE,
    // each with a later event time. A single pair sends only DOWN; touchCover sends the same point
    // twice to get a DOWN then an UP.
    View v = a.findViewById(id);
    int[] at = new int[2];
    // Dispatching through the decor view needs window coordinates, so the view's offset in the
    // window is added.
    v.getLocationInWindow(at);
    long down = SystemClock.uptimeMillis();
    for (int i = 0; i < xy.length; i += 2) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN
          : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      MotionEvent e = MotionEvent.obtain(down, down + i, action,
          at[0] + xy[i] * v.getWidth(), at[1] + xy[i + 1] * v.getHeight(), 0);
      // Sending the event to the decor view lets the normal touch dispatch pick the target view.
      a.getWindow().getDecorView().dispatchTouchEvent(e);
      e.recycle();
      // Idling after each event runs whatever the touch posted before the next point arrives.
      TestSupport.idle();
    }
  }

  private void touchCover() {
    drag(R.id.rlmain1, 0.5f, 0.5f, 0.5f, 0.5f);
  }

  /** Scratches the whole card, row by row. */
  private void scratchAll() {
    // Five rows of four floats, each holding a start and an end point. Row 0 runs left to right at
    // y 0.1, row 1 right to left at 0.3, and so on to row 4 at 0.9; each row ends where the next
    // begins horizontally, so the single stroke zigzags across the card.
    float[] xy = new float[20];
    for (int row = 0; row < 5; row++) {
      xy[4 * row] = row % 2 == 0 ? 0 : 1;
      xy[4 * row + 1] = xy[4 * row + 3] = 0.1f + 0.2f * row;
      xy[4 * row + 2] = 1 - xy[4 * row];
    }
    drag(R.id.scratchCard, xy);
  }

  private static Dialog dialog() {
    // Null when no dialog has been shown since Robolectric's reset.
    return ShadowDialog.getLatestDialog();
  }

  private static String text(int id) {
    return ((TextView) dialog().findViewById(id)).getText().toString();
  }

  private void close(int id) {
    dialog().findViewById(id).performClick();
    TestSupport.idle();
    // Fails unless the clicked button dismissed the dialog.
    assertFalse(dialog().isShowing());
  }

  private int stored() {
    // -1 marks the key as missing, so an unset quota is told apart from 0.
    return TestSupport.prefs().getInt("daily_limit3", -1);
  }

  private String quota() {
    return ((TickerView) a.findViewById(R.id.scratch_quota)).getText();
  }

  @Test
  public void scratchingMoreThanHalfWins() {
    open();
    // A first open sets the quota to 10, both stored and shown.
    assertEquals("10", quota());
    assertEquals(10, stored());
    // The prize is drawn on open within 150–250 and printed under the cover.
    int coins = AdsManager.scratchcoins;
    assertTrue(coins >= 150 && coins <= 250);
    assertEquals(String.valueOf(coins), ((TextView) a.findViewById(R.id.tvscratchcoin1)).getText().toString());
    touchCover();
    // Touching the cover swaps it for the scratchable card.
    assertEquals(View.VISIBLE, a.findViewById(R.id.scratchCard).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.rlmain1).getVisibility());
    drag(R.id.scratchCard, 0.05f, 0.5f, 0.5f, 0.5f, 0.95f, 0.5f); // one stroke: a fifth of it
    assertNull(dialog());
    // Sweeping the whole card passes half, so the win dialog appears and the quota drops to 9,
    // both stored and shown.
    scratchAll();
    assertEquals("You won " + coins + " Coins.", text(R.id.dialog_title));
    assertEquals(9, stored());
    assertEquals("9", quota());
    close(R.id.carddone);
    // Starting from no stored coins, the balance after the dialog closes equals the prize, and the
    // counter shows it.
    assertEquals(coins, TestSupport.prefs().getInt("reward_coins", 0));
    assertEquals(String.valueOf(coins), ((TextView) a.findViewById(R.id.tvcoin)).getText().toString());
  }

  @Test
  public void lastScratchWhoseStrokeGoesOnShowsTheWinAlone() {
    // Only one scratch left.
    TestSupport.prefs().putInt("daily_limit3", 1);
    open();
    touchCover();
    scratchAll(); // the win comes halfway through the stroke; the finger keeps moving
    // Exactly one dialog is shown in this test: the win, with no second dialog as the stroke
    // continues.
    assertEquals(1, ShadowDialog.getShownDialogs().size());
    assertEquals("You won " + AdsManager.scratchcoins + " Coins.", text(R.id.dialog_title));
    // The quota reaches 0, but the lock start is not yet stored.
    assertEquals(0, stored());
    assertEquals(0, TestSupport.prefs().getLong("get_extra_time4", 0));
  }

  @Test
  public void cooldownAndTheHourLock() {
    open();
    touchCover();
    scratchAll();
    close(R.id.carddone);
    // A touch right after a win shows the 30 s wait, and the card stays hidden.
    touchCover();
    assertEquals("Please wait until 30 seconds to finish.", text(R.id.dialog_title));
    assertEquals(View.GONE, a.findViewById(R.id.scratchCard).getVisibility());
    close(R.id.carddone);
    // After 30 s of looper time a new prize within range is ready and the cover opens the card
    // again.
    TestSupport.idleFor(30_000);
    assertTrue(AdsManager.scratchcoins >= 150 && AdsManager.scratchcoins <= 250);
    touchCover();
    assertEquals(View.VISIBLE, a.findViewById(R.id.scratchCard).getVisibility());

    // Out of scratches: the touch starts the one-hour lock.
    TestSupport.prefs().putInt("daily_limit3", 0);
    // The test sets isnew2 to false along with the zero quota; the reopened screen then shows 0.
    TestSupport.prefs().putBoolean("isnew2", false);
    open();
    assertEquals("0", quota());
    // The stored lock start must be at or after this wall-clock time.
    long before = System.currentTimeMillis();
    touchCover();
    assertEquals("Sorry !\n You Don't have enough\n scratch cards left.", text(R.id.dialog_title));
    // The countdown begins just under an hour.
    assertTrue(text(R.id.dialog_wait_message2).startsWith("00:59:"));
    assertTrue(TestSupport.prefs().getLong("get_extra_time4", 0) >= before);
    assertEquals(View.GONE, a.findViewById(R.id.scratchCard).getVisibility());
    // An hour later (the countdown and the stored start both move on): 10 scratches again.
    TestSupport.idleFor(TimeUnit.HOURS.toMillis(1));
    // After an hour of looper time the lock dialog has closed and the quota is back at 10.
    assertFalse(dialog().isShowing());
    assertEquals(10, stored());
    // The stored start is moved an hour before the captured time, so the touch finds the lock
    // over.
    TestSupport.prefs().putLong("get_extra_time4", before - TimeUnit.HOURS.toMillis(1));
    touchCover();
    assertEquals(View.VISIBLE, a.findViewById(R.id.scratchCard).getVisibility());
  }

  @Test
  public void plusThreeAfterTheAd() {
    TestSupport.prefs().putInt("daily_limit3", 0);
    TestSupport.prefs().putBoolean("isnew2", false);
    open();
    // With no scratches left, the extra-scratches button grants 3 once its ad finishes.
    a.findViewById(R.id.rl_spin_more).performClick();
    TestSupport.idle();
    assertEquals("3 Scratch Added Enjoy.", text(R.id.reward_text));
    close(R.id.btn_close);
    assertEquals(3, stored());
    assertEquals("3", quota());
    touchCover();
    assertEquals(View.VISIBLE, a.findViewById(R.id.scratchCard).getVisibility());
    // A second request right away is refused with a wait dialog, and the quota stays at 3.
    a.findViewById(R.id.rl_spin_more).performClick();
    TestSupport.idle();
    assertEquals("Wait For Sometime", text(R.id.dialog_title));
    assertEquals(3, stored());
  }
}
