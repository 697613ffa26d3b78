/*
 * Starts the app the way the launcher does and checks where the splash screen sends the user after
 * its five-second delay. launch resolves the launcher intent from the manifest, builds the splash
 * screen with it and returns the one intent it started. The test that stores an email must do so
 * before launch, since that stored value decides between sign-in and home.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.LoginActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.MainActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens the splash, which after 5 s goes to sign-in or home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  private Intent launch() {
    // Resolved from the manifest, so this also checks that the splash screen is the declared
    // launcher.
    Intent launcher = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
    assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
    Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    // 4900 ms and then 100 more bracket the five-second delay: nothing starts before it, and
    // something starts at it.
    TestSupport.idleFor(4900);
    assertNull("nothing opens before 5 s", shadowOf(TestSupport.app()).peekNextStartedActivity());
    TestSupport.idleFor(100);
    return shadowOf(TestSupport.app()).getNextStartedActivity();
  }

  @Test
  public void withoutStoredEmailGoesToSignIn() {
    assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
  }

  @Test
  public void withStoredEmailGoesHome() {
    // Stored before launch, so the splash screen finds it when the delay ends.
    TestSupport.prefs().putString("user_email", "a@b.co");
    assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
  }
}
