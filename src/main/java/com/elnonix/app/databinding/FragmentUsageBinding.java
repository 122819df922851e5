/*
 * Binds the usage screen's layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_usage and hands it to bind. bind looks up each required child by id and packs
 * them into an immutable holder, or throws naming the first id it could not find. The root is a
 * SwipeRefreshLayout, and the swipeRefreshUsage field is that same root object rather than a
 * child.
 */
package com.elnonix.app.databinding;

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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elnonix.app.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

public final class FragmentUsageBinding implements ViewBinding {
  /**
   * The same object as swipeRefreshUsage; getRoot returns it so a caller can attach it to a
   * fragment or container.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnFilterDate;

  @NonNull
  public final LineChart chartHistory;

  @NonNull
  public final LinearLayout layoutUsageContent;

  @NonNull
  public final RecyclerView rvDailyUsage;

  @NonNull
  public final ShimmerFrameLayout shimmerUsage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshUsage;

  @NonNull
  public final TextView tvTotalDownload;

  @NonNull
  public final TextView tvTotalUpload;

  @NonNull
  public final TextView tvUsageTitle;

  private FragmentUsageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnFilterDate, @NonNull LineChart chartHistory,
      @NonNull LinearLayout layoutUsageContent, @NonNull RecyclerView rvDailyUsage,
      @NonNull ShimmerFrameLayout shimmerUsage, @NonNull SwipeRefreshLayout swipeRefreshUsage,
      @NonNull TextView tvTotalDownload, @NonNull TextView tvTotalUpload,
      @NonNull TextView tvUsageTitle) {
    this.rootView = rootView;
    this.btnFilterDate = btnFilterDate;
    this.chartHistory = chartHistory;
    this.layoutUsageContent = layoutUsageContent;
    this.rvDailyUsage = rvDailyUsage;
    this.shimmerUsage = shimmerUsage;
    this.swipeRefreshUsage = swipeRefreshUsage;
    this.tvTotalDownload = tvTotalDownload;
    this.tvTotalUpload = tvTotalUpload;
    this.tvUsageTitle = tvUsageTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static FragmentUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets the inflater build layout params that suit it. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsageBinding bind(@NonNull View rootView) {
    // Track the id of each lookup so a missing view can be reported by its resource name.
    int id;
    // Each lookup stores its id before the null test. If tvTotalUpload is missing, for example,
    // the break lands below with id still equal to R.id.tvTotalUpload. Lookups stop at the first
    // gap, so only that view is reported.
    missingId: {
      id = R.id.btnFilterDate;
      MaterialButton btnFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterDate == null) {
        break missingId;
      }

      id = R.id.chartHistory;
      LineChart chartHistory = ViewBindings.findChildViewById(rootView, id);
      if (chartHistory == null) {
        break missingId;
      }

      id = R.id.layoutUsageContent;
      LinearLayout layoutUsageContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsageContent == null) {
        break missingId;
      }

      id = R.id.rvDailyUsage;
      RecyclerView rvDailyUsage = ViewBindings.findChildViewById(rootView, id);
      if (rvDailyUsage == null) {
        break missingId;
      }

      id = R.id.shimmerUsage;
      ShimmerFrameLayout shimmerUsage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerUsage == null) {
        break missingId;
      }

      // There is no lookup here because this field is the root itself. bind therefore needs
      // rootView to be a SwipeRefreshLayout, or the cast throws ClassCastException.
      SwipeRefreshLayout swipeRefreshUsage = (SwipeRefreshLayout) rootView;

      id = R.id.tvTotalDownload;
      TextView tvTotalDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDownload == null) {
        break missingId;
      }

      id = R.id.tvTotalUpload;
      TextView tvTotalUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUpload == null) {
        break missingId;
      }

      id = R.id.tvUsageTitle;
      TextView tvUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageTitle == null) {
        break missingId;
      }

      return new FragmentUsageBinding((SwipeRefreshLayout) rootView, btnFilterDate, chartHistory,
          layoutUsageContent, rvDailyUsage, shimmerUsage, swipeRefreshUsage, tvTotalDownload,
          tvTotalUpload, tvUsageTitle);
    }
    // Reached only through a break; the resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
