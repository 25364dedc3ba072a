/*
 * Tracks progress through a fixed number of steps and shows it as five stars, dimmed at first and
 * brightened as thresholds are passed, with a bell for each of the first four. advance updates the
 * percent and lights at most one star per call; animateStars then scales the stars up and, through
 * ScoreTextListener, reveals the score text.
 */
package com.talvevio.draw;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevio.R;
import com.talvevio.helper.SoundManager;
import com.talvevio.helper.ViewUtils;

public class StarProgressView {
	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;
	private int total;
	private int progress;
	private Context context;
	/**
	 * Number of stars lit so far, 0 to 5; selects which threshold advance checks.
	 */
	private int stage;
	TextView scoreText;
	int percent;
	private View starsView;

	public StarProgressView(Context context, View view, int total) {
		this.context = context;
		this.star1 = (ImageView)view.findViewById(R.id.star1);
		this.star2 = (ImageView)view.findViewById(R.id.star2);
		this.star3 = (ImageView)view.findViewById(R.id.star3);
		this.star4 = (ImageView)view.findViewById(R.id.star4);
		this.star5 = (ImageView)view.findViewById(R.id.star5);
		view.findViewById(R.id.progress_stars_view).setVisibility(View.VISIBLE);
		this.scoreText = (TextView) view.findViewById(R.id.score_text_view);
		this.starsView = view.findViewById(R.id.stars_view);
		ViewUtils.setCopperplateFont(context, scoreText);
		scoreText.setVisibility(View.INVISIBLE);
		ViewUtils.setViewAlpha(this.star1, 0.2f);
		ViewUtils.setViewAlpha(this.star2, 0.2f);
		ViewUtils.setViewAlpha(this.star3, 0.2f);
		ViewUtils.setViewAlpha(this.star4, 0.2f);
		ViewUtils.setViewAlpha(this.star5, 0.2f);
		this.total = total;
		this.progress = 0;
		this.stage = 0;
		this.percent = 0;
	}

	private void lightStar(ImageView star) {
		ViewUtils.setViewAlpha(star, 0.6f);
		stage++;
		// stage is already incremented here, so bells 1 to 4 play and the fifth star is silent.
		if (stage < 5) {
			SoundManager.getInstance(context).playBell(stage);
		}
	}

	public void advance() {
		progress++;
		// Negative progress after undo counts as 0; total must be non-zero. With total 10 and
		// progress 2, percent is 20, which passes the first threshold of 19.
		percent = (progress < 0 ? 0 : progress) * 100 / total;
		switch (stage) {
			case 0:	if (percent > 19) lightStar(star1);	break;
			case 1:	if (percent > 39) lightStar(star2);	break;
			case 2:	if (percent > 59) lightStar(star3); break;
			case 3:	if (percent > 79) lightStar(star4); break;
			// The last star needs every step done, not just a percent.
			case 4:	if (progress == total) lightStar(star5); break;
		}
	}

	public void animateStars() {
		ScaleAnimation a = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		a.setFillAfter(true);
		a.setDuration(1000);
		a.setAnimationListener(new ScoreTextListener(this));
		starsView.startAnimation(a);
	}

	public void undo() {
		progress -= 5;
	}

	public int getPercent() {
		return percent;
	}
}
