/*
 * Stand-in for the analytics client, which no package registry serves. It hands out trackers
 * that write each hit to the Android log (see Tracker), so a run shows which screens and events
 * were sent. Only the members that the app calls are here.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private final Logger logger = new Logger();
    boolean dryRun;

    /** The one client of the process. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** Dry run: hits are still logged, marked as not sent. */
    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public Logger getLogger() {
        return logger;
    }

    /** A tracker for the given property id. */
    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }
}
