package com.elnonix.app.ui.magazine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.MediaCategory
import com.elnonix.app.data.models.MediaItem
import kotlinx.coroutines.launch

class CategoryAdapter(
    private val categories: List<MediaCategory>,
    private val searchQuery: String,
    private val onMediaClicked: (MediaItem) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Loaded item lists per category id, kept for this adapter's lifetime. Only successful
     * responses are stored, so a failed category is requested again on its next bind.
     */
    private val itemsCache = mutableMapOf<Int, List<MediaItem>>()
    // Tracks category IDs that already have a network request in flight, so
    // rebinding the same row (e.g. on scroll) doesn't fire a duplicate request.
    private val inFlight = mutableSetOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_row, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        // Arabic name first, then English, then blank.
        holder.tvName.text = category.nameAr ?: category.nameEn ?: ""

        holder.rvItems.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)

        // A cached list is shown straight away and no request is made.
        itemsCache[category.id]?.let { cachedItems ->
            holder.rvItems.adapter = MediaItemAdapter(cachedItems, onMediaClicked)
            return
        }

        // Show empty placeholder while fetching
        holder.rvItems.adapter = MediaItemAdapter(emptyList(), onMediaClicked)

        if (!inFlight.add(category.id)) return // a request is already running for this category
        val boundCategoryId = category.id
        val context = holder.itemView.context
        if (context is FragmentActivity) {
            context.lifecycleScope.launch {
                try {
                    // A category with no type is fetched as "movie".
                    val type = category.type ?: "movie"
                    val response = ApiClient.api.getMediaItems(
                        type = type,
                        categoryId = category.id,
                        search = searchQuery.takeIf { it.isNotEmpty() }
                    )
                    if (response.isSuccessful) {
                        // A successful response with no body is cached as an empty list, so it is
                        // not requested again.
                        val items = response.body()?.data ?: emptyList()
                        itemsCache[boundCategoryId] = items
                        // Only update the adapter if this holder is still bound to the
                        // same category (not recycled/reassigned to a different row while
                        // the request was in flight).
                        val currentPosition = holder.bindingAdapterPosition
                        if (currentPosition != RecyclerView.NO_POSITION &&
                            categories.getOrNull(currentPosition)?.id == boundCategoryId) {
                            holder.rvItems.adapter = MediaItemAdapter(items, onMediaClicked)
                        }
                    }
                } catch (e: Exception) {
                    // Failures leave the row with the empty placeholder
                } finally {
                    // Runs on success, failure and cancellation, so a later bind can request this
                    // category again.
                    inFlight.remove(boundCategoryId)
                }
            }
        }
    }

    override fun getItemCount(): Int = categories.size

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvCategoryName)
        val rvItems: RecyclerView = view.findViewById(R.id.rvMediaItems)
    }
}
