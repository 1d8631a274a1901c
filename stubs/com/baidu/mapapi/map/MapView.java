// Stand-in for the Baidu map SDK's MapView: a plain ViewGroup that draws the overlays of its BaiduMap (no tiles).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private static final String STATE_KEY = "com.baidu.mapapi.map.MapView.status";
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoView;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;
    private LogoPosition logoPosition = LogoPosition.logoPostionRightBottom;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Restores the centre and zoom that onSaveInstanceState put in the bundle. */
    public void onCreate(Context context, Bundle state) {
        double[] s = state == null ? null : state.getDoubleArray(STATE_KEY);
        if (s != null) {
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(s[0], s[1]), (float) s[2]));
        }
    }

    public void onSaveInstanceState(Bundle out) {
        MapStatus s = map.getMapStatus();
        out.putDoubleArray(STATE_KEY, new double[]{s.target.latitude, s.target.longitude, s.zoom});
    }

    /**
     * Empty here, whereas the SDK's MapView resumes map rendering in onResume and pauses it in
     * onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /**
     * Only stores the flag and no zoom buttons are ever drawn, whereas the SDK's MapView shows or
     * hides its zoom controls.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /**
     * Only stores the flag, whereas the SDK shows or hides a scale bar.
     */
    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
    }

    void showInfoView(View v) {
        if (infoView != null) removeView(infoView);
        infoView = v;
        if (v != null) {
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Screen position of a point: Web Mercator, 256 dp tiles, centred on the map's target. */
    float[] toScreen(LatLng p) {
        MapStatus s = map.getMapStatus();
        double size = 256 * getResources().getDisplayMetrics().density * Math.pow(2, s.zoom);
        return new float[]{(float) ((mercX(p) - mercX(s.target)) * size + getWidth() / 2f),
                (float) ((mercY(p) - mercY(s.target)) * size + getHeight() / 2f)};
    }

    LatLng fromScreen(float x, float y) {
        MapStatus s = map.getMapStatus();
        double size = 256 * getResources().getDisplayMetrics().density * Math.pow(2, s.zoom);
        double mx = mercX(s.target) + (x - getWidth() / 2f) / size;
        double my = mercY(s.target) + (y - getHeight() / 2f) / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, mx * 360 - 180);
    }

    private static double mercX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double mercY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        InfoWindow w = map.infoWindow;
        if (infoView != null && w != null && w.position != null) {
            float[] p = toScreen(w.position);
            int x = Math.round(p[0]) - infoView.getMeasuredWidth() / 2;
            Marker m = map.infoWindowMarker;
            Bitmap icon = m == null || m.options.icon == null ? null : m.options.icon.getBitmap(getContext());
            int above = icon == null ? 0 : Math.round(icon.getHeight() * m.options.anchorY) + m.options.yOffset;
            int y = Math.round(p[1]) - w.yOffset - above - infoView.getMeasuredHeight();
            infoView.layout(x, y, x + infoView.getMeasuredWidth(), y + infoView.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF3B5232 : 0xFFF2EFE9);
        MapStatus s = map.getMapStatus();
        float metresPerPx = (float) (156543.034 * Math.cos(Math.toRadians(s.target.latitude))
                / Math.pow(2, s.zoom) / getResources().getDisplayMetrics().density);
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Circle) {
                CircleOptions c = ((Circle) o).options;
                if (c.center == null) continue;
                float[] p = toScreen(c.center);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(c.fillColor);
                canvas.drawCircle(p[0], p[1], c.radius / metresPerPx, paint);
                if (c.stroke != null) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(c.stroke.strokeWidth);
                    paint.setColor(c.stroke.color);
                    canvas.drawCircle(p[0], p[1], c.radius / metresPerPx, paint);
                }
            } else if (o instanceof Polyline) {
                PolylineOptions pl = ((Polyline) o).options;
                Path path = new Path();
                for (int i = 0; i < pl.points.size(); i++) {
                    float[] p = toScreen(pl.points.get(i));
                    if (i == 0) path.moveTo(p[0], p[1]);
                    else path.lineTo(p[0], p[1]);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(pl.width);
                paint.setColor(pl.color);
                canvas.drawPath(path, paint);
            } else if (o instanceof Marker) {
                Marker m = (Marker) o;
                MarkerOptions mo = m.options;
                Bitmap icon = mo.icon == null ? null : mo.icon.getBitmap(getContext());
                if (mo.position == null || icon == null) continue;
                float[] p = toScreen(mo.position);
                canvas.save();
                canvas.translate(p[0] + mo.xOffset, p[1] - mo.yOffset);
                canvas.rotate(-m.rotate);
                canvas.drawBitmap(icon, -mo.anchorX * icon.getWidth(), -mo.anchorY * icon.getHeight(), null);
                canvas.restore();
            }
        }
    }

    /** A tap (no drag) is a map click at the tapped point. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only taps are handled, so drags and pinches never pan or zoom the camera as the SDK's
        // gestures do.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(e.getX() - downX) < slop && Math.abs(e.getY() - downY) < slop) {
                map.performMapClick(fromScreen(e.getX(), e.getY()));
                performClick();
            }
        }
        return true;
    }
}
