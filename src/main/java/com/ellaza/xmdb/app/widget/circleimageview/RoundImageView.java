/*
 * Clips its drawing to a circle centred in the view, with a radius of half the shorter side.
 */
package com.ellaza.xmdb.app.widget.circleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：按宽高较小的一边裁成圆
 */
public class RoundImageView extends ImageView {

	private Path mPath = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		mPath.reset();
		// A 200 by 100 view gets a circle centred at (100, 50) with radius 50, so its left and
		// right ends are cut off; padding is not taken into account.
		mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		// restore removes the clip so it does not carry over to later drawing on the same canvas.
		canvas.restore();
	}
}
