/*
 * Runs the install-and-earn flow end to end. A local ApiServer serves the settings, the home ads
 * and the icons. MainActivityServerTest.home() opens the main screen, and the intent started by
 * its install card builds InstallandEarnActivity. The test then installs a promoted app through
 * the package manager shadow and brings the screen back to the front. It checks that the reward is
 * paid once and that the installed app then opens instead of the store. Without served data, the
 * screen shows its not-available view.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.MainActivityServerTest.HOME_ADS;
import static com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.MainActivityServerTest.PKG;
import static com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.MainActivityServerTest.next;
import static com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.MainActivityServerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.ApiServer;
import com.sun.net.httpserver.HttpServer;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.InstallandEarnActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.MainActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.UpdateUtils;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Install and earn, with the promoted apps from the server. */
@RunWith(RobolectricTestRunner.class)
public class InstallandEarnActivityTest {
  /**
   * Gives each test its own data folder, which is deleted afterwards.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private HttpServer server;

  @Before
  public void setUp() {
    // Called before each test so this class starts from the same state that
    // MainActivityServerTest's tests use.
    MainActivityServerTest.reset();
  }

  @After
  public void tearDown() {
    // server stays null in a test that never calls serve().
    if (server != null) server.stop(0);
  }

  /** The stand-in on a data folder with the settings and two PNG icons (binary, so not through TestSupport.server). */
  private void serve() throws Exception {
    File data = folder.getRoot();
    // The settings files sit in a folder named after PKG, next to an icons folder.
    new File(data, PKG).mkdirs();
    Files.write(new File(data, PKG + "/Web.json").toPath(), MainActivityServerTest.web("1", "1.0").getBytes(StandardCharsets.UTF_8));
    Files.write(new File(data, PKG + "/HomeAds.json").toPath(), HOME_ADS.getBytes(StandardCharsets.UTF_8));
    new File(data, "icons").mkdirs();
    for (String icon : new String[] {"notes.png", "weather.png"}) {
      // Real 8x8 PNG images, so the loader can decode them into drawables; the test later waits
      // for those drawables to appear.
      ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(data, "icons/" + icon));
    }
    server = ApiServer.start(data, 0);
    // Set only after the server has started, because the port is known only then.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
  }

  private static View row(RecyclerView list, int position) {
    // findViewHolderForAdapterPosition returns null for a position that is not laid out, so the
    // list must be idled first.
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void installingAPromotedAppPaysItsCoinsAndAnInstalledOneOpens() throws Exception {
    serve();
    TestSupport.prefs().putInt("reward_coins", 1000);
    MainActivity main = MainActivityServerTest.home();
    // The home ads arrive through a network request, so the test waits for UpdateUtils.homeAdsData
    // before it taps the install card.
    TestSupport.waitUntil(() -> UpdateUtils.homeAdsData != null);
    main.findViewById(R.id.card_install).performClick();
    // next() returns the intent the install card started, and building from it follows that
    // navigation.
    ActivityController<InstallandEarnActivity> controller = Robolectric.buildActivity(InstallandEarnActivity.class, next()).setup();
    InstallandEarnActivity screen = controller.get();
    TestSupport.idle();

    RecyclerView list = screen.findViewById(R.id.recyclerViewAdBottom);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutAdBottom).getVisibility());
    assertEquals(2, list.getAdapter().getItemCount());
    int[] coins = new int[2];
    for (int i = 0; i < 2; i++) {
      coins[i] = Integer.parseInt(((TextView) row(list, i).findViewById(R.id.txtcoins)).getText().toString().trim());
      // Each row's amount must lie between 150 and 250, and it is kept to check the later reward.
      assertTrue(coins[i] >= 150 && coins[i] <= 250);
      ImageView icon = row(list, i).findViewById(R.id.imageAppIcon);
      TestSupport.waitUntil(() -> icon.getDrawable() != null);
    }
    assertEquals("Notes Pad", ((TextView) row(list, 0).findViewById(R.id.txtAppName)).getText().toString());

    row(list, 0).performClick();
    Dialog install = ShadowDialog.getLatestDialog();
    assertEquals("Do you want to download our application?", text(install, R.id.dialog_title));
    install.findViewById(R.id.cardopen).performClick();
    // Before the app is installed, the positive card opens the app's store page by package name.
    assertEquals("market://details?id=com.example.notespad", next().getDataString());

    // The user installs it in the store and comes back.
    PackageInfo notes = new PackageInfo();
    notes.packageName = "com.example.notespad";
    // installPackage marks the app as installed. The launcher activity and its MAIN/LAUNCHER
    // filter let the later launch intent resolve to it.
    shadowOf(screen.getPackageManager()).installPackage(notes);
    ComponentName launcher = new ComponentName("com.example.notespad", "com.example.notespad.Main");
    shadowOf(screen.getPackageManager()).addActivityIfNotPresent(launcher);
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(screen.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    // Going through stop, restart and resume makes the screen show the reward for the row that was
    // tapped.
    controller.pause().stop().restart().start().resume();
    Dialog reward = ShadowDialog.getLatestDialog();
    assertEquals("You Just Got " + coins[0] + " Coins !", text(reward, R.id.dialog_title));
    reward.findViewById(R.id.carddone).performClick();
    TestSupport.idle();
    // Coins are added on the done tap; for example, 1000 plus a row amount of 200 gives 1200.
    assertEquals(1000 + coins[0], TestSupport.prefs().getInt("reward_coins", 0));
    assertEquals(String.valueOf(1000 + coins[0]), ((TextView) screen.findViewById(R.id.tvcoin)).getText().toString());
    // A second resume must not show the reward again.
    controller.pause().resume();
    assertFalse("paid once", reward.isShowing());

    row(list, 0).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.cardopen).performClick();
    // Once installed, the same row launches the app's launcher component instead of the store.
    assertEquals(launcher, next().getComponent());
  }

  @Test
  public void withoutAdDataTheNotAvailableViewShows() {
    // Built without serve() or the main screen, so no promoted apps are loaded.
    InstallandEarnActivity screen = Robolectric.buildActivity(InstallandEarnActivity.class,
        new Intent(TestSupport.app(), InstallandEarnActivity.class)).setup().get();
    assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_notavailable).getVisibility());
    assertEquals(View.GONE, screen.findViewById(R.id.layoutAdBottom).getVisibility());
  }
}
