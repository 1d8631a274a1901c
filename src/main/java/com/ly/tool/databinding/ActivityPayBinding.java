/*
 * Holds the payment layout root with its product list and pay button, found once at inflation.
 * Only the single-argument inflate exists, so this fits BaseActivity but not BaseFragment's
 * three-argument lookup.
 */
package com.ly.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hbgdcx.xly.R;

/**
 * Views of activity_pay.xml.
 */
public final class ActivityPayBinding implements ViewBinding {
  private final View rootView;
  public final RecyclerView rvProduct;
  public final Button btnPay;

  private ActivityPayBinding(View rootView) {
    this.rootView = rootView;
    // An absent id leaves the field null instead of throwing.
    rvProduct = rootView.findViewById(R.id.rvProduct);
    btnPay = rootView.findViewById(R.id.btnPay);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityPayBinding(inflater.inflate(R.layout.activity_pay, null, false));
  }
}
