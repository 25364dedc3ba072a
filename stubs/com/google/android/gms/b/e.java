/*
 * Stand-in for the analytics client's logger: the level that it is set to decides whether the
 * stand-in tracker also logs the hits at debug level.
 */
package com.google.android.gms.b;

public class e {

    int level = 1;

    public void a(int level) {
        this.level = level;
    }
}
