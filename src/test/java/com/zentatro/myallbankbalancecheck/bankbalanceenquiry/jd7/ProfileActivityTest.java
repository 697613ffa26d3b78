/*
 * Drives the edit-profile screen the way a user reaches it: from the home tile, for a signed-in
 * user with 1000 coins. openFromHome checks which screen home asked for and builds it from that
 * intent. saveWith fills all five fields with a valid profile except one, taps save and reports
 * the first field showing an error. Both tests share the app preferences (coins, profile keys,
 * completion flag) and check that the first valid save pays 500 coins exactly once, even when the
 * screen is left with the reward dialog still open.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.MainActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.ProfileActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit profile: intro dialog, prefilled fields, the checks, 500 coins once. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
  /**
   * FIELDS, KEYS and PROFILE are parallel arrays: index i pairs an input's id, the preference key
   * its saved value lands in, and a value that passes every check.
   */
  private static final int[] FIELDS = {R.id.edfirstname, R.id.edlastname, R.id.edemail, R.id.ednumber, R.id.edcountry};
  private static final String[] KEYS = {"user_first", "user_last", "user_email", "mobile_name", "user_country"};
  /**
   * Each value passes the checks asserted below: the name and country values have at least four
   * characters, the number has ten digits (nine are rejected), and the email contains an @.
   */
  private static final String[] PROFILE = {"Anna", "Smith", "anna@mail.co", "0123456789", "Spain"};
  /**
   * Started fresh in reset and stopped in stop, so no listener outlives its test.
   */
  private HttpServer server;

  @Before
  public void reset() throws Exception {
    // The email stored here is the one the profile screen must prefill into its email field.
    server = TestSupport.signedIn("ann@mail.co", 1000);
  }

  @After
  public void stop() {
    // A delay of 0 closes the listener at once instead of waiting for open exchanges to finish.
    server.stop(0);
  }

  /**
   * The profile screen is reached only through the home tile's click, so home must be fully set up
   * first; getNextStartedActivity also removes the intent from the queue, so the next call sees a
   * later start.
   */
  private static ProfileActivity openFromHome() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    home.findViewById(R.id.ll_edit_profile).performClick();
    // Runs the work the click posted so the start request reaches the shadow application before it
    // is read.
    TestSupport.idle();
    Intent open = shadowOf(TestSupport.app()).getNextStartedActivity();
    assertEquals(ProfileActivity.class.getName(), open.getComponent().getClassName());
    // Building from the captured intent keeps whatever extras home put into it.
    ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, open).setup().get();
    // Lets the intro dialog and the prefilled fields appear before the caller inspects them.
    TestSupport.idle();
    return screen;
  }

  /** The view whose text is the given one. */
  private static View withText(View view, String text) {
    // Depth-first in child order: the first TextView (or subclass) whose text matches exactly and
    // case-sensitively wins, and a non-group view ends its branch.
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
    if (view instanceof ViewGroup group) {
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = withText(group.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    // Null means no match in this subtree, which lets the parent's loop go on to its next sibling.
    return null;
  }

  /** Types the valid profile with one field changed (none for -1), taps Save Profile, and
   *  returns "index:error" of the field that shows an error, or null. */
  private static String saveWith(ProfileActivity screen, int changed, String value) {
    // Old errors are cleared first; otherwise a stale error on a lower index would be reported
    // instead of the new one. With changed at -1 every field gets its PROFILE value, so value may
    // be null there.
    for (int i = 0; i < FIELDS.length; i++) {
      EditText field = screen.findViewById(FIELDS[i]);
      field.setError(null);
      field.setText(i == changed ? value : PROFILE[i]);
    }
    ((View) withText(screen.getWindow().getDecorView(), "Save Profile").getParent()).performClick();
    // The click goes to the label's direct parent, so this only works while the label sits right
    // inside the clickable container; the idle then runs what the save posted.
    TestSupport.idle();
    // Only the first erroring field in FIELDS order is returned, so a lower index wins; changing
    // index 3 to nine digits yields "3:Enter Valid Mobile Number".
    for (int i = 0; i < FIELDS.length; i++) {
      CharSequence error = ((EditText) screen.findViewById(FIELDS[i])).getError();
      if (error != null) return i + ":" + error;
    }
    return null;
  }

  @Test
  public void savesTheProfileAndPaysOnce() {
    // The count taken before opening lets the intro be checked as exactly one new dialog, whatever
    // dialogs were shown earlier in the process.
    int dialogs = ShadowDialog.getShownDialogs().size();
    ProfileActivity screen = openFromHome();
    Dialog intro = ShadowDialog.getLatestDialog();
    assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    assertTrue(intro.isShowing());
    intro.findViewById(R.id.carddone).performClick();
    assertFalse(intro.isShowing());
    // The email comes from the signed-in user's preferences, not from typing.
    assertEquals("ann@mail.co", ((EditText) screen.findViewById(R.id.edemail)).getText().toString());

    // The trailing space is part of the message and must match exactly.
    String note = "Enter atleast 4 Character ";
    // Each call breaks one field of the valid profile: a three- or two-letter name or a
    // three-letter country fails the four-character minimum.
    assertEquals("0:" + note, saveWith(screen, 0, "Ann"));
    assertEquals("1:" + note, saveWith(screen, 1, "Li"));
    // An empty email gets the empty-field message, while a non-empty one without @ gets the format
    // message, so emptiness is reported before format.
    assertEquals("2:You Cannot Leave This Filed Empty !", saveWith(screen, 2, ""));
    assertEquals("3:Enter Valid Mobile Number", saveWith(screen, 3, "123456789"));
    assertEquals("4:" + note, saveWith(screen, 4, "USA"));
    assertEquals("2:Enter Valid Email Id", saveWith(screen, 2, "anna.mail.co"));
    // None of the rejected saves paid or stored anything: the coins stay at 1000 and the
    // first-name key reads back as an empty string.
    assertEquals(1000, TestSupport.prefs().getInt("reward_coins", 0));
    assertEquals("", TestSupport.prefs().getString("user_first"));

    // Null means no field error; the save then shows the reward dialog.
    assertNull(saveWith(screen, -1, null));
    Dialog won = ShadowDialog.getLatestDialog();
    assertTrue(won.isShowing());
    assertEquals("You won 500 Coins.", ((TextView) won.findViewById(R.id.dialog_title)).getText().toString());
    // 1000 + 500 = 1500, written to preferences and shown in the coin counter at once.
    assertEquals(1500, TestSupport.prefs().getInt("reward_coins", 0));
    assertEquals("1500", ((TextView) screen.findViewById(R.id.tvcoin)).getText().toString());
    // Each field's text is stored under its KEYS entry.
    for (int i = 0; i < KEYS.length; i++) assertEquals(PROFILE[i], TestSupport.prefs().getString(KEYS[i]));
    won.findViewById(R.id.carddone).performClick();
    TestSupport.idle();
    assertFalse(won.isShowing());
    // By the time the reward dialog is closed, the completion flag is stored.
    assertTrue(TestSupport.prefs().getBoolean("iscompleteprofile", false));

    // Later: no intro, the saved fields, and no second reward.
    dialogs = ShadowDialog.getShownDialogs().size();
    // Reopening shows no intro, so the dialog count stays the same, and every field is prefilled
    // from the stored values.
    screen = openFromHome();
    assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    for (int i = 0; i < FIELDS.length; i++) {
      assertEquals(PROFILE[i], ((EditText) screen.findViewById(FIELDS[i])).getText().toString());
    }
    // Clears earlier toasts so the latest one comes from this save.
    ShadowToast.reset();
    // A valid change gives no field error, but the save is refused with a toast, no reward dialog
    // appears and the coins stay at 1500.
    assertNull(saveWith(screen, 0, "Annabel"));
    assertEquals("Profile Already Saved !", ShadowToast.getTextOfLatestToast());
    assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    assertEquals(1500, TestSupport.prefs().getInt("reward_coins", 0));
  }

  @Test
  public void leavingWithTheRewardOpenStillEndsTheFirstSave() {
    ProfileActivity screen = openFromHome();
    // Closes the intro so the save can proceed.
    ShadowDialog.getLatestDialog().findViewById(R.id.carddone).performClick();
    assertNull(saveWith(screen, -1, null));
    assertEquals(1500, TestSupport.prefs().getInt("reward_coins", 0));
    // The screen goes away with the reward dialog open, and is opened again.
    screen = openFromHome();
    // The first screen was left with its reward dialog open; the new screen still refuses a second
    // save, so marking the profile as saved cannot wait for the dialog's button.
    ShadowToast.reset();
    assertNull(saveWith(screen, -1, null));
    assertEquals("Profile Already Saved !", ShadowToast.getTextOfLatestToast());
    assertEquals(1500, TestSupport.prefs().getInt("reward_coins", 0));
  }
}
