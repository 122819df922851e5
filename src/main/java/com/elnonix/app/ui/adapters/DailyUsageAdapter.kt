/*
 * Shows one row per day of usage, with byte counts formatted for the device locale and a bar
 * scaled against the largest daily total. The maximum is computed once, when the adapter is built
 * from the list.
 */
package com.elnonix.app.ui.adapters

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnonix.app.R
import com.elnonix.app.data.models.DailyUsageItem

/**
 * One row per day: total, download/upload split, and a bar against the busiest day in the list.
 */
class DailyUsageAdapter(private val items: List<DailyUsageItem>) :
    RecyclerView.Adapter<DailyUsageAdapter.VH>() {

    /**
     * An empty list gives zero, which onBindViewHolder treats as an empty bar.
     */
    private val maxTotal = items.maxOfOrNull { it.total } ?: 0L

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val tvDate: TextView = v.findViewById(R.id.tvDate)
        val tvTotal: TextView = v.findViewById(R.id.tvTotalUsage)
        val tvDetails: TextView = v.findViewById(R.id.tvDetails)
        val bar: ProgressBar = v.findViewById(R.id.iconBg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_daily_usage, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.tvDate.text = item.date
        // formatShortFileSize picks the unit and the number style of the context's locale.
        holder.tvTotal.text = Formatter.formatShortFileSize(context, item.total)
        holder.tvDetails.text = "↓ ${Formatter.formatShortFileSize(context, item.download)}  ↑ ${Formatter.formatShortFileSize(context, item.upload)}"
        holder.bar.max = 100
        // Percentage of the busiest day, rounded down: 750 MB against a 1.5 GB maximum gives 50.
        // The multiplication runs in Long, so large byte counts don't overflow before the
        // division.
        holder.bar.progress = if (maxTotal > 0) (item.total * 100 / maxTotal).toInt() else 0
    }

    override fun getItemCount() = items.size
}
