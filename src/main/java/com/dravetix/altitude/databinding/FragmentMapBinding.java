/*
 * Maps the map screen's layout, rooted in a DrawerLayout, to typed fields for its buttons, text
 * views, map view and an included navigation layout. Construction runs through bind: the inflate
 * overloads inflate the layout and hand the root to bind, which looks up every required child in
 * order and throws, naming the first id it cannot find. The included navigation view is handed to
 * NavLayoutBinding.bind, so this binding holds a nested binding rather than the raw view. The root
 * appears twice, as the private rootView and as the public drawerLayout, and both hold the same
 * DrawerLayout instance.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.hbgdcx.xly.R;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; getRoot returns it for ViewBinding callers.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout airPressureLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot refer
   * to the same drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ImageView mapAddIcon;

  @NonNull
  public final ImageView mapMinIcon;

  @NonNull
  public final ImageView mapTypeIcon;

  @NonNull
  public final ImageView photographIcon;

  @NonNull
  public final ImageView restartLocationIcon;

  @NonNull
  public final LinearLayout accuracyLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout mapButtonLayout;

  @NonNull
  public final TextureMapView mapView;

  /**
   * Nested binding for the included layout, built by NavLayoutBinding.bind from the view found
   * under R.id.navLayout; the views inside that layout are reached through it.
   */
  @NonNull
  public final NavLayoutBinding navLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView accuracyText;

  @NonNull
  public final TextView airPressureText;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView latitudeText;

  @NonNull
  public final TextView locationAddressText;

  @NonNull
  public final TextView longitudeText;

  @NonNull
  public final TextView mapNoText;

  @NonNull
  public final TextView measurementText;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView windDirectionText;

  /**
   * Parameter order differs from field declaration order: appNameText comes after longitudeText
   * rather than after airPressureText, and bind passes its arguments in this parameter order.
   * Because many parameters share the TextView type, swapping two of them would still compile and
   * would silently wire the wrong views.
   */
  private FragmentMapBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout airPressureLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView collectIcon, @NonNull ImageView mapAddIcon, @NonNull ImageView mapMinIcon,
      @NonNull ImageView mapTypeIcon, @NonNull ImageView photographIcon,
      @NonNull ImageView restartLocationIcon, @NonNull LinearLayout accuracyLayout,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout mapButtonLayout,
      @NonNull TextureMapView mapView, @NonNull NavLayoutBinding navLayout,
      @NonNull LinearLayout searchLayout, @NonNull TextView accuracyText,
      @NonNull TextView airPressureText, @NonNull TextView cityText, @NonNull TextView latitudeText,
      @NonNull TextView locationAddressText, @NonNull TextView longitudeText,
      @NonNull TextView appNameText,
      @NonNull TextView mapNoText, @NonNull TextView measurementText,
      @NonNull TextView temperatureText, @NonNull TextView windDirectionText) {
    this.rootView = rootView;
    this.airPressureLayout = airPressureLayout;
    this.drawerLayout = drawerLayout;
    this.collectIcon = collectIcon;
    this.mapAddIcon = mapAddIcon;
    this.mapMinIcon = mapMinIcon;
    this.mapTypeIcon = mapTypeIcon;
    this.photographIcon = photographIcon;
    this.restartLocationIcon = restartLocationIcon;
    this.accuracyLayout = accuracyLayout;
    this.contentLayout = contentLayout;
    this.mapButtonLayout = mapButtonLayout;
    this.mapView = mapView;
    this.navLayout = navLayout;
    this.searchLayout = searchLayout;
    this.accuracyText = accuracyText;
    this.airPressureText = airPressureText;
    this.appNameText = appNameText;
    this.cityText = cityText;
    this.latitudeText = latitudeText;
    this.locationAddressText = locationAddressText;
    this.longitudeText = longitudeText;
    this.mapNoText = mapNoText;
    this.measurementText = measurementText;
    this.temperatureText = temperatureText;
    this.windDirectionText = windDirectionText;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root, which bind needs; when
    // attachToParent is true, addView below attaches it once, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was missing, and
    // the code after the block reports that id.
    missingId: {
      id = R.id.airPressureLayout;
      LinearLayout airPressureLayout = ViewBindings.findChildViewById(rootView, id);
      if (airPressureLayout == null) {
        break missingId;
      }

      // The drawer is the root itself, so no lookup is done; the cast requires the layout root to
      // be a DrawerLayout and otherwise throws ClassCastException after only airPressureLayout has
      // been checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ivCollect;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.ivMapAdd;
      ImageView mapAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapAddIcon == null) {
        break missingId;
      }

      id = R.id.ivMapMin;
      ImageView mapMinIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapMinIcon == null) {
        break missingId;
      }

      id = R.id.ivMapType;
      ImageView mapTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeIcon == null) {
        break missingId;
      }

      id = R.id.ivPhotograph;
      ImageView photographIcon = ViewBindings.findChildViewById(rootView, id);
      if (photographIcon == null) {
        break missingId;
      }

      id = R.id.ivRestartLocation;
      ImageView restartLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (restartLocationIcon == null) {
        break missingId;
      }

      id = R.id.llAccuracy;
      LinearLayout accuracyLayout = ViewBindings.findChildViewById(rootView, id);
      if (accuracyLayout == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.llMapButtonLayout;
      LinearLayout mapButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonLayout == null) {
        break missingId;
      }

      id = R.id.mMapView;
      // The generic lookup infers TextureMapView, so a view with this id but of another class
      // fails with ClassCastException rather than with the missing-view exception.
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navLayout;
      // Looked up as a plain View; its typed access is left to NavLayoutBinding.
      View navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind; any exception from that call propagates out of
      // this method, and the lookups after it here are skipped.
      NavLayoutBinding binding_navLayout = NavLayoutBinding.bind(navLayout);

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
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

      id = R.id.tvAppName;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView latitudeText = ViewBindings.findChildViewById(rootView, id);
      if (latitudeText == null) {
        break missingId;
      }

      id = R.id.tvLocationAddress;
      TextView locationAddressText = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressText == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView longitudeText = ViewBindings.findChildViewById(rootView, id);
      if (longitudeText == null) {
        break missingId;
      }

      id = R.id.tvMapNo;
      TextView mapNoText = ViewBindings.findChildViewById(rootView, id);
      if (mapNoText == null) {
        break missingId;
      }

      id = R.id.tvMeasurement;
      TextView measurementText = ViewBindings.findChildViewById(rootView, id);
      if (measurementText == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.tvWindDirection;
      TextView windDirectionText = ViewBindings.findChildViewById(rootView, id);
      if (windDirectionText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with cityText before appNameText; the
      // first argument and drawerLayout are the same root view.
      return new FragmentMapBinding((DrawerLayout) rootView, airPressureLayout, drawerLayout,
          collectIcon, mapAddIcon, mapMinIcon, mapTypeIcon, photographIcon, restartLocationIcon,
          accuracyLayout, contentLayout, mapButtonLayout, mapView, binding_navLayout, searchLayout,
          accuracyText, airPressureText, cityText, latitudeText, locationAddressText, longitudeText,
          appNameText,
          mapNoText, measurementText, temperatureText, windDirectionText);
    }
    // Only the first missing id in lookup order is reported; for example, with both tvCity and
    // tvMapNo absent, the message names only tvCity, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
