// Stand-in for the ad SDK's banner sizes (com.google.ads.AdSize), which no registry serves.
// Only the members the activities call.
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();
}
