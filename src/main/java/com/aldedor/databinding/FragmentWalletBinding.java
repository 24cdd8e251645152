// View binding of res/layout/fragment_wallet.xml, written by hand in the form that Android's view binding
// generates, with only the views that the code reads.
package com.aldedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldedor.R;
import com.aldedor.app.custom.CardButton;
import com.aldedor.app.custom.CardSwitch;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CardButton btnCardTerms;

  @NonNull
  public final CardButton btnHideCard;

  @NonNull
  public final CardButton btnRetailers;

  @NonNull
  public final CardButton btnShowPin;

  @NonNull
  public final LinearLayout cardActions;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RecyclerView footerList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CardSwitch switchDefaultCard;

  @NonNull
  public final TextView tvFooterTitle;

  @NonNull
  public final TextView tvNoCards;

  @NonNull
  public final TextView tvSeeAllTransactions;

  private FragmentWalletBinding(@NonNull SwipeRefreshLayout rootView, @NonNull CardButton btnCardTerms, @NonNull CardButton btnHideCard, @NonNull CardButton btnRetailers, @NonNull CardButton btnShowPin, @NonNull LinearLayout cardActions, @NonNull RecyclerView cardList, @NonNull LinearLayout footer, @NonNull RecyclerView footerList, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull CardSwitch switchDefaultCard, @NonNull TextView tvFooterTitle, @NonNull TextView tvNoCards, @NonNull TextView tvSeeAllTransactions) {
    this.rootView = rootView;
    this.btnCardTerms = btnCardTerms;
    this.btnHideCard = btnHideCard;
    this.btnRetailers = btnRetailers;
    this.btnShowPin = btnShowPin;
    this.cardActions = cardActions;
    this.cardList = cardList;
    this.footer = footer;
    this.footerList = footerList;
    this.swipeRefresh = rootView;
    this.switchDefaultCard = switchDefaultCard;
    this.tvFooterTitle = tvFooterTitle;
    this.tvNoCards = tvNoCards;
    this.tvSeeAllTransactions = tvSeeAllTransactions;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCardTerms;
      CardButton btnCardTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnCardTerms == null) {
        break missingId;
      }

      id = R.id.btnHideCard;
      CardButton btnHideCard = ViewBindings.findChildViewById(rootView, id);
      if (btnHideCard == null) {
        break missingId;
      }

      id = R.id.btnRetailers;
      CardButton btnRetailers = ViewBindings.findChildViewById(rootView, id);
      if (btnRetailers == null) {
        break missingId;
      }

      id = R.id.btnShowPin;
      CardButton btnShowPin = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPin == null) {
        break missingId;
      }

      id = R.id.cardActions;
      LinearLayout cardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActions == null) {
        break missingId;
      }

      id = R.id.cardList;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footerList;
      RecyclerView footerList = ViewBindings.findChildViewById(rootView, id);
      if (footerList == null) {
        break missingId;
      }

      id = R.id.switchDefaultCard;
      CardSwitch switchDefaultCard = ViewBindings.findChildViewById(rootView, id);
      if (switchDefaultCard == null) {
        break missingId;
      }

      id = R.id.tvFooterTitle;
      TextView tvFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTitle == null) {
        break missingId;
      }

      id = R.id.tvNoCards;
      TextView tvNoCards = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCards == null) {
        break missingId;
      }

      id = R.id.tvSeeAllTransactions;
      TextView tvSeeAllTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllTransactions == null) {
        break missingId;
      }

      return new FragmentWalletBinding((SwipeRefreshLayout) rootView, btnCardTerms, btnHideCard, btnRetailers, btnShowPin, cardActions, cardList, footer, footerList, (SwipeRefreshLayout) rootView, switchDefaultCard, tvFooterTitle, tvNoCards, tvSeeAllTransactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
