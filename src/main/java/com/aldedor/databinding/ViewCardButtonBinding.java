// View binding of res/layout/view_card_button.xml, written by hand in the form that Android's view binding
// generates, with only the views that the code reads.
package com.aldedor.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;

public final class ViewCardButtonBinding {
  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ViewCardButtonBinding(@NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }
}
