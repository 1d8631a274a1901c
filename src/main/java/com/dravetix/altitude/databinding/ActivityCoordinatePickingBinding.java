/*
 * Binds the activity_coordinate_picking layout into typed fields: a LinearLayout root holding a
 * MapView, a RelativeLayout content area, two image views, a container and several text views.
 * Both inflate overloads create the tree and pass it to bind. bind looks up eleven required
 * children in order and, on the first one absent, throws a NullPointerException carrying that ID's
 * resource name. Only when every lookup succeeds does the private constructor run, so each public
 * field of a returned instance is set.
 */
package com.dravetix.altitude.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.hbgdcx.xly.R;

public final class ActivityCoordinatePickingBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  /**
   * Must be a RelativeLayout in this layout; a view of another class with this ID fails at its
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView ivMapFar;

  @NonNull
  public final ImageView ivMapNear;

  @NonNull
  public final LinearLayout llReturn;

  /**
   * This binding only keeps the reference and forwards no lifecycle calls to the map view.
   */
  @NonNull
  public final MapView mMapView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvMapNo;

  private ActivityCoordinatePickingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView ivMapFar, @NonNull ImageView ivMapNear, @NonNull LinearLayout llReturn,
      @NonNull MapView mMapView, @NonNull TextView tvCopy, @NonNull TextView tvLatitude,
      @NonNull TextView tvLocation, @NonNull TextView tvLongitude, @NonNull TextView tvMapNo) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.contentLayout = contentLayout;
    this.ivMapFar = ivMapFar;
    this.ivMapNear = ivMapNear;
    this.llReturn = llReturn;
    this.mMapView = mMapView;
    this.tvCopy = tvCopy;
    this.tvLatitude = tvLatitude;
    this.tvLocation = tvLocation;
    this.tvLongitude = tvLongitude;
    this.tvMapNo = tvMapNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoordinatePickingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoordinatePickingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this layout's root for bind while parent still supplies
    // layout params. Attaching happens below through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coordinate_picking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoordinatePickingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that, after a break, it holds the ID of the first absent
    // view; later children are not looked up.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivMapFar;
      ImageView ivMapFar = ViewBindings.findChildViewById(rootView, id);
      if (ivMapFar == null) {
        break missingId;
      }

      id = R.id.ivMapNear;
      ImageView ivMapNear = ViewBindings.findChildViewById(rootView, id);
      if (ivMapNear == null) {
        break missingId;
      }

      id = R.id.llReturn;
      LinearLayout llReturn = ViewBindings.findChildViewById(rootView, id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.mMapView;
      // findChildViewById searches below rootView, and the assignment casts its result, so a
      // differently typed view with this ID throws instead of breaking out.
      MapView mMapView = ViewBindings.findChildViewById(rootView, id);
      if (mMapView == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tvMapNo;
      TextView tvMapNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMapNo == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityCoordinatePickingBinding((LinearLayout) rootView, adLayout, contentLayout,
          ivMapFar, ivMapNear, llReturn, mMapView, tvCopy, tvLatitude, tvLocation, tvLongitude,
          tvMapNo);
    }
    // The ID left in id is turned into package:type/entry form, so a missing tvCopy gives a
    // message ending in id/tvCopy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
