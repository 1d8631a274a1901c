/*
 * Maps the compass screen's layout, whose root is a ScrollView, to typed fields so callers can
 * reach its thirteen child views without repeated lookups. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * root straight to bind. bind looks up each required child by id in a fixed order and builds the
 * instance only once all of them are found. Otherwise it throws, naming the first id it could not
 * find. The fields are final and set once in the private constructor, so a binding stays tied to
 * the views of the one tree it was built from.
 */
package com.dravetix.altitude.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbgdcx.xly.R;
import com.dravetix.altitude.view.CompassView;

public final class FragmentCompassBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same object bind received, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout bottomButtonLayout;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final CompassView compassView;

  @NonNull
  public final TextView notLocationTip;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView accuracyText;

  @NonNull
  public final TextView airPressureText;

  @NonNull
  public final TextView angleText;

  @NonNull
  public final TextView directionText;

  @NonNull
  public final TextView latitudeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView longitudeText;

  /**
   * Private so that instances come only from bind, which passes a view here only after its lookup
   * returned non-null.
   */
  private FragmentCompassBinding(@NonNull ScrollView rootView, @NonNull ImageView ivLocation,
      @NonNull LinearLayout bottomButtonLayout, @NonNull LinearLayout locationLayout,
      @NonNull CompassView compassView, @NonNull TextView notLocationTip,
      @NonNull LinearLayout rootLayout, @NonNull TextView accuracyText,
      @NonNull TextView airPressureText, @NonNull TextView angleText,
      @NonNull TextView directionText, @NonNull TextView latitudeText,
      @NonNull TextView locationText, @NonNull TextView longitudeText) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.bottomButtonLayout = bottomButtonLayout;
    this.locationLayout = locationLayout;
    this.compassView = compassView;
    this.notLocationTip = notLocationTip;
    this.rootLayout = rootLayout;
    this.accuracyText = accuracyText;
    this.airPressureText = airPressureText;
    this.angleText = angleText;
    this.directionText = directionText;
    this.latitudeText = latitudeText;
    this.locationText = locationText;
    this.longitudeText = longitudeText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false so the call returns the layout's own root, which bind needs, rather than
    // parent; attaching, when asked, is done once by addView below.
    View root = inflater.inflate(R.layout.fragment_compass, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompassBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id still
    // holds the id that was not found; for example, if the view under R.id.llLocation is absent,
    // the break skips the remaining ten lookups and id stays R.id.llLocation.
    missingId: {
      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.llBottomButton;
      LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.mCompassView;
      CompassView compassView = ViewBindings.findChildViewById(rootView, id);
      if (compassView == null) {
        break missingId;
      }

      id = R.id.notLocationTip;
      TextView notLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (notLocationTip == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvAccuracy;
      TextView accuracyText = ViewBindings.findChildViewById(rootView, id);
      if (accuracyText == null) {
        break missingId;
      }

      id = R.id.tvAirPressure;
      TextView airPressureText = ViewBindings.findChildViewById(rootView, id);
      if (airPressureText == null) {
        break missingId;
      }

      id = R.id.tvAngle;
      TextView angleText = ViewBindings.findChildViewById(rootView, id);
      if (angleText == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      TextView directionText = ViewBindings.findChildViewById(rootView, id);
      if (directionText == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView latitudeText = ViewBindings.findChildViewById(rootView, id);
      if (latitudeText == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView longitudeText = ViewBindings.findChildViewById(rootView, id);
      if (longitudeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type fails here with
      // ClassCastException, even after every child was found.
      return new FragmentCompassBinding((ScrollView) rootView, ivLocation, bottomButtonLayout,
          locationLayout, compassView, notLocationTip, rootLayout, accuracyText, airPressureText,
          angleText, directionText, latitudeText, locationText, longitudeText);
    }
    // Reached only through a break, so only the first missing id in lookup order is reported even
    // if later views are also absent; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
