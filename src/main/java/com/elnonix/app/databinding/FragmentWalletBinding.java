/*
 * Binds the wallet screen's layout to typed view references. inflate builds the tree from
 * R.layout.fragment_wallet, and bind collects the balance text, voucher field, buttons, history
 * list and shimmer placeholder into an immutable holder. If any required child is absent, bind
 * throws instead and names the first missing id. The root is a SwipeRefreshLayout, and
 * swipeRefresh points at that same root, so it is never a separate child.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentWalletBinding implements ViewBinding {
  /**
   * Holds the same reference as swipeRefresh; getRoot returns it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnAddBalance;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final ImageButton btnScanQr;

  @NonNull
  public final TextInputEditText etVoucherCode;

  @NonNull
  public final RelativeLayout layoutWalletContent;

  @NonNull
  public final RecyclerView rvTransactionHistory;

  @NonNull
  public final ShimmerFrameLayout shimmerWallet;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvWalletBalance;

  /**
   * Declared as a plain View, so the layout may use any view type under this id.
   */
  @NonNull
  public final View viewHeaderBg;

  private FragmentWalletBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnAddBalance, @NonNull Button btnRecharge,
      @NonNull ImageButton btnScanQr, @NonNull TextInputEditText etVoucherCode,
      @NonNull RelativeLayout layoutWalletContent, @NonNull RecyclerView rvTransactionHistory,
      @NonNull ShimmerFrameLayout shimmerWallet, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvWalletBalance, @NonNull View viewHeaderBg) {
    this.rootView = rootView;
    this.btnAddBalance = btnAddBalance;
    this.btnRecharge = btnRecharge;
    this.btnScanQr = btnScanQr;
    this.etVoucherCode = etVoucherCode;
    this.layoutWalletContent = layoutWalletContent;
    this.rvTransactionHistory = rvTransactionHistory;
    this.shimmerWallet = shimmerWallet;
    this.swipeRefresh = swipeRefresh;
    this.tvWalletBalance = tvWalletBalance;
    this.viewHeaderBg = viewHeaderBg;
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
    // Attachment is never left to the inflater; it is done below with addView. A true
    // attachToParent with a null parent throws from that call.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Track the id of each lookup so a missing view can be reported by its resource name.
    int id;
    // id always holds the id of the lookup in progress. A break on, say, a missing etVoucherCode
    // leaves id as R.id.etVoucherCode for the error below. Views after the first gap are not
    // searched.
    missingId: {
      id = R.id.btnAddBalance;
      MaterialButton btnAddBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBalance == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnScanQr;
      ImageButton btnScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.etVoucherCode;
      TextInputEditText etVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (etVoucherCode == null) {
        break missingId;
      }

      id = R.id.layoutWalletContent;
      RelativeLayout layoutWalletContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutWalletContent == null) {
        break missingId;
      }

      id = R.id.rvTransactionHistory;
      RecyclerView rvTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactionHistory == null) {
        break missingId;
      }

      id = R.id.shimmerWallet;
      ShimmerFrameLayout shimmerWallet = ViewBindings.findChildViewById(rootView, id);
      if (shimmerWallet == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by searching children; a root of any other type
      // throws ClassCastException here.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.viewHeaderBg;
      View viewHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBg == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as the public swipeRefresh.
      return new FragmentWalletBinding((SwipeRefreshLayout) rootView, btnAddBalance, btnRecharge,
          btnScanQr, etVoucherCode, layoutWalletContent, rvTransactionHistory, shimmerWallet,
          swipeRefresh, tvWalletBalance, viewHeaderBg);
    }
    // Runs only after a break, and turns the stored id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
