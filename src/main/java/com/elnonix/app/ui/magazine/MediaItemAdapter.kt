/*
 * Binds a fixed list of MediaItem records into rows inflated from item_media, showing title, year,
 * a paid badge and, for live channels, a live badge and now-playing text. Poster or logo URLs go
 * through MediaUrlHelper and load with Glide, falling back to one drawable. Tapping a row hands
 * that row's item to the caller's onClick.
 */
package com.elnonix.app.ui.magazine

import android.content.Context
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

class MediaItemAdapter(
    private val items: List<MediaItem>,
   private val onClick: (MediaItem) -> Unit,
) : RecyclerView.Adapter<MediaItemAdapter.MediaViewHolder>() {

   class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
       val img: ImageView = view.findViewById(R.id.imgPoster)
       val tvTitle: TextView = view.findViewById(R.id.tvMediaTitle)
       val tvYear: TextView = view.findViewById(R.id.tvYear)
       val imgProBadge: ImageView = view.findViewById(R.id.imgProBadge)
       val tvLiveBadge: TextView = view.findViewById(R.id.tvLiveBadge)
       val tvNowPlaying: TextView = view.findViewById(R.id.tvNowPlaying)
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
       val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false)
       return MediaViewHolder(view)
   }

   override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
       val item = items[position]
       val context: Context = holder.itemView.context

       // Falls back from title to name to an empty string, so a recycled row never keeps the
       // previous item's text.
       holder.tvTitle.text = item.title ?: item.name ?: ""
       holder.tvYear.text = item.year?.toString() ?: ""

       // Set PRO Badge
       holder.imgProBadge.visibility =
           if (item.isPaid == true) View.VISIBLE else View.GONE

       // Check if it's a live channel
       val isLiveChannel = item.type == "live" || item.streamUrl?.contains(".m3u8") == true
       // Live means type "live" or a stream URL containing ".m3u8"; a "movie" item with a .m3u8
       // URL still gets the live badge.
       holder.tvLiveBadge.visibility =
           if (isLiveChannel) View.VISIBLE else View.GONE
       // Shown only for live items with non-blank text, but the text is always reset below so
       // recycled rows are overwritten.
       holder.tvNowPlaying.visibility =
           if (isLiveChannel && !item.nowPlaying.isNullOrBlank()) View.VISIBLE else View.GONE
       holder.tvNowPlaying.text = item.nowPlaying.orEmpty()

       // Load logo/poster
       val imageUrl = MediaUrlHelper.resolveImageUrl(item.posterPath)
       // Live logos are fitted inside the view, while posters are cropped to fill it.
       if (imageUrl != null) {
           Glide.with(context)
               .load(imageUrl)
               .placeholder(R.drawable.bg_hero_fade)
               .error(R.drawable.bg_hero_fade)
               .let { if (isLiveChannel) it.fitCenter() else it.centerCrop() }
               .into(holder.img)
       } else {
           // Cancels any pending Glide load for this recycled view so it cannot replace the
           // fallback set next.
           Glide.with(context).clear(holder.img)
           holder.img.setImageResource(R.drawable.bg_hero_fade)
       }

       // Replaced on every bind, so the click always reports the item currently shown.
       holder.itemView.setOnClickListener { onClick(item) }
   }

   override fun getItemCount(): Int = items.size
}
