/*
 * Shows a paged, searchable grid of media for one type and category passed in as arguments. The
 * search field, scroll listener and swipe refresh all lead into refreshData or loadData. loadData
 * fetches one page in the lifecycle scope and writes into the items list that the adapter reads
 * directly. isLoading, refreshPending, currentPage and isLastPage together keep one request in
 * flight and hold a refresh back until the current request ends. Tapping an item opens a detail
 * bottom sheet.
 */
package com.elnonix.app.ui.magazine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.MediaItem
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MediaGridFragment : Fragment() {

    private lateinit var toolbar: MaterialToolbar
    private lateinit var rvItems: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var layoutEmpty: View
    private lateinit var adapter: MediaGridAdapter
    /**
     * This is the same list instance the adapter reads, so loadData changes it and then notifies
     * the adapter.
     */
    private val items = mutableListOf<MediaItem>()

    /**
     * This is the page the next loadData requests. It moves forward only after a successful
     * response that is not the last page.
     */
    private var currentPage = 1
    private var isLoading = false
    /**
     * Set when a refresh is asked for during a load. The finally block in loadData runs that
     * refresh once the load ends.
     */
    private var refreshPending = false
    private var isLastPage = false

    /**
     * Zero means no category filter, because loadData sends null for any value that is not above
     * 0.
     */
    private var categoryId: Int = 0
    private var mediaType: String = "movie"
    private var searchQuery = ""

    private var searchJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_media_grid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mediaType = arguments?.getString(ARG_TYPE) ?: "movie"
        categoryId = arguments?.getInt(ARG_CAT_ID) ?: 0
        val catName = arguments?.getString(ARG_CAT_NAME) ?: ""

        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = catName
        toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        rvItems = view.findViewById(R.id.rvItems)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        layoutEmpty = view.findViewById(R.id.layoutEmpty)

        val etSearch = view.findViewById<EditText>(R.id.etSearch)
        // Sets searchQuery at once with no debounce. A later afterTextChanged with the same text
        // then returns early at the equality check.
        etSearch.setOnEditorActionListener { v, _, _ ->
            searchQuery = v.text.toString().trim()
            refreshData()
            true
        }

        // Instant search with debounce
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newQuery = s?.toString()?.trim().orEmpty()
                // An unchanged query causes no reload, for example when only trailing spaces were
                // typed, since "cat " trims to "cat".
                if (newQuery == searchQuery) return
                searchQuery = newQuery
                // Cancelling the pending job means only the last edit within 400 ms refreshes.
                // Typing "a", "ab", "abc" quickly gives one refresh, for "abc".
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(400)
                    refreshData()
                }
            }
        })

        adapter = MediaGridAdapter(items) { item ->
            MediaDetailBottomSheet.newInstance(item.id, mediaType, item.posterPath)
                .show(parentFragmentManager, "details")
        }
        
        val layoutManager = GridLayoutManager(context, 3)
        rvItems.layoutManager = layoutManager
        rvItems.adapter = adapter

        rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pages only on downward scrolls, and never while a load runs or after the last
                // page.
                if (dy > 0 && !isLoading && !isLastPage) {
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    val totalItemCount = items.size
                    // Nine items is three rows of three columns. With 30 items, reaching position
                    // 21 fetches the next page.
                    if (lastVisible >= totalItemCount - 9) {
                        loadData()
                    }
                }
            }
        })

        swipeRefresh.setOnRefreshListener { refreshData() }
        loadData(reset = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope follows the fragment, not its view, so a pending debounced search must be
        // cancelled here.
        searchJob?.cancel()
    }

    /**
     * Page and last-page flag are reset first so the reload starts again from page 1. While a
     * request is in flight, the refresh waits for it to end.
     */
    private fun refreshData() {
        if (isLoading) {
            refreshPending = true
            return
        }
        currentPage = 1
        isLastPage = false
        loadData(reset = true)
    }

    private fun loadData(reset: Boolean = false) {
        // Only one request runs at a time. A call made while one is in flight is dropped, not
        // queued (refreshData queues its own).
        if (isLoading) return
        isLoading = true

        lifecycleScope.launch {
            try {
                // The spinner is shown only for reloads. Appended pages load without it.
                if (reset) swipeRefresh.isRefreshing = true

                val response = ApiClient.api.getMediaItems(
                    type = mediaType,
                    categoryId = categoryId.takeIf { it > 0 },
                    search = searchQuery.takeIf { it.isNotEmpty() },
                    page = currentPage
                )

                if (response.isSuccessful) {
                    // A null body leaves the page and items unchanged, and finally still clears
                    // isLoading and the spinner.
                    val body = response.body() ?: return@launch
                    // The old items are cleared only after a successful response, so a failed
                    // refresh keeps the current grid visible.
                    if (reset) items.clear()
                    // With 20 items and a 20-item page, the insert is reported at 20 with a count
                    // of 20.
                    val start = items.size
                    items.addAll(body.data)
                    if (reset) {
                        adapter.notifyDataSetChanged()
                    } else {
                        if (body.data.isNotEmpty()) {
                            adapter.notifyItemRangeInserted(start, body.data.size)
                        }
                    }
                    
                    // With currentPage 3 and lastPage 3, paging stops and the page is not
                    // advanced. An empty page also stops paging even if lastPage is higher.
                    isLastPage = currentPage >= body.lastPage || body.data.isEmpty()
                    if (!isLastPage) currentPage++

                    layoutEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    // The isAdded check keeps getString from running when the fragment is no
                    // longer attached.
                    if (isAdded) {
                        Toast.makeText(context, getString(R.string.error_loading_data), Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // Network and parsing exceptions are only logged, and no message is shown to the
                // user.
                Log.e("MediaGrid", "Error", e)
            } finally {
                isLoading = false
                swipeRefresh.isRefreshing = false
                // This runs after isLoading is cleared. Otherwise refreshData would see a load in
                // progress and only set the flag again.
                if (refreshPending) {
                    refreshPending = false
                    refreshData()
                }
            }
        }
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_CAT_ID = "cat_id"
        private const val ARG_CAT_NAME = "cat_name"

        /**
         * onViewCreated reads these arguments, and a missing category id reads back as 0.
         */
        fun newInstance(type: String, catId: Int, catName: String): MediaGridFragment {
            val fragment = MediaGridFragment()
            val args = Bundle()
            args.putString(ARG_TYPE, type)
            args.putInt(ARG_CAT_ID, catId)
            args.putString(ARG_CAT_NAME, catName)
            fragment.arguments = args
            return fragment
        }
    }
}
