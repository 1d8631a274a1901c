/*
 * Holds the root LinearLayout of activity_satellite_status and five of its descendants, each found
 * once by id so callers read fields instead of searching the tree. Both inflate overloads create
 * the tree and hand it to bind, and bind can also wrap a tree inflated elsewhere. Every field is
 * required: if any id is absent, bind throws rather than return a partly filled binding.
 */
package com.dravetix.altitude.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbgdcx.xly.R;

/**
 * Typed references to the views of activity_satellite_status, all looked up once in bind().
 */
public final class ActivitySatelliteStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout llFiltrate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is ever null.
   */
  private ActivitySatelliteStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull TextView emptyView, @NonNull LinearLayout llFiltrate,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.emptyView = emptyView;
    this.llFiltrate = llFiltrate;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySatelliteStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySatelliteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand afterwards lets the inflater still build layout
    // parameters from parent while attaching stays under the caller's control.
    View root = inflater.inflate(R.layout.activity_satellite_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySatelliteStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a lookup fails and breaks out of this
    // block, id names the first missing view in declaration order; with adLayout present and
    // emptyView absent, the message names emptyView.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.llFiltrate;
      LinearLayout llFiltrate = ViewBindings.findChildViewById(rootView, id);
      if (llFiltrate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySatelliteStatusBinding((LinearLayout) rootView, adLayout, emptyView,
          llFiltrate, recyclerView, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
