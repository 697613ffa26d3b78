/*
 * Runs a daily coin reward screen: it shows the stored coin total, and a tap on either bonus card
 * either grants 150 or 300 coins (when online) or, within 24 hours of the last grant, opens a
 * limit dialog with a live countdown. The total and the last grant time are kept in AppPreferences
 * under "reward_coins" and "get_extra_time". CheckTime reads them and display_dialog writes them.
 * Each dialog fills its ad slot from a preloaded Facebook or StartApp native ad, and the banner
 * and interstitial loads fall back from Facebook to StartApp on error. Tapping the coin area opens
 * RedeemCodeActivity after an interstitial.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.StopWatchUtils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.utils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.OnAdLoaded;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DailyRewardActivity extends BaseActivity {
	CardView carddon;
	TextView dialog_wait_message2;
	RelativeLayout adView;
	/**
	 * Milliseconds left in the 24-hour wait. CheckTime sets it and error_dialog hands it to
	 * startTimer, so CheckTime must run first in the same click.
	 */
	long time;
	AppPreferences preferences;
	TextView tvname,tvcoin;
	RelativeLayout adview1;
	/**
	 * Holds whichever dialog was built last, congratulation or limit. The countdown's onFinish and
	 * the done button both dismiss through this field.
	 */
	Dialog dialog;
	TextView dialog_title;
	/**
	 * Set to true before error_dialog is built. It decides whether the wait message is visible and
	 * whether a countdown starts, and nothing here sets it back to false.
	 */
	Boolean Display_Timer = false;
	/**
	 * Filled by the preload callbacks in the card click handlers. The dialogs check nativeAd first
	 * and use startAppNativeAd only when nativeAd is null.
	 */
	NativeAd nativeAd;
	StartAppNativeAd startAppNativeAd;
	/**
	 * Kept so a new countdown or onDestroy can cancel the running one.
	 */
	CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dailyreward);
		preferences = new AppPreferences(this);
		adview1 = findViewById(R.id.adview1);

		tvname=findViewById(R.id.tvname);
		tvcoin=findViewById(R.id.tvcoin);

		// Any exception from the connectivity check or the ad load is ignored, so the rest of the
		// screen setup still runs.
		try {
			if (ConnectivityChangeReceiver.isConnected()) {
				showNativeAd(true);
			}
		} catch(Exception e){
		}
		Animation animation= AnimationUtils.loadAnimation(this,R.anim.flip);
		findViewById(R.id.ivcoin).startAnimation(animation);
		findViewById(R.id.llcoin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With no connection the interstitial and navigation are skipped and only a toast
				// is shown.
				if (ConnectivityChangeReceiver.isConnected())
				{
					ShowFullScreenGONext(true, RedeemCodeActivity.class);
				}else{
					// Tries the Toasty overload that takes an icon flag, and falls back to the
					// plainer overload if that one throws.
					try {
						Toasty.error(DailyRewardActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
					} catch (Exception e) {
						Toasty.error(DailyRewardActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

					}
				}

			}
		});

	}

	@Override
	public void onResume() {
		// Reloads the total from preferences each time the screen comes to the front, so the
		// header matches the stored value.
		if (preferences!=null){
			tvcoin.setText(String.valueOf(preferences.getInt("reward_coins",0)));
		}
		super.onResume();
	}

	private void showNativeAd(boolean isFacebook) {
		try {
			if (isFacebook) {
				AdsManager.LoadFbNativeBannerAd(this, adview1, new NativeAdListener() {
					@Override
					public void onMediaDownloaded(Ad ad) {

					}

					@Override
					public void onError(Ad ad, AdError adError) {
						// On a Facebook error this retries once with StartApp. The StartApp path
						// has no further fallback.
						showNativeAd(false);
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
				AdsManager.LoadStartAppNativeBannerAd(this, adview1);
			}
		}
		catch (Exception e){
		}
	}

	public void cardbonusclick(View view) {
		// Asks for a dialog ad and stores the result by type. display_dialog and error_dialog read
		// these fields as they stand when they run, so they show a preloaded ad only if this
		// callback has already stored one.
		AdsManager.LoadFbNativeAdForDialogPreload(this, new OnAdLoaded() {
			@Override
			public void onAdLoaded(Object o) {
				if (o instanceof NativeAd) {
					nativeAd = (NativeAd) o;
				}
				else{
					startAppNativeAd = (StartAppNativeAd) o;
				}
			}
		});
		// True means a grant happened less than 24 hours ago, or exactly 24 hours ago. CheckTime
		// has also stored the remaining wait in time.
		if (CheckTime()) {
			Display_Timer = true;
			error_dialog();

		} else {
			if (!AdsManager.getInstance().isInternetOn(this)) {
				AdsManager.getInstance().alert(this);
			} else {
				// Grants 150 coins through the congratulation dialog.
				display_dialog(true, 150);
			}
		}
	}

	public void card2xclick(View view) {
		AdsManager.LoadFbNativeAdForDialogPreload(this, new OnAdLoaded() {
			@Override
			public void onAdLoaded(Object o) {
				if (o instanceof NativeAd) {
					nativeAd = (NativeAd) o;
				}
				else{
					startAppNativeAd = (StartAppNativeAd) o;
				}
			}
		});
		if (CheckTime()) {
			Display_Timer = true;
			error_dialog();

		} else {
			if (!AdsManager.getInstance().isInternetOn(this)) {
				AdsManager.getInstance().alert(this);
			} else {
				// Same flow as cardbonusclick, but grants 300 coins.
				display_dialog(true, 300);
			}
		}
	}

	private void display_dialog(final boolean isFb, int coins) {
		try {
			utils.PlaySound(this, R.raw.dialog);
		} catch (Exception e) {

		}
		dialog = new Dialog(this, R.style.creativeDialogTheme);
		dialog.setContentView(R.layout.dialog_congratulation);
		// Fills the whole screen, and setCancelable(false) means only the done card closes it.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.setCancelable(false);
		dialog_title = dialog.findViewById(R.id.dialog_title);
		carddon = dialog.findViewById(R.id.carddone);
		final FrameLayout adContainar = dialog.findViewById(R.id.NativeContainar);
		// When a Facebook ad is stored but not loaded yet, the container stays empty. The StartApp
		// and direct-load branches run only when no Facebook ad was stored.
		if (nativeAd != null) {
			if (nativeAd.isAdLoaded()) {
				try {
					View adView = NativeAdView.render(this, nativeAd, NativeAdView.Type.HEIGHT_300);
					Log.e("Native Ad", "Loaded");
					adContainar.removeAllViews();
					adContainar.addView(adView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			if(startAppNativeAd!=null) {

				ArrayList<NativeAdDetails> ad = startAppNativeAd.getNativeAds();
				// Only the first StartApp ad is used. An empty list leaves the container empty.
				final NativeAdDetails nativeAdDetails = ad.size() > 0 ? ad.get(0) : null;
				if (nativeAdDetails != null) {
					LinearLayout startAppNativeAdLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.startapp_large_native_ads, adContainar, false);
					adContainar.addView(startAppNativeAdLayout);

					if (ad != null) {
						ImageView imgFreeApp = startAppNativeAdLayout.findViewById(R.id.imgFreeApp);
						TextView txtFreeApp = startAppNativeAdLayout.findViewById(R.id.txtFreeApp);
						TextView txtDesc = startAppNativeAdLayout.findViewById(R.id.txtDesc);
						Button btnGetNow = startAppNativeAdLayout.findViewById(R.id.native_ad_call_to_action);
						LinearLayout mainll = startAppNativeAdLayout.findViewById(R.id.StartAppNativeAdd);

						imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());


						txtFreeApp.setText(nativeAdDetails.getTitle());
						txtDesc.setText(nativeAdDetails.getDescription());


						btnGetNow.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									// Opens a store page built from the ad's package name.
									// NEW_TASK is added, and any failure to start it is only
									// printed.
									Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(i);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						mainll.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(i);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});

					}
				}
			}
			else {
				// With no preloaded ad of either kind, an ad is loaded straight into the dialog's
				// container.
				AdsManager.LoadFbNativeAdForDialog(this, adContainar);
			}
		}

		dialog_title.setText("You won " + coins + " Coins.");
		// Coins are credited as soon as the dialog is built, before it is shown or dismissed, and
		// the 24-hour wait starts with them, so leaving with the dialog open claims the day too.
		preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + coins);
		preferences.putLong("get_extra_time", getCurrentTime());
		// Updates the header now rather than waiting for onResume.
		tvcoin.setText(String.valueOf(preferences.getInt("reward_coins",0)));
		carddon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Only the Facebook path plays the reward sound and coin animation, and only after
				// its interstitial ends. With isFb false, the done card just dismisses the dialog.
				if (isFb) {
					AdsManager.LoadFbInterstrial(DailyRewardActivity.this, new InterstitialAdListener() {
						@Override
						public void onInterstitialDisplayed(Ad ad) {

						}

						@Override
						public void onInterstitialDismissed(Ad ad) {
							try {
								utils.PlaySound(DailyRewardActivity.this, R.raw.wincoins);
							} catch (Exception e) {

							}
							// Animates coins from the animation frame toward the coin counter.
							utils.GetCoinAnimation(DailyRewardActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));
						}

						@Override
						public void onError(Ad ad, AdError adError) {
							// If the Facebook interstitial fails, a StartApp interstitial is
							// tried. Both its adHidden and adNotDisplayed run the reward effect,
							// so the effect still plays when no ad is shown.
							AdsManager.LoadStartAppInterStrial(DailyRewardActivity.this, new AdDisplayListener() {
								@Override
								public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
									try {
										utils.PlaySound(DailyRewardActivity.this, R.raw.wincoins);
									} catch (Exception e) {

									}
									utils.GetCoinAnimation(DailyRewardActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));
								}

								@Override
								public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

								}

								@Override
								public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

								}

								@Override
								public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
									try {
										utils.PlaySound(DailyRewardActivity.this, R.raw.wincoins);
									} catch (Exception e) {

									}
									utils.GetCoinAnimation(DailyRewardActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));
								}
							}, true);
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
				}
			}
		});
		dialog.show();
	}

	private void error_dialog() {
		dialog = new Dialog(this, R.style.creativeDialogTheme);
		dialog.setContentView(R.layout.sad_dialog);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.setCancelable(false);
		dialog_title = dialog.findViewById(R.id.dialog_title);
		dialog_wait_message2 = dialog.findViewById(R.id.dialog_wait_message2);
		carddon = dialog.findViewById(R.id.carddone);
		// Unlike display_dialog, this dialog changes no coins or timestamps.
		dialog_title.setText("Sorry!\n Daily Reward Limit is over\n ");

		final FrameLayout adContainar = dialog.findViewById(R.id.NativeContainar);
		// Hidden when no countdown will run, so the message does not stay blank.
		dialog_wait_message2.setVisibility(Display_Timer ? View.VISIBLE : View.GONE);
		if (nativeAd != null) {
			if (nativeAd.isAdLoaded()) {
				try {
					View adView = NativeAdView.render(this, nativeAd, NativeAdView.Type.HEIGHT_300);
					Log.e("Native Ad", "Loaded");
					adContainar.removeAllViews();
					adContainar.addView(adView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			if(startAppNativeAd!=null) {

				ArrayList<NativeAdDetails> ad = startAppNativeAd.getNativeAds();
				final NativeAdDetails nativeAdDetails = ad.size() > 0 ? ad.get(0) : null;
				if (nativeAdDetails != null) {
					LinearLayout startAppNativeAdLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.startapp_large_native_ads, adContainar, false);
					adContainar.addView(startAppNativeAdLayout);

					if (ad != null) {
						ImageView imgFreeApp = startAppNativeAdLayout.findViewById(R.id.imgFreeApp);
						TextView txtFreeApp = startAppNativeAdLayout.findViewById(R.id.txtFreeApp);
						TextView txtDesc = startAppNativeAdLayout.findViewById(R.id.txtDesc);
						Button btnGetNow = startAppNativeAdLayout.findViewById(R.id.native_ad_call_to_action);
						LinearLayout mainll = startAppNativeAdLayout.findViewById(R.id.StartAppNativeAdd);

						imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());


						txtFreeApp.setText(nativeAdDetails.getTitle());
						txtDesc.setText(nativeAdDetails.getDescription());


						btnGetNow.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(i);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						mainll.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(i);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});

					}
				}
			}
			else {
				AdsManager.LoadFbNativeAdForDialog(this, adContainar);
			}
		}

		if (Display_Timer) {
			// Counts down the remaining wait with one tick per second. For example, a grant 10
			// hours ago gives 14 hours, or 50,400,000 ms.
			startTimer(this.time, 1000);
		}
		carddon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Ticks once per count milliseconds. When it finishes, it closes the error dialog if that
	 * dialog is still showing. A new countdown replaces the one before it.
	 */
	public void startTimer(long milisec, long count) {
		// Prevents two countdowns from writing to the same message view.
		if (timer != null) {
			timer.cancel();
		}
		timer = new CountDownTimer(milisec, count) {

			public void onTick(long millisUntilFinished) {
				// millisUntilFinished is formatted by StopWatchUtils for display.
				dialog_wait_message2.setText("Please try after\n" + StopWatchUtils.formatMilliSecondsToTime(millisUntilFinished));
			}

			public void onFinish() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				dialog_wait_message2.setText("00:00:00");
				cancel();
			}
		}.start();
	}

	/**
	 * Returns false when no grant has ever been stored (0), or when 24 hours have passed. For
	 * example, a grant 25 hours ago gives 86,400,000 − 90,000,000 = −3,600,000, so this returns
	 * false.
	 */
	private boolean CheckTime() {
		long lastClaim = this.preferences.getLong("get_extra_time", 0);
		if (lastClaim <= 0) {
			return false;
		}
		// The remaining wait is 24 hours minus the time since the last grant. It can be negative,
		// and it is stored even then.
		this.time = TimeUnit.HOURS.toMillis(24) - (getCurrentTime() - lastClaim);
		// Zero counts as still waiting, so a claim is allowed only once the wait is below zero.
		if (this.time >= 0) {
			return true;
		}
		return false;
	}

	private long getCurrentTime() {
		return new Date().getTime();
	}

	public void backclick(View view) {
		onBackPressed();
	}


	@Override
	public void onStart() {
		super.onStart();
		// Looked up on every start, because onStop empties this container and it is refilled here.
		adView = findViewById(R.id.adView);
		try {
			if (ConnectivityChangeReceiver.isConnected()) {
				loadBannerAd(true);
			} else {
				// With no connection the banner slot is hidden instead of loaded.
				adView.setVisibility(View.GONE);
			}
		} catch(Exception e){
		}
	}

	private void loadBannerAd(boolean isFacebook) {
		try {
			if (isFacebook) {
				AdsManager.LoadFbNativeAd(this, adView, new NativeAdListener() {
					@Override
					public void onMediaDownloaded(Ad ad) {

					}

					@Override
					public void onError(Ad ad, AdError adError) {
						loadBannerAd(false);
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
				// The StartApp fallback is given the application context, not this activity.
				AdsManager.LoadStartAppNativeAd(getApplicationContext(), adView);
			}
		}catch (Exception e){
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Drops the banner views on each stop. onStart loads a fresh one.
			adView.removeAllViews();
		}
		catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its tick and finish callbacks do not run after the screen is
		// gone.
		if (timer != null) {
			timer.cancel();
		}
	}


	@Override
	public void onBackPressed() {

		finish();
		super.onBackPressed();
	}

	/**
	 * Shows an interstitial and then opens activityToOpen. Facebook is tried first, and StartApp
	 * is used on error. Navigation happens from the Facebook dismiss callback or from StartApp's
	 * hidden or not-displayed callbacks.
	 */
	public void ShowFullScreenGONext(boolean isFb, final Class<? extends Activity> activityToOpen){
		if (isFb) {
			AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {
				@Override
				public void onInterstitialDisplayed(Ad ad) {

				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					startActivity(new Intent(DailyRewardActivity.this, activityToOpen));
				}

				@Override
				public void onError(Ad ad, AdError adError) {

					// Retries through the StartApp branch of this method with the same target.
					DailyRewardActivity.this.ShowFullScreenGONext(false, activityToOpen);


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
			},true);
		}
		else{
			AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {
				@Override
				public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
					startActivity(new Intent(DailyRewardActivity.this, activityToOpen));

				}

				@Override
				public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

				}

				@Override
				public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

				}

				// Navigates even when StartApp shows nothing, so the user is not left on this
				// screen.
				@Override
				public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
					startActivity(new Intent(DailyRewardActivity.this, activityToOpen));

				}
			},true);
		}
	}
}
