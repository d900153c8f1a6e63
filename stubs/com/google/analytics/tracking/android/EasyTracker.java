// Stand-in for the analytics SDK's tracker (com.google.analytics.tracking.android.EasyTracker),
// which no registry serves. Only the members the activities call; it sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker
{
	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance()
	{
		return instance;
	}

	public void activityStart(Activity activity)
	{
	}

	public void activityStop(Activity activity)
	{
	}
}
