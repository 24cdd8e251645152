// Written by hand as Android's view binding generates it for layout/activity_choose_region.xml, with the views that the code reads.
package com.aldedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldedor.R;

public final class ActivityChooseRegionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioGroup rgRegions;

  private ActivityChooseRegionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull RadioGroup rgRegions) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rgRegions = rgRegions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseRegionBinding bind(@NonNull View rootView) {
    // The variable will be set to the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rgRegions;
      RadioGroup rgRegions = ViewBindings.findChildViewById(rootView, id);
      if (rgRegions == null) {
        break missingId;
      }

      return new ActivityChooseRegionBinding((CoordinatorLayout) rootView, ivClose, rgRegions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
