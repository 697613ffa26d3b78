/*
 * Checks the watch-video path from home, driven by the social_setting list served as Social.json.
 * openWith serves the given entries, opens the tile from home, builds the screen it started and
 * waits until the video entry becomes visible. Each test then follows the entry's intents: the
 * detail screen receives the URL, and the call screen starts playing it. The second test shows
 * that when several entries are served, the last one decides.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import static com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.MainActivityServerTest.PKG;
import static com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.MainActivityServerTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;
import com.sun.net.httpserver.HttpServer;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.GreatVideoActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.MainActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.VideoCallDetailActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.VideoCall.VideoCallActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.VideoCall.VideoInfoActivity;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** Watch video, driven by the server's social setting. */
@RunWith(RobolectricTestRunner.class)
public class VideoInfoActivityTest {
  /**
   * The host is reached only through the local proxy set by TestSupport.server.
   */
  private static final String URL = "http://icons.example/call.mp4";
  private HttpServer server;

  @Before
  public void setUp() {
    // Resets the shared state the home-screen server tests use.
    MainActivityServerTest.reset();
  }

  @After
  public void tearDown() {
    // Null when openWith never started a server.
    if (server != null) server.stop(0);
  }

  /**
   * Serves the given social_setting entries, opens the watch video tile from home and waits for
   * the video entry to show.
   */
  private VideoInfoActivity openWith(String entries) throws Exception {
    // Serves one JSON object whose social_setting array holds the given entries, under the
    // package's folder.
    server = TestSupport.server(Map.of(PKG + "/Social.json", "{\"social_setting\":[" + entries + "]}"));
    MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(TestSupport.app(), MainActivity.class)).setup().get();
    main.findViewById(R.id.ll_watch_video).performClick();
    VideoInfoActivity info = Robolectric.buildActivity(VideoInfoActivity.class, next()).setup().get();
    View entry = info.findViewById(R.id.message);
    // The entry shows only after the setting arrives over HTTP, so the looper is pumped until it
    // does.
    TestSupport.waitUntil(() -> entry.getVisibility() == View.VISIBLE);
    return info;
  }

  @Test
  public void socialSettingShowsTheVideoEntryWhichPlaysTheServersVideo() throws Exception {
    VideoInfoActivity info = openWith("{\"twitter_url\":\"" + URL + "\",\"twitter_url_status\":\"1\"}");
    View entry = info.findViewById(R.id.message);
    // Opening the screen requests only the camera permission.
    assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(info).getLastRequestedPermission().requestedPermissions);

    entry.performClick();
    Intent detail = next();
    assertEquals(VideoCallDetailActivity.class.getName(), detail.getComponent().getClassName());
    // The detail screen receives the served URL in its "url" extra.
    assertEquals(URL, detail.getStringExtra("url"));
    VideoCallDetailActivity card = Robolectric.buildActivity(VideoCallDetailActivity.class, detail).setup().get();
    card.findViewById(R.id.cardview).performClick();
    VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, next()).setup().get();
    ShadowVideoView video = shadowOf((VideoView) call.findViewById(R.id.videoView));
    assertEquals(URL, video.getVideoURIString());
    // The call screen loads that same URL and starts playing it.
    assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

    // The second entry opens GreatVideoActivity.
    info.findViewById(R.id.message1).performClick();
    assertEquals(GreatVideoActivity.class.getName(), next().getComponent().getClassName());
  }

  @Test
  public void theLastOfSeveralSocialEntriesIsRead() throws Exception {
    String second = "http://icons.example/second.mp4";
    // The first entry is off (status "0") and the second on; the entry plays the second URL, so
    // the last entry is the one read.
    VideoInfoActivity info = openWith("{\"twitter_url\":\"" + URL + "\",\"twitter_url_status\":\"0\"},"
        + "{\"twitter_url\":\"" + second + "\",\"twitter_url_status\":\"1\"}");
    info.findViewById(R.id.message).performClick();
    assertEquals(second, next().getStringExtra("url"));
  }
}
