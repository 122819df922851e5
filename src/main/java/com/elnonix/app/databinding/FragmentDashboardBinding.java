/*
 * Collects the views of the fragment_dashboard layout into one object of typed, final references,
 * so callers can reach each view without doing their own lookups. A caller gets an instance from
 * inflate, which inflates the layout and passes its root to bind, or from bind directly on a root
 * that is already inflated. bind looks up each required id under the root in a fixed order and
 * stops at the first absent one, throwing a NullPointerException that names it. Only when every
 * lookup succeeds does it call the private constructor. The root must itself be a
 * SwipeRefreshLayout, and one nested card is wrapped in its own CardScientificMeterBinding rather
 * than stored as a view.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds one reference per required view of the dashboard layout plus the root. As a ViewBinding it
 * exposes the root through getRoot, and instances can only be made through the static inflate and
 * bind methods because the constructor is private.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The top-level view of the layout and the value getRoot returns. bind passes the same object
   * for this field and for swipeRefresh, so both refer to one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Each public field is final and is set once in the constructor. The constructor is reached only
   * after bind has found every view, so callers can use these fields without null checks.
   */
  @NonNull
  public final LinearLayout btnChangePlanInline;

  @NonNull
  public final LinearLayout btnInvoices;

  @NonNull
  public final ImageView btnNotifications;

  @NonNull
  public final LinearLayout btnRechargeInline;

  @NonNull
  public final MaterialButton btnRenew;

  @NonNull
  public final MaterialButton btnSaveSpeed;

  @NonNull
  public final LinearLayout btnUsageDetails;

  @NonNull
  public final MaterialCardView cardBalance;

  @NonNull
  public final MaterialCardView cardDailyUsage;

  @NonNull
  public final MaterialCardView cardFamilyControl;

  /**
   * A nested binding rather than a view. The views inside that card are reached through this
   * object, which bind builds by calling CardScientificMeterBinding.bind on the view found under
   * that id.
   */
  @NonNull
  public final CardScientificMeterBinding cardScientificQuota;

  @NonNull
  public final MaterialCardView cardSpeedControl;

  @NonNull
  public final MaterialCardView cardSubscription;

  @NonNull
  public final ImageView imgFamilyControlIcon;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout layoutCountdownTimer;

  @NonNull
  public final ConstraintLayout layoutDashboardContent;

  @NonNull
  public final FrameLayout layoutFamilyControlIconBg;

  @NonNull
  public final LinearLayout layoutHeroProfile;

  @NonNull
  public final LinearLayout layoutPlanExpiry;

  @NonNull
  public final LinearLayout layoutPlanHeader;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final ProgressBar progressDaily;

  @NonNull
  public final SeekBar seekBarSpeed;

  @NonNull
  public final ShimmerFrameLayout shimmerDashboard;

  /**
   * Not found by an id lookup: bind fills it with the root view cast to SwipeRefreshLayout, so it
   * is the same object getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceLabel;

  /**
   * Countdown timers
   */
  @NonNull
  public final TextView tvCountDays;

  @NonNull
  public final TextView tvCountHours;

  @NonNull
  public final TextView tvCountMinutes;

  @NonNull
  public final TextView tvCountSeconds;

  @NonNull
  public final TextView tvDailyLimit;

  @NonNull
  public final TextView tvDailyTotal;

  @NonNull
  public final TextView tvDailyUsageTitle;

  @NonNull
  public final TextView tvExpirationInPlan;

  @NonNull
  public final TextView tvFamilyControlDesc;

  @NonNull
  public final TextView tvFamilyControlTitle;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvMinSpeed;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPlanTitle;

  @NonNull
  public final TextView tvPlanTypeBadge;

  @NonNull
  public final TextView tvSpeedPercent;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWelcome;

  /**
   * The last four fields are declared as plain View, so callers get only the base View methods on
   * them unless they cast.
   */
  @NonNull
  public final View viewFamilyControlBgDeep;

  @NonNull
  public final View viewHeaderBg;

  @NonNull
  public final View viewNotifDot;

  @NonNull
  public final View viewSpeedBgDeep;

  /**
   * Called only from bind, after every argument has been checked non-null. Many parameters share
   * the TextView or LinearLayout type, so their order must match the argument list in bind
   * exactly. A swapped pair would still compile but would wire the wrong views to the fields.
   */
  private FragmentDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout btnChangePlanInline, @NonNull LinearLayout btnInvoices,
      @NonNull ImageView btnNotifications, @NonNull LinearLayout btnRechargeInline,
      @NonNull MaterialButton btnRenew, @NonNull MaterialButton btnSaveSpeed,
      @NonNull LinearLayout btnUsageDetails, @NonNull MaterialCardView cardBalance,
      @NonNull MaterialCardView cardDailyUsage, @NonNull MaterialCardView cardFamilyControl,
      @NonNull CardScientificMeterBinding cardScientificQuota,
      @NonNull MaterialCardView cardSpeedControl, @NonNull MaterialCardView cardSubscription,
      @NonNull ImageView imgFamilyControlIcon, @NonNull ImageView imgProfile,
      @NonNull LinearLayout layoutCountdownTimer,
      @NonNull ConstraintLayout layoutDashboardContent,
      @NonNull FrameLayout layoutFamilyControlIconBg,
      @NonNull LinearLayout layoutHeroProfile, @NonNull LinearLayout layoutPlanExpiry,
      @NonNull LinearLayout layoutPlanHeader, @NonNull LinearLayout layoutUserInfo,
      @NonNull ProgressBar progressDaily, @NonNull SeekBar seekBarSpeed,
      @NonNull ShimmerFrameLayout shimmerDashboard, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceLabel,
      @NonNull TextView tvCountDays, @NonNull TextView tvCountHours,
      @NonNull TextView tvCountMinutes, @NonNull TextView tvCountSeconds,
      @NonNull TextView tvDailyLimit, @NonNull TextView tvDailyTotal,
      @NonNull TextView tvDailyUsageTitle, @NonNull TextView tvExpirationInPlan,
      @NonNull TextView tvFamilyControlDesc, @NonNull TextView tvFamilyControlTitle,
      @NonNull TextView tvMaxSpeed, @NonNull TextView tvMinSpeed, @NonNull TextView tvName,
      @NonNull TextView tvPlan, @NonNull TextView tvPlanTitle, @NonNull TextView tvPlanTypeBadge,
      @NonNull TextView tvSpeedPercent, @NonNull TextView tvUsername,
      @NonNull TextView tvWelcome, @NonNull View viewFamilyControlBgDeep,
      @NonNull View viewHeaderBg, @NonNull View viewNotifDot, @NonNull View viewSpeedBgDeep) {
    this.rootView = rootView;
    this.btnChangePlanInline = btnChangePlanInline;
    this.btnInvoices = btnInvoices;
    this.btnNotifications = btnNotifications;
    this.btnRechargeInline = btnRechargeInline;
    this.btnRenew = btnRenew;
    this.btnSaveSpeed = btnSaveSpeed;
    this.btnUsageDetails = btnUsageDetails;
    this.cardBalance = cardBalance;
    this.cardDailyUsage = cardDailyUsage;
    this.cardFamilyControl = cardFamilyControl;
    this.cardScientificQuota = cardScientificQuota;
    this.cardSpeedControl = cardSpeedControl;
    this.cardSubscription = cardSubscription;
    this.imgFamilyControlIcon = imgFamilyControlIcon;
    this.imgProfile = imgProfile;
    this.layoutCountdownTimer = layoutCountdownTimer;
    this.layoutDashboardContent = layoutDashboardContent;
    this.layoutFamilyControlIconBg = layoutFamilyControlIconBg;
    this.layoutHeroProfile = layoutHeroProfile;
    this.layoutPlanExpiry = layoutPlanExpiry;
    this.layoutPlanHeader = layoutPlanHeader;
    this.layoutUserInfo = layoutUserInfo;
    this.progressDaily = progressDaily;
    this.seekBarSpeed = seekBarSpeed;
    this.shimmerDashboard = shimmerDashboard;
    this.swipeRefresh = swipeRefresh;
    this.tvBalance = tvBalance;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvCountDays = tvCountDays;
    this.tvCountHours = tvCountHours;
    this.tvCountMinutes = tvCountMinutes;
    this.tvCountSeconds = tvCountSeconds;
    this.tvDailyLimit = tvDailyLimit;
    this.tvDailyTotal = tvDailyTotal;
    this.tvDailyUsageTitle = tvDailyUsageTitle;
    this.tvExpirationInPlan = tvExpirationInPlan;
    this.tvFamilyControlDesc = tvFamilyControlDesc;
    this.tvFamilyControlTitle = tvFamilyControlTitle;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvMinSpeed = tvMinSpeed;
    this.tvName = tvName;
    this.tvPlan = tvPlan;
    this.tvPlanTitle = tvPlanTitle;
    this.tvPlanTypeBadge = tvPlanTypeBadge;
    this.tvSpeedPercent = tvSpeedPercent;
    this.tvUsername = tvUsername;
    this.tvWelcome = tvWelcome;
    this.viewFamilyControlBgDeep = viewFamilyControlBgDeep;
    this.viewHeaderBg = viewHeaderBg;
    this.viewNotifDot = viewNotifDot;
    this.viewSpeedBgDeep = viewSpeedBgDeep;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to SwipeRefreshLayout, so callers can
   * use refresh methods on the root without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. With no container, the inflater has nothing to
   * build layout parameters from, so the layout_ attributes on the root element are not applied.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. With true,
    // LayoutInflater.inflate returns the parent instead of the inflated root, and bind would then
    // search the wrong view. Passing parent still lets the inflater build the root's layout
    // parameters from it.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If bind throws for a missing view, the root has already been
    // added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Requires rootView to be the inflated dashboard layout, with a SwipeRefreshLayout as its root.
   * Each lookup is followed by a null check, and the first null leaves the labeled block for the
   * throw at the end. The result is a fully populated binding, or an exception, never a partial
   * one.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Set just before every lookup, so after a break it still holds the id of the lookup that
    // failed. The message at the end depends on this.
    int id;
    // The labeled block gives a single exit for all the missing-view cases. The success path
    // returns from inside the block, so the code after it runs only after a break.
    missingId: {
      id = R.id.btnChangePlanInline;
      // findChildViewById is generic, and the view type comes from the variable being assigned. A
      // view with this id but of another class would throw ClassCastException at the assignment
      // instead of giving null.
      LinearLayout btnChangePlanInline = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePlanInline == null) {
        break missingId;
      }

      id = R.id.btnInvoices;
      LinearLayout btnInvoices = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoices == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      ImageView btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnRechargeInline;
      LinearLayout btnRechargeInline = ViewBindings.findChildViewById(rootView, id);
      if (btnRechargeInline == null) {
        break missingId;
      }

      id = R.id.btnRenew;
      MaterialButton btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.btnSaveSpeed;
      MaterialButton btnSaveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSpeed == null) {
        break missingId;
      }

      id = R.id.btnUsageDetails;
      LinearLayout btnUsageDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnUsageDetails == null) {
        break missingId;
      }

      id = R.id.cardBalance;
      MaterialCardView cardBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardBalance == null) {
        break missingId;
      }

      id = R.id.cardDailyUsage;
      MaterialCardView cardDailyUsage = ViewBindings.findChildViewById(rootView, id);
      if (cardDailyUsage == null) {
        break missingId;
      }

      id = R.id.cardFamilyControl;
      MaterialCardView cardFamilyControl = ViewBindings.findChildViewById(rootView, id);
      if (cardFamilyControl == null) {
        break missingId;
      }

      id = R.id.cardScientificQuota;
      // Looked up as a plain View, because only the binding wrapped around it is stored, not the
      // view itself.
      View cardScientificQuota = ViewBindings.findChildViewById(rootView, id);
      if (cardScientificQuota == null) {
        break missingId;
      }
      // Built as soon as the card view is found, before the remaining lookups. The wrapper, not
      // the raw view, is what the constructor receives.
      CardScientificMeterBinding binding_cardScientificQuota = CardScientificMeterBinding.bind(cardScientificQuota);

      id = R.id.cardSpeedControl;
      MaterialCardView cardSpeedControl = ViewBindings.findChildViewById(rootView, id);
      if (cardSpeedControl == null) {
        break missingId;
      }

      id = R.id.cardSubscription;
      MaterialCardView cardSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cardSubscription == null) {
        break missingId;
      }

      id = R.id.imgFamilyControlIcon;
      ImageView imgFamilyControlIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFamilyControlIcon == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutCountdownTimer;
      LinearLayout layoutCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdownTimer == null) {
        break missingId;
      }

      id = R.id.layoutDashboardContent;
      ConstraintLayout layoutDashboardContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDashboardContent == null) {
        break missingId;
      }

      id = R.id.layoutFamilyControlIconBg;
      FrameLayout layoutFamilyControlIconBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamilyControlIconBg == null) {
        break missingId;
      }

      id = R.id.layoutHeroProfile;
      LinearLayout layoutHeroProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeroProfile == null) {
        break missingId;
      }

      id = R.id.layoutPlanExpiry;
      LinearLayout layoutPlanExpiry = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanExpiry == null) {
        break missingId;
      }

      id = R.id.layoutPlanHeader;
      LinearLayout layoutPlanHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanHeader == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.progressDaily;
      ProgressBar progressDaily = ViewBindings.findChildViewById(rootView, id);
      if (progressDaily == null) {
        break missingId;
      }

      id = R.id.seekBarSpeed;
      SeekBar seekBarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSpeed == null) {
        break missingId;
      }

      id = R.id.shimmerDashboard;
      ShimmerFrameLayout shimmerDashboard = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDashboard == null) {
        break missingId;
      }

      // No id lookup and no null check here, because the root itself is the refresh container. The
      // cast throws ClassCastException if the root is another type, but only after all twenty-two
      // earlier lookups have succeeded. For example, a FrameLayout root holding every view would
      // fail here rather than with the missing-id message.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // From here on the lookups resume in the same pattern. Their order only decides which id is
      // reported when several views are absent, since the first null wins.
      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceLabel;
      TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvCountDays;
      TextView tvCountDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDays == null) {
        break missingId;
      }

      id = R.id.tvCountHours;
      TextView tvCountHours = ViewBindings.findChildViewById(rootView, id);
      if (tvCountHours == null) {
        break missingId;
      }

      id = R.id.tvCountMinutes;
      TextView tvCountMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvCountMinutes == null) {
        break missingId;
      }

      id = R.id.tvCountSeconds;
      TextView tvCountSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSeconds == null) {
        break missingId;
      }

      id = R.id.tvDailyLimit;
      TextView tvDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLimit == null) {
        break missingId;
      }

      id = R.id.tvDailyTotal;
      TextView tvDailyTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTotal == null) {
        break missingId;
      }

      id = R.id.tvDailyUsageTitle;
      TextView tvDailyUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyUsageTitle == null) {
        break missingId;
      }

      id = R.id.tvExpirationInPlan;
      TextView tvExpirationInPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationInPlan == null) {
        break missingId;
      }

      id = R.id.tvFamilyControlDesc;
      TextView tvFamilyControlDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyControlDesc == null) {
        break missingId;
      }

      id = R.id.tvFamilyControlTitle;
      TextView tvFamilyControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyControlTitle == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeed;
      TextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tvMinSpeed;
      TextView tvMinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMinSpeed == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      TextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tvPlanTypeBadge;
      TextView tvPlanTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTypeBadge == null) {
        break missingId;
      }

      id = R.id.tvSpeedPercent;
      TextView tvSpeedPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedPercent == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.viewFamilyControlBgDeep;
      View viewFamilyControlBgDeep = ViewBindings.findChildViewById(rootView, id);
      if (viewFamilyControlBgDeep == null) {
        break missingId;
      }

      id = R.id.viewHeaderBg;
      View viewHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBg == null) {
        break missingId;
      }

      id = R.id.viewNotifDot;
      View viewNotifDot = ViewBindings.findChildViewById(rootView, id);
      if (viewNotifDot == null) {
        break missingId;
      }

      id = R.id.viewSpeedBgDeep;
      View viewSpeedBgDeep = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeedBgDeep == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast again here and
      // also passed as swipeRefresh, so the root fills both the private root field and the public
      // swipeRefresh field.
      return new FragmentDashboardBinding((SwipeRefreshLayout) rootView, btnChangePlanInline,
          btnInvoices, btnNotifications, btnRechargeInline, btnRenew, btnSaveSpeed,
          btnUsageDetails, cardBalance, cardDailyUsage, cardFamilyControl,
          binding_cardScientificQuota, cardSpeedControl, cardSubscription, imgFamilyControlIcon,
          imgProfile, layoutCountdownTimer, layoutDashboardContent, layoutFamilyControlIconBg,
          layoutHeroProfile, layoutPlanExpiry, layoutPlanHeader, layoutUserInfo, progressDaily,
          seekBarSpeed, shimmerDashboard, swipeRefresh, tvBalance, tvBalanceLabel, tvCountDays,
          tvCountHours, tvCountMinutes, tvCountSeconds, tvDailyLimit, tvDailyTotal,
          tvDailyUsageTitle, tvExpirationInPlan, tvFamilyControlDesc, tvFamilyControlTitle,
          tvMaxSpeed, tvMinSpeed, tvName, tvPlan, tvPlanTitle, tvPlanTypeBadge, tvSpeedPercent,
          tvUsername, tvWelcome, viewFamilyControlBgDeep, viewHeaderBg, viewNotifDot,
          viewSpeedBgDeep);
    }
    // This is reached only through a break, so id names a view that was absent. getResourceName
    // turns it into the "package:type/entry" form for the message, for example
    // "com.elnonix.app:id/tvBalance". The error is raised as a NullPointerException carrying that
    // name, rather than letting a null field surface later.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind get no compile-time
    // warning of this failure and must make sure the layout holds every id above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
