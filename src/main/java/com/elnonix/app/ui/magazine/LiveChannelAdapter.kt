/*
 * Lists live channels with a logo, a name and an optional now-playing line, and marks one row as
 * selected with a playing indicator. selectedIdx is shared by two paths: binding shows the
 * indicator on the matching row, and a row click moves the selection, rebinds the old and new
 * rows, then reports the item and position to the callback.
 */
package com.elnonix.app.ui.magazine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elnonix.app.R
import com.elnonix.app.data.models.MediaItem
import com.elnonix.app.utils.MediaUrlHelper

class LiveChannelAdapter(
    private val items: List<MediaItem>,
    private val onClick: (MediaItem, Int) -> Unit
) : RecyclerView.Adapter<LiveChannelAdapter.VH>() {

    private var selectedIdx = 0

    /**
     * Only stores the index and does not notify the adapter, so the indicator moves only when the
     * affected rows are rebound.
     */
    fun setSelectedIndex(index: Int) {
        selectedIdx = index
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val img: ImageView = view.findViewById(R.id.imgChannelLogo)
        val tvName: TextView = view.findViewById(R.id.tvChannelName)
        val tvNow: TextView = view.findViewById(R.id.tvNowPlaying)
        val indicator: View = view.findViewById(R.id.viewPlayingIndicator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_live_channel, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        val ctx = holder.itemView.context

        // The title is preferred over the name, with a string resource as the last fallback.
        holder.tvName.text = item.title ?: item.name ?: ctx.getString(R.string.magazine_channel_default)
        holder.tvNow.visibility = if (!item.nowPlaying.isNullOrBlank()) View.VISIBLE else View.GONE
        holder.tvNow.text = item.nowPlaying ?: ""

        holder.indicator.visibility = if (position == selectedIdx) View.VISIBLE else View.GONE

        val logoUrl = MediaUrlHelper.resolveImageUrl(item.posterPath)
        if (logoUrl != null) {
            Glide.with(ctx).load(logoUrl)
                .placeholder(R.drawable.ic_live_tv)
                .error(R.drawable.ic_live_tv)
                .fitCenter()
                .into(holder.img)
        } else {
            // Clearing first cancels any pending Glide load for this recycled row, so that load
            // cannot later replace the default icon.
            Glide.with(ctx).clear(holder.img)
            holder.img.setImageResource(R.drawable.ic_live_tv)
        }

        holder.itemView.setOnClickListener {
            val prev = selectedIdx
            selectedIdx = position
            // Rebinding both rows removes the indicator from the old row and shows it on the new
            // one.
            notifyItemChanged(prev)
            notifyItemChanged(position)
            onClick(item, position)
        }
    }

    override fun getItemCount() = items.size
}
