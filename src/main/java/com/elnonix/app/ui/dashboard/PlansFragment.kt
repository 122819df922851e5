/*
 * Shows the plans fetched from the API, marks the user's current plan and lets the user subscribe
 * to another one. loadPlans first asks the dashboard endpoint for the active plan id, then fetches
 * the plan list and passes both to PlansAdapter. Swipe-to-refresh repeats the same load. A row's
 * subscribe tap goes through confirmSubscription's bottom sheet to executeSubscription, which
 * sends the request and reloads the list on success so the marked plan moves. Results and errors
 * appear as toasts or as dialogs on the hosting MainActivity.
 */
package com.elnonix.app.ui.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.Plan
import com.elnonix.app.utils.ModernDialogHelper
import kotlinx.coroutines.launch
import org.json.JSONObject

class PlansFragment : Fragment() {

    private lateinit var rvPlans: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var loadingOverlay: View
    private lateinit var adapter: PlansAdapter
    /**
     * Set only when the dashboard call succeeds and never cleared, so a failed dashboard fetch
     * keeps the previously known plan marked.
     */
    private var currentPlanId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_plans, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvPlans = view.findViewById(R.id.rvPlans)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        loadingOverlay = view.findViewById(R.id.loadingOverlay)

        // The back button may be absent from the layout, and a tap does nothing unless the host
        // activity is MainActivity.
        view.findViewById<View>(R.id.btnBack)?.setOnClickListener {
            (activity as? MainActivity)?.navigateToTab(R.id.nav_home)
        }

        // The adapter must exist before loadPlans runs, because its coroutine calls
        // adapter.submitList and the lateinit field would otherwise throw.
        setupRecyclerView()
        swipeRefresh.setOnRefreshListener { loadPlans() }
        loadPlans()
    }

    private fun setupRecyclerView() {
        adapter = PlansAdapter { plan ->
            confirmSubscription(plan)
        }
        rvPlans.layoutManager = LinearLayoutManager(context)
        rvPlans.adapter = adapter
    }

    private fun loadPlans() {
        // The spinner is also shown on the first load, not only after a swipe.
        swipeRefresh.isRefreshing = true
        lifecycleScope.launch {
            try {
                // Fetch current subscription to highlight active plan
                val dashResponse = ApiClient.api.getDashboard()
                // A failed dashboard response is ignored without a message, and the plans still
                // load.
                if (dashResponse.isSuccessful && dashResponse.body() != null) {
                    currentPlanId = dashResponse.body()!!.subscription.planId
                }

                val response = ApiClient.api.getPlans()
                if (response.isSuccessful && response.body() != null) {
                    val plans = response.body()!!
                    // For example, if the dashboard reports planId 3, the row whose plan id is 3
                    // gets the current-plan badge instead of a subscribe button.
                    adapter.submitList(plans, currentPlanId)
                } else {
                    Toast.makeText(context, getString(R.string.error_loading_data), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Any exception from either call lands here. If the dashboard call throws, the
                // plan list is not requested at all.
                Toast.makeText(context, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show()
            } finally {
                // Runs after success, an error response or an exception, so the spinner is always
                // cleared.
                swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun confirmSubscription(plan: Plan) {
        val sharedPrefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // The currency comes from the "app_currency" preference and defaults to EGP, which is
        // replaced by a fixed local symbol.
        val sysCurrency = sharedPrefs.getString("app_currency", "EGP") ?: "EGP"
        val displayCurrency = if (sysCurrency == "EGP") "ج.م" else sysCurrency
        // Keeps two decimals, so a price of 150.0 with currency USD gives "150.00 USD", while the
        // list row shows "150".
        val priceFormatted = String.format("%.2f %s", plan.price, displayCurrency)
        // A null plan name becomes an empty string in both the message and the sheet.
        val planName = plan.name ?: ""

        // The subscription request is sent only from the sheet's confirm action.
        ModernDialogHelper.showConfirmationBottomSheet(
            context = requireContext(),
            title = getString(R.string.confirm_subscription),
            message = getString(R.string.confirm_subscription_msg, planName),
            planName = planName,
            planPrice = priceFormatted,
            confirmButtonText = getString(R.string.subscribe_now),
            onConfirm = { executeSubscription(plan) }
        )
    }

    private fun executeSubscription(plan: Plan) {
        // The overlay is shown before the request starts and is hidden in finally, whatever the
        // outcome.
        loadingOverlay.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                val response = ApiClient.api.subscribe(plan.id)

                if (response.isSuccessful) {
                    val body = response.body()
                    // Falls back to the generic success text when the body is null or has no
                    // "message" entry. After the dialog, the list is reloaded to move the badge.
                    val successMessage = body?.get("message") ?: getString(R.string.op_success)

                    (activity as? MainActivity)?.showCustomDialog(
                        "success",
                        getString(R.string.op_success),
                        successMessage
                    )

                    // Refresh to update current plan highlighting
                    loadPlans()
                } else {
                    // The error body's text is read once here and reused for both the JSON parse
                    // and the fallback.
                    val errorString = response.errorBody()?.string() ?: ""
                    // The error body is read as JSON with a "message" field, and the raw text is
                    // kept when it isn't JSON. An empty body makes JSONObject throw, so the toast
                    // then shows the generic error.
                    val msg = try {
                        JSONObject(errorString).optString("message", errorString)
                    } catch (e: Exception) { errorString }

                    // This is a case-sensitive substring test on the English word or on the Arabic
                    // word. A message such as "Not enough balance" opens the insufficient-balance
                    // dialog, but "Balance low" falls through to the toast.
                    if (msg.contains("balance") || msg.contains("رصيد")) {
                        (activity as? MainActivity)?.showCustomDialog(
                            "error",
                            getString(R.string.insufficient_balance_title),
                            getString(R.string.insufficient_balance_msg)
                        )
                    } else {
                        // A blank message, for example from an empty error body, is replaced with
                        // the generic error text.
                        Toast.makeText(context, msg.ifBlank { getString(R.string.generic_error) }, Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: Exception) {
                // The exception's message is appended as is and may be empty or null.
                Toast.makeText(context, getString(R.string.error) + ": " + e.message, Toast.LENGTH_SHORT).show()
            } finally {
                loadingOverlay.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the whole list and the active plan id. submitList replaces both and redraws every row,
     * since no diffing is done.
     */
    class PlansAdapter(private val onSubscribeClick: (Plan) -> Unit) : RecyclerView.Adapter<PlansAdapter.PlanViewHolder>() {
        private var plans: List<Plan> = emptyList()
        private var activePlanId: Int? = null

        fun submitList(newData: List<Plan>, activeId: Int?) {
            plans = newData
            activePlanId = activeId
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_plan, parent, false)
            return PlanViewHolder(view)
        }

        override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
            val plan = plans[position]
            // A null active id marks no row.
            val isActive = activePlanId != null && activePlanId == plan.id
            holder.bind(plan, isActive, onSubscribeClick)
        }

        override fun getItemCount(): Int = plans.size

        class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvName: TextView = itemView.findViewById(R.id.tvPlanName)
            private val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
            private val tvCurrency: TextView = itemView.findViewById(R.id.tvCurrency)
            private val tvSpeed: TextView = itemView.findViewById(R.id.tvSpeed)
            private val tvQuota: TextView = itemView.findViewById(R.id.tvQuota)
            private val btnSubscribe: Button = itemView.findViewById(R.id.btnSubscribe)
            private val tvBadge: TextView = itemView.findViewById(R.id.tvCurrentPlanBadge)

            fun bind(plan: Plan, isActive: Boolean, onSubscribeClick: (Plan) -> Unit) {
                tvName.text = plan.name
                // Rounds to whole units, so 149.5 is shown as "150".
                tvPrice.text = String.format("%.0f", plan.price)

                // The currency preference is read again on every bind, so a changed setting shows
                // on rows bound after the change.
                val sharedPrefs = itemView.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                val sysCurrency = sharedPrefs.getString("app_currency", "EGP") ?: "EGP"
                tvCurrency.text = if (sysCurrency == "EGP") "ج.م" else sysCurrency

                // Fall back to parsing the description as "speed / quota" when formatted values are missing
                val desc = plan.description
                if (!plan.formattedDownload.isNullOrEmpty()) {
                    tvSpeed.text = plan.formattedDownload
                } else if (!desc.isNullOrEmpty()) {
                    // For a description such as "100 Mbps / 200 GB", the speed is "100 Mbps".
                    // Without a "/", the whole description becomes the speed.
                    tvSpeed.text = desc.split("/")[0].trim()
                } else {
                    tvSpeed.text = "N/A"
                }

                if (!plan.formattedTotalQuota.isNullOrEmpty()) {
                    tvQuota.text = plan.formattedTotalQuota
                } else if (!desc.isNullOrEmpty() && desc.contains("/")) {
                    val parts = desc.split("/")
                    // For the same example, the quota is "200 GB". A description without "/"
                    // leaves the quota at "Unlimited".
                    tvQuota.text = if (parts.size > 1) parts[1].trim() else ""
                } else {
                    tvQuota.text = "Unlimited"
                }

                // An active row shows the badge in place of the subscribe button.
                if (isActive) {
                    btnSubscribe.visibility = View.GONE
                    tvBadge.visibility = View.VISIBLE
                } else {
                    btnSubscribe.visibility = View.VISIBLE
                    tvBadge.visibility = View.GONE
                    // The listener is set again on every bind, so a recycled row subscribes to the
                    // plan it currently shows.
                    btnSubscribe.setOnClickListener {
                        onSubscribeClick(plan)
                    }
                }
            }
        }
    }
}
