// Written by hand as Android's view binding generates it for layout/activity_login.xml, with the views that the code reads.
package com.aldedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldedor.R;
import com.aldedor.app.custom.One4AllToolbar;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final One4AllToolbar one4AllToolbar;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull One4AllToolbar one4AllToolbar) {
    this.rootView = rootView;
    this.one4AllToolbar = one4AllToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The variable will be set to the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.one4AllToolbar;
      One4AllToolbar one4AllToolbar = ViewBindings.findChildViewById(rootView, id);
      if (one4AllToolbar == null) {
        break missingId;
      }

      return new ActivityLoginBinding((CoordinatorLayout) rootView, one4AllToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
