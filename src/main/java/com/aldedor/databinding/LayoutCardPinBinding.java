// View binding of res/layout/layout_card_pin.xml, written by hand in the form that Android's view binding
// generates, with only the views that the code reads.
package com.aldedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldedor.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutCardPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCardPinDone;

  @NonNull
  public final TextView tvCardPinDetails;

  @NonNull
  public final TextView tvCardPinValue;

  @NonNull
  public final TextView tvDialogTimeoutText;

  private LayoutCardPinBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCardPinDone, @NonNull TextView tvCardPinDetails, @NonNull TextView tvCardPinValue, @NonNull TextView tvDialogTimeoutText) {
    this.rootView = rootView;
    this.btnCardPinDone = btnCardPinDone;
    this.tvCardPinDetails = tvCardPinDetails;
    this.tvCardPinValue = tvCardPinValue;
    this.tvDialogTimeoutText = tvDialogTimeoutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCardPinDone;
      MaterialButton btnCardPinDone = ViewBindings.findChildViewById(rootView, id);
      if (btnCardPinDone == null) {
        break missingId;
      }

      id = R.id.tvCardPinDetails;
      TextView tvCardPinDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPinDetails == null) {
        break missingId;
      }

      id = R.id.tvCardPinValue;
      TextView tvCardPinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPinValue == null) {
        break missingId;
      }

      id = R.id.tvDialogTimeoutText;
      TextView tvDialogTimeoutText = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTimeoutText == null) {
        break missingId;
      }

      return new LayoutCardPinBinding((LinearLayout) rootView, btnCardPinDone, tvCardPinDetails, tvCardPinValue, tvDialogTimeoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
