package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's entry class (not served by any registry): the stand-in OnekeyShare needs
 * no set-up, so initSDK does nothing.
 */
public class ShareSDK {

	/**
	 * Does nothing, unlike ShareSDK, whose initSDK sets the SDK up.
	 */
	public static void initSDK(Context context) {
	}
}
