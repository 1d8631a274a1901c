/*
 * Holds the protocol layout root and its tvContent text view, which ProtocolActivity fills with
 * the chosen legal text. inflate is the method BaseActivity finds by reflection.
 */
package com.ly.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hbgdcx.xly.R;

/**
 * Views of activity_protocol.xml.
 */
public final class ActivityProtocolBinding implements ViewBinding {
  private final View rootView;
  public final TextView tvContent;

  private ActivityProtocolBinding(View rootView) {
    this.rootView = rootView;
    tvContent = rootView.findViewById(R.id.tvContent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; setContentView attaches the root afterwards.
    return new ActivityProtocolBinding(inflater.inflate(R.layout.activity_protocol, null, false));
  }
}
