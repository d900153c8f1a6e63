// Stand-in for the ad SDK's request (com.google.ads.AdRequest), which no registry serves.
// Only the members the activities call; it requests nothing.
package com.google.ads;

public class AdRequest
{
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * The device is ignored here. The SDK records it.
	 */
	public AdRequest addTestDevice(String device)
	{
		return this;
	}
}
