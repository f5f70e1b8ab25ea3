/*
 * Reads display metrics; getPixel rounds to the nearest pixel, so 15dp at density 1.5 gives 22.5 +
 * 0.5 = 23.
 */
package com.ellaza.xmdb.app.util;

import android.content.Context;

public class ScreenUtil {

	/**
	 * 屏幕宽度(像素)
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * dp转像素
	 */
	public static int getPixel(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

}
