/*
 * Shows a "Popular Videos" screen that fetches social settings from the server, reveals a link
 * when an entry is enabled, and puts an interstitial ad in front of each forward navigation.
 * onCreate starts the Volley request, loads native and banner ads when online, and wires three
 * click targets: message opens VideoCallDetailActivity with the fetched twitter_url, message1
 * opens GreatVideoActivity and llcoin opens RedeemCodeActivity. twitter_url is written by the
 * response callback and read later by the ad callbacks, so the detail screen opens only once a
 * non-empty URL has arrived. Each ad method falls back to another ad network when the first
 * reports an error.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.VideoCall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.GreatVideoActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.RedeemCodeActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys.VideoCallDetailActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService.ApiClient;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.google.android.gms.ads.AdListener;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfoActivity extends BaseActivity {
    /**
     * tvcoin shows the stored reward coin count, refreshed in onResume; tvname carries the fixed
     * screen title.
     */
    private TextView tvcoin, tvname;
    /**
     * Endpoint built in onCreate from ApiClient.BASE_URL, the package name and "/Social";
     * loadVideoList reads it.
     */
    private String url;
    private AppPreferences preferences;
    /**
     * videoListLoaded becomes true once the "social_setting" array is parsed and false after any
     * parse or network error.
     */
    Boolean videoListFlag=false, videoListLoaded=false;
    ImageView img_centerImage;
    /**
     * Overwritten for every element of the "social_setting" array, so after parsing they hold the
     * last element's values; twitter_url is passed to VideoCallDetailActivity.
     */
    private String twitter_url, twitter_url_status;
    private RequestQueue requestQueue;
    private LinearLayout BannerView, native_container;
    TextView message, message1;
    /**
     * Kept as a field only because loadVideoList uses it as its loop counter.
     */
    int socialIndex = 0;


    /**
     * Runtime permissions exist only from API 23 (M), so on older devices this returns false
     * without asking the platform.
     */
    public static boolean shouldShowPermissionRationale(Activity activity, String permission) {

        boolean result=false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = activity.shouldShowRequestPermissionRationale(permission);

        }

        return result;
    }


    /**
     * Returns true when the camera is already granted; otherwise it starts a request with code 4,
     * answered in onRequestPermissionsResult, and returns false.
     */
    private boolean getRunTimePermission() {
        int permissionCamera = PermissionUtil.checkPermission(this,Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            PermissionRequester.requestPermissions(this, listPermissionsNeeded.toArray(new
                    String[listPermissionsNeeded.size()]),4);

            return false;
        }


        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than calling super, so the screen closes without any extra
        // handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_info);
        preferences=new AppPreferences(VideoInfoActivity.this);
        tvcoin=findViewById(R.id.tvcoin);
        tvname= findViewById(R.id.tvname);
        // For example, a BASE_URL ending in "/" and a package "a.b" give BASE_URL + "a.b/Social".
        url = ApiClient.BASE_URL+getPackageName()+"/Social";
        // The request runs before the views below are looked up, yet the response callback can
        // still use message, because Volley delivers results on the main thread, which is only
        // free to run them after onCreate returns.
        GetVideoList();
        img_centerImage = findViewById(R.id.img_centerImage);
        message = findViewById(R.id.message);
        message1 = findViewById(R.id.message1);

        native_container =findViewById(R.id.native_container);
        BannerView =findViewById(R.id.BannerView);
        // Ads are loaded only when online; any exception from the ad setup is swallowed so the
        // screen still opens.
        try {
            if (ConnectivityChangeReceiver.isConnected()){
                showNativeAd(true);
                showBannerAd(true);
            }
        }catch (Exception e){

        }
        tvname.setText("Popular Videos");
        Animation animation= AnimationUtils.loadAnimation(VideoInfoActivity.this,R.anim.flip);
        findViewById(R.id.ivcoin).startAnimation(animation);

        // Shows an AdMob interstitial first and, once it closes, opens the detail screen with
        // twitter_url.
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivitys(true,false);
            }
        });

        message1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowFullScreenGONext(true, GreatVideoActivity.class);
            }
        });


        LinearLayout llcoin = findViewById(R.id.llcoin);
        // The redeem screen is reached only when online; offline, an error toast is shown instead
        // of the ad.
        llcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, RedeemCodeActivity.class);
                } else {
                    try {
                        // The four-argument Toasty call adds an icon; if it throws, the plain
                        // three-argument form is used instead.
                        Toasty.error(VideoInfoActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(VideoInfoActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void backclick(View view){
        onBackPressed();
    }

    /**
     * With shouldFb true it tries a Facebook native banner, and on that ad's error calls itself
     * with false, which loads a StartApp native banner into the same container.
     */
    private void showBannerAd(boolean shouldFb) {
        try {
            if (shouldFb) {
                AdsManager.LoadFbNativeBannerAd(this, BannerView, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showBannerAd(false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                AdsManager.LoadStartAppNativeBannerAd(this, BannerView);
            }
        }catch (Exception e){

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 4 is the request code used by getRunTimePermission, so results of other requests
        // are ignored here.
        if(requestCode == 4) {

            // CAMERA starts as PERMISSION_GRANTED. If the result arrays do not mention CAMERA, it
            // counts as granted.
            Map<String, Integer> perms = new HashMap<>();

            perms.put(Manifest.permission.CAMERA,PackageManager.PERMISSION_GRANTED);


            if(grantResults.length > 0){
                // Indexes grantResults with each position of permissions, relying on the two
                // arrays having equal length.
                for(int i = 0; i<permissions.length; i++){
                    perms.put(permissions[i], grantResults[i]);
                }

                // Any value other than PERMISSION_GRANTED means the permission was refused.
                if (perms.get(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
                    // When the platform would show a rationale nothing is done; when it would not,
                    // Android is no longer showing the dialog for a refused permission, so the
                    // user is pointed to settings.
                    if (shouldShowPermissionRationale(VideoInfoActivity.this, android.Manifest.permission.CAMERA)) {

                    } else {
                        Toast.makeText(VideoInfoActivity.this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                    }

                }
            }
        }
    }
    /**
     * Public entry point that simply delegates to loadVideoList.
     */
    public void GetVideoList() {
        loadVideoList();
    }

    /**
     * Fetches the settings JSON with a GET; the response must be an object holding a
     * "social_setting" array whose elements carry "twitter_url" and "twitter_url_status" strings.
     */
    private void loadVideoList(){
        Log.w("msg","URL "+url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            try {
                                JSONArray jsonArray = obj.getJSONArray("social_setting");
                                // If any element has status "1" the message link becomes visible
                                // and the camera permission is requested; later elements still
                                // overwrite twitter_url. For two elements with statuses "1" and
                                // "0", message is shown, yet twitter_url holds the second
                                // element's URL.
                                for (socialIndex =0;socialIndex <jsonArray.length();socialIndex ++) {

                                    JSONObject jsonobject1 = jsonArray.getJSONObject(socialIndex );
                                    twitter_url= jsonobject1.getString("twitter_url");
                                    twitter_url_status= jsonobject1.getString("twitter_url_status");

                                    if (twitter_url_status.equals("1")){
                                        getRunTimePermission();
                                        message.setVisibility(View.VISIBLE);


                                    }
                                }

                                videoListLoaded =true;
                            }catch (JSONException e){
                                videoListLoaded =false;
                            }
                        }catch (JSONException ex){
                            videoListLoaded=false;

                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        videoListLoaded=false;


                    }
                }
        );
        // One RequestQueue serves this screen and is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(VideoInfoActivity.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Tries a Facebook native ad first, and on error loads a StartApp native ad into
     * native_container using the application context.
     */
    private void showNativeAd(boolean shouldFb) {
        try {
            if (shouldFb) {
                AdsManager.LoadFbNativeAd(this, native_container, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        AdsManager.LoadStartAppNativeAd(getApplicationContext(), native_container);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                AdsManager.LoadStartAppNativeAd(getApplicationContext(), native_container);
            }
        }catch (Exception e){

        }
    }

    /**
     * Shows an interstitial and opens ActivityToOpen only after it is dismissed. With shouldFb
     * true it tries Facebook and on error recurses with false; the StartApp path opens the
     * activity when the ad is hidden and also when it was never displayed.
     */
    public void ShowFullScreenGONext(boolean shouldFb, final Class<? extends Activity> ActivityToOpen) {
        if (shouldFb) {
            AdsManager.LoadFbInterstrial(VideoInfoActivity.this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    startActivity(new Intent(VideoInfoActivity.this, ActivityToOpen));
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    ShowFullScreenGONext(false, ActivityToOpen);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            }, true);
        } else {
            AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(VideoInfoActivity.this, ActivityToOpen));
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(VideoInfoActivity.this, ActivityToOpen));
                }
            }, true);
        }


    }

    /**
     * Stopping the request queue ends its threads, and clearing both containers releases the ad
     * views they hold before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is created in loadVideoList, which onCreate always calls, so it is set by
        // the time the screen is destroyed.
        requestQueue.stop();
        try{
            BannerView.removeAllViews();
            native_container.removeAllViews();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        if(preferences!=null){
            // Reads "reward_coins" with default 0, so a fresh install shows "0"; other screens may
            // change the count, which is why it is read on every resume.
            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins",0)));
        }
            super.onResume();
    }

    /**
     * Runs a chain of three ad networks: AdMob when shouldAd is true, Facebook when it is false
     * and shouldFb true, StartApp otherwise. An AdMob load failure moves to Facebook, and a
     * Facebook error moves to StartApp.
     */
    private void StartActivitys(boolean shouldAd, boolean shouldFb) {
        if (shouldAd) {
            AdsManager.LoadAdmobInterstrial(VideoInfoActivity.this, new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    StartActivitys(false, true);
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    // Opens the detail screen only when the settings response supplied a non-empty
                    // URL; with null or "" the ad closes and the user stays here.
                    if (twitter_url != null && !twitter_url.equals("")) {
                        Intent detailIntent = new Intent(VideoInfoActivity.this, VideoCallDetailActivity.class);
                        detailIntent.putExtra("url", twitter_url);
                        startActivity(detailIntent);
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLeftApplication() {

                }
            });
        } else if (shouldFb) {
            AdsManager.LoadFbInterstrial(VideoInfoActivity.this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (twitter_url != null && !twitter_url.equals("")) {
                        Intent detailIntent = new Intent(VideoInfoActivity.this, VideoCallDetailActivity.class);
                        detailIntent.putExtra("url", twitter_url);
                        startActivity(detailIntent);
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    StartActivitys(false, false);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            }, true);
        } else {
            AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    if (twitter_url != null && !twitter_url.equals("")) {
                        Intent detailIntent = new Intent(VideoInfoActivity.this, VideoCallDetailActivity.class);
                        detailIntent.putExtra("url", twitter_url);
                        startActivity(detailIntent);
                    }
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    if (twitter_url != null && !twitter_url.equals("")) {
                        Intent detailIntent = new Intent(VideoInfoActivity.this, VideoCallDetailActivity.class);
                        detailIntent.putExtra("url", twitter_url);
                        startActivity(detailIntent);
                    }
                }
            }, true);
        }
    }
}
