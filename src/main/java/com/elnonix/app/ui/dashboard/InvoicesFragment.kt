/*
 * Lists invoices from the API, loaded when the view is created and again on each pull-to-refresh.
 * Every successful load builds a new adapter from the response and shows the empty message when
 * the list is empty. The refresh spinner stops however the request ends. A private adapter formats
 * each invoice's number, date, amount and paid or unpaid status.
 */
package com.elnonix.app.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.Invoice

import kotlinx.coroutines.launch

class InvoicesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_invoices, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached only once the first response arrives.
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { loadInvoices(view) }
        loadInvoices(view)
    }

    private fun loadInvoices(view: View) {
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val tvEmpty = view.findViewById<TextView>(R.id.tvEmpty)
        // The spinner also shows for the first load, not only after a pull.
        swipeRefresh.isRefreshing = true
        // The view lifecycle scope is cancelled when the view is destroyed, so a late response
        // isn't applied to a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = ApiClient.api.getInvoices()
                // An unsuccessful response changes nothing on screen, and the previous list stays.
                if (response.isSuccessful) {
                    // A null body or null data becomes an empty list, which shows the empty text.
                    val invoices = response.body()?.data.orEmpty()
                    view.findViewById<RecyclerView>(R.id.recyclerView).adapter = InvoiceAdapter(invoices)
                    tvEmpty.text = getString(R.string.no_invoices)
                    tvEmpty.visibility = if (invoices.isEmpty()) View.VISIBLE else View.GONE
                }
            } catch (e: Exception) {
                // A network or parsing failure only shows a toast, and the previous list stays.
                Toast.makeText(context, R.string.error_loading_data, Toast.LENGTH_SHORT).show()
            } finally {
                // This runs on every outcome, so the spinner never stays on.
                swipeRefresh.isRefreshing = false
            }
        }
    }

    private class InvoiceAdapter(private val invoices: List<Invoice>) :
        RecyclerView.Adapter<InvoiceAdapter.VH>() {

        class VH(v: View) : RecyclerView.ViewHolder(v) {
            val tvNumber: TextView = v.findViewById(R.id.tvInvoiceNumber)
            val tvDate: TextView = v.findViewById(R.id.tvInvoiceDate)
            val tvAmount: TextView = v.findViewById(R.id.tvInvoiceAmount)
            val tvStatus: TextView = v.findViewById(R.id.tvInvoiceStatus)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.item_invoice, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            val invoice = invoices[position]
            val context = holder.itemView.context
            holder.tvNumber.text = invoice.invoiceNumber
            // Only the first ten characters are kept, so an ISO timestamp shows just its
            // yyyy-MM-dd part, and a shorter string is shown whole.
            holder.tvDate.text = invoice.date.take(10)
            // The currency comes from resources, not from the invoice.
            holder.tvAmount.text = String.format("%.2f %s", invoice.amount, context.getString(R.string.invoice_currency))
            // The two known statuses match in any case, so "PAID" shows the localized paid text,
            // while any other status is shown as the server sent it.
            holder.tvStatus.text = when (invoice.status.lowercase()) {
                "paid" -> context.getString(R.string.status_paid)
                "unpaid" -> context.getString(R.string.status_unpaid)
                else -> invoice.status
            }
        }

        override fun getItemCount() = invoices.size
    }
}
