/*
 * Keeps one lazily created tracker in a static field. Each send method chains category, action and
 * optional label and value onto a new com.google.android.gms.b.d and hands the result to that
 * tracker.
 */
package com.talvevio.helper;

import android.content.Context;

public class Analytics {
	
	private static com.google.android.gms.b.g tracker;
	
	/**
	 * The method is synchronized, so concurrent first calls create only one tracker. The debug
	 * calls run only when Dimens.debugAnalytics is true, before the tracker is created.
	 */
	public synchronized static com.google.android.gms.b.g getTracker(Context context) {
		if (tracker == null) {
			if (Dimens.debugAnalytics) {
				com.google.android.gms.b.a_2.a(context).a(true);
				com.google.android.gms.b.a_2.a(context).d().a(0);
			}
			tracker = com.google.android.gms.b.a_2.a(context).a("UA-XXXXXXXX-X");
			tracker.a(true);
		}
		return tracker;
	}
	
	public static void sendEvent(Context context, String category, String action) {
		getTracker(context).a(new com.google.android.gms.b.d().a(category).b(action).a());
	}
	
	public static void sendEventWithLabel(Context context, String category, String action, String label) {
		getTracker(context).a(new com.google.android.gms.b.d().a(category).b(action).c(label).a());
	}
	
	public static void sendEventWithValue(Context context, String category, String action, String label, long value) {
		getTracker(context).a(new com.google.android.gms.b.d().a(category).b(action).c(label).a(value).a());
	}
	
}
