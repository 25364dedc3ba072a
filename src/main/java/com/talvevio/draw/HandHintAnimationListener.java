/*
 * Chains the hand hint: when one hand step animation ends, it records the tile just reached and
 * asks the animator for the following step.
 */
package com.talvevio.draw;

import android.view.animation.Animation;

import com.talvevio.model.ScaledSize;

class HandHintAnimationListener implements Animation.AnimationListener {
    final HandHintAnimator owner;
    final ScaledSize tile;

    HandHintAnimationListener(HandHintAnimator owner, ScaledSize tile) {
        this.owner = owner;
        this.tile = tile;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // a null current tile means the hint was restarted meanwhile
        if (owner.currentTile != null) {
            // The tile this animation moved to becomes the start point of the next step.
            owner.currentTile = tile;
            owner.animateNext();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
