/*
 * Shows episodes as bold white one-line text rows, using the platform's simple list item layout,
 * and passes the tapped episode to the callback. Rows are created in onCreateViewHolder and filled
 * by position in onBindViewHolder.
 */
package com.elnonix.app.ui.magazine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnonix.app.data.models.Episode

class EpisodeAdapter(
    private val episodes: List<Episode>,
    private val onClick: (Episode) -> Unit
) : RecyclerView.Adapter<EpisodeAdapter.VH>() {

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val tvTitle: TextView = v.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false).apply {
            findViewById<TextView>(android.R.id.text1).setTextColor(android.graphics.Color.WHITE)
            findViewById<TextView>(android.R.id.text1).setTypeface(null, android.graphics.Typeface.BOLD)
        }
    )

    override fun onBindViewHolder(holder: VH, position: Int) {
        val ep = episodes[position]
        // An episode with no title shows a fixed label followed by its episode number.
        holder.tvTitle.text = ep.title ?: "الحلقة ${ep.episodeNumber}"
        holder.itemView.setOnClickListener { onClick(ep) }
    }

    override fun getItemCount() = episodes.size
}
