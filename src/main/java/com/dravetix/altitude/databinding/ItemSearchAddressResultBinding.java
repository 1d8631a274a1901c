/*
 * Binds the item_search_address_result layout, a LinearLayout row with a route icon and title and
 * sub text views. Both inflate overloads end in bind. bind finds ivRoute, tvSub and tvTitle in
 * that order and builds the binding only when all three exist.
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
public final class ItemSearchAddressResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView routeIcon;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ItemSearchAddressResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView routeIcon, @NonNull TextView subText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.routeIcon = routeIcon;
    this.subText = subText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAddressResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row gets no layout params from a container and
    // is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAddressResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_address_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAddressResultBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this block. With ivRoute and tvSub present but
    // tvTitle missing, id ends as tvTitle's id, and that name goes into the exception.
    missingId: {
      id = R.id.ivRoute;
      ImageView routeIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeIcon == null) {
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

      return new ItemSearchAddressResultBinding((LinearLayout) rootView, routeIcon, subText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
