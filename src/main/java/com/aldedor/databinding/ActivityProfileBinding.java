// Written by hand as Android's view binding generates it for layout/activity_profile.xml, with the views that the code reads.
package com.aldedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldedor.R;
import com.aldedor.app.custom.CardButton;
import com.aldedor.app.custom.CardSwitch;
import com.google.android.material.button.MaterialButton;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardSwitch btnBiometricLogin;

  @NonNull
  public final CardButton btnChangePassword;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final CardButton btnMarketingMessages;

  @NonNull
  public final CardButton btnPrivacyPolicy;

  @NonNull
  public final CardButton btnRegion;

  @NonNull
  public final CardButton btnTermsOfUse;

  @NonNull
  public final TextView tvEmail;

  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardSwitch btnBiometricLogin,
      @NonNull CardButton btnChangePassword,
      @NonNull ImageView btnClose,
      @NonNull MaterialButton btnLogout,
      @NonNull CardButton btnMarketingMessages,
      @NonNull CardButton btnPrivacyPolicy,
      @NonNull CardButton btnRegion,
      @NonNull CardButton btnTermsOfUse,
      @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.btnBiometricLogin = btnBiometricLogin;
    this.btnChangePassword = btnChangePassword;
    this.btnClose = btnClose;
    this.btnLogout = btnLogout;
    this.btnMarketingMessages = btnMarketingMessages;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRegion = btnRegion;
    this.btnTermsOfUse = btnTermsOfUse;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The variable will be set to the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnBiometricLogin;
      CardSwitch btnBiometricLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometricLogin == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      CardButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnMarketingMessages;
      CardButton btnMarketingMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnMarketingMessages == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      CardButton btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnRegion;
      CardButton btnRegion = ViewBindings.findChildViewById(rootView, id);
      if (btnRegion == null) {
        break missingId;
      }

      id = R.id.btnTermsOfUse;
      CardButton btnTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      return new ActivityProfileBinding((CoordinatorLayout) rootView, btnBiometricLogin, btnChangePassword, btnClose, btnLogout, btnMarketingMessages, btnPrivacyPolicy, btnRegion, btnTermsOfUse, tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
