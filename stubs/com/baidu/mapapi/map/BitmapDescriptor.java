// Stand-in for the Baidu map SDK's BitmapDescriptor: an icon from a bitmap, a drawable resource or a view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;
    private final View view;

    BitmapDescriptor(Bitmap bitmap, int resourceId, View view) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.view = view;
    }

    /** The drawable id given to fromResource, else 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The view given to fromView (shown live in the map), else null. */
    public View getView() {
        return view;
    }

    /** The bitmap (a resource is decoded on first use); null for a view. */
    public Bitmap getBitmap(Context context) {
        // Markers whose icon comes from fromView go undrawn here; the SDK's fromView renders the
        // view into a bitmap instead.
        if (bitmap == null && resourceId != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        }
        return bitmap;
    }
}
