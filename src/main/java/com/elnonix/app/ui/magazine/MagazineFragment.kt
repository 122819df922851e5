/*
 * Shows a media catalogue screen for one media type, read from the fragment arguments and
 * defaulting to "movie". It first checks the account's magazine status and shows usage against a
 * daily limit, then loads categories into a vertical list and features the first category in a
 * hero banner. loadAllContent is the single loader: it runs when the view is created, on
 * pull-to-refresh and when a search is submitted, and it runs in lifecycleScope. A 403 from either
 * request replaces the content layout with a disabled-account layout wired by setupDisabledState.
 * Tapping an item opens a series details screen or the video player, depending on the item's type.
 */
package com.elnonix.app.ui.magazine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.MediaCategory
import com.elnonix.app.data.models.MediaItem
import com.elnonix.app.ui.dashboard.MainActivity
import com.elnonix.app.ui.dashboard.PlansFragment
import com.elnonix.app.ui.player.VideoPlayerActivity
import com.elnonix.app.utils.MediaUrlHelper
import com.elnonix.app.utils.SessionHelper
import com.elnonix.app.utils.SessionSyncResult
import com.google.gson.JsonSyntaxException

import kotlinx.coroutines.launch

class MagazineFragment : Fragment() {

    private lateinit var rvCategories: RecyclerView
    private lateinit var tvUsageCount: TextView
    private lateinit var swipeRefresh: SwipeRefreshLayout

    /**
     * Replaced in onViewCreated; used for the category request and as the fallback type when a
     * clicked item has none.
     */
    private var mediaType = "movie"
    /**
     * Kept across reloads, so pull-to-refresh reuses the last submitted query.
     */
    private var searchQuery = "" // Current search text passed to the category list

    companion object {
        private const val ARG_TYPE = "media_type"

        /**
         * Putting the type in arguments lets it survive fragment recreation, because Android
         * restores a fragment's arguments.
         */
        fun newInstance(type: String): MagazineFragment {
            return MagazineFragment().apply {
                arguments = Bundle().apply { putString(ARG_TYPE, type) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_magazine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mediaType = arguments?.getString(ARG_TYPE) ?: "movie"

        // Initialize Search Action
        val etSearch = view.findViewById<EditText>(R.id.etSearch)
        // Both the search and done keys submit. Returning true consumes the event, and false
        // leaves other editor actions to their default handling.
        etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                searchQuery = v.text.toString().trim()
                
                // Close keyboard
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
                
                // Refresh content with the search query
                loadAllContent()
                true
            } else false
        }

        rvCategories = view.findViewById(R.id.rvMainCategories)
        tvUsageCount = view.findViewById(R.id.tvUsageCount)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)

        rvCategories.layoutManager = LinearLayoutManager(context)

        swipeRefresh.setOnRefreshListener {
            loadAllContent()
        }

        loadAllContent()
    }

    /**
     * allowSyncRetry limits a status 403 to one session sync and reload. The reload passes false,
     * so a second 403 shows the disabled state instead of recursing again.
     */
    private fun loadAllContent(allowSyncRetry: Boolean = true) {
        lifecycleScope.launch {
            try {
                // The finally block clears this spinner on every exit, including each
                // return@launch.
                swipeRefresh.isRefreshing = true

                // Both layouts are nullable lookups, so their visibility changes are skipped when
                // the view is gone.
                val layoutContent = view?.findViewById<View>(R.id.layoutContent)
                val layoutDisabled = view?.findViewById<View>(R.id.layoutDisabled)

                // Check Status
                val statusResp = ApiClient.api.getMagazineStatus()

                // Handle Disabled Account (403 Forbidden)
                if (statusResp.code() == 403) {
                    val localContext = context
                    // Only an UPDATED sync result triggers the reload; any other result falls
                    // through to the disabled state.
                    if (allowSyncRetry && localContext != null) {
                        val syncResult =
                            SessionHelper.syncWithActiveNetworkSession(localContext, force = false)
                        if (syncResult == SessionSyncResult.UPDATED) {
                            loadAllContent(allowSyncRetry = false)
                            return@launch
                        }
                    }

                    // Hide normal content, show disabled state
                    layoutContent?.visibility = View.GONE
                    layoutDisabled?.visibility = View.VISIBLE
                    // If the view no longer exists, the coroutine ends here without wiring
                    // buttons.
                    setupDisabledState(view ?: return@launch)
                    return@launch
                } else {
                    // Account is Active
                    layoutContent?.visibility = View.VISIBLE
                    layoutDisabled?.visibility = View.GONE
                }

                // A failed status other than 403 only skips the usage text, and categories still
                // load.
                if (statusResp.isSuccessful) {
                    val status = statusResp.body()

                    // A daily limit of 0, or none, is shown as '∞' (unlimited)
                    val limitText = if ((status?.dailyLimit ?: 0) == 0) "∞" else status?.dailyLimit.toString()
                    tvUsageCount.text = "${status?.usageCount ?: 0} / $limitText"
                }

                // Get Categories
                val categoryResp = ApiClient.api.getMediaCategories(mediaType)

                // Double-check for 403 on category load (failsafe)
                if (categoryResp.code() == 403) {
                    layoutContent?.visibility = View.GONE
                    layoutDisabled?.visibility = View.VISIBLE
                    setupDisabledState(view ?: return@launch)
                    return@launch
                }

                if (categoryResp.isSuccessful && categoryResp.body() != null) {
                    val categories = categoryResp.body()!!.data

                    // An empty list leaves the hero banner as it was.
                    if (categories.isNotEmpty()) {
                        setupHero(categories[0])
                    }

                    // A new adapter is built on each load with the current query, and item taps
                    // are routed to onMediaClicked.
                    rvCategories.adapter = CategoryAdapter(categories, searchQuery) { item ->
                        onMediaClicked(item)
                    }
                } else {
                    // The isAdded check keeps getString from running while the fragment is
                    // detached, where it would throw.
                    if (isAdded) Toast.makeText(context, getString(R.string.error_loading_data), Toast.LENGTH_SHORT).show()
                }

            } catch (e: JsonSyntaxException) {
                if (isAdded) Toast.makeText(context, getString(R.string.magazine_json_error), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                if (isAdded) Toast.makeText(context, getString(R.string.error_loading_data), Toast.LENGTH_SHORT).show()
            } finally {
                swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Runs each time the disabled state is shown. setOnClickListener replaces earlier listeners,
     * so repeated calls do not stack handlers.
     */
    private fun setupDisabledState(rootView: View) {
        val tvDisabledAccount = rootView.findViewById<TextView>(R.id.tvDisabledAccount)

        val currentContext = context
        val currentUsername = currentContext?.let { SessionHelper.getSavedUsername(it) }

        // A null or blank saved username hides the account line entirely.
        if (!currentUsername.isNullOrBlank()) {
            tvDisabledAccount?.text = getString(R.string.magazine_current_account_format, currentUsername)
            tvDisabledAccount?.visibility = View.VISIBLE
        } else {
            tvDisabledAccount?.visibility = View.GONE
        }

        rootView.findViewById<View>(R.id.btnSyncSession)?.setOnClickListener {
            val localContext = context ?: return@setOnClickListener
            lifecycleScope.launch {
                // force = true differs from the automatic sync in loadAllContent. Any result
                // except NO_SESSION reloads with retries disabled.
                val result = SessionHelper.syncWithActiveNetworkSession(localContext, force = true)
                if (result != SessionSyncResult.NO_SESSION) {
                    loadAllContent(allowSyncRetry = false)
                } else {
                    Toast.makeText(localContext, getString(R.string.magazine_no_session_found), Toast.LENGTH_SHORT).show()
                }
            }
        }

        rootView.findViewById<View>(R.id.btnUpgradePlan)?.setOnClickListener {
            (activity as? MainActivity)?.loadFragment(PlansFragment(), true)
        }

        rootView.findViewById<View>(R.id.btnSwitchAccount)?.setOnClickListener {
            (activity as? MainActivity)?.logout()
        }

        rootView.findViewById<View>(R.id.btnBackHome)?.setOnClickListener {
            (activity as? MainActivity)?.loadFragment(HomeFragment())
        }
    }

    private fun setupHero(category: MediaCategory) {
        val rootView = view ?: return
        val tvTitle = rootView.findViewById<TextView>(R.id.tvFeaturedTitle)
        val imgHero = rootView.findViewById<ImageView>(R.id.imgHero)

        // Prefers nameAr, then nameEn, then an empty title.
        val displayTitle = category.nameAr ?: category.nameEn ?: ""
        tvTitle.text = displayTitle

        // coverPath takes priority over imagePath. If the resolver returns null, the fade drawable
        // is shown instead.
        val imageUrlToUse = category.coverPath ?: category.imagePath
        val imageUrl = MediaUrlHelper.resolveImageUrl(imageUrlToUse)

        if (imageUrl != null) {
            // Glide.with(this) ties the image request to this fragment's lifecycle.
            Glide.with(this).load(imageUrl).placeholder(R.drawable.bg_hero_fade).into(imgHero)
        } else {
            imgHero.setImageResource(R.drawable.bg_hero_fade)
        }
    }

    private fun onMediaClicked(item: MediaItem) {
        val localContext = context ?: return

        // The item's own type overrides the screen's type. Only "series" opens the details screen;
        // every other value goes to the player.
        val type = item.type ?: mediaType

        if (type == "series") {
            val intent = Intent(localContext, SeriesDetailsActivity::class.java)
            // The two target screens use different extra keys: "series_id" here, and "MEDIA_ID"
            // with "MEDIA_TYPE" for the player. Both fall back from title to name.
            intent.putExtra("series_id", item.id)
            intent.putExtra("title", item.title ?: item.name)
            startActivity(intent)
        } else {
            val intent = Intent(localContext, VideoPlayerActivity::class.java)
            intent.putExtra("MEDIA_ID", item.id)
            intent.putExtra("MEDIA_TYPE", type)
            intent.putExtra("title", item.title ?: item.name)
            startActivity(intent)
        }
    }
}
