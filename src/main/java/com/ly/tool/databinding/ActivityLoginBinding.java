/*
 * Holds the login layout root with its two text fields and two buttons, looked up once when
 * inflate creates the binding. BaseActivity calls the single-argument inflate by reflection.
 */
package com.ly.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hbgdcx.xly.R;

/**
 * Views of activity_login.xml.
 */
public final class ActivityLoginBinding implements ViewBinding {
  private final View rootView;
  public final EditText etUserName;
  public final EditText etPassword;
  public final Button btnLogin;
  public final Button btnRegister;

  private ActivityLoginBinding(View rootView) {
    this.rootView = rootView;
    etUserName = rootView.findViewById(R.id.etUserName);
    etPassword = rootView.findViewById(R.id.etPassword);
    btnLogin = rootView.findViewById(R.id.btnLogin);
    btnRegister = rootView.findViewById(R.id.btnRegister);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the activity attaches the root later through setContentView.
    return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
  }
}
