/*
 * Stand-in for the analytics client, which no package registry serves. It hands out trackers
 * that write each hit to the Android log (see g), so a run shows which screens and events were
 * sent. Only the members that the app calls are here.
 */
package com.google.android.gms.b;

import android.content.Context;

public class a_2 {

    private static a_2 instance;
    private final e logger = new e();
    boolean dryRun;

    /** The one client of the process. */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Dry run: hits are still logged, marked as not sent. */
    public void a(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public e d() {
        return logger;
    }

    /** A tracker for the given property id. */
    public g a(String trackingId) {
        return new g(this, trackingId);
    }
}
