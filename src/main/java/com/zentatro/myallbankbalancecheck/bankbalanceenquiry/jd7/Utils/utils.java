/*
 * Small helpers for the game screens: cooldown flags kept as static state for the life of the
 * process, a one-shot sound player and a coin fly animation.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;

public class utils {
    /** Cooldown flags of the flip card, lucky number and scratch card games: true = no cooldown. */
    public static boolean canFlip = true;
    public static boolean canSpin = true;
    public static boolean canScratch = true;

    /** Plays a sound once; its player is released when the sound ends. */
    public static void PlaySound(Context context, int sound) {
        MediaPlayer player = MediaPlayer.create(context, sound);
        // Each call makes its own player; releasing it on completion frees it without the caller
        // keeping a reference.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /** A few coins appear in the middle of frameLayout, fly to target and are removed. */
    public static void GetCoinAnimation(Activity activity, final FrameLayout frameLayout, View target) {
        // 32 dp in pixels, e.g. 96 px at density 3; it is both the coin size and the unit of the
        // starting spacing.
        int size = (int) (32 * activity.getResources().getDisplayMetrics().density);
        int[] frameLocation = new int[2];
        int[] targetLocation = new int[2];
        // Both locations are in window coordinates, so their difference places the target inside
        // the frame's own coordinates; both views must already be laid out, or their sizes read 0.
        frameLayout.getLocationInWindow(frameLocation);
        target.getLocationInWindow(targetLocation);
        float startX = (frameLayout.getWidth() - size) / 2f;
        float startY = (frameLayout.getHeight() - size) / 2f;
        float endX = targetLocation[0] - frameLocation[0] + (target.getWidth() - size) / 2f;
        float endY = targetLocation[1] - frameLocation[1] + (target.getHeight() - size) / 2f;

        for (int i = 0; i < 5; i++) {
            final ImageView coin = new ImageView(activity);
            coin.setImageResource(R.drawable.coin);
            frameLayout.addView(coin, new FrameLayout.LayoutParams(size, size));
            // For i from 0 to 4 the offsets are -size, -size/2, 0, +size/2 and +size, so the five
            // coins start in a row, each half overlapping the next.
            coin.setX(startX + (i - 2) * size / 2f);
            coin.setY(startY);
            // Start delays run from 0 to 400 ms and each flight takes 700 ms, so the last coin
            // lands 1100 ms after the call.
            coin.animate()
                    .x(endX)
                    .y(endY)
                    .setStartDelay(i * 100L)
                    .setDuration(700)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // Removing each coin when its own flight ends keeps the frame from
                            // collecting views over repeated calls.
                            frameLayout.removeView(coin);
                        }
                    });
        }
    }
}
