/*
 * Drives the goodbye screen through its four actions, in order, on one activity. The copy icon
 * puts the promo text on the clipboard, and the Share card opens a chooser around a send intent.
 * The Rate Us card opens a dialog whose confirm button opens the store page, and the Home card
 * finishes the screen. Each started intent is read with getNextStartedActivity, which also removes
 * it, so each check sees only the intent from the action just before it.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.InstanceActivity;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goodbye screen's copy, share, rate and home. */
@RunWith(RobolectricTestRunner.class)
public class InstanceActivityTest {
  @Before
  public void setUp() {
    // Every test starts with the device reported online.
    TestSupport.online(true);
  }

  /** The card that holds the label text (the layout's android:onClick view). */
  private static View card(Activity activity, String label) {
    ArrayList<View> found = new ArrayList<>();
    // FIND_VIEWS_WITH_TEXT also matches views whose text only contains the label, ignoring case,
    // so the loop keeps just the exact match. Its parent is returned because the click handler
    // sits on the card around the label, not on the text itself.
    activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
    for (View v : found) {
      if (((TextView) v).getText().toString().equals(label)) return (View) v.getParent();
    }
    throw new AssertionError("no " + label);
  }

  @Test
  public void goodbyeScreen() {
    InstanceActivity bye = Robolectric.buildActivity(InstanceActivity.class,
        new Intent(TestSupport.app(), InstanceActivity.class)).setup().get();
    // Both the copied text and the shared text must end with this store link, which is built from
    // the running package name.
    String store = "https://play.google.com/store/apps/details?id=" + bye.getPackageName();

    bye.findViewById(R.id.ivcopy).performClick();
    String copied = ((ClipboardManager) bye.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    assertTrue(copied, copied.startsWith("#Free #Amazon") && copied.contains("Reward Coins") && copied.endsWith(store));
    assertEquals(((TextView) bye.findViewById(R.id.tvn)).getText().toString(), copied);
    assertEquals("Copied To Clipboard !", ShadowToast.getTextOfLatestToast());

    card(bye, "Share").performClick();
    Intent chooser = shadowOf(bye).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

    card(bye, "Rate Us").performClick();
    Dialog rate = ShadowDialog.getLatestDialog();
    assertEquals("Would you like to rate us ?", ((TextView) rate.findViewById(R.id.dialog_title)).getText().toString());
    rate.findViewById(R.id.cardopen).performClick();
    assertTrue(!rate.isShowing());
    assertEquals("market://details?id=" + bye.getPackageName(), shadowOf(bye).getNextStartedActivity().getDataString());

    assertTrue(!bye.isFinishing());
    card(bye, "Home").performClick();
    assertTrue(bye.isFinishing());
  }
}
