/*
 * Holds the root LinearLayout and six views of the activity_decibel layout in final fields.
 * inflate builds the tree and hands it to bind, which looks up each view once and fails fast when
 * any is absent. DecibelActivity writes its readings to progressView and the four text views.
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
import com.dravetix.altitude.view.ProgressView;

/**
 * Typed references to the views of activity_decibel, all looked up once in bind().
 */
public final class ActivityDecibelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView tvDecibel;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvStatus;

  private ActivityDecibelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull ProgressView progressView, @NonNull TextView tvDecibel, @NonNull TextView tvMax,
      @NonNull TextView tvMin, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.progressView = progressView;
    this.tvDecibel = tvDecibel;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecibelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecibelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true; the view is added by hand
    // afterwards, so a non-null parent is required in that case.
    View root = inflater.inflate(R.layout.activity_decibel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecibelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view.
    int id;
    // Views are looked up in declared order and the first missing one breaks out of the block;
    // with tvMax absent, for example, tvMin and tvStatus are never searched.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvDecibel;
      TextView tvDecibel = ViewBindings.findChildViewById(rootView, id);
      if (tvDecibel == null) {
        break missingId;
      }

      id = R.id.tvMax;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ActivityDecibelBinding((LinearLayout) rootView, adLayout, progressView, tvDecibel,
          tvMax, tvMin, tvStatus);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/tvMax.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
