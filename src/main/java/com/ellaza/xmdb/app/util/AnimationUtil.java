/*
 * Fades an empty-state view in or out over 300 ms.
 */
package com.ellaza.xmdb.app.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class AnimationUtil {

	/**
	 * 空页面渐显/渐隐
	 * 可见性马上设好，动画只管画面
	 * @param view 空页面
	 * @param show true显示，false隐藏
	 */
	public static void toggleEmptyView(View view, boolean show) {
		if (show) {
			view.setVisibility(View.VISIBLE);
			AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
			fadeIn.setDuration(300);
			view.startAnimation(fadeIn);
		} else if (view.getVisibility() == View.VISIBLE) {
			AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
			fadeOut.setDuration(300);
			view.startAnimation(fadeOut);
			view.setVisibility(View.GONE);// GONE之后正在播放的动画还会画完
		}
	}

}
