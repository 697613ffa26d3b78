/*
 * Checks the home screen against a server that answers every request with nothing, so no update
 * prompt, server cards or house ads appear. One test clicks each tile: online it expects the
 * tile's screen, offline a no-connection toast with nothing started. The other test covers the
 * rate dialog and the three social share tiles. Each share tile toasts when its app is absent, and
 * once the app is registered it sends the referral text to that app and pays coins. The test then
 * checks the back key's exit dialog, which finishes the screen and opens the goodbye screen.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.*;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.UpdateUtils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.VideoCall.VideoInfoActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's tiles and the dialogs that need no server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private HttpServer server;

  @Before
  public void setUp() throws Exception {
    TestSupport.sounds();
    TestSupport.online(true);
    server = TestSupport.server(Map.of()); // the server answers nothing: no update, no cards, no house ads
    // These statics persist between tests, so the home screen's starting state is set here each
    // time.
    AdsManager.issplash = true;
    AdsManager.isUpdateAvailable = false;
    AdsManager.webstatuscode = "0";
    AdsManager.instagram_url_status = "0";
    AdsManager.fullScreenAdCount = 1;
    UpdateUtils.homeAdsData = null;
    UpdateUtils.fullAdData = null;
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private MainActivity home() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class,
        new Intent(TestSupport.app(), MainActivity.class)).setup().get();
    // Idling lets the startup callbacks run before a test looks at the screen.
    TestSupport.idle();
    return home;
  }

  private static String coins(MainActivity home) {
    return ((TextView) home.findViewById(R.id.tv_coin)).getText().toString();
  }

  @Test
  public void tilesOpenTheirScreens() {
    TestSupport.prefs().putInt("reward_coins", 2345);
    MainActivity home = home();
    assertEquals("2345", coins(home));

    // A LinkedHashMap keeps the click order. The daily spin and lucky number tiles share one
    // target, as do the redeem tile and the coin counter.
    Map<Integer, Class<?>> tiles = new LinkedHashMap<>();
    tiles.put(R.id.ll_daily, DailyRewardActivity.class);
    tiles.put(R.id.ll_lucky_spin, LuckyNumberSpin_Activity.class);
    tiles.put(R.id.ll_redeem, RedeemCodeActivity.class);
    tiles.put(R.id.ll_watch_video, VideoInfoActivity.class);
    tiles.put(R.id.ll_extra_coin, GreatVideoActivity.class);
    tiles.put(R.id.ll_luck_number, LuckyNumberSpin_Activity.class);
    tiles.put(R.id.ll_invite, InviteActivity.class);
    tiles.put(R.id.ll_flip_win, FlipCardActivity.class);
    tiles.put(R.id.ll_scratch, ScratchCardActivity.class);
    tiles.put(R.id.ll_referal_code, ReferralCodeActivity.class);
    tiles.put(R.id.ll_edit_profile, ProfileActivity.class);
    tiles.put(R.id.llcoin, RedeemCodeActivity.class);
    for (Map.Entry<Integer, Class<?>> tile : tiles.entrySet()) {
      home.findViewById(tile.getKey()).performClick();
      TestSupport.idle(); // the interstitials find no fill, then the screen opens
      // getNextStartedActivity removes the intent it returns, so each tile's check sees only the
      // start that tile caused.
      Intent next = shadowOf(home).getNextStartedActivity();
      assertEquals(tile.getValue().getName(), next.getComponent().getClassName());
    }

    TestSupport.online(false);
    for (int tile : tiles.keySet()) {
      // The toast record is cleared for each tile, because every tile shows the same text and a
      // stale toast would otherwise pass.
      ShadowToast.reset();
      home.findViewById(tile).performClick();
      TestSupport.idle();
      assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
      assertNull(shadowOf(home).getNextStartedActivity());
    }
  }

  /** Opens a share dialog by its tile and taps its share card. */
  private static Dialog share(MainActivity home, int tile) {
    home.findViewById(tile).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.cardopen).performClick();
    assertTrue(!dialog.isShowing());
    return dialog;
  }

  /**
   * Registers an activity with a default-category plain-text send filter, so the package manager
   * resolves sharing to that app as installed.
   */
  private static void install(String pkg, String activity) throws Exception {
    ComponentName target = new ComponentName(pkg, activity);
    shadowOf(TestSupport.app().getPackageManager()).addActivityIfNotPresent(target);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataType("text/plain");
    shadowOf(TestSupport.app().getPackageManager()).addIntentFilterForActivity(target, filter);
  }

  @Test
  public void homeDialogs() throws Exception {
    TestSupport.prefs().putInt("reward_coins", 100);
    MainActivity home = home();

    home.findViewById(R.id.llrate).performClick();
    Dialog rate = ShadowDialog.getLatestDialog();
    assertEquals("Would you like to rate us ?", ((TextView) rate.findViewById(R.id.dialog_title)).getText().toString());
    rate.findViewById(R.id.cardopen).performClick();
    assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

    String[][] apps = {
        {"Facebook", "com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler"},
        {"Instagram", "com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity"},
        {"Twitter", "com.twitter.android", "com.twitter.composer.ComposerActivity"}};
    int[] tiles = {R.id.ll_facebook, R.id.ll_instagram, R.id.ll_twitter};
    for (int i = 0; i < apps.length; i++) {
      // The balance is read before each share, so each gain is measured for its own tile only.
      int before = TestSupport.prefs().getInt("reward_coins", 0);
      // With the app not yet registered, the share only toasts, starts nothing and pays nothing.
      share(home, tiles[i]);
      assertEquals(apps[i][0] + " not installed !", ShadowToast.getTextOfLatestToast());
      assertNull(shadowOf(home).getNextStartedActivity());
      assertEquals(before, TestSupport.prefs().getInt("reward_coins", 0));

      install(apps[i][1], apps[i][2]);
      share(home, tiles[i]);
      Intent sent = shadowOf(home).getNextStartedActivity();
      // Once the app is registered, the share goes by explicit component to that app's handler.
      assertEquals(new ComponentName(apps[i][1], apps[i][2]), sent.getComponent());
      assertEquals(Intent.ACTION_SEND, sent.getAction());
      assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("jvq2c1t4c"));
      int won = TestSupport.prefs().getInt("reward_coins", 0) - before;
      // The test only bounds the reward to 750 through 999, and the header must show the new
      // balance.
      assertTrue(apps[i][0] + " pays " + won, won >= 750 && won <= 999);
      assertEquals(String.valueOf(before + won), coins(home));
    }

    // Both halves of a back key press are dispatched, as a real press delivers them.
    home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    Dialog exit = ShadowDialog.getLatestDialog();
    assertEquals("Exit Application", ((TextView) exit.findViewById(R.id.dialog_title)).getText().toString());
    // The exit dialog alone doesn't finish the screen; its confirm button does, and then the
    // goodbye screen opens.
    assertTrue(!home.isFinishing());
    exit.findViewById(R.id.cardopen).performClick();
    assertTrue(home.isFinishing());
    assertEquals(InstanceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }
}
