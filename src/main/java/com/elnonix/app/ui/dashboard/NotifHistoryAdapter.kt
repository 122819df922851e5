/*
 * Binds persisted notifications to history rows, with title, body, formatted time, unread dot and
 * a tinted icon chosen by type. Each view reference is nullable and each binding step is guarded,
 * so a missing view or bad data blanks only that part of the row. A row tap passes its item to
 * onItemClicked, and updateData replaces the whole list.
 */
package com.elnonix.app.ui.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnonix.app.R
import com.elnonix.app.data.models.PersistentNotification

class NotifHistoryAdapter(
    private var items: List<PersistentNotification>,
    private val onItemClicked: (PersistentNotification) -> Unit
) : RecyclerView.Adapter<NotifHistoryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These are nullable because findViewById returns null when the layout lacks the id,
         * including the bare fallback View created below.
         */
        val layout: View? = view.findViewById(R.id.layoutNotifItem)
        val title: TextView? = view.findViewById(R.id.tvNotifTitle)
        val body: TextView? = view.findViewById(R.id.tvNotifBody)
        val time: TextView? = view.findViewById(R.id.tvNotifTime)
        val unreadDot: View? = view.findViewById(R.id.viewUnreadDot)
        val icon: ImageView? = view.findViewById(R.id.ivNotifType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return try {
            val view = android.view.LayoutInflater.from(parent.context)
                .inflate(R.layout.item_notif_history, parent, false)
            ViewHolder(view)
        } catch (e: Exception) {
            // If inflation throws, a plain empty View still gives RecyclerView a holder, and every
            // field above is then null.
            ViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull skips binding for a position outside the current list instead of throwing.
        val item = items.getOrNull(position) ?: return
        
        // Basic Text Binding - Handled robustly
        holder.title?.let { t -> t.text = item.title ?: "" }
        holder.body?.let { b -> b.text = item.message ?: "" }

        // Date formatting Manual and Safe
        try {
            // A null timestamp becomes 0L, the epoch start, which shows as 1970/01/01 00:00 in a
            // UTC zone and is shifted by the device's local zone.
            val safeTs = item.timestamp ?: 0L
            val sdf = java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.getDefault())
            holder.time?.let { t -> t.text = sdf.format(java.util.Date(safeTs)) }
        } catch (e: Exception) { 
            holder.time?.let { t -> t.text = "" }
        }

        // Read state logic
        holder.unreadDot?.let { dot -> 
            dot.visibility = if (item.isRead == true) View.GONE else View.VISIBLE 
        }

        // Icon and tint by notification type
        try {
            // A null type becomes "info", which falls to the else branch with the bell icon and
            // cyan tint. "daily" and "quota" share one icon but use different tints.
            val type = item.type ?: "info"
            val (iconResId, colorHex) = when (type) {
                "expiry"         -> R.drawable.ic_calendar to "#EF4444" // Red
                "daily"          -> R.drawable.ic_data to "#F97316" // Orange
                "quota"          -> R.drawable.ic_data to "#F59E0B" // Amber
                else             -> R.drawable.ic_bell to "#06B6D4" // Cyan
            }
            
            holder.icon?.let { img -> 
                img.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(img.context, iconResId))
                try {
                    img.setColorFilter(android.graphics.Color.parseColor(colorHex))
                } catch (e: Exception) {
                    img.clearColorFilter()
                }
            }
        } catch (e: Exception) {
            holder.icon?.visibility = View.GONE
        }

        // Row Clicking
        holder.layout?.setOnClickListener {
            try {
                // Any exception thrown by the click callback is swallowed here.
                onItemClicked(item)
            } catch (e: Exception) {}
        }
    }

    override fun getItemCount() = items.size

    fun updateData(newItems: List<PersistentNotification>) {
        items = newItems
        // notifyDataSetChanged rebinds every visible row, whatever changed.
        notifyDataSetChanged()
    }
}
