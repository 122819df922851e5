/*
 * Shows two lists of purchasable service packages, addons and loans, loaded from the API, and lets
 * the user buy one. onViewCreated sets up both lists and swipe-to-refresh, then calls loadData,
 * which gives each list a ServiceAdapter whose item clicks open confirmPurchase. Confirming calls
 * subscribeToService, and a balance-related failure or an HTTP 400 opens
 * showInsufficientFundsDialog, whose recharge button moves the host to WalletFragment. The display
 * currency is read once per load and passed down this whole chain.
 */
package com.elnonix.app.ui.dashboard

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.ui.adapters.ServiceAdapter
import kotlinx.coroutines.launch

class ServicesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_services, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val rvAddons = view.findViewById<RecyclerView>(R.id.rvAddons)
        val rvLoans = view.findViewById<RecyclerView>(R.id.rvLoans)
        val swipeRefresh = view.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)

        rvAddons.layoutManager = LinearLayoutManager(context)
        rvLoans.layoutManager = LinearLayoutManager(context)
        rvAddons.isNestedScrollingEnabled = false
        rvLoans.isNestedScrollingEnabled = false

        swipeRefresh.setColorSchemeResources(R.color.brand_primary)
        // A pull reruns the same load against the same root view, and each successful load
        // replaces both adapters.
        swipeRefresh.setOnRefreshListener { loadData(view) }

        loadData(view)
    }

    /**
     * Views are looked up again from the given root rather than kept in fields. If the response is
     * unsuccessful or its body is null, the lists keep their previous adapters and only the
     * refresh indicator is cleared.
     */
    private fun loadData(view: View) {
        val rvAddons = view.findViewById<RecyclerView>(R.id.rvAddons)
        val rvLoans = view.findViewById<RecyclerView>(R.id.rvLoans)
        val swipeRefresh = view.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)

        lifecycleScope.launch {
            try {
                val response = ApiClient.api.getServices()
                if (response.isSuccessful) {
                    response.body()?.let { data ->
                        val ctx = requireContext()
                        val prefs = ctx.getSharedPreferences("app_prefs", android.content.Context.MODE_PRIVATE)
                        // "EGP" is used both when the key is missing and when the stored value is
                        // null.
                        val currency = prefs.getString("app_currency", "EGP") ?: "EGP"
                        
                        // Show EGP with its Arabic symbol
                        val displayCurrency = if(currency == "EGP") "ج.م" else currency

                        // Both lists share one click handler, which passes the tapped package's id
                        // and name on to the confirmation dialog.
                        rvAddons.adapter = ServiceAdapter(data.addons, displayCurrency) { pkg -> 
                            confirmPurchase(pkg.id, pkg.name, displayCurrency) 
                        }
                        
                        rvLoans.adapter = ServiceAdapter(data.loans, displayCurrency) { pkg -> 
                            confirmPurchase(pkg.id, pkg.name, displayCurrency) 
                        }
                    }
                }
            } catch (e: Exception) {
                Toast.makeText(context, "Error loading services", Toast.LENGTH_SHORT).show()
            } finally {
                // Runs after success, failure and exceptions alike, including the first load, when
                // no refresh gesture started the indicator.
                swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * The purchase request is sent only from the confirm button, and the dialog is dismissed
     * before the request starts.
     */
    private fun confirmPurchase(packageId: Int, name: String, currency: String) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.dialog_confirmation, null)
        builder.setView(dialogView)
        
        val dialog = builder.create()
        // The window background is made transparent so only the inflated layout's own background
        // shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle = dialogView.findViewById<TextView>(R.id.tvDialogTitle)
        val tvMessage = dialogView.findViewById<TextView>(R.id.tvDialogMessage)
        val btnCancel = dialogView.findViewById<View>(R.id.btnDialogCancel)
        val btnConfirm = dialogView.findViewById<View>(R.id.btnDialogConfirm)

        tvTitle.text = getString(R.string.confirm_purchase_title)
        tvMessage.text = getString(R.string.confirm_purchase_msg, name)

        btnCancel.setOnClickListener { dialog.dismiss() }
        btnConfirm.setOnClickListener {
            dialog.dismiss()
            subscribeToService(packageId, currency)
        }

        dialog.show()
    }

    private fun subscribeToService(packageId: Int, currency: String) {
        lifecycleScope.launch {
            try {
                val response = ApiClient.api.subscribeService(packageId)
                if (response.isSuccessful) {
                    Toast.makeText(context, getString(R.string.op_success), Toast.LENGTH_SHORT).show()
                } else {
                    // A missing error body becomes an empty string. If the body parses as JSON,
                    // its "message" replaces the raw text; otherwise the raw body is kept.
                    // Example: {"message":"low balance"} gives msg "low balance".
                    val errBody = response.errorBody()?.string() ?: ""
                    var msg = errBody
                    try {
                        val json = org.json.JSONObject(errBody)
                        msg = json.optString("message", errBody)
                    } catch (e: Exception) {}

                    // Any 400 opens the funds dialog, whatever the message says. The text checks
                    // are case-sensitive, so "Balance" alone, with a non-400 code, falls through
                    // to the failure toast.
                    if (msg.contains("balance") || msg.contains("رصيد") || response.code() == 400) {
                        showInsufficientFundsDialog(currency)
                    } else {
                        Toast.makeText(context, "Failed: $msg", Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: Exception) {
                // Network and other thrown errors are shown using the exception's own message.
                Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    fun showInsufficientFundsDialog(currency: String) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.dialog_insufficient_funds, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnRecharge = dialogView.findViewById<View>(R.id.btnRecharge)
        val btnCancel = dialogView.findViewById<View>(R.id.btnCancel)

        // Recharge navigates only when the host is MainActivity. With any other host, the safe
        // cast gives null and the dialog just closes.
        btnRecharge.setOnClickListener {
            dialog.dismiss()
            (activity as? MainActivity)?.loadFragment(WalletFragment(), true)
        }
        
        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
