/*
 * Binds the inforwindow_route_survey layout, whose LinearLayout root holds one required TextView
 * under the tvDistance id. inflate creates the view and passes it to bind. bind checks for that
 * child and throws if it is absent, so distanceText is never null in a built instance.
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

/**
 * ViewBindings 绑定类（通常为纯 Java）
 */
public final class InforwindowRouteSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distanceText;

  private InforwindowRouteSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distanceText) {
    this.rootView = rootView;
    this.distanceText = distanceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InforwindowRouteSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InforwindowRouteSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by addView below, not by the inflater. That way the returned view is
    // the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.inforwindow_route_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InforwindowRouteSurveyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDistance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other root type fails this cast. This line is
      // reached only after tvDistance was found.
      return new InforwindowRouteSurveyBinding((LinearLayout) rootView, distanceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
