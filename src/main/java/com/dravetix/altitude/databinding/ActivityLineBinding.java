/*
 * Binds the activity_line layout: nine views under a LinearLayout root, including a MapView, zoom
 * and clear controls, and text fields for the center, own position, distance and hint. bind
 * resolves them in one pass and either returns a fully populated instance or throws, so callers
 * never get a partly filled binding.
 */
package com.dravetix.altitude.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbgdcx.xly.R;
import com.baidu.mapapi.map.MapView;

/**
 * Typed references to the views of activity_line, all looked up once in bind().
 */
public final class ActivityLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  /**
   * btnClear, btnZoomIn and btnZoomOut are TextViews, not Buttons, so their click handling is
   * attached to plain text views.
   */
  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnZoomIn;

  @NonNull
  public final TextView btnZoomOut;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvCenterLatLng;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMyLatLng;

  private ActivityLineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull TextView btnClear, @NonNull TextView btnZoomIn, @NonNull TextView btnZoomOut,
      @NonNull MapView mapView, @NonNull TextView tvCenterLatLng, @NonNull TextView tvDistance,
      @NonNull TextView tvHint, @NonNull TextView tvMyLatLng) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnClear = btnClear;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.mapView = mapView;
    this.tvCenterLatLng = tvCenterLatLng;
    this.tvDistance = tvDistance;
    this.tvHint = tvHint;
    this.tvMyLatLng = tvMyLatLng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; addView below does the attaching and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups in field order; the first missing view jumps past the constructor. A layout
    // lacking mapView, for example, fails naming mapView before the four text views after it are
    // searched.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnZoomIn;
      TextView btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btnZoomOut;
      TextView btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The generic lookup returns the view with this id as a MapView, so a view of another class
      // here fails with ClassCastException rather than the missing-view message.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvCenterLatLng;
      TextView tvCenterLatLng = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterLatLng == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvMyLatLng;
      TextView tvMyLatLng = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLatLng == null) {
        break missingId;
      }

      // The root is cast unchecked to LinearLayout, so only a LinearLayout root can be bound.
      return new ActivityLineBinding((LinearLayout) rootView, adLayout, btnClear, btnZoomIn,
          btnZoomOut, mapView, tvCenterLatLng, tvDistance, tvHint, tvMyLatLng);
    }
    // getResourceName turns the int into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
