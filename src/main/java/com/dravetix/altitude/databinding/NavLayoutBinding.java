/*
 * Binds the nav_layout panel, a LinearLayout that holds a close icon, rotation and traffic
 * toggles, and three map-type choices. Each choice is made of four parallel views that share a
 * numeral: a LinearLayout, an ImageView, a plain View and a TextView. For example, choice 2 is
 * mapType2Layout, mapTypeIcon2, mapTypeSelected2 and mapTypeText2. inflate creates the panel and
 * calls bind. bind looks up all seventeen children in a fixed order and builds the binding only
 * when every one exists; otherwise it throws with the first missing id.
 */
package com.dravetix.altitude.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class NavLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * rotationIcon and trafficIcon are looked up separately from rotationLayout and trafficLayout.
   * bind does not check which view contains which.
   */
  @NonNull
  public final ImageView rotationIcon;

  @NonNull
  public final ImageView trafficIcon;

  /**
   * The three mapTypeNLayout fields come from llMapType1 to llMapType3 and are found by id like
   * every other field.
   */
  @NonNull
  public final LinearLayout mapType1Layout;

  @NonNull
  public final LinearLayout mapType2Layout;

  @NonNull
  public final LinearLayout mapType3Layout;

  @NonNull
  public final LinearLayout rotationLayout;

  @NonNull
  public final LinearLayout trafficLayout;

  @NonNull
  public final ImageView mapTypeIcon1;

  @NonNull
  public final ImageView mapTypeIcon2;

  @NonNull
  public final ImageView mapTypeIcon3;

  /**
   * Typed as plain View, so bind checks only that mapTypeSelected1 to mapTypeSelected3 exist, and
   * any view class may back them in the layout. Fields typed ImageView, TextView or LinearLayout
   * throw ClassCastException if the layout uses another class for that id.
   */
  @NonNull
  public final View mapTypeSelected1;

  @NonNull
  public final View mapTypeSelected2;

  @NonNull
  public final View mapTypeSelected3;

  @NonNull
  public final TextView mapTypeText1;

  @NonNull
  public final TextView mapTypeText2;

  @NonNull
  public final TextView mapTypeText3;

  /**
   * The parameter order matches the call in bind one for one. Many parameters share a type, so
   * swapping two of them would still compile but would fill the wrong fields; keep both lists in
   * line.
   */
  private NavLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView rotationIcon, @NonNull ImageView trafficIcon,
      @NonNull LinearLayout mapType1Layout, @NonNull LinearLayout mapType2Layout,
      @NonNull LinearLayout mapType3Layout, @NonNull LinearLayout rotationLayout,
      @NonNull LinearLayout trafficLayout, @NonNull ImageView mapTypeIcon1,
      @NonNull ImageView mapTypeIcon2, @NonNull ImageView mapTypeIcon3,
      @NonNull View mapTypeSelected1, @NonNull View mapTypeSelected2,
      @NonNull View mapTypeSelected3, @NonNull TextView mapTypeText1,
      @NonNull TextView mapTypeText2, @NonNull TextView mapTypeText3) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.rotationIcon = rotationIcon;
    this.trafficIcon = trafficIcon;
    this.mapType1Layout = mapType1Layout;
    this.mapType2Layout = mapType2Layout;
    this.mapType3Layout = mapType3Layout;
    this.rotationLayout = rotationLayout;
    this.trafficLayout = trafficLayout;
    this.mapTypeIcon1 = mapTypeIcon1;
    this.mapTypeIcon2 = mapTypeIcon2;
    this.mapTypeIcon3 = mapTypeIcon3;
    this.mapTypeSelected1 = mapTypeSelected1;
    this.mapTypeSelected2 = mapTypeSelected2;
    this.mapTypeSelected3 = mapTypeSelected3;
    this.mapTypeText1 = mapTypeText1;
    this.mapTypeText2 = mapTypeText2;
    this.mapTypeText3 = mapTypeText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the panel root's layout_ attributes are not turned into LayoutParams when it
    // is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView, so the inflater returns the panel root, which is what bind
    // must receive. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.nav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavLayoutBinding bind(@NonNull View rootView) {
    // Updated before each of the seventeen lookups. When a break leaves the block, it still holds
    // the id that was not found.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivRotation;
      ImageView rotationIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotationIcon == null) {
        break missingId;
      }

      id = R.id.ivTraffic;
      ImageView trafficIcon = ViewBindings.findChildViewById(rootView, id);
      if (trafficIcon == null) {
        break missingId;
      }

      id = R.id.llMapType1;
      LinearLayout mapType1Layout = ViewBindings.findChildViewById(rootView, id);
      if (mapType1Layout == null) {
        break missingId;
      }

      id = R.id.llMapType2;
      LinearLayout mapType2Layout = ViewBindings.findChildViewById(rootView, id);
      if (mapType2Layout == null) {
        break missingId;
      }

      id = R.id.llMapType3;
      LinearLayout mapType3Layout = ViewBindings.findChildViewById(rootView, id);
      if (mapType3Layout == null) {
        break missingId;
      }

      id = R.id.llRotation;
      LinearLayout rotationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotationLayout == null) {
        break missingId;
      }

      id = R.id.llTraffic;
      LinearLayout trafficLayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficLayout == null) {
        break missingId;
      }

      id = R.id.mapTypeIcon1;
      ImageView mapTypeIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeIcon1 == null) {
        break missingId;
      }

      id = R.id.mapTypeIcon2;
      ImageView mapTypeIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeIcon2 == null) {
        break missingId;
      }

      id = R.id.mapTypeIcon3;
      ImageView mapTypeIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeIcon3 == null) {
        break missingId;
      }

      id = R.id.mapTypeSelected1;
      View mapTypeSelected1 = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeSelected1 == null) {
        break missingId;
      }

      id = R.id.mapTypeSelected2;
      View mapTypeSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeSelected2 == null) {
        break missingId;
      }

      id = R.id.mapTypeSelected3;
      View mapTypeSelected3 = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeSelected3 == null) {
        break missingId;
      }

      id = R.id.tvMapTypeText1;
      TextView mapTypeText1 = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeText1 == null) {
        break missingId;
      }

      id = R.id.tvMapTypeText2;
      TextView mapTypeText2 = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeText2 == null) {
        break missingId;
      }

      id = R.id.tvMapTypeText3;
      TextView mapTypeText3 = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeText3 == null) {
        break missingId;
      }

      // The panel root must be a LinearLayout. This cast runs only after all seventeen children
      // were found.
      return new NavLayoutBinding((LinearLayout) rootView, closeIcon, rotationIcon, trafficIcon,
          mapType1Layout, mapType2Layout, mapType3Layout, rotationLayout, trafficLayout,
          mapTypeIcon1, mapTypeIcon2, mapTypeIcon3, mapTypeSelected1, mapTypeSelected2,
          mapTypeSelected3, mapTypeText1, mapTypeText2, mapTypeText3);
    }
    // If llMapType2 is missing, the lookups of llMapType3 and later are skipped. getResourceName
    // then turns llMapType2's id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
