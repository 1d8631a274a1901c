// Stand-in for the Baidu location SDK's LocationClient: the device's last known GPS fix, geocoded by Android.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static Geocoder geocoder;
    private static Context geocoderContext;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable tick = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The stand-in sends nothing anywhere, so there is nothing to consent to. */
    public static void setAgreePrivacy(boolean agree) {
    }

    /**
     * The one Geocoder every client uses for addresses (test hook: Robolectric's
     * shadowOf(LocationClient.getGeocoder(app)).setFromLocation(addresses)).
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app);
            geocoderContext = app;
        }
        return geocoder;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** The first fix follows on the main looper; later ones every scanSpan ms unless once. */
    public void start() {
        if (started) return;
        started = true;
        handler.post(tick);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    private void deliver() {
        if (!started) return;
        BDLocation location = read();
        if (option.onceLocation || option.scanSpan < 1000) {
            started = false;
        } else {
            handler.postDelayed(tick, option.scanSpan);
        }
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }

    private BDLocation read() {
        BDLocation b = new BDLocation();
        Location fix = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            // no permission or no GPS: no fix
        }
        if (fix == null) return b;
        // The coordinates stay the raw values of Android's GPS fix whatever coorType says, whereas
        // the Baidu SDK returns them in the requested system such as bd09ll.
        b.latitude = fix.getLatitude();
        b.longitude = fix.getLongitude();
        b.altitude = fix.getAltitude();
        b.radius = fix.getAccuracy();
        b.speed = fix.getSpeed() * 3.6f; // m/s to km/h
        if (option.needAddress) {
            try {
                List<Address> found = getGeocoder(context).getFromLocation(b.latitude, b.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    b.city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
                    b.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : join(a);
                }
            } catch (Exception e) {
                // geocoder missing or offline: a fix without an address
            }
        }
        return b;
    }

    private static String join(Address a) {
        StringBuilder s = new StringBuilder();
        for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                a.getThoroughfare(), a.getFeatureName()}) {
            if (part != null && s.indexOf(part) < 0) s.append(part);
        }
        return s.toString();
    }
}
