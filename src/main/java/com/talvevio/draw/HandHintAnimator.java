/*
 * Moves a hand icon across a sequence of tile positions as a hint, looping until reset. start
 * keeps a copy of the tiles and schedules the first step after 3 s through a Handler; each step is
 * a TranslateAnimation whose listener calls animateNext again, so the steps chain by themselves.
 * pendingTiles is consumed from the front, and when it empties the round restarts from the copy.
 * An empty list reschedules every 3 s without showing the hand.
 */
package com.talvevio.draw;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvevio.R;
import com.talvevio.helper.Dimens;
import com.talvevio.model.ScaledSize;

import java.util.ArrayList;

public class HandHintAnimator {

	private int tileSize;
	private ArrayList pendingTiles;
	/**
	 * Shared with the listener; null means the next step is the first of a round.
	 */
	ScaledSize currentTile;
	private ArrayList allTiles;
	private final ImageView hand;
	private float offsetX;
	private float offsetY;
	private Handler handler;
	
	public HandHintAnimator(Activity activity, RelativeLayout layout, int size) {
		tileSize = size;
		// Shift the hand 25 dp left and 5 dp up from each tile position.
		offsetX = -25 * Dimens.density;
		offsetY = -5 * Dimens.density;
		hand = new ImageView(activity);
		hand.setImageResource(R.drawable.icon_hand);
        hand.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hand.setVisibility(View.INVISIBLE);
        layout.addView(hand);
        pendingTiles = new ArrayList();
        allTiles = new ArrayList();
        handler = new Handler();
	}
	
	final void animateNext() {
        if (pendingTiles.isEmpty()) {
			// all tiles shown: restart the hint from the beginning
			start(allTiles);
        } else {
            long duration;
            // On the first step the hand starts and ends on the first tile, so the 1000 ms is a
            // pause before moving; later moves take 250 ms.
            if (currentTile == null) {
                currentTile = (ScaledSize) pendingTiles.get(0);
                duration = 1000;
            } else {
                duration = 250;
            }            
            ScaledSize nextTile = (ScaledSize) pendingTiles.remove(0);
            Animation a = new TranslateAnimation(
                    currentTile.scaledWidth(tileSize) + offsetX,
                    nextTile.scaledWidth(tileSize) + offsetX,
                    currentTile.scaledHeight(tileSize) + offsetY,
                    nextTile.scaledHeight(tileSize) + offsetY);
            a.setInterpolator(new LinearInterpolator());
            a.setDuration(duration);
            // Keeps the hand at the end position until the next step starts.
            a.setFillAfter(true);
            a.setAnimationListener(new HandHintAnimationListener(this, nextTile));
            hand.setVisibility(View.VISIBLE);
            hand.bringToFront();
            hand.startAnimation(a);
        }
    }

    public void reset() {
    	handler.removeMessages(0);
        hand.clearAnimation();
        hand.setVisibility(View.INVISIBLE);
        pendingTiles.clear();
        allTiles.clear();
    }

    public void scheduleStart(int delayMillis) {
        hand.clearAnimation();
        handler.removeMessages(0);
        handler.postDelayed(new HandHintStepTask(this), delayMillis);
    }

    public void start(ArrayList tiles) {
        hand.setVisibility(View.INVISIBLE);
        // The caller's list itself is consumed; allTiles keeps the copy for later rounds.
        pendingTiles = tiles;
        allTiles = new ArrayList(tiles);
        currentTile = null;
        scheduleStart(3000);
    }
}
