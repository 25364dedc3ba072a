/*
 * Stand-in for the analytics tracker. Each hit sent is written to the Android log under the tag
 * "Analytics", with the tracker's id, the current screen and the hit's fields.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    public static final String TAG = "Analytics";

    private final GoogleAnalytics client;
    private final String trackingId;
    private boolean exceptionReporting;
    private String screenName;

    Tracker(GoogleAnalytics client, String trackingId) {
        this.client = client;
        this.trackingId = trackingId;
    }

    /** Exception reporting on or off; the stand-in only records it in each hit's log line. */
    public void enableExceptionReporting(boolean enabled) {
        exceptionReporting = enabled;
    }

    /** The screen that later hits are sent from; null clears it. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Sends one hit. */
    public void send(Map<String, String> hit) {
        String line = trackingId + " screen=" + screenName + " " + new TreeMap<>(hit)
                + (exceptionReporting ? " exceptions=on" : "") + (client.dryRun ? " (dry run)" : "");
        Log.i(TAG, line);
        if (client.getLogger().level == 0) {
            Log.d(TAG, line);
        }
    }
}
