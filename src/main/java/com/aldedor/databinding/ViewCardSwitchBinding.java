// View binding of res/layout/view_card_switch.xml, written by hand in the form that Android's view binding
// generates, with only the views that the code reads.
package com.aldedor.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ViewCardSwitchBinding {
  @NonNull
  public final SwitchMaterial switchButton;

  @NonNull
  public final TextView tvTitle;

  public ViewCardSwitchBinding(@NonNull SwitchMaterial switchButton, @NonNull TextView tvTitle) {
    this.switchButton = switchButton;
    this.tvTitle = tvTitle;
  }
}
