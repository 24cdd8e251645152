// View binding of res/layout/layout_card.xml, written by hand in the form that Android's view binding
// generates, with only the views that the code reads.
package com.aldedor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class LayoutCardBinding {
  @NonNull
  public final CardView backgroundDimmedView;

  @NonNull
  public final ProgressBar cardProgress;

  @NonNull
  public final LayoutCardRevealedBinding cardRevealedLayout;

  @NonNull
  public final View circleIndicator;

  @NonNull
  public final ImageView ivCardImage;

  @NonNull
  public final ImageView ivRevealDetails;

  @NonNull
  public final View progressBackground;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCVV;

  @NonNull
  public final TextView tvCVVLabel;

  @NonNull
  public final TextView tvLastFourDigits;

  @NonNull
  public final TextView tvSuspended;

  @NonNull
  public final TextView tvZeroBalance;

  public LayoutCardBinding(@NonNull CardView backgroundDimmedView, @NonNull ProgressBar cardProgress, @NonNull LayoutCardRevealedBinding cardRevealedLayout, @NonNull View circleIndicator, @NonNull ImageView ivCardImage, @NonNull ImageView ivRevealDetails, @NonNull View progressBackground, @NonNull TextView progressText, @NonNull TextView tvBalance, @NonNull TextView tvCVV, @NonNull TextView tvCVVLabel, @NonNull TextView tvLastFourDigits, @NonNull TextView tvSuspended, @NonNull TextView tvZeroBalance) {
    this.backgroundDimmedView = backgroundDimmedView;
    this.cardProgress = cardProgress;
    this.cardRevealedLayout = cardRevealedLayout;
    this.circleIndicator = circleIndicator;
    this.ivCardImage = ivCardImage;
    this.ivRevealDetails = ivRevealDetails;
    this.progressBackground = progressBackground;
    this.progressText = progressText;
    this.tvBalance = tvBalance;
    this.tvCVV = tvCVV;
    this.tvCVVLabel = tvCVVLabel;
    this.tvLastFourDigits = tvLastFourDigits;
    this.tvSuspended = tvSuspended;
    this.tvZeroBalance = tvZeroBalance;
  }
}
