/*
 * Stand-in for the analytics client's logger: the level that it is set to decides whether the
 * stand-in tracker also logs the hits at debug level.
 */
package com.google.android.gms.analytics;

public class Logger {

    int level = 1;

    public void setLogLevel(int level) {
        this.level = level;
    }
}
