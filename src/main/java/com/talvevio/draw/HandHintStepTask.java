/*
 * Posted by the animator's handler; runs one hint step when the delay expires.
 */
package com.talvevio.draw;

class HandHintStepTask implements Runnable {
    final HandHintAnimator owner;

    HandHintStepTask(HandHintAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.animateNext();
    }
}
