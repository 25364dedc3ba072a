/*
 * Reveals the score text when the star scale animation finishes, showing the progress percent the
 * view holds at that moment.
 */
package com.talvevio.draw;

import android.view.View;
import android.view.animation.Animation;

class ScoreTextListener implements Animation.AnimationListener {
    final StarProgressView owner;

    ScoreTextListener(StarProgressView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Percent 80 shows as "Score: 80 out of 100".
        owner.scoreText.setText(String.format("Score: %d out of 100", owner.percent));
        owner.scoreText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
