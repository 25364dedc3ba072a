/*
 * Keeps one lazily created tracker in a static field. Each send method chains category, action and
 * optional label and value onto a new HitBuilders.EventBuilder and hands the result to that
 * tracker.
 */
package com.talvevio.helper;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {
	
	private static Tracker tracker;
	
	/**
	 * The method is synchronized, so concurrent first calls create only one tracker. The debug
	 * calls run only when Dimens.debugAnalytics is true, before the tracker is created.
	 */
	public synchronized static Tracker getTracker(Context context) {
		if (tracker == null) {
			if (Dimens.debugAnalytics) {
				GoogleAnalytics.getInstance(context).setDryRun(true);
				GoogleAnalytics.getInstance(context).getLogger().setLogLevel(0);
			}
			tracker = GoogleAnalytics.getInstance(context).newTracker("UA-XXXXXXXX-X");
			tracker.enableExceptionReporting(true);
		}
		return tracker;
	}
	
	public static void sendEvent(Context context, String category, String action) {
		getTracker(context).send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
	}
	
	public static void sendEventWithLabel(Context context, String category, String action, String label) {
		getTracker(context).send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}
	
	public static void sendEventWithValue(Context context, String category, String action, String label, long value) {
		getTracker(context).send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
	}
	
}
