/*
 * Binds the item_satellite layout, a LinearLayout row that holds a national flag image and six
 * text views. Callers either inflate the row through one of two overloads, both of which end in
 * bind, or call bind on a row view they already have. bind finds the seven children in a fixed
 * order and builds the binding only once all of them are found, so every public field is non-null.
 * Otherwise it throws and names the first missing id.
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
public final class ItemSatelliteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nationalFlagIcon;

  /**
   * Each text field matches the id with the same stem: cfText to tvCF, idText to tvID, noText to
   * tvNO. Nothing here sets their content.
   */
  @NonNull
  public final TextView cfText;

  @NonNull
  public final TextView directionAngleText;

  @NonNull
  public final TextView heightAngleText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView markerText;

  @NonNull
  public final TextView noText;

  private ItemSatelliteBinding(@NonNull LinearLayout rootView, @NonNull ImageView nationalFlagIcon,
      @NonNull TextView cfText, @NonNull TextView directionAngleText,
      @NonNull TextView heightAngleText, @NonNull TextView idText, @NonNull TextView markerText,
      @NonNull TextView noText) {
    this.rootView = rootView;
    this.nationalFlagIcon = nationalFlagIcon;
    this.cfText = cfText;
    this.directionAngleText = directionAngleText;
    this.heightAngleText = heightAngleText;
    this.idText = idText;
    this.markerText = markerText;
    this.noText = noText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSatelliteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row root's layout_ attributes have no container to build
    // LayoutParams from. The three-argument overload with a parent avoids this.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSatelliteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_satellite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSatelliteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and reaches the
    // error path.
    int id;
    missingId: {
      id = R.id.ivNationalFlag;
      ImageView nationalFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (nationalFlagIcon == null) {
        break missingId;
      }

      id = R.id.tvCF;
      TextView cfText = ViewBindings.findChildViewById(rootView, id);
      if (cfText == null) {
        break missingId;
      }

      id = R.id.tvDirectionAngle;
      TextView directionAngleText = ViewBindings.findChildViewById(rootView, id);
      if (directionAngleText == null) {
        break missingId;
      }

      id = R.id.tvHeightAngle;
      TextView heightAngleText = ViewBindings.findChildViewById(rootView, id);
      if (heightAngleText == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tvMarker;
      TextView markerText = ViewBindings.findChildViewById(rootView, id);
      if (markerText == null) {
        break missingId;
      }

      id = R.id.tvNO;
      TextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      return new ItemSatelliteBinding((LinearLayout) rootView, nationalFlagIcon, cfText,
          directionAngleText, heightAngleText, idText, markerText, noText);
    }
    // If ivNationalFlag is found but tvCF is not, the lookups stop there. The message is "Missing
    // required view with ID: " followed by tvCF's full resource name, and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
