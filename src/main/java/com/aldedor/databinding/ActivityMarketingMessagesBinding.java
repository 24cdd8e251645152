// Written by hand as Android's view binding generates it for layout/activity_marketing_messages.xml, with the views that the code reads.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityMarketingMessagesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwitchMaterial switchEmail;

  @NonNull
  public final SwitchMaterial switchSMS;

  @NonNull
  public final TextView tvMarketingInfo;

  public ActivityMarketingMessagesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull SwitchMaterial switchEmail,
      @NonNull SwitchMaterial switchSMS,
      @NonNull TextView tvMarketingInfo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.switchEmail = switchEmail;
    this.switchSMS = switchSMS;
    this.tvMarketingInfo = tvMarketingInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_marketing_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingMessagesBinding bind(@NonNull View rootView) {
    // The variable will be set to the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.switchEmail;
      SwitchMaterial switchEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchEmail == null) {
        break missingId;
      }

      id = R.id.switchSMS;
      SwitchMaterial switchSMS = ViewBindings.findChildViewById(rootView, id);
      if (switchSMS == null) {
        break missingId;
      }

      id = R.id.tvMarketingInfo;
      TextView tvMarketingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingInfo == null) {
        break missingId;
      }

      return new ActivityMarketingMessagesBinding((CoordinatorLayout) rootView, ivClose, switchEmail, switchSMS, tvMarketingInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
