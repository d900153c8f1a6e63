// Stand-in for the ad SDK's banner view (com.google.ads.AdView), which no registry serves.
// Only the members the activities call; it loads and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View
{
	public AdView(Activity activity, AdSize adSize, String adUnitId)
	{
		super(activity);
		// No ad is shown, so the banner takes no space in its layout.
		setLayoutParams(new ViewGroup.LayoutParams(0, 0));
	}

	public void loadAd(AdRequest request)
	{
	}

	public void destroy()
	{
	}
}
