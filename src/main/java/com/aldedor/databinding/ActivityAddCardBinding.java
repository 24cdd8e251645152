// View binding of res/layout/activity_add_card.xml, written by hand in the form that Android's view binding
// generates, with only the views that the code reads.
package com.aldedor.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.stripe.android.view.CardMultilineWidget;

public final class ActivityAddCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CardMultilineWidget cardInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvInfo;

  public ActivityAddCardBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnNext, @NonNull CardMultilineWidget cardInput, @NonNull ImageView ivBack, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardInput = cardInput;
    this.ivBack = ivBack;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
