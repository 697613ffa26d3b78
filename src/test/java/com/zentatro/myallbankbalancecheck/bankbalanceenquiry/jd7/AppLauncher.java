/*
 * Runs the app from its manifest launcher activity against a local ApiServer that serves a data
 * folder. It follows every activity the app starts until no further one is started, prints each
 * screen, and saves a PNG of the last one. The app's HTTP reaches that server because
 * http.proxyHost and http.proxyPort are set before any activity is built. Each screen gets 6 s of
 * looper time in 100 ms steps, with short real sleeps between the steps.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import backend.ApiServer;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test (surefire leaves it out): the app's start. It starts the server stand-in on
 * stubs/example-data, points the app's HTTP at it (http.proxyHost/http.proxyPort), starts the
 * launcher activity from the manifest as Android would, lets the splash's 5 s pass, follows
 * each screen the app opens, prints the one it reached and writes a PNG of it.
 * Run: mvn -q test -Dtest=AppLauncher  (-Dlaunch.png=FILE, -Dlaunch.data=FOLDER)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
  @Test
  public void start() throws Exception {
    // Port 0 lets the system pick a free port, which is then read back from the server's address.
    HttpServer server = ApiServer.start(new File(System.getProperty("launch.data", "stubs/example-data")), 0);
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    try {
      Application app = RuntimeEnvironment.getApplication();
      Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      Activity activity = null;
      // The loop ends only when a screen starts no other activity within its 6 s.
      while (intent != null) {
        activity = Robolectric.buildActivity(
            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (int i = 0; i < 60; i++) { // 6 s of app time, with real time for the server's answers
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
          // The real sleep gives the server thread time to answer, because idleFor alone moves
          // only the looper's clock.
          Thread.sleep(20);
        }
        intent = shadowOf(app).getNextStartedActivity();
      }
      File png = new File(System.getProperty("launch.png", "target/launch.png"));
      render(activity.getWindow().getDecorView(), png);
      System.out.println("Reached " + activity.getClass().getName() + ", screenshot: " + png.getAbsolutePath());
    } finally {
      // Runs even when building a screen throws, so the server is always stopped.
      server.stop(0);
    }
  }

  /** Draws the view into a bitmap and writes it as PNG. */
  static void render(View view, File out) throws IOException {
    // Uses the laid-out size; a width or height of zero makes createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    out.getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
  }
}
