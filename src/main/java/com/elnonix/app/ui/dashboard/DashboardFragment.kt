/*
 * Shows a subscriber dashboard: it fetches a logo and the dashboard data, then renders balance,
 * plan, quota meter, daily usage, connection status, expiry countdown, speed control and family
 * control cards, and it drives plan renewal. onViewCreated wires pull-to-refresh and the
 * notification button, calls loadData once and starts a coroutine that calls loadData again every
 * five minutes. A successful renewal and a successful schedule sheet also call loadData, so every
 * card is rebuilt from the newest response on the same reused views. Renewal runs from
 * performRenewal (a fresh fetch plus price lookup) to a confirmation sheet, and from there to
 * either the insufficient funds dialog or executeRenewal. The countdown timer and the refresh job
 * are kept in fields so that a later call can cancel the earlier one.
 */
package com.elnonix.app.ui.dashboard

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.DashboardResponse
import com.elnonix.app.utils.ModernDialogHelper

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All coroutines here use lifecycleScope, which is tied to the fragment's own lifecycle rather
 * than its view, so they can outlive a destroyed view; that is why the code keeps re-checking
 * isAdded and view before touching the UI.
 */
class DashboardFragment : Fragment() {
    /**
     * Holds the one expiry countdown that is running. loadData cancels it before it may start a
     * new one, and onDestroyView cancels it, so two timers never write into the same countdown
     * fields.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Label of the last computed connection status, overwritten on each successful load.
     */
    private var lastStatusText = ""
    /**
     * Starts as the slate colour that the status logic uses for the offline case, and is replaced
     * by the colour of each newly computed status.
     */
    private var lastStatusColor = "#94A3B8"
    /**
     * Most recent successful dashboard body, set during status handling before the expiry and
     * quota sections render.
     */
    private var lastDashboardData: DashboardResponse? = null
    /**
     * True when the last computed status was not the healthy online state, i.e. the negation of
     * isPositive in loadData.
     */
    private var lastStatusIsAlert = false
    /**
     * Handle to the auto-refresh loop, so startAutoRefresh can cancel an earlier loop before
     * starting a new one instead of stacking several.
     */
    private var refreshJob: kotlinx.coroutines.Job? = null

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The SwipeRefreshLayout is also looked up again inside loadData; its isRefreshing state
        // is how loadData tells a pull-to-refresh apart from other loads.
        val swipeRefresh = view.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)
        // Tints the pull-to-refresh spinner with the brand colour resource.
        swipeRefresh.setColorSchemeResources(R.color.brand_primary)
        // A pull calls the same loadData as the first load. Because isRefreshing is already true
        // at that point, loadData leaves the shimmer hidden and the spinner alone shows progress.
        swipeRefresh.setOnRefreshListener {
            loadData(view)
        }
        
        // First load for the new view; it runs before the auto-refresh loop starts, so the data
        // appears at once instead of after the loop's first delay.
        loadData(view)

        // Notification inbox button
        val btnNotifications = view.findViewById<View>(R.id.btnNotifications)
        // The ?. call skips wiring when the layout has no btnNotifications view.
        btnNotifications?.setOnClickListener {
            showNotificationInbox()
        }

        // Start Auto Refresh every 5 minutes
        startAutoRefresh()
    }

    /**
     * Restarts the periodic reload. Calling it again replaces the loop rather than adding a second
     * one.
     */
    private fun startAutoRefresh() {
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch {
            // 5 * 60 * 1000 = 300000 ms, i.e. five minutes. The first wait comes before the first
            // reload because onViewCreated has just loaded the data.
            delay(5 * 60 * 1000L) // Start after 5 mins
            // The loop has no exit of its own; it ends only when the job is cancelled, either by a
            // later startAutoRefresh or by lifecycleScope when the fragment is destroyed.
            while (true) {
                // Between onDestroyView and a new view the fragment can still be added while view
                // is null, so this check keeps requireView from throwing during that gap.
                if (isAdded && view != null) {
                    loadData(requireView())
                }
                // Waits five minutes after each reload was started. loadData only launches its own
                // coroutine and returns at once, so the interval does not include the network
                // time.
                delay(5 * 60 * 1000L) // Repeat every 5 mins
            }
        }
    }

    /**
     * Public so other code can trigger a reload. Every view is looked up from the view argument on
     * each call, and every card is set again from the response, so repeated calls overwrite the
     * previous state rather than adding to it.
     */
    fun loadData(view: View) {
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val tvBalance = view.findViewById<TextView>(R.id.tvBalance)
        val tvPlan = view.findViewById<TextView>(R.id.tvPlan)
        val progressMeter = view.findViewById<ProgressBar>(R.id.progressMeter)
        val tvMeterValue = view.findViewById<TextView>(R.id.tvMeterValue)
        val tvMeterUnit = view.findViewById<TextView>(R.id.tvMeterUnit)
        val tvUsedGB = view.findViewById<TextView>(R.id.tvUsedGB)
        val tvRemainingGB = view.findViewById<TextView>(R.id.tvRemainingGB)
        val tvTotalGB = view.findViewById<TextView>(R.id.tvTotalGB)
        val btnRenew = view.findViewById<View>(R.id.btnRenew)
        val swipeRefresh = view.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)
        
        val shimmerDashboard = view.findViewById<com.facebook.shimmer.ShimmerFrameLayout>(R.id.shimmerDashboard)
        val layoutDashboardContent = view.findViewById<View>(R.id.layoutDashboardContent)

        // Shows the shimmer placeholder and hides the real content only when no pull-to-refresh is
        // running. A pull keeps the old content visible under the spinner, while the first load
        // and the timed reloads show the shimmer instead.
        if (swipeRefresh == null || !swipeRefresh.isRefreshing) {
            shimmerDashboard?.visibility = View.VISIBLE
            shimmerDashboard?.startShimmer()
            layoutDashboardContent?.visibility = View.GONE
        }

        // UI work in this block runs on the main thread, because lifecycleScope uses the main
        // dispatcher. The network calls are made inside it so the data arrives in time for the UI
        // writes that follow.
        lifecycleScope.launch {
            // Returns if the fragment was detached between loadData being called and the coroutine
            // starting.
            if (!isAdded) return@launch
            try {
                // Fetch System Info for Logo
                try {
                    val infoResponse = ApiClient.api.getSystemInfo()
                    // isAdded is checked again because the fragment may have been detached while
                    // the request was in flight, and Glide.with(this) is bound to the fragment.
                    if (infoResponse.isSuccessful && infoResponse.body() != null && isAdded) {
                        val logoUrl = infoResponse.body()!!.logoUrl
                        // A null or empty logo URL leaves the profile image unchanged.
                        if (!logoUrl.isNullOrEmpty()) {
                            val imgProfile = view.findViewById<android.widget.ImageView>(R.id.imgProfile)
                            if (imgProfile != null) {
                                // The user icon drawable is used both while the image loads and
                                // when the load fails.
                                com.bumptech.glide.Glide.with(this@DashboardFragment)
                                    .load(infoResponse.body()!!.logoUrl)
                                    .placeholder(R.drawable.ic_user)
                                    .error(R.drawable.ic_user)
                                    .into(imgProfile)
                            }
                        }
                    }
                } catch(e: Exception) {
                    // Ignore logo load error
                }

                // Any exception thrown here or while rendering below, such as a network failure,
                // skips the rest of the block and goes to the outer catch.
                val response = ApiClient.api.getDashboard()
                
                // Re-checks attachment after the request, since requireContext and getString below
                // would throw on a detached fragment.
                if (!isAdded) return@launch

                // Stops the pull-to-refresh spinner, if one is running, as soon as a response is
                // back.
                if (swipeRefresh != null && swipeRefresh.isRefreshing) {
                    swipeRefresh.isRefreshing = false
                }
                // The placeholder is swapped for the content before success is checked, so a
                // failed response also reveals the content that was shown before.
                shimmerDashboard?.stopShimmer()
                shimmerDashboard?.visibility = View.GONE
                layoutDashboardContent?.visibility = View.VISIBLE

                // For an unsuccessful HTTP status this shows an error dialog through the hosting
                // MainActivity, if the activity is one. Nothing else on screen is cleared.
                if (!response.isSuccessful) {
                    if (isAdded) {
                        (activity as? MainActivity)?.showCustomDialog(
                            "error",
                            getString(R.string.error),
                            getString(R.string.error_loading_data)
                        )
                    }
                }

                // A successful response with a null body does nothing further; only the finally
                // block then runs.
                if (response.isSuccessful) {
                    response.body()?.let { data ->
                        // Update Currency Setting
                        val currency = data.subscriber.currencySymbol ?: "EGP"
                        // Only the exact code "EGP" is swapped for a fixed Arabic symbol for
                        // display; any other value is shown as the server sent it.
                        val currencyShow = if (currency == "EGP") "ج.م" else currency
                        
                        // Stores the raw currency code, not the display symbol; executeRenewal
                        // reads this key back. The balance is written in a second, separate edit;
                        // apply commits each edit to disk in the background.
                        requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                            .putString("app_currency", currency).apply()
                        
                        // Store balance
                        requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                            .putFloat("app_balance", (data.subscriber.balance ?: 0.0).toFloat()).apply()
                        // Falls back to "User" when the name is null.
                        tvName?.text = data.subscriber.name ?: "User"
                        
                        // Display username with @ prefix
                        val tvUsername = view.findViewById<TextView>(R.id.tvUsername)
                        // A null or empty username hides the field, so stale text from an earlier
                        // load cannot remain visible.
                        if (!data.subscriber.username.isNullOrEmpty()) {
                            tvUsername?.text = "@${data.subscriber.username}"
                            tvUsername?.visibility = View.VISIBLE
                        } else {
                            tvUsername?.visibility = View.GONE
                        }
                        
                        // Balance from subscriber object - use current currency
                        val formattedBalance = String.format("%.2f", data.subscriber.balance ?: 0.0)
                        // Builds HTML so the currency symbol gets its own colour. For example,
                        // balance 12.5 with "EGP" becomes "12.50" followed by the Arabic symbol in
                        // sky blue. String.format uses the device locale, so the decimal separator
                        // follows that locale.
                        tvBalance?.text = android.text.Html.fromHtml("$formattedBalance <font color='#38BDF8'>$currencyShow</font>", android.text.Html.FROM_HTML_MODE_LEGACY)
                        
                        // Prefers the parent plan's name; currentPlan is used only when there is
                        // no parent plan or its name is null.
                        val planName = data.subscription.parentPlan?.planName ?: data.subscription.currentPlan
                        tvPlan?.text = planName

                        // Plan Type Badge with color coding
                        val tvPlanTypeBadge = view.findViewById<TextView>(R.id.tvPlanTypeBadge)
                        // The badge is shown only when a label is present. Its tint is chosen by
                        // planType, and a type outside the three listed keeps whatever tint the
                        // badge already had.
                        if (!data.subscription.planTypeLabel.isNullOrEmpty() && tvPlanTypeBadge != null) {
                            tvPlanTypeBadge.text = data.subscription.planTypeLabel
                            tvPlanTypeBadge.visibility = View.VISIBLE
                            
                            // Color code by plan type
                            when (data.subscription.planType) {
                                "prepaid" -> {
                                    // Each tint is a ColorStateList, so the badge background is
                                    // recoloured in every state, not just the default one.
                                    tvPlanTypeBadge.backgroundTintList = android.content.res.ColorStateList.valueOf(
                                        android.graphics.Color.parseColor("#10B981") // Green
                                    )
                                }
                                "postpaid" -> {
                                    tvPlanTypeBadge.backgroundTintList = android.content.res.ColorStateList.valueOf(
                                        android.graphics.Color.parseColor("#3B82F6") // Blue
                                    )
                                }
                                "fup" -> {
                                    tvPlanTypeBadge.backgroundTintList = android.content.res.ColorStateList.valueOf(
                                        android.graphics.Color.parseColor("#F59E0B") // Orange
                                    )
                                }
                            }
                        } else {
                            tvPlanTypeBadge?.visibility = View.GONE
                        }
                        
                        // --- Daily Usage Meter ---
                        val cardDailyUsage = view.findViewById<View>(R.id.cardDailyUsage)
                        // The daily card is handled in two levels. A missing dailyUsage object
                        // hides it through the run block below. A present object with no usable
                        // limit hides it in the inner else.
                        data.subscription.dailyUsage?.let { daily ->
                            if (cardDailyUsage != null) {
                                cardDailyUsage.visibility = View.VISIBLE
                                // These views are looked up without ?. and are then used directly,
                                // so the daily card layout must contain all of them.
                                val progressDaily = view.findViewById<ProgressBar>(R.id.progressDaily)
                                val tvDailyTotal = view.findViewById<TextView>(R.id.tvDailyTotal)
                                val tvDailyLimit = view.findViewById<TextView>(R.id.tvDailyLimit)
                                val tvDailyUsageTitle = view.findViewById<TextView>(R.id.tvDailyUsageTitle)
                                
                                // Set translated title
                                tvDailyUsageTitle?.text = getString(R.string.consumption_today)
                                
                                // Divides bytes by 1048576 (1024 × 1024). For example, 1610612736
                                // bytes gives 1536 MB.
                                val usedMB = daily.usedBytes / (1024.0 * 1024.0)
                                val limitMB = daily.limitBytes / (1024.0 * 1024.0)
                                
                                // Values of 1024 MB and above switch to GB with two decimals: 1536
                                // MB becomes "1.50 GB". Smaller values are rounded to whole MB:
                                // 500.4 becomes "500 MB".
                                val formatUsed = if (usedMB >= 1024) {
                                    String.format("%.2f GB", usedMB / 1024.0)
                                } else {
                                    String.format("%.0f MB", usedMB)
                                }

                                // Both the flag and a positive limit are required. Otherwise the
                                // card is hidden even though dailyUsage was sent.
                                if (daily.hasDailyLimit && limitMB > 0) {
                                    progressDaily.visibility = View.VISIBLE
                                    // The server's percentage is used as it is, not recomputed
                                    // from the byte counts.
                                    progressDaily.progress = daily.percentage

                                    // Dynamic tints
                                    val percentRemaining = 100 - daily.percentage
                                    // The colour is chosen from the share that remains. A
                                    // percentage of 60 leaves 40, which gives amber; 85 leaves 15,
                                    // which gives rose. Only the first colour of each pair is
                                    // used.
                                    val (colorPrimary, _) = when {
                                        percentRemaining >= 50 -> "#0EA5E9" to "#22D3EE" // Sky Blue -> Cyan
                                        percentRemaining >= 20 -> "#F59E0B" to "#FCD34D" // Amber -> Gold
                                        else -> "#E11D48" to "#FDA4AF"                    // Rose -> Pink
                                    }

                                    // The progress and track tints are set again on every load,
                                    // because the same ProgressBar is reused across reloads.
                                    progressDaily.progressTintList = android.content.res.ColorStateList.valueOf(
                                        android.graphics.Color.parseColor(colorPrimary)
                                    )
                                    // The track is white at alpha 0x15 (ARGB), so it stays faint
                                    // over any card background.
                                    progressDaily.progressBackgroundTintList = android.content.res.ColorStateList.valueOf(
                                        android.graphics.Color.parseColor("#15FFFFFF")
                                    )
                                    
                                    val formatLimit = if (limitMB >= 1024) {
                                        String.format("%.2f GB", limitMB / 1024.0)
                                    } else {
                                        String.format("%.0f MB", limitMB)
                                    }
                                    
                                    tvDailyTotal.text = formatUsed
                                    // Shows the localized "limit" string followed by the formatted
                                    // cap, e.g. "Limit: 2.00 GB".
                                    tvDailyLimit.text = "${getString(R.string.limit)}: $formatLimit"
                                    tvDailyLimit.visibility = View.VISIBLE

                                } else {
                                    cardDailyUsage.visibility = View.GONE
                                }
                            }
                        } ?: run {
                            cardDailyUsage?.visibility = View.GONE
                        }

                        // Click listeners are set again on each load; setOnClickListener replaces
                        // the old listener, so repeated loads do not stack handlers.
                        val btnInvoices = view.findViewById<View>(R.id.btnInvoices)
                        btnInvoices?.setOnClickListener {
                             (activity as? MainActivity)?.loadInvoicesFragment()
                        }

                        // WalletFragment and PlansFragment are opened through
                        // MainActivity.loadFragment with true, as the recharge dialog also does.
                        view.findViewById<View>(R.id.btnRechargeInline)?.setOnClickListener {
                             (activity as? MainActivity)?.loadFragment(WalletFragment(), true)
                        }
                        view.findViewById<View>(R.id.btnChangePlanInline)?.setOnClickListener {
                             (activity as? MainActivity)?.loadFragment(PlansFragment(), true)
                        }

                        // All navigation here goes through the hosting MainActivity and does
                        // nothing if the activity is of another type.
                        val btnUsageDetails = view.findViewById<View>(R.id.btnUsageDetails)
                        btnUsageDetails?.setOnClickListener {
                             (activity as? MainActivity)?.loadUsageFragment()
                        }

                        
                        // Renewal Logic
                        btnRenew?.visibility = View.VISIBLE
                        // The renew button is made visible on every successful load. Pressing it
                        // does not reuse this response, because performRenewal fetches the
                        // dashboard again.
                        btnRenew?.setOnClickListener {
                            performRenewal()
                        }

                        // --- Determine Connection Status ---
                        val isPaused = data.subscriber.isPaused == true
                        val isOnline = data.session.isOnline
                        val subStatus = data.subscription.status
                        // True once used bytes reach a real daily limit. False when the server sends
                        // no daily usage, no daily limit or a zero limit.
                        val isDailyExceeded = data.subscription.dailyUsage?.let { 
                            it.hasDailyLimit && it.limitBytes > 0 && it.usedBytes >= it.limitBytes 
                        } ?: false

                        // A local type that keeps the label, foreground colour and badge
                        // background together for the when block below.
                        data class StatusStyle(val text: String, val color: String, val bgColor: String)

                        // Branches are tried in order and the first match wins. Pause overrides
                        // everything. Online combinations come next, so an online user whose
                        // status is "expired" gets the connected-expired label even when the daily
                        // cap is also exceeded. Offline statuses follow, and offline with only a
                        // daily overrun falls through to the generic offline label.
                        val statusStyle = when {
                            /**
                             * Each background colour is the foreground colour with an alpha byte
                             * in front, so the badge is a translucent version of its text colour.
                             */
                            isPaused -> StatusStyle(getString(R.string.status_paused), "#F59E0B", "#30F59E0B") // Amber
                            isOnline && subStatus == "suspended" -> StatusStyle(getString(R.string.status_connected_suspended), "#F97316", "#30F97316") // Orange
                            isOnline && subStatus == "expired" -> StatusStyle(getString(R.string.status_connected_expired), "#F43F5E", "#30F43F5E") // Rose
                            isOnline && subStatus == "expired_quota" -> StatusStyle(getString(R.string.status_connected_quota), "#F43F5E", "#30F43F5E") // Rose/Red
                            isOnline && isDailyExceeded -> StatusStyle(getString(R.string.status_connected_daily), "#F97316", "#30F97316") // Orange
                            isOnline -> StatusStyle(getString(R.string.status_connected), "#10B981", "#2010B981") // Emerald
                            subStatus == "suspended" -> StatusStyle(getString(R.string.status_suspended), "#EF4444", "#30EF4444") // Red
                            subStatus == "expired" -> StatusStyle(getString(R.string.status_expired), "#F43F5E", "#30F43F5E") // Rose
                            subStatus == "expired_quota" -> StatusStyle(getString(R.string.status_quota_exceeded), "#F43F5E", "#30F43F5E") // Rose
                            subStatus == "pending_activation" -> StatusStyle(getString(R.string.status_pending), "#06B6D4", "#3006B6D4") // Cyan
                            else -> StatusStyle(getString(R.string.status_offline), "#94A3B8", "#3094A3B8") // Slate
                        }

                        // Whether the status is healthy
                        val isPositive = isOnline && subStatus != "suspended" && subStatus != "expired" && subStatus != "expired_quota" && !isDailyExceeded
                        
                        // Keep the latest data
                        lastDashboardData = data
                        
                        // Check if dot was just cleared
                        val notifPrefs = requireContext().getSharedPreferences("freenet_notif_prefs", Context.MODE_PRIVATE)
                        // This flag is set outside this method and is consumed once here; when it
                        // is true, it is reset below and the current status text is recorded.
                        val justCleared = notifPrefs.getBoolean("clear_dot_once", false)
                        val lastDismissedStatus = notifPrefs.getString("last_dismissed_status", "") ?: ""
                        // Compares the new label with the label stored the last time the flag was
                        // consumed; an empty stored value counts as different from any non-empty
                        // label.
                        val isStatusChange = statusStyle.text != lastDismissedStatus
                        
                        // Writes the reset flag and the dismissed status in one edit, so both
                        // change together.
                        if (justCleared) {
                            // Reset the flag and remember the current status
                            notifPrefs.edit().putBoolean("clear_dot_once", false).putString("last_dismissed_status", statusStyle.text).apply()
                        }
                        
                        lastStatusText = statusStyle.text
                        lastStatusColor = statusStyle.color
                        // True whenever the user is not online or any limiting status applies,
                        // including a paused user who would otherwise count as healthy.
                        lastStatusIsAlert = !isPositive
                        
                        // Show red dot when there are unread notifications
                        val viewNotifDot = view.findViewById<View>(R.id.viewNotifDot)
                        // The dot follows unread history from NotifHistoryManager, not the
                        // connection status computed above.
                        if (com.elnonix.app.utils.NotifHistoryManager.hasUnread(requireContext()) && isAdded) {
                             viewNotifDot?.visibility = View.VISIBLE
                        } else {
                             viewNotifDot?.visibility = View.GONE
                        }
                        
                        // --- Trigger Automatic Smart Alerts (Background Check) ---
                        if (isAdded) {
                            // Runs on every successful load, including each five-minute auto
                            // refresh, and passes the whole response with false as the third
                            // argument.
                            com.elnonix.app.utils.NotificationHelper.checkAndFireAlerts(requireContext(), data, false)
                        }

                        // Status badge
                        val tvScientificStatus = view.findViewById<TextView>(R.id.tvScientificStatus)
                        // The label's parent view gets the translucent background tint, so the
                        // badge container and its text change colour together.
                        tvScientificStatus?.let { tv ->
                            tv.text = statusStyle.text
                            tv.setTextColor(android.graphics.Color.parseColor(statusStyle.color))
                            // Tint the badge background to match status
                            (tv.parent as? View)?.background?.setTint(android.graphics.Color.parseColor(statusStyle.bgColor))
                        }
                        
                        // The status dot uses the solid foreground colour rather than the
                        // translucent background.
                        view.findViewById<View>(R.id.dotScientificStatus)?.background?.setTint(
                            android.graphics.Color.parseColor(statusStyle.color)
                        )

                        // --- Expiration Display (Inside Plan) ---
                        val tvExpirationInPlan = view.findViewById<TextView>(R.id.tvExpirationInPlan)
                        // Like the plan name, the expiry prefers the parent plan and falls back to
                        // the subscription's own expiresAt.
                        val expiresAt = data.subscription.parentPlan?.expiresAt ?: data.subscription.expiresAt
                        val remainingDays = data.subscription.remainingDays?.toInt()
                        
                        // Timer UI Elements
                        val layoutCountdownTimer = view.findViewById<View>(R.id.layoutCountdownTimer)
                        val tvCountDays = view.findViewById<TextView>(R.id.tvCountDays)
                        val tvCountHours = view.findViewById<TextView>(R.id.tvCountHours)
                        val tvCountMinutes = view.findViewById<TextView>(R.id.tvCountMinutes)
                        val tvCountSeconds = view.findViewById<TextView>(R.id.tvCountSeconds)

                        // Cancel existing timer if any
                        countdownTimer?.cancel()

                        // A null or empty expiry hides both the text and the countdown.
                        if (!expiresAt.isNullOrEmpty()) {
                            try {
                                // ISO format with microseconds first, plain date-time as fallback
                                val date = try {
                                    // The ISO form is read in UTC, its fraction cut to milliseconds
                                    // (SimpleDateFormat reads every digit there as milliseconds).
                                    // The fallback below has no zone and uses the device time zone.
                                    // If both fail, the outer catch shows the raw string instead.
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { 
                                        timeZone = TimeZone.getTimeZone("UTC") 
                                    }.parse(expiresAt.replace(Regex("(\\.\\d{3})\\d+"), "$1"))
                                } catch (e: Exception) {
                                    // Used only after the ISO parse throws;
                                    // SimpleDateFormat.parse(String) throws ParseException on text
                                    // it cannot read, which the outer catch then handles.
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(expiresAt)
                                }
                                
                                if (date != null) {
                                    // The displayed date uses Arabic locale month names and is
                                    // shown after a fixed Arabic prefix. It is formatted in the
                                    // device time zone, whatever zone it was parsed in.
                                    val displayDate = SimpleDateFormat("d MMMM yyyy, h:mm a", Locale("ar")).format(date)
                                    tvExpirationInPlan?.text = "تنتهي في: $displayDate"
                                    tvExpirationInPlan?.visibility = View.VISIBLE
                                    
                                    // Start Countdown
                                    layoutCountdownTimer?.visibility = View.VISIBLE
                                    // Milliseconds from now until expiry. Zero or a negative value
                                    // means the date has already passed.
                                    val diff = date.time - System.currentTimeMillis()
                                    
                                    if (diff > 0) {
                                        // Counts down from diff in 1000 ms steps. The callbacks
                                        // run on the thread that created the timer, here the main
                                        // thread, so they can write to the TextViews.
                                        countdownTimer = object : CountDownTimer(diff, 1000L) {
                                            override fun onTick(millisUntilFinished: Long) {
                                                // Splits the remaining seconds into days, hours,
                                                // minutes and seconds. For example, 90061 s gives
                                                // 90061 / 86400 = 1 day, 3661 / 3600 = 1 hour, 61 /
                                                // 60 = 1 minute and 1 second, shown as 01 01 01 01.
                                                // %02d pads to two digits but does not cut off
                                                // longer values, so 120 days shows as "120".
                                                val totalSeconds = millisUntilFinished / 1000
                                                tvCountDays?.text = String.format("%02d", totalSeconds / 86400)
                                                tvCountHours?.text = String.format("%02d", (totalSeconds % 86400) / 3600)
                                                tvCountMinutes?.text = String.format("%02d", (totalSeconds % 3600) / 60)
                                                tvCountSeconds?.text = String.format("%02d", totalSeconds % 60)
                                            }

                                            // onFinish sets every field to zero, because the last
                                            // onTick can fire up to a second before the end and
                                            // leave non-zero digits.
                                            override fun onFinish() {
                                                tvCountDays?.text = "00"
                                                tvCountHours?.text = "00"
                                                tvCountMinutes?.text = "00"
                                                tvCountSeconds?.text = "00"
                                            }
                                        }.start()
                                    } else {
                                        // An expiry already in the past still shows the countdown
                                        // row, with every field set to zero.
                                        tvCountDays?.text = "00"
                                        tvCountHours?.text = "00"
                                        tvCountMinutes?.text = "00"
                                        tvCountSeconds?.text = "00"
                                    }
                                    
                                } else {
                                    // If parse returns null, the raw server string is shown and
                                    // the countdown row is hidden.
                                    tvExpirationInPlan?.text = expiresAt
                                    tvExpirationInPlan?.visibility = View.VISIBLE
                                    layoutCountdownTimer?.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                // Any parse or format error lands here and shows the raw server
                                // string without a countdown.
                                tvExpirationInPlan?.text = expiresAt
                                tvExpirationInPlan?.visibility = View.VISIBLE
                                layoutCountdownTimer?.visibility = View.GONE
                            }
                        } else {
                            tvExpirationInPlan?.visibility = View.GONE
                            layoutCountdownTimer?.visibility = View.GONE
                        }
                        
                        // --- Initialize Variables ---
                        val remaining = data.subscription.remainingQuota ?: -1L
                        val total = data.subscription.totalQuota ?: 0L
                        val used = data.subscription.usedQuota ?: 0L
                        val usagePercent = data.subscription.usagePercentage ?: 0
                        // Turns usage into the share that remains. 35 gives 65, and anything above
                        // 100, such as 130, gives 0 rather than a negative number.
                        val remainingPercentage = if (usagePercent > 100) 0 else (100 - usagePercent)

                        // Bytes divided by 1073741824 (1024³). 5368709120 bytes gives 5.00, and a
                        // value of zero or below gives 0.0.
                        val remainingGB = if (remaining > 0) remaining / (1024.0 * 1024.0 * 1024.0) else 0.0
                        val totalGB = if (total > 0) total / (1024.0 * 1024.0 * 1024.0) else 0.0

                        // -1 is the unlimited case: a full ring and the word "Unlimited".
                        // setTextSize(float) takes sp, so the text is set to 24sp, and that size
                        // stays on the view for later loads.
                        if (remaining == -1L) {
                            progressMeter.progress = 100
                            tvMeterValue?.text = "Unlimited"
                            tvMeterValue?.textSize = 24f // Adjust slightly for text
                            tvMeterUnit?.text = ""
                        } else if (total > 0) {
                            // Update Circular Meter with Remaining Percentage
                            progressMeter.progress = remainingPercentage
                            // The number in the centre is the percentage remaining, not used, and
                            // it matches the ring's progress.
                            tvMeterValue?.text = remainingPercentage.toString()
                            tvMeterUnit?.text = "" // Empty to avoid clutter
                            
                            // Dynamic Color for Circular Meter
                            val (colorPrimary, colorSecondary) = when {
                                // 50 and above gives sky blue, 20 to 49 gives amber and below 20
                                // gives rose. The second colour of each pair is used only for the
                                // text gradient.
                                remainingPercentage >= 50 -> "#0EA5E9" to "#22D3EE" // Sky Blue to Cyan
                                remainingPercentage >= 20 -> "#F59E0B" to "#FCD34D" // Amber to Gold
                                else -> "#E11D48" to "#FDA4AF"                    // Rose to Pink
                            }
                            
                            val visColorPrimary = android.graphics.Color.parseColor(colorPrimary)
                            val visColorSecondary = android.graphics.Color.parseColor(colorSecondary)

                            // Update Circular Progress Color
                            progressMeter.progressTintList = android.content.res.ColorStateList.valueOf(visColorPrimary)
                            progressMeter.progressBackgroundTintList = android.content.res.ColorStateList.valueOf(
                                android.graphics.Color.parseColor("#15FFFFFF")
                            )
                            
                            // Update Remaining Badge Color
                            val tvRemaining = view.findViewById<View>(R.id.tvRemainingGB)
                            (tvRemaining?.parent as? android.widget.LinearLayout)?.apply {
                                // Putting "#30" in front of the RGB string makes an ARGB colour
                                // with alpha 0x30: "#0EA5E9" becomes "#300EA5E9", a translucent
                                // tint of the remaining-badge container. invalidate() asks the
                                // view to redraw with the new tint.
                                backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(colorPrimary.replace("#", "#30")))
                                invalidate()
                            }
                            tvRemainingGB?.setTextColor(visColorPrimary)
                            
                            // Dynamic gradient on the text
                            try {
                                // Measures the current text so the gradient runs exactly across
                                // the digits; end y is the text size, which makes the gradient
                                // diagonal. A width of 0 skips the shader.
                                val textWidth: Float = tvMeterValue?.paint?.measureText(tvMeterValue.text.toString()) ?: 0.0f
                                if (textWidth > 0 && tvMeterValue != null) {
                                    val shader = android.graphics.LinearGradient(
                                        0f, 0f, textWidth, tvMeterValue.textSize,
                                        intArrayOf(visColorPrimary, visColorSecondary),
                                        null,
                                        android.graphics.Shader.TileMode.CLAMP
                                    )
                                    // The shader is stored on the TextView's Paint, so it keeps
                                    // applying to this view's text after later setText calls.
                                    tvMeterValue.paint.shader = shader
                                }
                            } catch (e: Exception) {
                                // The gradient is cosmetic only
                            }

                            // Update Stats Labels
                            tvRemainingGB?.text = String.format("%.2f", remainingGB)

                            
                            // Calculate Used GB accurately (Total - Remaining)
                            val exactUsedGB = totalGB - remainingGB

                            
                            // Used is computed as total minus remaining, not taken from usedQuota.
                            // For example, a total of 10.00 and a remaining of 3.25 show a used
                            // value of 6.75. All three labels use two decimals in the device
                            // locale.
                            tvUsedGB?.text = String.format("%.2f", exactUsedGB)
                            tvTotalGB?.text = String.format("%.2f", totalGB)
                        } else {
                            // A known but zero or missing total shows an empty meter. The GB
                            // labels keep whatever text they had before.
                            progressMeter.progress = 0
                            tvMeterValue?.text = "0"
                            tvMeterUnit?.text = ""
                        }
                            
                            // Speed control
                            val cardSpeedControl = view.findViewById<View>(R.id.cardSpeedControl)
                            // A null speedControl object or a false allowCustomization flag hides
                            // the card.
                            data.subscriber.speedControl?.let { sc ->
                                if (sc.allowCustomization && cardSpeedControl != null) {
                                    cardSpeedControl.visibility = View.VISIBLE
                                    
                                    // These views are used without ?. checks, so the speed card
                                    // layout must contain all of them.
                                    val seekBar = view.findViewById<SeekBar>(R.id.seekBarSpeed)
                                    val tvPct = view.findViewById<TextView>(R.id.tvSpeedPercent)
                                    val tvMin = view.findViewById<TextView>(R.id.tvMinSpeed)
                                    val tvMax = view.findViewById<TextView>(R.id.tvMaxSpeed)
                                    val btnSaveSpeed = view.findViewById<View>(R.id.btnSaveSpeed)
                                    
                                    // Values
                                    val maxInc = sc.maxIncreasePct
                                    val maxDec = sc.maxDecreasePct
                                    val current = sc.currentPercentage
                                    
                                    // Seekbar Range: 0 to (Inc + Dec)
                                    // Center is Dec
                                    seekBar.max = maxInc + maxDec
                                    // The SeekBar only goes from 0 up, so the signed range is
                                    // shifted by maxDec. With maxInc 30 and maxDec 20, the max is
                                    // 50 and 20 means no change; a current value of -10 gives
                                    // progress 10. coerceIn keeps an out-of-range server value
                                    // inside 0..50.
                                    seekBar.progress = (current + maxDec).coerceIn(0, maxInc + maxDec)
                                    
                                    // The end labels show the signed limits, e.g. "-20%" and
                                    // "+30%".
                                    tvMin.text = "-$maxDec%"
                                    tvMax.text = "+$maxInc%"
                                    
                                    // Card view and its background orb
                                    val card = cardSpeedControl as? com.google.android.material.card.MaterialCardView
                                    val orb = view.findViewById<View>(R.id.viewSpeedBgDeep)

                                    // Converts progress back to a signed change and a speed
                                    // relative to 100. For example, progress 35 with maxDec 20
                                    // gives +15, shown as "115%" in green; progress 20 gives 0,
                                    // shown as "100%" in sky blue.
                                    val updateUI = { progress: Int ->
                                        val changePct = progress - maxDec
                                        val newSpeed = 100 + changePct
                                        tvPct.text = "$newSpeed%"
                                        
                                        // Minimal Colors
                                        val colorStr = when {
                                            changePct > 0 -> "#10B981" // Emerald Green
                                            changePct < 0 -> "#F97316" // Orange
                                            else -> "#0EA5E9"         // Sky Blue
                                        }
                                        val color = android.graphics.Color.parseColor(colorStr)
                                        
                                        // Update All UI Elements Live
                                        val stateList = android.content.res.ColorStateList.valueOf(color)
                                        tvPct.setTextColor(color)
                                        seekBar.progressTintList = stateList
                                        seekBar.thumbTintList = stateList
                                        
                                        // Update Border (transparent equivalent)
                                        card?.let {
                                            // The card border and the background orb reuse the
                                            // alpha-prefix trick: "#30" gives a faint stroke and
                                            // "#10" an even fainter orb fill.
                                            val borderColor = colorStr.replace("#", "#30")
                                            it.strokeColor = android.graphics.Color.parseColor(borderColor)
                                        }
                                        
                                        // Update Orb
                                        orb?.setBackgroundColor(android.graphics.Color.parseColor(colorStr.replace("#", "#10")))
                                    }
                                    
                                    // Set initial state
                                    updateUI(seekBar.progress)

                                    
                                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                                        override fun onProgressChanged(s: SeekBar?, progress: Int, fromUser: Boolean) {
                                            // Only drags restyle the control. The progress set
                                            // earlier in code happens before this listener exists,
                                            // and updateUI has already been called once for it.
                                            if (fromUser) updateUI(progress)
                                        }
                                        override fun onStartTrackingTouch(s: SeekBar?) {}
                                        override fun onStopTrackingTouch(s: SeekBar?) {}
                                    })
                                    
                                    // --- Save Logic ---
                                    val saveAction = {
                                        val changePct = seekBar.progress - maxDec
                                        updateSpeed(changePct)
                                    }
                                    
                                    // Save sends the signed change (progress minus maxDec) and not
                                    // the absolute speed, so 35 with maxDec 20 sends 15. The
                                    // button sends nothing until it is clicked.
                                    btnSaveSpeed.setOnClickListener { saveAction() }

                                } else {
                                    cardSpeedControl?.visibility = View.GONE
                                }
                            } ?: run { cardSpeedControl?.visibility = View.GONE }

                            // Setup Family Control (Pause/Resume/Schedule)
                            val cardFamilyControl = view.findViewById<View>(R.id.cardFamilyControl)
                            // The card is shown only when allowManualPause is exactly true; null
                            // or false hides it.
                            if (data.subscriber.allowManualPause == true && cardFamilyControl != null) {
                                cardFamilyControl.visibility = View.VISIBLE
                                
                                val tvTitle = view.findViewById<TextView>(R.id.tvFamilyControlTitle)
                                val tvDesc = view.findViewById<TextView>(R.id.tvFamilyControlDesc)
                                val imgIcon = view.findViewById<android.widget.ImageView>(R.id.imgFamilyControlIcon)
                                val iconBg = view.findViewById<View>(R.id.layoutFamilyControlIconBg)

                                // Initial Setup (Default: No Schedule active)
                                tvTitle.text = getString(R.string.family_control)
                                // Default texts, icon and purple colours are set first on every
                                // load, so a card reused after a paused or scheduled state goes
                                // back to its neutral look before any override below.
                                tvDesc.text = getString(R.string.family_control_desc)
                                imgIcon.setImageResource(R.drawable.ic_shield_full)
                                
                                // Brand Colors (Premium Purple)
                                val brandPurple = "#8B5CF6"
                                imgIcon.imageTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(brandPurple))
                                iconBg.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#308B5CF6"))
                                
                                val btnBg = view.findViewById<View>(R.id.viewFamilyControlBgDeep)
                                
                                // Card stroke color
                                (cardFamilyControl as? com.google.android.material.card.MaterialCardView)?.apply {
                                    strokeColor = android.graphics.Color.parseColor("#308B5CF6")
                                }
                                
                                // Deep background
                                btnBg?.setBackgroundColor(android.graphics.Color.parseColor("#158B5CF6"))

                                // Check pause status
                                if (data.subscriber.isPaused == true && data.subscriber.allowScheduledAccess != true) {
                                    // ACTIVE PAUSE
                                    imgIcon.setImageResource(R.drawable.ic_pause_modern)
                                    // A paused subscriber without scheduled access gets a red
                                    // pause icon, a red stroke and tint, and resume texts.
                                    imgIcon.imageTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#EF4444")) // Red
                                    iconBg.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#30EF4444"))
                                    
                                    // Adjust Card Visuals for Paused
                                    (cardFamilyControl as? com.google.android.material.card.MaterialCardView)?.apply {
                                        strokeColor = android.graphics.Color.parseColor("#30EF4444") // Red Stroke
                                    }
                                    btnBg?.setBackgroundColor(android.graphics.Color.parseColor("#15EF4444")) // Red Tint

                                    tvTitle.text = getString(R.string.resume_internet)
                                    tvDesc.text = getString(R.string.resume_internet_desc)
                                
                                } else if (data.subscriber.allowScheduledAccess == true) {
                                    // ACTIVE SCHEDULE logic
                                    tvTitle.text = getString(R.string.family_control)
                                    // Scheduled access wins whenever allowScheduledAccess is true,
                                    // even when the subscriber is also paused. The description is
                                    // then a fixed Arabic string rather than a string resource.
                                    tvDesc.text = "جدول زمني نشط"
                                    
                                    // Green for Schedule Active
                                    val schedColor = "#10B981"
                                    imgIcon.setImageResource(R.drawable.ic_clock) // Use Clock for active schedule
                                    imgIcon.imageTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(schedColor))
                                    iconBg.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#3010B981"))
                                    
                                    (cardFamilyControl as? com.google.android.material.card.MaterialCardView)?.apply {
                                        strokeColor = android.graphics.Color.parseColor("#3010B981") // Green stroke
                                    }
                                    btnBg?.setBackgroundColor(android.graphics.Color.parseColor("#1510B981")) // Green Tint
                                }
                                
                                // Each load installs a new listener and replaces the previous one.
                                // The sheet calls onSuccess afterwards, which reloads the
                                // dashboard only while the fragment is still added.
                                cardFamilyControl.setOnClickListener {
                                    val sheet = ScheduleBottomSheetFragment()
                                    sheet.onSuccess = { 
                                        if (isAdded) loadData(requireView()) 
                                    }
                                    // The sheet is shown through parentFragmentManager, the same
                                    // manager that holds this fragment, so the sheet is not a
                                    // child of it.
                                    sheet.show(parentFragmentManager, "ScheduleBottomSheetFragment")
                                }
                            } else {
                                cardFamilyControl?.visibility = View.GONE
                            }
                    }
                }
            } catch (e: Exception) {
                // Catches failures from the dashboard request and from rendering alike. A detached
                // fragment skips the toast, since there may be no context to show it.
                if (!isAdded) return@launch
                Toast.makeText(context, "Error loading dash: ${e.message}", Toast.LENGTH_SHORT).show()
                // Logout is chosen by searching the exception message for the text "401"; any
                // other failure only shows the toast.
                if (e.message?.contains("401") == true) {
                    (activity as? MainActivity)?.logout()
                }
            } finally {
                // Always stop refreshing and show content
                if (isAdded) {
                    // Also runs after the early returns and on cancellation. It undoes the loading
                    // state only while the fragment is added, so a detached fragment's views are
                    // left alone.
                    swipeRefresh?.isRefreshing = false
                    shimmerDashboard?.stopShimmer()
                    shimmerDashboard?.visibility = View.GONE
                    layoutDashboardContent?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Starts a coroutine in the fragment's scope and passes the signed percentage and this
     * fragment to updateSpeedRequest.
     */
    private fun updateSpeed(percentage: Int) {
        lifecycleScope.launch {
            updateSpeedRequest(percentage, this@DashboardFragment)
        }
    }


    /**
     * Fetches the dashboard again instead of reusing the data on screen, so the plan and price
     * used for renewal come from the newest response.
     */
    private fun performRenewal() {
        lifecycleScope.launch {
            try {
                // Force refresh dashboard to get latest plan pricing
                val freshDataResponse = ApiClient.api.getDashboard()
                // An error status or an empty body stops here with a toast, and no dialog is
                // shown.
                if (!freshDataResponse.isSuccessful || freshDataResponse.body() == null) {
                    Toast.makeText(context, "Failed to get dashboard data for renewal.", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                
                val freshData = freshDataResponse.body()!!
                val planId = freshData.subscription.planId
                // A parent plan name that is empty, not just null, falls back to currentPlan.
                val planName = freshData.subscription.parentPlan?.planName?.takeIf { it.isNotEmpty() } ?: freshData.subscription.currentPlan
                val balance = freshData.subscriber.balance ?: 0.0
                val currency = freshData.subscriber.currencySymbol ?: "EGP"

                // Price detection
                var price = -1.0
                
                // Directly from the subscription object
                val subPrice = freshData.subscription.price
                val topPrice = freshData.subscription.planPrice
                val nestedPrice = freshData.subscription.parentPlan?.price
                
                // The first strictly positive price wins, checked in order: subscription price,
                // then planPrice, then the parent plan price. A zero or negative value is skipped,
                // so price stays -1 when none is positive.
                if (subPrice != null && subPrice > 0) price = subPrice
                else if (topPrice != null && topPrice > 0) price = topPrice
                else if (nestedPrice != null && nestedPrice > 0) price = nestedPrice
                
                // Else fetch all plans and match by ID, or by name (trimmed)
                if (price < 0) {
                    // Fallback: the plans list is searched for the first plan whose id equals
                    // planId, or whose trimmed name equals the current plan name or the chosen
                    // plan name, ignoring case. For example, " gold " matches "Gold".
                    val plansResponse = ApiClient.api.getPlans()
                    if (plansResponse.isSuccessful && plansResponse.body() != null) {
                        val currentPlanName = freshData.subscription.currentPlan?.trim()
                        val trimmedPlanName = planName?.trim()
                        
                        val match = plansResponse.body()!!.find { 
                            (planId != null && it.id == planId) || 
                            it.name?.trim().equals(currentPlanName, ignoreCase = true) ||
                            it.name?.trim().equals(trimmedPlanName, ignoreCase = true)
                        }
                        if (match != null) {
                            // With no match, price stays -1, which the dialogs treat as an unknown
                            // price.
                            price = match.price!!
                        }
                    }
                }

                // Reached with either a positive price or -1; the confirmation sheet is shown in
                // both cases.
                showRenewalConfirmationDialog(planName, price, currency, balance)

            } catch (e: Exception) {
                Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A price of -1 or any other negative value means unknown. In that case the price line is left
     * out, the message has no balance, and confirming skips the balance check.
     */
    private fun showRenewalConfirmationDialog(plan: String?, price: Double, currency: String?, balance: Double) {
        val currencyShow = if (currency == "EGP") "ج.م" else currency
        // priceStr is null when the price is unknown, so ModernDialogHelper gets no price text.
        val priceStr = if (price >= 0) String.format("%.2f %s", price, currencyShow) else null
        val balanceStr = String.format("%.2f %s", balance, currencyShow)

        // Title and description
        val title = getString(R.string.renew_confirm_title)
        val message = if (price >= 0) {
            // The balance is passed as a number together with the display currency symbol, to be
            // formatted by the string resource.
            getString(R.string.renew_confirm_msg_with_balance, plan!!.trim(), balance, "$currencyShow") 
        } else {
            getString(R.string.confirm_subscription_msg, plan!!.trim())
        }
        // The trimmed plan name is passed to the sheet as its heading, separate from the generic
        // title.
        val cleanTitle = plan!!.trim()
        val confirmBtnText = getString(R.string.renew_confirm_btn)

        // The trailing lambda is the confirm action that the sheet calls when the user accepts.
        ModernDialogHelper.showConfirmationBottomSheet(
            requireContext(),
            title,
            message,
            cleanTitle,
            priceStr,
            balanceStr,
            confirmBtnText
        ) {
            // Balance check
            if (price >= 0 && balance < price) {
                // The shortage is price minus balance. A price of 150 with a balance of 100 gives
                // 50, which is passed on to the funds dialog.
                val shortage = price - balance
                showInsufficientFundsDialog(shortage, currency)
            } else {
                executeRenewal()
            }
        }
    }

    /**
     * Builds a custom AlertDialog. A transparent window background lets the inflated layout's own
     * shape show instead of the default dialog frame.
     */
    private fun showInsufficientFundsDialog(shortage: Double, currency: String?) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
        val view = layoutInflater.inflate(R.layout.dialog_insufficient_funds, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        val tvDialogTitle = view.findViewById<TextView>(R.id.tvDialogTitle)
        val tvDialogMessage = view.findViewById<TextView>(R.id.tvDialogMessage)
        val btnRecharge = view.findViewById<View>(R.id.btnRecharge)
        val btnCancel = view.findViewById<View>(R.id.btnCancel)

        val currencyShow = if (currency == "EGP") "ج.م" else currency

        // A shortage of 0, as sent by executeRenewal, keeps the layout's default message text;
        // only a positive shortage is formatted into it.
        if (shortage > 0) {
            tvDialogMessage.text = getString(R.string.insufficient_funds_shortage_msg, shortage, currencyShow)
        }

        // The dialog is dismissed first, then the wallet screen opens through MainActivity.
        btnRecharge.setOnClickListener {
            dialog.dismiss()
            (activity as? MainActivity)?.loadFragment(WalletFragment(), true)
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Sends the renewal request. Success reloads the dashboard; failure is split into an
     * insufficient-balance case and a generic toast.
     */
    private fun executeRenewal() {
        lifecycleScope.launch {
            try {
                val renewResponse = ApiClient.api.renewSubscription()
                if (renewResponse.isSuccessful) {
                    // A body without a message falls back to the default success text.
                    val msg = renewResponse.body()?.get("message") ?: "تم التجديد بنجاح!"
                    (activity as? MainActivity)?.showCustomDialog("success", "نجاح", msg)
                    // Reloads so the new plan, balance and expiry are fetched and rendered.
                    loadData(requireView())
                } else {
                    // The error body is read as a string, and an empty string is used when there
                    // is none.
                    val errorString = renewResponse.errorBody()?.string() ?: ""
                    var errorMsg = errorString
                    try {
                        // The message field is taken when the body is a JSON object. Text that is
                        // not JSON throws and is kept as it was.
                        val jsonObj = org.json.JSONObject(errorString)
                        errorMsg = jsonObj.optString("message", errorString)
                    } catch (e: Exception) {
                        // Use as is
                    }

                    // HTTP 400, or a message containing "balance" or the Arabic word for balance,
                    // counts as insufficient funds. The currency comes from the code loadData
                    // stored, and "EGP" is converted here, so the dialog's own EGP check passes
                    // the symbol through unchanged.
                    if (errorMsg.contains("balance") || errorMsg.contains("رصيد") || renewResponse.code() == 400) {
                         val sharedPrefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                         var curr = sharedPrefs.getString("app_currency", "EGP") ?: "EGP"
                         if (curr == "EGP") curr = "ج.م"
                         
                         showInsufficientFundsDialog(0.0, curr)
                    } else {
                        // Every other failure shows a long toast with an Arabic prefix followed by
                        // the server message.
                        Toast.makeText(context, "فشل التجديد: $errorMsg", Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: Exception) {
                Toast.makeText(context, "خطأ: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns at once when the fragment has no context.
     */
    private fun showNotificationInbox() {
        val ctx = context ?: return
        // Check Notification Permission (Android 13+)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 (API 33) and later, a missing notification permission makes this tap
            // only request it and return. The inbox opens on a later tap once the permission is
            // granted.
            if (androidx.core.content.ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS) 
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQ_NOTIF_PERMISSION)
                return
            }
        }

        // Checked after the permission branch, so a fragment that was detached in the meantime
        // does not show a dialog.
        if (!isAdded) return // Safe check
        
        try {
            // When the inbox closes, the red dot is set again from unread history, so read items
            // clear it without waiting for a reload.
            val dialog = NotificationInboxDialog.newInstance()
            dialog.onDismissListener = {
                // Refresh red dot based on real data after inbox is closed
                if (isAdded) {
                    view?.findViewById<View>(R.id.viewNotifDot)?.apply {
                        visibility = if (com.elnonix.app.utils.NotifHistoryManager.hasUnread(ctx)) View.VISIBLE else View.GONE
                    }
                }
            }
            // The inbox is shown with childFragmentManager, so it belongs to this fragment's child
            // manager.
            dialog.show(childFragmentManager, "NotificationInboxDialog")
        } catch (e: Exception) {
            // Errors from creating or showing the dialog are printed to the log and otherwise
            // ignored.
            e.printStackTrace()
        }
    }

    /**
     * Request code passed to requestPermissions for the notification permission.
     */
    private val REQ_NOTIF_PERMISSION = 99

    /**
     * Stops the countdown so ticks do not write into the views of a destroyed layout. The
     * auto-refresh loop is left running until the fragment itself is destroyed; its view null
     * check covers the time between.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer?.cancel()
        
    }
}
