/*
 * Gives the views of the fragment_tool layout as typed fields, so callers do not repeat id
 * lookups. Both inflate overloads end in bind. bind finds every required child under the root,
 * casts the root to ScrollView and passes all eleven views to the private constructor. One missing
 * id stops construction with an exception that names it, so every field of a built instance is
 * non-null. Apart from these final view references an instance keeps no state.
 */
package com.dravetix.altitude.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbgdcx.xly.R;

/**
 * ViewBindings 绑定类（通常为纯 Java）
 */
public final class FragmentToolBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so callers hand the scrolling container to the
   * framework and use rootLayout for the inner content.
   */
  @NonNull
  private final ScrollView scrollView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * tool1 to tool9 are found under the tool1 to tool9 ids. bind looks them up in that numeric
   * order, after rootLayout.
   */
  @NonNull
  public final LinearLayout tool1;

  @NonNull
  public final LinearLayout tool2;

  @NonNull
  public final LinearLayout tool3;

  @NonNull
  public final LinearLayout tool4;

  @NonNull
  public final LinearLayout tool5;

  @NonNull
  public final LinearLayout tool6;

  @NonNull
  public final LinearLayout tool7;

  @NonNull
  public final LinearLayout tool8;

  @NonNull
  public final LinearLayout tool9;

  private FragmentToolBinding(@NonNull ScrollView scrollView, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout tool1, @NonNull LinearLayout tool2, @NonNull LinearLayout tool3,
      @NonNull LinearLayout tool4, @NonNull LinearLayout tool5, @NonNull LinearLayout tool6,
      @NonNull LinearLayout tool7, @NonNull LinearLayout tool8, @NonNull LinearLayout tool9) {
    this.scrollView = scrollView;
    this.rootLayout = rootLayout;
    this.tool1 = tool1;
    this.tool2 = tool2;
    this.tool3 = tool3;
    this.tool4 = tool4;
    this.tool5 = tool5;
    this.tool6 = tool6;
    this.tool7 = tool7;
    this.tool8 = tool8;
    this.tool9 = tool9;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build matching layout params, and attach is
    // always false here. Passing true would make inflate return the parent instead of the layout
    // root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_tool, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolBinding bind(@NonNull View rootView) {
    // Set before each lookup. After a break it still holds the id of the view that was not found,
    // and the error path reports that id.
    int id;
    missingId: {
      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tool1;
      LinearLayout tool1 = ViewBindings.findChildViewById(rootView, id);
      if (tool1 == null) {
        break missingId;
      }

      id = R.id.tool2;
      LinearLayout tool2 = ViewBindings.findChildViewById(rootView, id);
      if (tool2 == null) {
        break missingId;
      }

      id = R.id.tool3;
      LinearLayout tool3 = ViewBindings.findChildViewById(rootView, id);
      if (tool3 == null) {
        break missingId;
      }

      id = R.id.tool4;
      LinearLayout tool4 = ViewBindings.findChildViewById(rootView, id);
      if (tool4 == null) {
        break missingId;
      }

      id = R.id.tool5;
      LinearLayout tool5 = ViewBindings.findChildViewById(rootView, id);
      if (tool5 == null) {
        break missingId;
      }

      id = R.id.tool6;
      LinearLayout tool6 = ViewBindings.findChildViewById(rootView, id);
      if (tool6 == null) {
        break missingId;
      }

      id = R.id.tool7;
      LinearLayout tool7 = ViewBindings.findChildViewById(rootView, id);
      if (tool7 == null) {
        break missingId;
      }

      id = R.id.tool8;
      LinearLayout tool8 = ViewBindings.findChildViewById(rootView, id);
      if (tool8 == null) {
        break missingId;
      }

      id = R.id.tool9;
      LinearLayout tool9 = ViewBindings.findChildViewById(rootView, id);
      if (tool9 == null) {
        break missingId;
      }

      // Even when every child is found, this cast throws ClassCastException if the view given to
      // bind is not a ScrollView.
      return new FragmentToolBinding((ScrollView) rootView, rootLayout, tool1, tool2, tool3, tool4,
          tool5, tool6, tool7, tool8, tool9);
    }
    // Lookups stop at the first gap. If tool1 and tool5 are both absent, id still holds tool1's
    // id, so only tool1 is reported. getResourceName gives the name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
