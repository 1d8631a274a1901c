/*
 * Draws a sky plot of satellites over a compass background image, and turns both together by the
 * heading. The constructors decode and size the icons through loadBitmaps. update stores a heading
 * and a satellite list and requests a redraw. onDraw rotates the canvas and then places each
 * satellite through drawSatellite. setHaveSatelliteType chooses between one shared icon and
 * per-constellation icons, and the choice takes effect at the next draw.
 */
package com.dravetix.altitude.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.GnssStatus;
import android.util.AttributeSet;
import android.view.View;

import com.hbgdcx.xly.R;
import com.ly.tool.util.PublicUtil;
import com.dravetix.altitude.bean.SatelliteNewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 卫星指南针，
 * 使用update()更新数据
 */
public class CompassSatelliteView extends View {

	/**
	 * loadBitmaps scales every icon to 50 by 50 pixels, so gpsBitmap's size is used to centre any
	 * of them.
	 */
	private Bitmap backgroundBitmap, gpsBitmap, gpsTypeBitmap, glonassBitmap, beidouBitmap;

	private Paint paint;

	/**
	 * 指向北的位移角度（角度）
	 */
	private float degree = 0.0f;

	/** 卫星数据 **/
	private List<SatelliteNewInfo> satelliteList = new ArrayList<>();
	/**
	 * When true, GPS, GLONASS and BeiDou satellites get their own icons and other constellations
	 * are not drawn; when false, every satellite uses gpsBitmap.
	 */
	private boolean haveSatelliteType;

	public CompassSatelliteView(Context context) {
		super(context);
		loadBitmaps();
	}

	public CompassSatelliteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps();
	}

	public CompassSatelliteView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadBitmaps();
	}

	private void drawSatellite(Canvas canvas, int centerX, int centerY, int radius, SatelliteNewInfo info) {
		float azimuth = info.getAzimuth();
		float elevation = info.getElevation();
		// 由极坐标换算为相对圆心的屏幕偏移：仰角90°在圆心、0°在边缘，方位角0°朝上（北）顺时针
		double r = radius * (90 - elevation);
		double azimuthR = azimuth * Math.PI / 180f;
		// Example: radius 200, elevation 45 and azimuth 90 give r = 9000, so offCenterX = 9000 × 1
		// / 90 = 100 and offCenterY truncates to 0, which places the icon 100 px right of centre.
		int offCenterX = (int) (r * Math.sin(azimuthR) / 90);
		int offCenterY = (int) (r * Math.cos(azimuthR) / 90);
		if (haveSatelliteType) {
			if (info.getType() == GnssStatus.CONSTELLATION_GPS) {
				// offCenterY is subtracted because screen y grows downward while north points up.
				canvas.drawBitmap(gpsTypeBitmap, centerX + offCenterX - gpsBitmap.getWidth() / 2, centerY - offCenterY - gpsBitmap.getHeight() / 2, paint);
			} else if (info.getType() == GnssStatus.CONSTELLATION_GLONASS) {
				canvas.drawBitmap(glonassBitmap, centerX + offCenterX - gpsBitmap.getWidth() / 2, centerY - offCenterY - gpsBitmap.getHeight() / 2, paint);
			} else if (info.getType() == GnssStatus.CONSTELLATION_BEIDOU) {
				canvas.drawBitmap(beidouBitmap, centerX + offCenterX - gpsBitmap.getWidth() / 2, centerY - offCenterY - gpsBitmap.getHeight() / 2, paint);
			}
		} else {
			canvas.drawBitmap(gpsBitmap, centerX + offCenterX - gpsBitmap.getWidth() / 2, centerY - offCenterY - gpsBitmap.getHeight() / 2, paint);
		}
	}

	/**
	 * 加载图片，并初始化相关变量
	 */
	protected void loadBitmaps() {
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_background);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gpsBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_gps);
		gpsBitmap = PublicUtil.changeBitmapSize(gpsBitmap, 50, 50);
		gpsTypeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_gps);
		gpsTypeBitmap = PublicUtil.changeBitmapSize(gpsTypeBitmap, 50, 50);
		glonassBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_glonass);
		glonassBitmap = PublicUtil.changeBitmapSize(glonassBitmap, 50, 50);
		beidouBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_bds);
		beidouBitmap = PublicUtil.changeBitmapSize(beidouBitmap, 50, 50);
	}

	/**
	 * Returns 250 px when the parent sets no limit, otherwise the size the spec offers.
	 */
	protected int measureSize(int measureSpec) {
		if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
			return 250;
		}
		return MeasureSpec.getSize(measureSpec);
	}

	/**
	 * 更新数据
	 *
	 * @param degree 指北（角度）
	 * @param satelliteList 卫星信息
	 */
	public void update(float degree, List<SatelliteNewInfo> satelliteList) {
		// The list is kept by reference, not copied; a null list draws only the background.
		this.degree = degree;
		this.satelliteList = satelliteList;
		invalidate();
	}

	public float getDegree() {
		return degree;
	}

	public List<SatelliteNewInfo> getSatelliteList() {
		return satelliteList;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerX = getMeasuredWidth() / 2;
		int centerY = getMeasuredHeight() / 2;
		// Half the smaller side, so the plot fits the square; drawSatellite receives one pixel
		// less.
		int radius = Math.min(centerX, centerY);
		canvas.save();
		/** 背景**/
		canvas.rotate(-degree, centerX, centerY);
		// The background is rescaled to the view size on every draw and then drawn one pixel down.
		backgroundBitmap = PublicUtil.changeBitmapSize(backgroundBitmap, getMeasuredWidth() - 1, getMeasuredHeight() - 1);
		canvas.drawBitmap(backgroundBitmap, 0, 1, paint);
		if (satelliteList == null) {
			return;
		}
		for (SatelliteNewInfo satelliteInfo : satelliteList) {
			drawSatellite(canvas, centerX, centerY, radius - 1, satelliteInfo);
		}
		canvas.restore();
		canvas.save();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureSize(widthMeasureSpec);
		setMeasuredDimension(width, width);
	}

	/**
	 * Unlike update, this method and setSatelliteList request no redraw, so a caller must
	 * invalidate to show the change.
	 */
	public void setDegree(float degree) {
		this.degree = degree;
	}

	public void setHaveSatelliteType(boolean haveSatelliteType) {
		this.haveSatelliteType = haveSatelliteType;
	}

	public void setSatelliteList(List<SatelliteNewInfo> satelliteList) {
		this.satelliteList = satelliteList;
	}
}
