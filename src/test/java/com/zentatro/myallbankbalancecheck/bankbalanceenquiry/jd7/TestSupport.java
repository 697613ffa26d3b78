/*
 * Helpers every screen test shares, all acting on Robolectric's single application. They toggle
 * the device network and broadcast the change, pump the main looper by now or by a set time, wait
 * on background work with a real-time limit, and start a local HTTP server that the app's plain
 * HTTP is proxied to. signedIn combines these into the state sign-in leaves behind: sounds that
 * can play, the update flag off, the server running, the network on, and an email, referral code
 * and coin balance in preferences.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import backend.ApiServer;
import com.sun.net.httpserver.HttpServer;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the tests share: the device's network, the looper, the app's preferences, the server. */
final class TestSupport {
  private TestSupport() {}

  static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  static AppPreferences prefs() {
    // A new wrapper is made on each call; nothing is cached here.
    return new AppPreferences(app());
  }

  /** Lets the app's sounds "play" (Robolectric's MediaPlayer needs to know each source). */
  static void sounds() {
    // Every media source is reported with a 300 ms duration and no preparation delay, so any sound
    // the app loads can prepare and play.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
  }

  /** Turns the device's network on or off, with the broadcast that the app listens for. */
  static void online(boolean on) {
    // A null active network reads as offline; a connected Wi-Fi entry reads as online.
    ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(on
        ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        : null);
    // The connectivity broadcast wakes any registered receivers, and the idle after it lets them
    // run before the caller continues.
    app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    idle();
  }

  static void idle() {
    // Runs the tasks due now without moving the looper clock.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void idleFor(long millis) {
    // Moves the looper clock forward and runs every task that falls due on the way.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Runs the main looper until the condition holds, for background work (HTTP) that posts back. */
  static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    // The limit uses real wall time, not looper time, because the awaited work runs on other
    // threads; each 20 ms sleep gives them time, and each idle delivers what they posted.
    long until = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < until);
      idle();
      Thread.sleep(20);
    }
  }

  /**
   * Starts the server stand-in on a fresh folder holding the given files (path -> content, e.g.
   * "com.x/Web.json") and points the app's HTTP at it.
   */
  static HttpServer server(Map<String, String> files) throws Exception {
    // A new temporary folder per call, so servers from different tests never share files; parent
    // folders are created for nested keys.
    File folder = Files.createTempDirectory("server").toFile();
    for (Map.Entry<String, String> e : files.entrySet()) {
      File f = new File(folder, e.getKey());
      f.getParentFile().mkdirs();
      Files.write(f.toPath(), e.getValue().getBytes(StandardCharsets.UTF_8));
    }
    // 0 is passed as the port, and the real port is read back from the server's address.
    HttpServer server = ApiServer.start(folder, 0);
    // These proxy properties send every plain-HTTP request, whatever its host, to this server.
    // They are process-wide and are set again by each call, so the most recent server wins.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    return server;
  }

  /**
   * A user as sign-in leaves them (email, referral code, coins), online, with sounds and an empty
   * server stand-in (returned, to stop) so that the home screen's fetches stay on this machine.
   */
  static HttpServer signedIn(String email, int coins) throws Exception {
    sounds();
    // A static flag, cleared so no update prompt gets in the way of the home screen.
    AdsManager.isUpdateAvailable = false;
    // No files are served.
    HttpServer server = server(Map.of());
    online(true);
    prefs().putString("user_email", email);
    prefs().putString("refer_code", app().getString(R.string.refercode));
    prefs().putInt("reward_coins", coins);
    return server;
  }
}
