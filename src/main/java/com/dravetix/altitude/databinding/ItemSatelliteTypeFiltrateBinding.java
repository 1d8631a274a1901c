/*
 * Binds the item_satellite_type_filtrate layout, a LinearLayout whose contentLayout, ivSelected
 * and tvName children become typed fields. inflate creates the view and leaves the rest to bind.
 * bind finds the three children in order and throws on the first one that is absent, so a returned
 * binding is fully filled.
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
public final class ItemSatelliteTypeFiltrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root, so it is a different view from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView nameText;

  private ItemSatelliteTypeFiltrateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView selectedIcon,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.selectedIcon = selectedIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSatelliteTypeFiltrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSatelliteTypeFiltrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is left to addView, so the view passed to
    // bind is this layout's own root.
    View root = inflater.inflate(R.layout.item_satellite_type_filtrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSatelliteTypeFiltrateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // bind accepts only a LinearLayout root; the cast runs after all three children are found.
      return new ItemSatelliteTypeFiltrateBinding((LinearLayout) rootView, contentLayout,
          selectedIcon, nameText);
    }
    // Reached only through a break. id then holds the first child that was not found, such as
    // ivSelected when contentLayout exists but ivSelected does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
