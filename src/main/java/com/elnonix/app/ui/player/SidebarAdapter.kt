/*
 * Binds a fixed list of media items into sidebar rows, styling every row as a live channel or as
 * an episode according to the type string given at construction. Each row shows a title, either a
 * now-playing tag or an episode number, and a poster loaded with Glide whose scaling matches that
 * style. A tap hands the bound item back through the click callback. The list is never changed
 * after construction, so the item count is always its size.
 */
package com.elnonix.app.ui.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnonix.app.R
import com.elnonix.app.data.models.MediaItem
import com.elnonix.app.utils.MediaUrlHelper

class SidebarAdapter(
    private val items: List<MediaItem>,
    private val type: String, // "live" for channels, anything else for episodes
    private val onClick: (MediaItem) -> Unit
) : RecyclerView.Adapter<SidebarAdapter.SidebarViewHolder>() {

    class SidebarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgPoster: ImageView = view.findViewById(R.id.imgPoster)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvNowPlaying: TextView = view.findViewById(R.id.tvNowPlaying)       // Live only
        val tvEpisode: TextView = view.findViewById(R.id.tvEpisodeNum)          // Episodes only
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SidebarViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sidebar_media, parent, false)
        return SidebarViewHolder(view)
    }

    override fun onBindViewHolder(holder: SidebarViewHolder, position: Int) {
        val item = items[position]

        // Falls back from title to name to an empty string, so a recycled row never keeps the
        // previous item's title.
        holder.tvTitle.text = item.title ?: item.name ?: ""

        // Handle Live TV vs episode specific UI and poster scale types
        if (type == "live") {
            // Show Now Playing tag when available
            holder.tvNowPlaying.visibility = if (item.nowPlaying.isNullOrBlank()) View.GONE else View.VISIBLE
            // The text is set even when the tag is hidden, so a recycled row does not keep an
            // earlier channel's tag.
            holder.tvNowPlaying.text = item.nowPlaying ?: ""
            
            // Hide Episode tag
            holder.tvEpisode.visibility = View.GONE

            // Keep full logo inside a pill-shaped frame
            holder.imgPoster.scaleType = ImageView.ScaleType.FIT_CENTER
            // The pill background is removed again in the episode branch, because holders are
            // reused and would otherwise keep it.
            holder.imgPoster.setBackgroundResource(R.drawable.bg_logo_pill)
        } else {
            // Hide Now Playing, show Episode tag
            holder.tvNowPlaying.visibility = View.GONE
            holder.tvEpisode.visibility = View.VISIBLE
            
            // Without an episode number, the 1-based list position is used: the third row
            // (position 2) shows episode 3.
            val epNum = item.episodeNumber ?: (position + 1)
            holder.tvEpisode.text = holder.itemView.context.getString(R.string.player_episode_short, epNum)

            // Crop the poster for episodes
            holder.imgPoster.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.imgPoster.background = null
        }

        val posterUrl = MediaUrlHelper.resolveImageUrl(item.posterPath)
        // When no image URL can be resolved, the else branch below shows the fallback icon
        // instead.
        if (posterUrl != null) {
            val request = com.bumptech.glide.Glide.with(holder.itemView.context)
                .load(posterUrl)
                .placeholder(R.drawable.ic_live_tv)
                .error(R.drawable.ic_live_tv)
            
            // Glide's fitCenter or centerCrop transform should agree with the scale type set
            // above, or logos get cropped or posters letterboxed.
            if (type == "live") {
                request.fitCenter().into(holder.imgPoster)
            } else {
                request.centerCrop().into(holder.imgPoster)
            }
        } else {
            // Clearing cancels any pending load for this reused view, so a late image from an
            // earlier item cannot replace the fallback icon.
            com.bumptech.glide.Glide.with(holder.itemView.context).clear(holder.imgPoster)
            holder.imgPoster.setImageResource(R.drawable.ic_live_tv)
        }

        holder.itemView.setOnClickListener {
            onClick(item)
        }
    }

    override fun getItemCount(): Int = items.size
}
