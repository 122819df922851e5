/*
 * Shows a paged, searchable list of live channels next to a mini player that streams the selected
 * one. Pages come from the media API through loadChannelsPage, which merges them into the shared
 * channels list. The adapter, the scroll listener and the fullscreen button all read that list
 * through currentChannelIndex. A row click, the first load, or a reset that loses the playing
 * channel each go through playChannel, which asks the API for a stream URL and loads it into an
 * ExoPlayer built on first use. The player is released on pause, on view destruction and before
 * fullscreen, and onResume rebuilds it for the selected channel.
 */
package com.elnonix.app.ui.magazine

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.MediaItem
import com.elnonix.app.ui.player.VideoPlayerActivity
import com.elnonix.app.utils.MediaUrlHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveFragment : Fragment() {

    /**
     * -1 means no category filter; the request then sends a null category.
     */
    private var categoryId = -1
    private var categoryName = ""

    private lateinit var playerView: PlayerView
    private lateinit var progressMiniPlayer: ProgressBar
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var adapter: LiveChannelAdapter
    private lateinit var tvPlayingName: TextView

    private val channels = mutableListOf<MediaItem>()
    /**
     * Index into channels of the selected channel; the fullscreen button and onResume read it, so
     * it must stay valid when the list is replaced.
     */
    private var currentChannelIndex = 0
    private var player: ExoPlayer? = null
    private var playJob: Job? = null
    private var searchJob: Job? = null
    private var searchQuery = ""

    /**
     * Next page to request; it moves forward only after a successful load that was not the last
     * page.
     */
    private var currentPage = 1
    private var isLoadingPage = false
    /**
     * Set when a reset arrives during a running load, so the reset is replayed from that load's
     * finally block instead of being lost.
     */
    private var resetPending = false
    private var isLastPage = false
    /**
     * Limits the automatic play of the first channel to once, apart from resets.
     */
    private var hasAutoPlayedInitial = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to -1 (all categories) and the live TV title string.
        categoryId = arguments?.getInt(ARG_CAT_ID) ?: -1
        categoryName = arguments?.getString(ARG_CAT_NAME, getString(R.string.live_tv)) ?: getString(R.string.live_tv)
        view.findViewById<TextView>(R.id.tvTitle)?.text = categoryName

        playerView = view.findViewById(R.id.miniPlayerView)
        progressMiniPlayer = view.findViewById(R.id.progressMiniPlayer)
        val rv = view.findViewById<RecyclerView>(R.id.rvLiveChannels)
        tvPlayingName = view.findViewById(R.id.tvPlayingChannelName)
        swipeRefresh = view.findViewById(R.id.swipeRefreshLive)
        val searchInput = view.findViewById<EditText>(R.id.etSearchChannels)

        // Pulse the live indicator
        val liveDot = view.findViewById<View>(R.id.liveDotTop)
        // Fades the dot from full to 0.2 alpha over 600 ms, reversing forever.
        ObjectAnimator.ofFloat(liveDot, "alpha", 1f, 0.2f).apply {
            duration = 600
            repeatMode = android.animation.ValueAnimator.REVERSE
            repeatCount = android.animation.ValueAnimator.INFINITE
            start()
        }

        view.findViewById<View>(R.id.btnBack)?.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        val layoutManager = LinearLayoutManager(context)
        rv.layoutManager = layoutManager

        // A row click records its index and name and starts that channel; the existing ExoPlayer
        // is reused if there is one.
        adapter = LiveChannelAdapter(channels) { channel, index ->
            currentChannelIndex = index
            tvPlayingName.text = channel.title ?: channel.name ?: ""
            playChannel(channel)
        }
        rv.adapter = adapter

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can ask for more, and not while a page is loading or after
                // the last page.
                if (dy <= 0 || isLoadingPage || isLastPage) return
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // Prefetch threshold of eight rows: with 40 channels loaded, reaching row 32
                // requests the next page.
                if (lastVisible >= channels.size - 8) {
                    loadChannelsPage(reset = false)
                }
            }
        })

        // Search channels while typing (debounced)
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString()?.trim() ?: ""
                // Comparing the trimmed text means adding or removing surrounding spaces does not
                // trigger a reload.
                if (query == searchQuery) return
                searchQuery = query
                searchJob?.cancel()
                // Each keystroke cancels the previous job, so only text left unchanged for 350 ms
                // triggers a reset load.
                searchJob = lifecycleScope.launch {
                    delay(350)
                    loadChannelsPage(reset = true)
                }
            }
        })

        swipeRefresh.setOnRefreshListener { loadChannelsPage(reset = true) }

        view.findViewById<View>(R.id.btnFullscreen).setOnClickListener {
            val ch = channels.getOrNull(currentChannelIndex) ?: return@setOnClickListener
            // The mini player is released before the full-screen player opens, so the stream does
            // not play twice; onResume rebuilds it when the user returns.
            releaseMiniPlayer()
            val intent = Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra("MEDIA_ID", ch.id)
                putExtra("MEDIA_TYPE", "live")
                putExtra("title", ch.title ?: ch.name)
            }
            startActivity(intent)
        }

        loadChannelsPage(reset = true)
    }

    private fun loadChannelsPage(reset: Boolean) {
        // While a page load is running, a further page is not asked for; a reset from search or
        // swipe-to-refresh runs once that load ends.
        if (isLoadingPage) {
            if (reset) resetPending = true
            return
        }
        // Set before launching, so scroll events during the request already see a load in
        // progress.
        isLoadingPage = true
        if (reset) {
            currentPage = 1
            isLastPage = false
        }
        lifecycleScope.launch {
            try {
                if (reset) swipeRefresh.isRefreshing = true
                // -1 maps to null so the request is not filtered by category.
                val catParam = if (categoryId == -1) null else categoryId
                val response = ApiClient.api.getMediaItems(
                    type = "live",
                    categoryId = catParam,
                    search = searchQuery.ifEmpty { null },
                    page = currentPage
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    val items = body?.data ?: emptyList()
                    // A reset keeps the selection on the playing channel, or moves it back to the
                    // first row, which then plays, when the new list lacks that channel.
                    val playingId = channels.getOrNull(currentChannelIndex)?.id
                    if (reset) {
                        channels.clear()
                        currentChannelIndex = items.indexOfFirst { it.id == playingId }.coerceAtLeast(0)
                        adapter.setSelectedIndex(currentChannelIndex)
                    }
                    val start = channels.size
                    channels.addAll(items)
                    if (reset) {
                        adapter.notifyDataSetChanged()
                    } else if (items.isNotEmpty()) {
                        adapter.notifyItemRangeInserted(start, items.size)
                    }
                    // A missing lastPage counts as 1, which stops further requests. On page 3 of
                    // 3, isLastPage becomes true and currentPage stays 3; on page 2 of 3 it moves
                    // to 3. An empty page also ends paging.
                    val lastPage = body?.lastPage ?: 1
                    isLastPage = currentPage >= lastPage || items.isEmpty()
                    if (!isLastPage) currentPage += 1

                    // The toast shows only on a reset, so an empty trailing page stays silent.
                    if (reset && channels.isEmpty()) {
                        Toast.makeText(context, getString(R.string.magazine_no_channels), Toast.LENGTH_SHORT).show()
                    }
                    // Play the first channel automatically on load
                    if ((!hasAutoPlayedInitial || reset) && channels.isNotEmpty() && channels[currentChannelIndex].id != playingId) {
                        hasAutoPlayedInitial = true
                        // After a reset this branch only runs with the index at 0, because a
                        // channel found in the new list carries playingId; playing channels[0]
                        // therefore matches the selected row.
                        val first = channels[0]
                        tvPlayingName.text = first.title ?: first.name ?: ""
                        playChannel(first)
                    }
                } else {
                    Toast.makeText(context, getString(R.string.magazine_error_loading_channels), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // isAdded guards getString, which needs an attached context.
                if (isAdded) {
                    Toast.makeText(context, getString(R.string.magazine_error_loading_channels), Toast.LENGTH_SHORT).show()
                }
            } finally {
                // Runs on success, error and cancellation, so the loading flag and refresh spinner
                // are cleared and a pending reset is replayed once.
                isLoadingPage = false
                swipeRefresh.isRefreshing = false
                if (resetPending) {
                    resetPending = false
                    loadChannelsPage(reset = true)
                }
            }
        }
    }

    /**
     * Builds the player once; later calls return early while it exists, and a fragment with no
     * context skips creation.
     */
    private fun initPlayer() {
        val ctx = context ?: return
        if (player != null) return
        // Small buffers (1.5 s minimum, 6 s maximum, 1 s before starting, 1.5 s after a rebuffer)
        // favour a quick start for live streams.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(1500, 6000, 1000, 1500)
            .build()
        val exo = ExoPlayer.Builder(ctx)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(MediaUrlHelper.createUniversalMediaSourceFactory(ctx))
            .build()
        playerView.player = exo
        // The listener looks up the progress bar through the current view, so it does nothing once
        // the view is gone.
        exo.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                view?.findViewById<ProgressBar>(R.id.progressMiniPlayer)
                    ?.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }
        })
        player = exo
    }

    private fun playChannel(channel: MediaItem) {
        initPlayer()
        playJob?.cancel()
        // Cancelling the previous job first means only the last chosen channel's URL reaches the
        // player when the user switches quickly.
        playJob = lifecycleScope.launch {
            try {
                progressMiniPlayer.visibility = View.VISIBLE
                val response = ApiClient.api.getStreamUrl("live", channel.id)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val streamData = body.data
                    val url = MediaUrlHelper.resolveStreamUrl(streamData.url)
                    // A null resolved URL leaves the player unchanged and shows no message.
                    if (url != null) {
                        val ctx = context
                        if (ctx != null) {
                            val mediaItem = MediaUrlHelper.buildMediaItem(url, isHls = streamData.isHls)
                            val factory = MediaUrlHelper.createUniversalMediaSourceFactory(ctx)
                            player?.let { exo ->
                                exo.stop()
                                exo.clearMediaItems()
                                exo.setMediaSource(factory.createMediaSource(mediaItem))
                                exo.playWhenReady = true
                                exo.prepare()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed stream request is reported; a cancelled one (another channel, a pause) is not
                if (e !is CancellationException && isAdded) {
                    Toast.makeText(context, getString(R.string.player_error_network), Toast.LENGTH_SHORT).show()
                }
            } finally {
                // Hides the spinner on every outcome; buffering after prepare is shown by the
                // player listener instead.
                progressMiniPlayer.visibility = View.GONE
            }
        }
    }

    /**
     * Cancels any pending stream request before release, and nulls the player so initPlayer and
     * onResume build a new one.
     */
    private fun releaseMiniPlayer() {
        playJob?.cancel()
        player?.stop()
        player?.release()
        player = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchJob?.cancel()
        releaseMiniPlayer()
    }

    /**
     * Releasing on pause stops the live stream in the background; onResume restarts the selected
     * channel.
     */
    override fun onPause() {
        super.onPause()
        releaseMiniPlayer()
    }

    override fun onResume() {
        super.onResume()
        // Skips when no channels are loaded yet, since the first load plays one itself; an
        // existing player means playback was never released.
        if (channels.isNotEmpty() && player == null) {
            channels.getOrNull(currentChannelIndex)?.let { playChannel(it) }
        }
    }

    companion object {
        private const val ARG_CAT_ID = "cat_id"
        private const val ARG_CAT_NAME = "cat_name"

        /**
         * Category id and name travel in the arguments bundle, so onViewCreated can read them
         * after the fragment is recreated.
         */
        fun newInstance(catId: Int, catName: String): LiveFragment {
            return LiveFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CAT_ID, catId)
                    putString(ARG_CAT_NAME, catName)
                }
            }
        }
    }
}
