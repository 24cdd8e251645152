// View binding of res/layout/layout_card_revealed.xml, written by hand in the form that Android's view binding
// generates, with only the views that the code reads.
package com.aldedor.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class LayoutCardRevealedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final TextView tvCVVRevealed;

  @NonNull
  public final TextView tvCardNumberRevealed;

  @NonNull
  public final TextView tvExpiryRevealed;

  public LayoutCardRevealedBinding(@NonNull MaterialButton btnCopy, @NonNull ConstraintLayout rootView, @NonNull TextView tvCVVRevealed, @NonNull TextView tvCardNumberRevealed, @NonNull TextView tvExpiryRevealed) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.tvCVVRevealed = tvCVVRevealed;
    this.tvCardNumberRevealed = tvCardNumberRevealed;
    this.tvExpiryRevealed = tvExpiryRevealed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
