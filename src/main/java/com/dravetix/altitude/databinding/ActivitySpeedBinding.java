/*
 * Binds activity_speed: the root LinearLayout, a nested LinearLayout and six TextViews, all
 * required. Both inflate overloads end in bind, which performs seven id lookups in field order and
 * then builds the binding in one constructor call or throws with the name of the first missing id.
 * The fields are final and public, so callers write straight into the views without more lookups.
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
 * Typed references to the views of activity_speed, all looked up once in bind().
 */
public final class ActivitySpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Argument order must match the call at the end of bind; the six TextView parameters share a
   * type, so swapping two of them would still compile and silently mislabel the fields.
   */
  private ActivitySpeedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull TextView tvAccuracy, @NonNull TextView tvAddress, @NonNull TextView tvLatitude,
      @NonNull TextView tvLongitude, @NonNull TextView tvMaxSpeed, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.tvAccuracy = tvAccuracy;
    this.tvAddress = tvAddress;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, since it has no parent to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces a chain of nested ifs: every failed lookup breaks to the shared
    // error path below with id already set to that lookup's id.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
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

      id = R.id.tvMaxSpeed;
      TextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ActivitySpeedBinding((LinearLayout) rootView, adLayout, tvAccuracy, tvAddress,
          tvLatitude, tvLongitude, tvMaxSpeed, tvSpeed);
    }
    // For example, a layout lacking tvMaxSpeed, with the five lookups before it succeeding, fails
    // with a message that ends in tvMaxSpeed's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
