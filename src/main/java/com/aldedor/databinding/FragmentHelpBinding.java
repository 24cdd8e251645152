// Written by hand as Android's view binding generates it for layout/fragment_help.xml, with the views that the code reads.
package com.aldedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldedor.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView faqSectionList;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout tempAlertView;

  @NonNull
  public final TextView tvAppBuildVersion;

  @NonNull
  public final TextView tvFAQTitle;

  @NonNull
  public final TextView tvTempAlert;

  private FragmentHelpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView faqSectionList,
      @NonNull ImageView ivHelp,
      @NonNull LinearLayout tempAlertView,
      @NonNull TextView tvAppBuildVersion,
      @NonNull TextView tvFAQTitle,
      @NonNull TextView tvTempAlert) {
    this.rootView = rootView;
    this.faqSectionList = faqSectionList;
    this.ivHelp = ivHelp;
    this.tempAlertView = tempAlertView;
    this.tvAppBuildVersion = tvAppBuildVersion;
    this.tvFAQTitle = tvFAQTitle;
    this.tvTempAlert = tvTempAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // The variable will be set to the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.faqSectionList;
      RecyclerView faqSectionList = ViewBindings.findChildViewById(rootView, id);
      if (faqSectionList == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tempAlertView;
      LinearLayout tempAlertView = ViewBindings.findChildViewById(rootView, id);
      if (tempAlertView == null) {
        break missingId;
      }

      id = R.id.tvAppBuildVersion;
      TextView tvAppBuildVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBuildVersion == null) {
        break missingId;
      }

      id = R.id.tvFAQTitle;
      TextView tvFAQTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQTitle == null) {
        break missingId;
      }

      id = R.id.tvTempAlert;
      TextView tvTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAlert == null) {
        break missingId;
      }

      return new FragmentHelpBinding((LinearLayout) rootView, faqSectionList, ivHelp, tempAlertView, tvAppBuildVersion, tvFAQTitle, tvTempAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
