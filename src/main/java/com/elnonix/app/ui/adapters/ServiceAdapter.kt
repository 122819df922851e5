/*
 * Binds purchasable packages to cards showing the name, the price in the given currency, and
 * optional quota and duration blocks. Tapping a card's button passes that card's package to the
 * callback, and a quota or duration that is null hides its whole block.
 */
package com.elnonix.app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnonix.app.R
import com.elnonix.app.data.models.Package

/**
 * Add-on and loan packages; the button hands the package to onClick.
 */
class ServiceAdapter(
    private val packages: List<Package>,
    private val currency: String,
    private val onClick: (Package) -> Unit
) : RecyclerView.Adapter<ServiceAdapter.VH>() {

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val tvName: TextView = v.findViewById(R.id.tvServiceName)
        val tvPrice: TextView = v.findViewById(R.id.tvServicePrice)
        val layoutQuota: View = v.findViewById(R.id.layoutQuota)
        val tvQuotaValue: TextView = v.findViewById(R.id.tvQuotaValue)
        val tvQuotaUnit: TextView = v.findViewById(R.id.tvQuotaUnit)
        val layoutDuration: View = v.findViewById(R.id.layoutDuration)
        val tvDurationValue: TextView = v.findViewById(R.id.tvDurationValue)
        val tvDurationUnit: TextView = v.findViewById(R.id.tvDurationUnit)
        val btnSubscribe: Button = v.findViewById(R.id.btnSubscribe)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_service, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val pkg = packages[position]
        val context = holder.itemView.context
        holder.tvName.text = pkg.name
        // Two decimals then the currency: a price of 5.0 with currency X shows "5.00 X", and
        // String.format uses the default locale's decimal mark.
        holder.tvPrice.text = String.format("%.2f %s", pkg.price, currency)

        // Visibility is set on every bind, in both directions, because a recycled holder still
        // carries the previous package's state.
        holder.layoutQuota.visibility = if (pkg.dataLimit != null) View.VISIBLE else View.GONE
        pkg.dataLimit?.let {
            // Whole numbers drop their decimals: 10.0 shows 10, while 2.5 shows 2.5.
            holder.tvQuotaValue.text = if (it % 1.0 == 0.0) it.toInt().toString() else it.toString()
            holder.tvQuotaUnit.text = context.getString(R.string.unit_gb)
        }
        holder.layoutDuration.visibility = if (pkg.durationDays != null) View.VISIBLE else View.GONE
        pkg.durationDays?.let {
            holder.tvDurationValue.text = it.toString()
            // The singular unit is used only for exactly one day.
            holder.tvDurationUnit.text = context.getString(if (it == 1) R.string.unit_day else R.string.unit_days)
        }
        // The listener is replaced on each bind, so a recycled button hands over this row's
        // package.
        holder.btnSubscribe.setOnClickListener { onClick(pkg) }
    }

    override fun getItemCount() = packages.size
}
