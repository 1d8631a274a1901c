/*
 * Binds the activity_collect layout into typed fields: a LinearLayout root and thirteen required
 * children of LinearLayout, ImageView, RelativeLayout, RecyclerView and TextView types. Both
 * inflate overloads produce the view tree and hand it to bind. bind resolves the children in a
 * fixed order, stops at the first that is absent and throws with that ID's resource name.
 * Otherwise it passes them all to the private constructor. One field, emptyLayout, is found under
 * an ID that differs from its name.
 */
package com.dravetix.altitude.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbgdcx.xly.R;

public final class ActivityCollectBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  /**
   * Resolved from R.id.empty, not an ID matching the field name, so the layout must keep that ID
   * for bind to find this view.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llHandler;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final LinearLayout llRight;

  /**
   * This binding only holds the reference and attaches no adapter or layout manager to the list.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvAllCheck;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCenter;

  private ActivityCollectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView ivReturn, @NonNull ImageView ivRight,
      @NonNull LinearLayout llHandler, @NonNull LinearLayout llReturn, @NonNull LinearLayout llRight,
      @NonNull RecyclerView mRecyclerView, @NonNull RelativeLayout titleRoot,
      @NonNull TextView tvAllCheck, @NonNull TextView tvDelete, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleCenter) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.emptyLayout = emptyLayout;
    this.ivReturn = ivReturn;
    this.ivRight = ivRight;
    this.llHandler = llHandler;
    this.llReturn = llReturn;
    this.llRight = llRight;
    this.mRecyclerView = mRecyclerView;
    this.titleRoot = titleRoot;
    this.tvAllCheck = tvAllCheck;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
    this.tvTitleCenter = tvTitleCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root is returned detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, which bind needs, while parent
    // still shapes its layout params. The manual addView that follows requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so a break leaves id naming the view that was
    // missing, and the code after this block turns it into the error text.
    missingId: {
      id = R.id.adLayout;
      // The result is cast to the declared type on assignment, so a view with this ID but of
      // another class throws ClassCastException rather than failing the null check.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // If this view is absent, the message ends in id/empty, the layout's name for it, not
      // emptyLayout.
      id = R.id.empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llHandler;
      LinearLayout llHandler = ViewBindings.findChildViewById(rootView, id);
      if (llHandler == null) {
        break missingId;
      }

      id = R.id.llReturn;
      LinearLayout llReturn = ViewBindings.findChildViewById(rootView, id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tvAllCheck;
      TextView tvAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCheck == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCenter;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      // Only reached once all thirteen lookups have succeeded. The root cast must also succeed, or
      // a ClassCastException replaces the missing-ID error.
      return new ActivityCollectBinding((LinearLayout) rootView, adLayout, emptyLayout, ivReturn,
          ivRight, llHandler, llReturn, llRight, mRecyclerView, titleRoot, tvAllCheck, tvDelete,
          tvTitle, tvTitleCenter);
    }
    // getResourceName gives the package:type/entry form of the recorded ID, so a missing tvDelete
    // yields a message ending in id/tvDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
