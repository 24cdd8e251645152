// View binding of res/layout/activity_transaction_list.xml, written by hand in the form that Android's view binding
// generates, with only the views that the code reads.
package com.aldedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldedor.R;

public final class ActivityTransactionListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCardImage;

  @NonNull
  public final RecyclerView transactionList;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDefaultCard;

  @NonNull
  public final TextView tvLastFourDigits;

  private ActivityTransactionListBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCardImage, @NonNull RecyclerView transactionList, @NonNull TextView tvBalance, @NonNull TextView tvDefaultCard, @NonNull TextView tvLastFourDigits) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCardImage = ivCardImage;
    this.transactionList = transactionList;
    this.tvBalance = tvBalance;
    this.tvDefaultCard = tvDefaultCard;
    this.tvLastFourDigits = tvLastFourDigits;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCardImage;
      ImageView ivCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.transactionList;
      RecyclerView transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDefaultCard;
      TextView tvDefaultCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultCard == null) {
        break missingId;
      }

      id = R.id.tvLastFourDigits;
      TextView tvLastFourDigits = ViewBindings.findChildViewById(rootView, id);
      if (tvLastFourDigits == null) {
        break missingId;
      }

      return new ActivityTransactionListBinding((CoordinatorLayout) rootView, ivBack, ivCardImage, transactionList, tvBalance, tvDefaultCard, tvLastFourDigits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
