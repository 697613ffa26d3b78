/*
 * Drives each of AllDialogs' five dialogs on a real InstanceActivity under Robolectric. tapYes
 * checks each dialog's title and positive label and taps it. The test then reads the effect back
 * from the started intent, the stored coins, AdsManager's static fields or the finishing host.
 * TestSupport.online(true) is set first so connectivity checks pass, and a local HTTP server
 * serves the icon that downloadDialog loads.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.InstanceActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Dialogs.AllDialogs;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService.model.HomeAdsData;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AllDialogs' five dialogs open on their layout with their texts, and their positive cards act. */
@RunWith(RobolectricTestRunner.class)
public class AllDialogsTest {
  /**
   * Started before each test and stopped after it, even when the test fails.
   */
  private HttpServer server;

  @Before
  public void setUp() throws Exception {
    TestSupport.online(true);
    server = TestSupport.server(Map.of("icons/game.png", "png")); // downloadDialog's icon
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  /** The latest dialog, checked for its title and positive label, after a tap on its positive card. */
  private static Dialog tapYes(String title, String yes) {
    // Relies on the dialog just opened being the latest one Robolectric recorded; if another
    // dialog opened in between, that one would be checked instead.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(title, ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
    assertEquals(yes, ((TextView) dialog.findViewById(R.id.yes)).getText().toString());
    // cardopen is the positive card. The dialog must dismiss itself on this tap for the next
    // assertion to hold.
    dialog.findViewById(R.id.cardopen).performClick();
    assertTrue(!dialog.isShowing());
    return dialog;
  }

  @Test
  public void dialogsAct() throws Exception {
    Activity host = Robolectric.buildActivity(InstanceActivity.class).setup().get();
    String store = "https://play.google.com/store/apps/details?id=" + host.getPackageName();
    // A starting balance of 50 lets the share reward be read back as the difference.
    TestSupport.prefs().putInt("reward_coins", 50);
    TextView coins = new TextView(host);
    ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
    // Adds an activity under the sharing app's package with an ACTION_SEND, DEFAULT and text/plain
    // filter, so resolveActivity below finds it for the share intent.
    shadowOf(host.getPackageManager()).addActivityIfNotPresent(facebook);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataType("text/plain");
    shadowOf(host.getPackageManager()).addIntentFilterForActivity(facebook, filter);

    AllDialogs.showFBDialog(host, coins, null, null, TestSupport.prefs());
    tapYes("Share To Facebook And \n Win Coins Between 750-1000 !!!", "Share To Facebook");
    Intent share = shadowOf(host).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("com.facebook.katana", share.getPackage());
    assertEquals(facebook.getClassName(), host.getPackageManager().resolveActivity(share, 0).activityInfo.name);
    // The amount won is the stored balance minus the starting 50. For example, a stored 900 means
    // 850 won, and the coins view must then read 900.
    int won = TestSupport.prefs().getInt("reward_coins", 0) - 50;
    assertTrue("pays " + won, won >= 750 && won <= 999);
    assertEquals(String.valueOf(50 + won), coins.getText().toString());
    assertTrue(TestSupport.prefs().getBoolean("fbcoin", false));

    AllDialogs.rateus_dialog(host, null, null);
    tapYes("Would you like to rate us ?", "Rate");
    // The rate dialog opens the store page for the host's own package.
    assertEquals(store, shadowOf(host).getNextStartedActivity().getDataString());

    // weburl is a static field, so it must be set before visit_website_dialog is called.
    AdsManager.weburl = "http://site.example/page";
    AllDialogs.visit_website_dialog(host, null, null);
    tapYes("Do You Want to Visit Our Website?", "Visit");
    assertEquals("http://site.example/page", shadowOf(host).getNextStartedActivity().getDataString());

    // With index 1, downloadDialog takes the second entry, 450, from globalcoins, as the givecoins
    // check below confirms.
    AdsManager.globalcoins = new int[] {300, 450};
    HomeAdsData.AdsSubData app = new Gson().fromJson(
        "{\"appName\":\"Game\",\"appIcon\":\"game.png\",\"appLink\":\"com.example.game\"}", HomeAdsData.AdsSubData.class);
    AllDialogs.downloadDialog(host, app, 1, null, null, "http://icons.example/game.png");
    tapYes("Do you want to download our application?", "Install");
    assertEquals(450, AdsManager.givecoins);
    assertEquals("com.example.game", AdsManager.globallink);
    // The app link from the JSON becomes the id of the market details intent.
    assertEquals("market://details?id=com.example.game", shadowOf(host).getNextStartedActivity().getDataString());

    AllDialogs.exit_dialog(host, null, null);
    tapYes("Do you want to Exit ?", "YES");
    // The positive tap on the exit dialog finishes the host activity.
    assertTrue(host.isFinishing());
  }
}
