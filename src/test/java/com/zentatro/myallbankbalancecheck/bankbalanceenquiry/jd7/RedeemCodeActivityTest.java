/*
 * Walks the redeem flow from home. A gift-card tile records its index in AdsManager.giftpos and
 * opens the amount list; a row there either shows a shortfall dialog or deducts the coins and
 * opens the code-generation screen, which opens the code screen after ten seconds. The screens
 * share state through AdsManager's static fields and the app preferences, so reset clears both
 * before each test. Because frames follow the looper clock, idleFor advances time exactly, and the
 * tests bracket each deadline: nothing may open just before it.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sun.net.httpserver.HttpServer;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.Generate_codeActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.MainActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.RandomCodeActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.RedeemCodeActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.ReferralCodeActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.WithDrawItemActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Redeem: gift card tile -> amount list -> code generation -> code screen. */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeActivityTest {
  /**
   * TILES and CARDS are parallel: tapping tile i must set giftpos to i and give the first row of
   * the amount list the drawable CARDS[i].
   */
  private static final int[] TILES = {R.id.ll_amazone, R.id.ll_xbox, R.id.ll_paypal, R.id.ll_itune,
      R.id.ll_play_store, R.id.ll_play_station, R.id.ll_stream, R.id.ll_visa};
  private static final int[] CARDS = {R.drawable.gift_amazon, R.drawable.gift_xbox, R.drawable.gift_paypal,
      R.drawable.gift_itunes, R.drawable.gift_google_play, R.drawable.gift_playstation, R.drawable.gift_steam, R.drawable.gift_visa};
  private HttpServer server;

  @Before
  public void reset() throws Exception {
    // Animation frames wait for the clock, as on a device, so the 10 s bar takes 10 s.
    ShadowChoreographer.setPaused(true);
    // Static fields outlive a test in the same process, so they are cleared here; otherwise a
    // previous test's card index, amount or code could carry over.
    AdsManager.giftpos = 0;
    AdsManager.giftmoney = 0;
    AdsManager.randomcode = null;
    // 2500 coins is enough for the 2000-coin row and 500 short of the 3000-coin row.
    server = TestSupport.signedIn("a@b.co", 2500);
  }

  @After
  public void stop() {
    server.stop(0);
  }

  /** A tap, then a few frames' time for the ad stand-ins' answers and the screen's redraw. */
  private static void tap(View view) {
    // performClick returns false when no click listener ran, so a tap on the wrong view fails here
    // rather than later.
    assertTrue(view.performClick());
    // Advances the clock by 100 ms so posted callbacks and the redraw can run.
    TestSupport.idleFor(100);
  }

  /** The device's network goes or comes back (frames wait for the clock, so let a little pass). */
  private static void network(boolean on) {
    TestSupport.online(on);
    TestSupport.idleFor(100);
  }

  /** Opens the screen the way the activity before it asked for, and checks that it was that one. */
  private static <T extends Activity> T open(Class<T> screen) {
    // getNextStartedActivity consumes the intent, so successive calls walk through started screens
    // in order, and a wrong screen fails here by name.
    Intent intent = shadowOf(TestSupport.app()).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return start(screen, intent);
  }

  private static <T extends Activity> T start(Class<T> screen, Intent intent) {
    // setup takes the activity through create, start and resume, and the short idle lets its
    // posted work run.
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    TestSupport.idleFor(100);
    return activity;
  }

  private static View row(RecyclerView list, int position) {
    // findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
    // works only for rows the list has bound.
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** The amount list, showing the card of the given tile. */
  private static WithDrawItemActivity amounts(int tile) {
    WithDrawItemActivity list = open(WithDrawItemActivity.class);
    RecyclerView rows = list.findViewById(R.id.recylerview_item_click);
    // getCreatedFromResId names the resource the row icon's background was inflated from, so the
    // card is checked without comparing pixels.
    assertEquals(CARDS[tile], shadowOf(row(rows, 0).findViewById(R.id.rel_icon).getBackground()).getCreatedFromResId());
    return list;
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private static String text(Activity screen, int id) {
    // Searching from the decor view finds ids anywhere in the window.
    return text(screen.getWindow().getDecorView(), id);
  }

  @Test
  public void redeemsAGiftCard() throws Exception {
    MainActivity home = start(MainActivity.class, null);
    tap(home.findViewById(R.id.ll_redeem));
    // Peek leaves the intent queued for open below while keeping a copy to restart the redeem
    // screen in the loop.
    Intent toRedeem = shadowOf(TestSupport.app()).peekNextStartedActivity();
    RedeemCodeActivity redeem = open(RedeemCodeActivity.class);
    assertEquals("2500", text(redeem, R.id.tvcoin));

    // Each tile picks its card and opens the amount list (the last one tried is Amazon).
    WithDrawItemActivity list = null;
    // Tiles are tried from last to first, so the list kept after the loop shows tile 0's card.
    for (int tile = TILES.length - 1; tile >= 0; tile--) {
      // After the first pass the previous redeem screen has finished, so a new one is started from
      // the saved intent.
      if (list != null) redeem = start(RedeemCodeActivity.class, toRedeem);
      tap(redeem.findViewById(TILES[tile]));
      assertEquals(tile, AdsManager.giftpos);
      assertTrue(redeem.isFinishing());
      list = amounts(tile);
    }
    RecyclerView rows = list.findViewById(R.id.recylerview_item_click);
    // The amount list has 18 rows for the chosen card.
    assertEquals(18, rows.getAdapter().getItemCount());

    // Too few coins: the shortfall, and the balance is kept.
    assertEquals("3000", text(row(rows, 2), R.id.tv_coins));
    tap(row(rows, 2));
    Dialog sad = ShadowDialog.getLatestDialog();
    assertTrue(sad.isShowing());
    assertEquals("Not Sufficiant Coins", text(sad.getWindow().getDecorView(), R.id.dialog_title));
    assertEquals("You Need 500 to Redeem", text(sad.getWindow().getDecorView(), R.id.dialog_wait_message2));
    assertEquals(2500, TestSupport.prefs().getInt("reward_coins", 0));
    tap(sad.findViewById(R.id.carddone));
    assertFalse(sad.isShowing());
    // Closing the shortfall dialog opens no screen.
    assertNull(shadowOf(TestSupport.app()).peekNextStartedActivity());

    // Enough coins: $2 for 2000 is paid, the code is generated over 10 s and then shown.
    tap(row(rows, 1));
    assertEquals(500, TestSupport.prefs().getInt("reward_coins", 0));
    assertEquals("500", text(list, R.id.tvcoin));
    assertTrue(list.isFinishing());
    RandomCodeActivity random = open(RandomCodeActivity.class);
    assertEquals("2", text(random, R.id.tv_doller));
    assertEquals("Amazon", text(random, R.id.tv_name));
    // waitUntil pumps the looper until the code reads as four groups of four word characters
    // joined by hyphens, failing after 10 s of real time.
    TestSupport.waitUntil(() -> text(random, R.id.random_string).matches("(\\w{4}-){3}\\w{4}"));
    // open's 100 ms plus 9700 is 9800 ms of looper time, under 10 s, so nothing may have opened
    // yet; the next 200 ms reaches 10 000 and the code screen opens.
    TestSupport.idleFor(9_700);
    assertNull(shadowOf(TestSupport.app()).peekNextStartedActivity());
    TestSupport.idleFor(200);
    Generate_codeActivity code = open(Generate_codeActivity.class);
    assertEquals("Amazon", text(code, R.id.tv_name));
    assertEquals("$2", text(code, R.id.tv_doller));
    // The final code is four letters or digits.
    assertTrue(text(code, R.id.tv_code).matches("[0-9A-Za-z]{4}"));
    // The code screens leave the balance alone; payment happened once, on the list.
    assertEquals(500, TestSupport.prefs().getInt("reward_coins", 0));
  }

  /** Offline a tile only warns; when the network drops later, list and code screen go on without ads. */
  @Test
  public void offlineTheTileWaitsAndTheRestSkipsTheAds() {
    MainActivity home = start(MainActivity.class, null);
    tap(home.findViewById(R.id.ll_redeem));
    RedeemCodeActivity redeem = open(RedeemCodeActivity.class);
    // The network drops after the redeem screen is open, and the tile then only warns.
    network(false);
    tap(redeem.findViewById(R.id.ll_stream));
    assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(TestSupport.app()).peekNextStartedActivity());
    assertFalse(redeem.isFinishing());

    network(true);
    tap(redeem.findViewById(R.id.ll_stream));
    // ll_stream sits at index 6 of TILES, so the list must show card 6.
    WithDrawItemActivity list = amounts(6);
    // The network drops again before the row is tapped; row 0 costs 1000, leaving 2500 − 1000 =
    // 1500.
    network(false);
    tap(row(list.findViewById(R.id.recylerview_item_click), 0));
    assertEquals(1500, TestSupport.prefs().getInt("reward_coins", 0));
    RandomCodeActivity random = open(RandomCodeActivity.class);
    assertEquals("Steam", text(random, R.id.tv_name));
    // open's 100 ms plus 9800 keeps looper time under 10 s; the following 200 ms passes it.
    TestSupport.idleFor(9_800);
    assertNull(shadowOf(TestSupport.app()).peekNextStartedActivity());
    TestSupport.idleFor(200);
    // The code-generation screen finishes when it opens the code screen.
    assertTrue(random.isFinishing());
    Generate_codeActivity code = open(Generate_codeActivity.class);
    assertEquals("Steam", text(code, R.id.tv_name));
    assertEquals("$1", text(code, R.id.tv_doller));
    assertTrue(text(code, R.id.tv_code).matches("[0-9A-Za-z]{4}"));
  }

  /** Coins won on a screen opened from home count at once, though home's count is not yet refreshed. */
  @Test
  public void coinsWonOnTheWayToRedeemCount() {
    // Stores the referral code so the referral screen accepts it.
    TestSupport.prefs().putString("refer_code", TestSupport.app().getString(R.string.refercode));
    MainActivity home = start(MainActivity.class, null);
    tap(home.findViewById(R.id.ll_referal_code));
    ReferralCodeActivity referral = open(ReferralCodeActivity.class);
    ((EditText) referral.findViewById(R.id.edreferralcode)).setText(TestSupport.prefs().getString("refer_code"));
    tap(referral.findViewById(R.id.tvinvite));
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.carddone));
    // 2500 + 1100 referral coins = 3600.
    assertEquals(3600, TestSupport.prefs().getInt("reward_coins", 0));
    // From the screen's coin counter to redeem; home stays beneath, unchanged.
    tap(referral.findViewById(R.id.llcoin));
    // The referral screen's coin counter leads straight to the redeem screen without returning
    // home.
    tap(open(RedeemCodeActivity.class).findViewById(R.id.ll_amazone));
    WithDrawItemActivity list = amounts(0);
    // The list reads the new balance from preferences, not from home's counter.
    assertEquals("3600", text(list, R.id.tvcoin));
    // Row 2 costs 3000: 3600 − 3000 = 600, worth $3.
    tap(row(list.findViewById(R.id.recylerview_item_click), 2));
    assertEquals(600, TestSupport.prefs().getInt("reward_coins", 0));
    assertEquals("3", text(open(RandomCodeActivity.class), R.id.tv_doller));
  }
}
