/*
 * Runs the home screen against a local HTTP server that serves the app's web settings and house-ad
 * lists under paths keyed by the package name. home() follows a real launch: the splash fetches
 * the settings on a background thread, waits 5 seconds of looper time, then starts the home
 * screen, whose cards, update prompt and ad data follow the reply. reset() restores the shared
 * AdsManager and UpdateUtils statics before each test, because the screens read and write them
 * across activities. The house-ad list is also cached in a file that is read when offline or when
 * the reply can't be parsed.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.InstallandEarnActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.MainActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.SplashActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.FileUtil;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.UpdateUtils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.FullScreenAdBasic;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.FullScreenAdGradient;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.FullScreenAdRoundRect;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's server-driven cards, update prompt, ad data and house ads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityServerTest {
  static final String PKG = "com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7";
  /**
   * Two home-ad entries and a one-entry full-screen list, so every full-screen ad must show that
   * one app.
   */
  static final String HOME_ADS = "{\"advDetail\":[{\"appName\":\"Notes Pad\",\"appIcon\":\"notes.png\",\"appLink\":\"com.example.notespad\"},"
      + "{\"appName\":\"Weather Now\",\"appIcon\":\"weather.png\",\"appLink\":\"com.example.weathernow\"}],"
      + "\"fullAdsSubList\":[{\"appName\":\"Chess Club\",\"appIcon\":\"chess.png\",\"appLink\":\"com.example.chess\"}]}";
  private HttpServer server;

  /**
   * The same status fills both status fields: "1" shows the website card and "0" hides it, as the
   * tests below check. In these tests, version 1.0 brings no update prompt and 1.1 does.
   */
  static String web(String status, String version) {
    return "{\"weburl\":\"https://example.com/offers\",\"webstatuscode\":\"" + status + "\",\"instagram_url_status\":\""
        + status + "\",\"version\":\"" + version + "\"}";
  }

  /** The app's start state: statics back to their start values, sounds, the device online. */
  static void reset() {
    AdsManager.issplash = true;
    AdsManager.isUpdateAvailable = false;
    AdsManager.version = "";
    AdsManager.webstatuscode = "0";
    AdsManager.instagram_url_status = "0";
    AdsManager.weburl = "";
    AdsManager.fullScreenAdCount = 1;
    AdsManager.iscoinfirsttime = true;
    AdsManager.givecoins = 0;
    AdsManager.globallink = null;
    AdsManager.globalcoins = null;
    UpdateUtils.homeAdsData = null;
    UpdateUtils.fullAdData = null;
    TestSupport.sounds();
    TestSupport.online(true);
  }

  /** A signed-in user starts the app from the launcher; the splash gets the web settings while it waits 5 s. */
  static MainActivity home() throws InterruptedException {
    // A stored email makes the launch count as signed in.
    TestSupport.prefs().putString("user_email", "a@b.co");
    Robolectric.buildActivity(SplashActivity.class,
        TestSupport.app().getPackageManager().getLaunchIntentForPackage(PKG)).setup();
    // The settings arrive on another thread, so this waits in real time for AdsManager.version to
    // be set rather than idling the looper.
    TestSupport.waitUntil(() -> !AdsManager.version.isEmpty());
    // Then the splash's 5-second delay runs on the looper clock, after which the splash has
    // started the home screen.
    TestSupport.idleFor(5000);
    Intent next = shadowOf(TestSupport.app()).getNextStartedActivity();
    return Robolectric.buildActivity(MainActivity.class, next).setup().get();
  }

  /** Lets the ad stand-ins' callbacks run and returns the screen the app opened last. */
  static Intent next() {
    TestSupport.idle();
    return shadowOf(TestSupport.app()).getNextStartedActivity();
  }

  static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Before
  public void setUp() {
    reset();
  }

  @After
  public void tearDown() {
    // The server is still null if a test fails before starting it.
    if (server != null) server.stop(0);
  }

  @Test
  public void serverEnablesTheWebsiteAndInstallCardsAndItsAdDataIsCached() throws Exception {
    server = TestSupport.server(Map.of(PKG + "/Web.json", web("1", "1.0"), PKG + "/HomeAds.json", HOME_ADS));
    MainActivity main = home();
    assertNull("same version: no update prompt", ShadowDialog.getLatestDialog());

    View visit = main.findViewById(R.id.cardvisitweb);
    // Status "1" in the reply must enable both server-driven cards on the home screen.
    assertEquals(View.VISIBLE, visit.getVisibility());
    visit.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Do You Want to Visit Our Website?", text(dialog, R.id.dialog_title));
    dialog.findViewById(R.id.cardopen).performClick();
    Intent site = next();
    assertEquals(Intent.ACTION_VIEW, site.getAction());
    assertEquals("https://example.com/offers", site.getDataString());

    View install = main.findViewById(R.id.card_install);
    assertEquals(View.VISIBLE, install.getVisibility());
    install.performClick();
    assertEquals(InstallandEarnActivity.class.getName(), next().getComponent().getClassName());

    File cache = FileUtil.getHomeAdFile(main);
    // The cache is written in the background. read returns null while the file is missing, and a
    // partial file doesn't equal the reply, so the wait keeps polling until the full reply is
    // there.
    TestSupport.waitUntil(() -> cache.isFile() && HOME_ADS.equals(read(cache)));
    assertEquals("Weather Now", UpdateUtils.homeAdsData.getAdvDetail().get(1).getAppName());
  }

  @Test
  public void newerVersionPromptsAnUpdateAndEachExitShowsTheNextHouseAd() throws Exception {
    server = TestSupport.server(Map.of(PKG + "/Web.json", web("0", "1.1"), PKG + "/HomeAds.json", HOME_ADS));
    MainActivity main = home();
    Dialog update = ShadowDialog.getLatestDialog();
    assertEquals("New Version 1.1 Available", text(update, R.id.dialog_title));
    update.findViewById(R.id.cardupdate).performClick();
    assertEquals("market://details?id=" + PKG, next().getDataString());
    // Status "0" keeps the website card hidden.
    assertEquals(View.GONE, main.findViewById(R.id.cardvisitweb).getVisibility());
    // The full-screen list comes from the same background fetch, so the loop waits for it before
    // the first exit.
    TestSupport.waitUntil(() -> UpdateUtils.fullAdData != null);

    // House ads rotate through three layouts, so the fourth exit comes back to the first.
    Class<?>[] ads = {FullScreenAdBasic.class, FullScreenAdGradient.class, FullScreenAdRoundRect.class, FullScreenAdBasic.class};
    for (Class<?> expected : ads) {
      // Each exit finishes the home screen, so every pass after the first builds a new one.
      if (main == null) main = Robolectric.buildActivity(MainActivity.class, new Intent(TestSupport.app(), MainActivity.class)).setup().get();
      main.onBackPressed();
      Dialog exit = ShadowDialog.getLatestDialog();
      assertEquals("Exit Application", text(exit, R.id.dialog_title));
      exit.findViewById(R.id.cardopen).performClick();
      assertTrue(main.isFinishing());
      Intent intent = next();
      assertEquals(expected.getName(), intent.getComponent().getClassName());
      Activity ad = Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
      assertEquals("the full-screen list's app", "Chess Club", ((TextView) ad.findViewById(R.id.tv_app_name)).getText().toString());
      ad.findViewById(R.id.tv_close).performClick();
      assertTrue(ad.isFinishing());
      main = null;
    }
  }

  @Test
  public void cachedAdDataIsReadOfflineAndWhenTheReplyIsUnusable() throws Exception {
    String cached = HOME_ADS.replace("Notes Pad", "Cached Notes");
    Files.write(FileUtil.getHomeAdFile(TestSupport.app()).toPath(), cached.getBytes(StandardCharsets.UTF_8));

    // Offline, the home screen must take its ad data from the cached file during setup, since the
    // checks follow without any wait.
    TestSupport.online(false);
    Robolectric.buildActivity(MainActivity.class, new Intent(TestSupport.app(), MainActivity.class)).setup();
    assertEquals("Cached Notes", UpdateUtils.homeAdsData.getAdvDetail().get(0).getAppName());
    assertEquals("Chess Club", UpdateUtils.fullAdData.get(0).getAppName());

    UpdateUtils.homeAdsData = null;
    TestSupport.online(true);
    // Online with an unparsable reply, the home screen falls back to the same cache and leaves the
    // file as it was.
    server = TestSupport.server(Map.of(PKG + "/HomeAds.json", "not json"));
    Robolectric.buildActivity(MainActivity.class, new Intent(TestSupport.app(), MainActivity.class)).setup();
    // homeAdsData was cleared above, so its return shows the fallback ran.
    TestSupport.waitUntil(() -> UpdateUtils.homeAdsData != null);
    assertEquals("Cached Notes", UpdateUtils.homeAdsData.getAdvDetail().get(0).getAppName());
    assertEquals("the bad reply does not replace the cache", cached, read(FileUtil.getHomeAdFile(TestSupport.app())));
  }

  static String read(File file) {
    // Any read failure, such as a missing file, returns null, which equals no string and so keeps
    // a waitUntil condition false.
    try {
      return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    } catch (Exception e) {
      return null;
    }
  }
}
