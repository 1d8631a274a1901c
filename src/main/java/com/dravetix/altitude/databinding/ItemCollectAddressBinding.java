/*
 * Binds the item_collect_address layout, a LinearLayout row with a check icon, an altitude block,
 * and title and sub text views. inflate builds the row, may add it to a parent, and then calls
 * bind. bind looks up the five children in a fixed order before it builds the binding. The first
 * absent child stops the lookups and raises an exception with its resource name, so a returned
 * binding has all five views set.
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
public final class ItemCollectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  /**
   * altitudeLayout and altitudeText are found separately by their own ids. bind does not check
   * that the text sits inside the layout.
   */
  @NonNull
  public final LinearLayout altitudeLayout;

  @NonNull
  public final TextView altitudeText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView titleText;

  private ItemCollectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIcon, @NonNull LinearLayout altitudeLayout,
      @NonNull TextView altitudeText, @NonNull TextView subText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.altitudeLayout = altitudeLayout;
    this.altitudeText = altitudeText;
    this.subText = subText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, the addView call below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_collect_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it still names the view that was
    // missing. For example, with ivCheck present and llAltitude absent, the message names
    // llAltitude.
    missingId: {
      id = R.id.ivCheck;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.llAltitude;
      LinearLayout altitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (altitudeLayout == null) {
        break missingId;
      }

      id = R.id.tvAltitude;
      TextView altitudeText = ViewBindings.findChildViewById(rootView, id);
      if (altitudeText == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here on the cast, after all five children were
      // found.
      return new ItemCollectAddressBinding((LinearLayout) rootView, checkIcon, altitudeLayout,
          altitudeText, subText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
