/*
 * Binds activity_radar: a CompassSatelliteView, a locate control, a satellite-type row, an ad
 * container and five TextViews, all under a LinearLayout root. inflate creates the tree and bind
 * pulls out every view once. It returns a complete binding or throws with the first id it could
 * not find.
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
import com.dravetix.altitude.view.CompassSatelliteView;

/**
 * Typed references to the views of activity_radar, all looked up once in bind().
 */
public final class ActivityRadarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final TextView btnLocate;

  @NonNull
  public final LinearLayout llSatelliteType;

  /**
   * Typed as the custom CompassSatelliteView, so callers reach its own methods without a cast.
   */
  @NonNull
  public final CompassSatelliteView radarView;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvSatelliteCount;

  private ActivityRadarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull TextView btnLocate, @NonNull LinearLayout llSatelliteType,
      @NonNull CompassSatelliteView radarView, @NonNull TextView tvAccuracy,
      @NonNull TextView tvAddress, @NonNull TextView tvLatitude, @NonNull TextView tvLongitude,
      @NonNull TextView tvSatelliteCount) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnLocate = btnLocate;
    this.llSatelliteType = llSatelliteType;
    this.radarView = radarView;
    this.tvAccuracy = tvAccuracy;
    this.tvAddress = tvAddress;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvSatelliteCount = tvSatelliteCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so layout parameters on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned View is the layout's own root and bind searches
    // it; attachment, when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarBinding bind(@NonNull View rootView) {
    // Carries the id under search out of the labeled block for the error message.
    int id;
    // Nine lookups run in field order from adLayout to tvSatelliteCount, and the first null leaves
    // the block at once; a missing radarView, for example, is reported before tvAccuracy is even
    // looked for.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btnLocate;
      TextView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.llSatelliteType;
      LinearLayout llSatelliteType = ViewBindings.findChildViewById(rootView, id);
      if (llSatelliteType == null) {
        break missingId;
      }

      id = R.id.radarView;
      // If the view with this id is of another class, the assignment fails with ClassCastException
      // instead of the missing-view message.
      CompassSatelliteView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.tvAccuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tvSatelliteCount;
      TextView tvSatelliteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSatelliteCount == null) {
        break missingId;
      }

      // Reached only when all nine views were found, and the root is cast to LinearLayout here.
      return new ActivityRadarBinding((LinearLayout) rootView, adLayout, btnLocate, llSatelliteType,
          radarView, tvAccuracy, tvAddress, tvLatitude, tvLongitude, tvSatelliteCount);
    }
    // Resolves the failed id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
