/*
 * Shows each media category as a card with its name, an item count picked by category type and a
 * cover image loaded with Glide. Tapping a card passes its category to the onClick callback.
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
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.MediaCategory

class CategoryGridAdapter(
    private val categories: List<MediaCategory>,
    private val onClick: (MediaCategory) -> Unit
) : RecyclerView.Adapter<CategoryGridAdapter.ViewHolder>() {

    class ViewHolder(v: View): RecyclerView.ViewHolder(v) {
        val img: ImageView = v.findViewById(R.id.imgCategory)
        val tvName: TextView = v.findViewById(R.id.tvCategoryName)
        val tvCount: TextView = v.findViewById(R.id.tvItemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cat = categories[position]
        holder.tvName.text = cat.nameAr
        // A type other than "movie" or "series", including null, falls through to the live channel
        // count.
        val count = when(cat.type) {
            "movie" -> cat.moviesCount
            "series" -> cat.seriesCount
            else -> cat.liveChannelsCount
        }
        holder.tvCount.text = holder.itemView.context.getString(R.string.magazine_categories_count_format, count)

        // imagePath wins over coverPath. Paths starting with "http" are used as they are. Other
        // non-empty paths are joined to the base URL with its "/api/" segment removed, so "a.jpg"
        // becomes "<base>/storage/a.jpg".
        val path = cat.imagePath ?: cat.coverPath ?: ""
        val baseUrl = ApiClient.getBaseUrl().replace("/api/", "")
        val fullUrl = when {
            path.startsWith("http") -> path
            path.isNotEmpty() -> "$baseUrl/storage/$path"
            else -> ""
        }
        Glide.with(holder.itemView.context).load(fullUrl)
            .placeholder(R.drawable.bg_hero_fade).centerCrop().into(holder.img)

        // The listener is set again on every bind, so a recycled holder reports the category it
        // now shows.
        holder.itemView.setOnClickListener { onClick(cat) }
    }

    override fun getItemCount(): Int = categories.size
}
