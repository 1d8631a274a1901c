/*
 * Binds the activity_address_details layout, whose root is a DrawerLayout, into typed fields,
 * including a MapView and a nested binding for an included layout. The inflate overloads create
 * the tree and pass it to bind. bind looks up each required child in a fixed order and stops at
 * the first absent one, reporting it by resource name; otherwise it hands every reference to the
 * private constructor. The root itself is stored twice, as rootView and as drawerLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.hbgdcx.xly.R;

public final class ActivityAddressDetailsBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; this is the view returned by getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout airPressureLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Not found by ID: bind casts the root to DrawerLayout, so this field and rootView always refer
   * to the same view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivMapAdd;

  @NonNull
  public final ImageView ivMapMin;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivRoute;

  @NonNull
  public final LinearLayout llMapButtonLayout;

  @NonNull
  public final MapView mMapView;

  /**
   * Holds a binding object for the included layout rather than its View, so that layout's inner
   * views are reached through navLayout's own fields.
   */
  @NonNull
  public final NavLayoutBinding navLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvMapNo;

  @NonNull
  public final TextView tvPay;

  private ActivityAddressDetailsBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull LinearLayout airPressureLayout,
      @NonNull LinearLayout contentLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView ivCollect, @NonNull ImageView ivMapAdd, @NonNull ImageView ivMapMin,
      @NonNull ImageView ivMapType, @NonNull ImageView ivReturn, @NonNull ImageView ivRoute,
      @NonNull LinearLayout llMapButtonLayout, @NonNull MapView mMapView,
      @NonNull NavLayoutBinding navLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvCity, @NonNull TextView tvLatitude,
      @NonNull TextView tvLongitude, @NonNull TextView tvMapNo, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.airPressureLayout = airPressureLayout;
    this.contentLayout = contentLayout;
    this.drawerLayout = drawerLayout;
    this.ivCollect = ivCollect;
    this.ivMapAdd = ivMapAdd;
    this.ivMapMin = ivMapMin;
    this.ivMapType = ivMapType;
    this.ivReturn = ivReturn;
    this.ivRoute = ivRoute;
    this.llMapButtonLayout = llMapButtonLayout;
    this.mMapView = mMapView;
    this.navLayout = navLayout;
    this.titleLayout = titleLayout;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvMapNo = tvMapNo;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller is left to place getRoot into a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, not parent, which is the
    // view bind needs. A true attachToParent is then applied by addView, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_address_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so after any break it identifies the first child found absent
    // in this order. Lookups after that point are not attempted.
    missingId: {
      id = R.id.adLayout;
      // findChildViewById searches below rootView. Its generic result is cast to the declared type
      // on assignment, so a view with this ID but another class throws ClassCastException instead
      // of reaching the null check.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.airPressureLayout;
      LinearLayout airPressureLayout = ViewBindings.findChildViewById(rootView, id);
      if (airPressureLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // No ID lookup or null check is needed because the root itself is the drawer. A root of any
      // other class throws ClassCastException at this cast, before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivMapAdd;
      ImageView ivMapAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMapAdd == null) {
        break missingId;
      }

      id = R.id.ivMapMin;
      ImageView ivMapMin = ViewBindings.findChildViewById(rootView, id);
      if (ivMapMin == null) {
        break missingId;
      }

      id = R.id.ivMapType;
      ImageView ivMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ivRoute;
      ImageView ivRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivRoute == null) {
        break missingId;
      }

      id = R.id.llMapButtonLayout;
      LinearLayout llMapButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMapButtonLayout == null) {
        break missingId;
      }

      id = R.id.mMapView;
      MapView mMapView = ViewBindings.findChildViewById(rootView, id);
      if (mMapView == null) {
        break missingId;
      }

      id = R.id.navLayout;
      // Fetched as a plain View because only the included layout's root is needed here; its own
      // children are resolved by NavLayoutBinding.bind on the next line.
      View navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }
      // Nothing here catches a failure inside this nested bind, so such a failure leaves this
      // method directly without passing through the missing-ID message below.
      NavLayoutBinding binding_navLayout = NavLayoutBinding.bind(navLayout);

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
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

      id = R.id.tvMapNo;
      TextView tvMapNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMapNo == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast repeats the one made for drawerLayout, so
      // both arguments are the same root object.
      return new ActivityAddressDetailsBinding((DrawerLayout) rootView, adLayout, airPressureLayout,
          contentLayout, drawerLayout, ivCollect, ivMapAdd, ivMapMin, ivMapType, ivReturn, ivRoute,
          llMapButtonLayout, mMapView, binding_navLayout, titleLayout, tvAddress, tvCity,
          tvLatitude, tvLongitude, tvMapNo, tvPay);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/entry
    // form, so a missing tvPay gives a message ending in id/tvPay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
