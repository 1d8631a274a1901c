/*
 * Draws a compass whose dial image turns by the heading while a fixed pointer image stays centred.
 * setmDegree stores the heading and redraws unless setLock has frozen it. The first onDraw scales
 * both images once to the view's side, which onMeasure keeps square.
 */
package com.dravetix.altitude.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.hbgdcx.xly.R;
import com.ly.tool.util.PublicUtil;

/**
 * 指南针，
 * 使用setmDegree()更新数据
 */
public class CompassView extends View {

	private Bitmap backgroundBitmap, pointerBitmap;

	private Paint paint;

	/**
	 * Each flag is set after the first scaling, so later draws reuse the resized images; a size
	 * change after that keeps the old scale.
	 */
	private boolean bitmapScaled, pointerScaled;

	/**
	 * 指南针指针
	 */
	private double heightRatio = 0.557, widthRatio = 0.343;

	/**
	 * 指向北的位移角度（角度）
	 */
	private float degree = 0.0f;

	/**
	 * While true, setmDegree ignores new headings, so the dial holds its last angle.
	 */
	private boolean locked = false;

	public CompassView(Context context) {
		super(context);
		loadBitmaps();
	}

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps();
	}

	public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadBitmaps();
	}

	/**
	 * 加载图片，并初始化相关变量
	 */
	protected void loadBitmaps() {
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.compass_background);
		pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.compass_pointer);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public boolean isLocked() {
		return locked;
	}

	protected int measureSize(int measureSpec) {
		if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
			return 250;
		}
		return MeasureSpec.getSize(measureSpec);
	}

	public float getmDegree() {
		return degree;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerX = getMeasuredWidth() / 2;
		int centerY = getMeasuredHeight() / 2;
		int radius = Math.min(centerX, centerY);
		int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
		// The state is restored right after the dial, so only the dial is turned by the negative
		// heading; the pointer is drawn unrotated.
		canvas.save();
		/** 背景**/
		canvas.rotate(-degree, centerX, centerY);
		if (!bitmapScaled) {
			backgroundBitmap = PublicUtil.changeBitmapSize(backgroundBitmap, size, size);
			bitmapScaled = true;
		}
		canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
		canvas.restore();
		canvas.save();

		if (!pointerScaled) {
			// Example: a 300 px view gives a pointer 102 px wide (300 × 0.343 = 102.9) and 167 px
			// tall (300 × 0.557 = 167.1).
			int pointerHeight = (int) (size * heightRatio);
			int pointerWidth = (int) (size * widthRatio);
			pointerBitmap = PublicUtil.changeBitmapSize(pointerBitmap, pointerWidth, pointerHeight);
			pointerScaled = true;
		}
		// centerX also serves as the vertical centre because onMeasure makes the view square.
		canvas.drawBitmap(pointerBitmap, centerX - (float)pointerBitmap.getWidth() / 2, centerX - (float)pointerBitmap.getHeight() / 2, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureSize(widthMeasureSpec);
		setMeasuredDimension(width, width);
	}

	public void setLock(boolean locked) {
		this.locked = locked;
		invalidate();
	}


	/**
	 * 更新数据
	 *
	 * @param degree 指北（角度）
	 */
	public void setmDegree(float degree) {
		if (locked) {
			return;
		}
		this.degree = degree;
		invalidate();
	}
}
