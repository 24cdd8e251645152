// View binding of res/layout/list_item_hidden_card.xml, written by hand in the form that Android's view binding
// generates, with only the views that the code reads.
package com.aldedor.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ListItemHiddenCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial switchUnHide;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCardNumber;

  public ListItemHiddenCardBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchMaterial switchUnHide, @NonNull TextView tvBalance, @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.switchUnHide = switchUnHide;
    this.tvBalance = tvBalance;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
