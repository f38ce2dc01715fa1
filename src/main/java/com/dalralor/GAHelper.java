/*
 * Lazily builds a single Google Analytics tracker shared by the whole process.
 */
package com.dalralor;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GAHelper {

	private static Tracker tracker = null;
	
	/**
	 * Synchronized so only one tracker is ever created; arguments passed on later calls are
	 * ignored.
	 */
	public static synchronized Tracker getTracker(Context appContext, String trackerPropertyID) {
		if(tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(appContext);
			tracker = analytics.newTracker(trackerPropertyID);
		}

		return tracker;
	}
	
}
