/*
 * Shows media items as grid cells with a title, a badge for paid items and a poster loaded through
 * Glide, and passes each tapped item to the callback. The adapter reads the list it was given by
 * reference, so whoever changes that list must call the notify methods afterwards.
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

class MediaGridAdapter(
    private val items: List<MediaItem>,
    private val onClick: (MediaItem) -> Unit
) : RecyclerView.Adapter<MediaGridAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val img: ImageView = v.findViewById(R.id.imgPoster)
        val tvTitle: TextView = v.findViewById(R.id.tvMediaTitle)
        val imgPro: ImageView = v.findViewById(R.id.imgProBadge)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Falls back from title to name to an empty string, so a recycled cell never keeps the
        // previous item's title.
        holder.tvTitle.text = item.title ?: item.name ?: ""
        
        // Pro Badge
        holder.imgPro.visibility = if (item.isPaid == true) View.VISIBLE else View.GONE

        // Image Loading
        val safeImageUrl = MediaUrlHelper.resolveImageUrl(item.posterPath)
        if (safeImageUrl != null) {
            Glide.with(holder.itemView.context)
                .load(safeImageUrl)
                .placeholder(R.drawable.bg_hero_fade)
                .error(R.drawable.bg_hero_fade)
                .centerCrop()
                .into(holder.img)
        } else {
            // Clearing the Glide request before setting the placeholder stops an earlier load for
            // this recycled cell from finishing later and replacing it.
            Glide.with(holder.itemView.context).clear(holder.img)
            holder.img.setImageResource(R.drawable.bg_hero_fade)
        }

        // The listener is reset on each bind so it captures this position's item rather than one
        // from an earlier binding.
        holder.itemView.setOnClickListener {
            onClick(item)
        }
    }

    override fun getItemCount() = items.size
}
