/*
 * Delayed task from DrawView: it clears the view's showGuide flag and redraws, which switches it
 * from guide mode to progress mode.
 */
package com.talvevio.draw;

class GuideHideTask implements Runnable {
    final DrawView view;

    GuideHideTask(DrawView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showGuide = false;
        view.invalidate();
    }
}
