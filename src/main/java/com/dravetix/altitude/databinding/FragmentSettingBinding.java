/*
 * Maps the settings screen's layout, rooted in a LinearLayout, to typed fields for its user info,
 * payment, menu entries, labels and a divider. Both inflate overloads inflate the layout and pass
 * the root to bind, which can also be called directly on an already inflated view. bind checks
 * fourteen ids in order and stops at the first one it cannot find, throwing with that id's
 * resource name. It calls the private constructor only when all fourteen views are present.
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

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final ImageView payVipIcon;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final LinearLayout payLayout;

  /**
   * Found under R.id.tvAbout and typed as LinearLayout, so the layout must declare that id on a
   * LinearLayout or bind fails with ClassCastException; the same holds for the other entries found
   * under tv ids and typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout deleteAccountLayout;

  @NonNull
  public final LinearLayout exitLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final TextView notLoginTipText;

  @NonNull
  public final LinearLayout privacyAgreementLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView usernameText;

  /**
   * Typed as plain View and looked up under R.id.view, so a view of any class with that id
   * satisfies it.
   */
  @NonNull
  public final View divider;

  /**
   * Private; bind is the only caller, and it passes only views whose lookups returned non-null.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView memberIcon,
      @NonNull ImageView payVipIcon, @NonNull LinearLayout userInfoLayout,
      @NonNull LinearLayout payLayout, @NonNull LinearLayout aboutLayout,
      @NonNull LinearLayout agreementLayout, @NonNull LinearLayout deleteAccountLayout,
      @NonNull LinearLayout exitLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull TextView notLoginTipText, @NonNull LinearLayout privacyAgreementLayout,
      @NonNull LinearLayout shareLayout, @NonNull TextView usernameText, @NonNull View divider) {
    this.rootView = rootView;
    this.memberIcon = memberIcon;
    this.payVipIcon = payVipIcon;
    this.userInfoLayout = userInfoLayout;
    this.payLayout = payLayout;
    this.aboutLayout = aboutLayout;
    this.agreementLayout = agreementLayout;
    this.deleteAccountLayout = deleteAccountLayout;
    this.exitLayout = exitLayout;
    this.feedbackLayout = feedbackLayout;
    this.notLoginTipText = notLoginTipText;
    this.privacyAgreementLayout = privacyAgreementLayout;
    this.shareLayout = shareLayout;
    this.usernameText = usernameText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned View is the layout root that bind needs; when
    // attachToParent is true, the root is attached once by addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Any lookup that returns null jumps past the return to the reporting code, with id still set
    // to that lookup's id; for instance, a missing tvExit view skips the six lookups after it, and
    // the error names tvExit.
    missingId: {
      id = R.id.ivMember;
      ImageView memberIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.ivPayVip;
      ImageView payVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (payVipIcon == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.payLayout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      LinearLayout deleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.tvExit;
      LinearLayout exitLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitLayout == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.tvNotLoginTip;
      TextView notLoginTipText = ViewBindings.findChildViewById(rootView, id);
      if (notLoginTipText == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAgreement;
      LinearLayout privacyAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementLayout == null) {
        break missingId;
      }

      id = R.id.tvShare;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; this line is reached only when all fourteen lookups
      // succeeded.
      return new FragmentSettingBinding((LinearLayout) rootView, memberIcon, payVipIcon,
          userInfoLayout, payLayout, aboutLayout, agreementLayout, deleteAccountLayout, exitLayout,
          feedbackLayout, notLoginTipText, privacyAgreementLayout, shareLayout, usernameText,
          divider);
    }
    // Runs only after a break and reports a single id, the first one missing in lookup order, as
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
