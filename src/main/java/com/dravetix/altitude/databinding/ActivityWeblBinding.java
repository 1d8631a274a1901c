/*
 * Binds activity_webl, keeping the root LinearLayout, a RelativeLayout and a LinearLayout
 * container found by id. inflate creates the tree, and bind resolves both children and throws with
 * the resource name of whichever is absent first.
 */
package com.dravetix.altitude.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbgdcx.xly.R;

/**
 * Typed references to the views of activity_webl; titleBar is the included title_layout.
 */
public final class ActivityWeblBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout webContainer;

  private ActivityWeblBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout titleBar,
      @NonNull LinearLayout webContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared with the narrower LinearLayout return type, so callers get the root's layout type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityWeblBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeblBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeblBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      // An id on an include tag replaces the id of the included root, and that root is what this
      // lookup finds; it must be a RelativeLayout or the assignment throws ClassCastException.
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webContainer;
      // Checked second, so when both views are missing the message names titleBar.
      LinearLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new ActivityWeblBinding((LinearLayout) rootView, titleBar, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
