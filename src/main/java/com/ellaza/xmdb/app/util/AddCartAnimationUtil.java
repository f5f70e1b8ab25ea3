/*
 * Animates a copy of a product image from a start point to a target view. A 40dp ImageView is
 * added to the window's decor view at startLocation, moved by the difference between the two
 * window positions over 500 ms, and removed once the animation ends.
 */
package com.ellaza.xmdb.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 加入清单的动画：商品图片飞到购物车的位置
 */
public class AddCartAnimationUtil {

	/**
	 * @param context
	 * @param drawable 商品图片
	 * @param startLocation 起点(窗口坐标)
	 * @param end 终点的View
	 * @param activity 动画所在的Activity
	 */
	public static void doAnim(Context context, Drawable drawable, int[] startLocation, View end, Activity activity) {
		// The decor view is cast to FrameLayout so the temporary image can be placed with margins
		// on top of all content.
		final FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
		final ImageView img = new ImageView(context);
		// 复制一份图片，不和列表里的ImageView共用
		Drawable.ConstantState state = drawable.getConstantState();
		img.setImageDrawable(state != null ? state.newDrawable() : drawable);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int size = ScreenUtil.getPixel(context, 40);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		// startLocation becomes the image's top-left corner, so it must hold window coordinates
		// such as those from getLocationInWindow.
		lp.leftMargin = startLocation[0];
		lp.topMargin = startLocation[1];
		decorView.addView(img, lp);

		int[] endLocation = new int[2];
		end.getLocationInWindow(endLocation);
		TranslateAnimation anim = new TranslateAnimation(0, endLocation[0] - startLocation[0],
				0, endLocation[1] - startLocation[1]);
		anim.setDuration(500);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 动画回调里不能直接移除View，post一下
				decorView.post(new Runnable() {

					@Override
					public void run() {
						decorView.removeView(img);
					}
				});
			}
		});
		img.startAnimation(anim);
	}

}
