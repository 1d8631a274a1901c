/*
 * Draws a half-dial gauge with a needle that rotates in proportion to a clamped value. The first
 * onDraw starts a two-second animator whose updates sweep the needle from rest to its target.
 * setData clamps each new value into 0..maxValue and redraws.
 */
package com.dravetix.altitude.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.hbgdcx.xly.R;
import com.ly.tool.util.PublicUtil;
import com.ly.tool.util.ScreenUtils;

public class ProgressView extends View {

	private Bitmap backgroundBitmap, needleBitmap;

	private Paint paint;

	private int maxAngle = 180;

	private float progress = 0.0f;

	private int maxValue = 100;
	/**
	 * -1000 marks that the intro animation has not started; onDraw replaces it with 0 before
	 * starting the animator.
	 */
	private float animatedFraction = -1000f;

	public ProgressView(Context context) {
		super(context);
		loadBitmaps();
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps();
	}

	/**
	 * 加载表盘背景、指针图片和画笔
	 */
	protected void loadBitmaps() {
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.decibel_background);
		needleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magnetic_index);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	private void updateFraction(ValueAnimator animation) {
		animatedFraction = (float) animation.getAnimatedValue();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centerX = getMeasuredWidth() / 2;
		int centerY = getMeasuredHeight() / 2;
		if (animatedFraction == -1000f) {
			animatedFraction = 0.0f;
			ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
			animator.setDuration(2000);
			animator.addUpdateListener(this::updateFraction);
			animator.start();
		}

		// A 38 dp strip at the bottom is left out of the dial and needle sizing.
		int bottomHeight = ScreenUtils.dp2px(getContext(), 38);
		backgroundBitmap = PublicUtil.changeBitmapSize(backgroundBitmap, getMeasuredWidth(), getMeasuredHeight() - bottomHeight);
		canvas.drawBitmap(backgroundBitmap, 0, 0, paint);

		int needleSize = getMeasuredHeight() - bottomHeight;
		// The needle is as wide as the dial is tall, and its height is 0.216 of that width.
		needleBitmap = PublicUtil.changeBitmapSize(needleBitmap, needleSize, (int) (needleSize * 0.216));
		// Example: progress 50 with maxValue 100 and maxAngle 180 gives 90 degrees once the
		// animation ends, and 45 degrees halfway through.
		float needleAngle = progress / maxValue * maxAngle * animatedFraction;
		canvas.save();
		// The pivot is centred horizontally and sits at the vertical middle of the needle image.
		canvas.rotate(needleAngle, centerX, getMeasuredHeight() - bottomHeight - 80 + needleBitmap.getHeight() / 2);
		canvas.drawBitmap(needleBitmap, bottomHeight - 40, getMeasuredHeight() - (float) bottomHeight - 80, paint);
		canvas.restore();
		canvas.save();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	public void setData(float progress) {
		if (progress < 0) {
			this.progress = 0;
		} else if (progress > maxValue) {
			this.progress = maxValue;
		} else {
			this.progress = progress;
		}
		invalidate();
	}
}
