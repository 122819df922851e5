/*
 * Plays one media item at a time and swaps in another without restarting the screen. loadStream
 * fetches the stream description for a type and id. showStreamInfo then fills the title, badges,
 * poster, speed limit and sidebar list, and the URL goes either to ExoPlayer or, for YouTube, to a
 * WebView. Player callbacks drive the buffering spinner, the error panel and, when playback ends,
 * a five-second countdown to the next episode. Live channels also send a heartbeat every minute
 * while the screen is started.
 */
package com.elnonix.app.ui.player

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.StreamData
import com.elnonix.app.ui.base.BaseActivity
import com.elnonix.app.utils.MediaUrlHelper
import com.elnonix.app.utils.ModernDialogHelper
import com.elnonix.app.utils.getErrorCode
import com.google.android.gms.cast.framework.CastButtonFactory

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Full-screen player for a movie, an episode or a live channel (extras MEDIA_TYPE, MEDIA_ID, title).
 * Items chosen in the sidebar or played by autoplay replace the media in place.
 */
class VideoPlayerActivity : BaseActivity() {

    // Non-private: RetryPlayback.kt prepares this player again.
    var player: ExoPlayer? = null

    /**
     * All of these are bound in onCreate before any other method reads them.
     */
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var playerView: PlayerView
    private lateinit var youtubeView: WebView
    private lateinit var imgPoster: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var layoutPlayerError: View
    private lateinit var tvPlayerErrorMsg: TextView
    private lateinit var layoutAutoplay: View
    private lateinit var tvAutoplayCountdown: TextView
    private lateinit var tvAspectToast: TextView
    private lateinit var btnUnlockScreen: View
    private lateinit var tvTitle: TextView

    /**
     * The item on screen; loadStream updates both before fetching, and the retry button and
     * onStart read them.
     */
    private var mediaType = "movie"
    private var mediaId = 0
    /**
     * The last successful response, used for quality changes, autoplay and onStart; a later failed
     * fetch does not clear it.
     */
    private var streamData: StreamData? = null
    /**
     * Holds type:id of the last item whose usage was logged.
     */
    private var loggedItem: String? = null

    // True when the last failure was the stream request itself, so a retry must fetch again.
    private var fetchFailed = false
    /**
     * Counts retries since the player last reached READY, which sets it back to 0.
     */
    private var retryCount = 0
    /**
     * Kept so that leaving picture-in-picture doesn't bring the controller back while the screen
     * is locked.
     */
    private var isLocked = false
    private var subtitlesOn = true
    /**
     * Index into aspectModes; 0 is FIT.
     */
    private var aspectIndex = 0

    /**
     * Each job is kept so a newer action can cancel it: a new load, a new countdown or a new
     * aspect label.
     */
    private var loadJob: Job? = null
    private var heartbeatJob: Job? = null
    private var autoplayJob: Job? = null
    private var aspectJob: Job? = null

    /**
     * The aspect button cycles through these in order, each with its label.
     */
    private val aspectModes = listOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT to R.string.player_aspect_fit,
        AspectRatioFrameLayout.RESIZE_MODE_FILL to R.string.player_aspect_fill,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM to R.string.player_aspect_zoom
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        drawerLayout = findViewById(R.id.drawerLayout)

        // Missing extras give movie and id 0.
        mediaType = intent.getStringExtra("MEDIA_TYPE") ?: "movie"
        mediaId = intent.getIntExtra("MEDIA_ID", 0)

        playerView = findViewById(R.id.playerView)
        youtubeView = findViewById(R.id.youtubeView)
        imgPoster = findViewById(R.id.imgPoster)
        progressBar = findViewById(R.id.progressBar)
        layoutPlayerError = findViewById(R.id.layoutPlayerError)
        tvPlayerErrorMsg = findViewById(R.id.tvPlayerErrorMsg)
        layoutAutoplay = findViewById(R.id.layoutAutoplay)
        tvAutoplayCountdown = findViewById(R.id.tvAutoplayCountdown)
        tvAspectToast = findViewById(R.id.tvAspectToast)
        btnUnlockScreen = findViewById(R.id.btnUnlockScreen)
        // The controller (layout_media_controls) lives inside the PlayerView
        tvTitle = playerView.findViewById(R.id.tvTitle)
        tvTitle.text = intent.getStringExtra("title") ?: ""
        // Badges from the extras show before the stream response arrives.
        showTypeBadges()

        // The player must exist before setupControls and loadStream use it.
        initPlayer()
        setupControls()
        // Without Google Play services the Cast framework logs its failure and the button finds no devices
        CastButtonFactory.setUpMediaRouteButton(this, playerView.findViewById(R.id.media_route_button))
        loadStream(mediaType, mediaId)
    }

    private fun initPlayer() {
        val exo = ExoPlayer.Builder(this)
            .setMediaSourceFactory(MediaUrlHelper.createUniversalMediaSourceFactory(this))
            .build()
        exo.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // Any state other than BUFFERING hides the spinner, including IDLE after an error.
                progressBar.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                if (state == Player.STATE_READY) {
                    imgPoster.visibility = View.GONE
                    // Reaching READY resets the backoff, so the next failure retries at once
                    // again.
                    retryCount = 0
                }
                // ENDED starts a countdown only if the response named a next episode.
                if (state == Player.STATE_ENDED) startAutoplay()
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                // The icon follows playWhenReady whether the change came from the button or from
                // elsewhere.
                playerView.findViewById<ImageButton>(R.id.btnPlayPause)
                    .setImageResource(if (playWhenReady) R.drawable.ic_pause_modern else R.drawable.ic_play_modern)
            }

            // Codes outside that range appear by number: 4001 shows in the playback-code message.
            override fun onPlayerError(error: PlaybackException) {
                // ERROR_CODE_IO_* (2000-2999) are connection and HTTP failures
                showError(
                    if (error.errorCode in 2000..2999) getString(R.string.player_error_network)
                    else getString(R.string.player_error_playback_code, error.errorCode.toString())
                )
            }
        })
        playerView.player = exo
        player = exo
    }

    private fun setupControls() {
        playerView.findViewById<View>(R.id.btnBack).setOnClickListener { finish() }

        playerView.findViewById<View>(R.id.btnPlayPause).setOnClickListener {
            // Toggles play and pause without touching the loaded source.
            player?.let { it.playWhenReady = !it.playWhenReady }
        }

        findViewById<View>(R.id.btnRetryPlayback).setOnClickListener {
            hideError()
            // A failed request, or no item ever loaded, means fetching again; otherwise the loaded
            // source is retried in place.
            if (fetchFailed || player?.currentMediaItem == null) {
                loadStream(mediaType, mediaId)
            } else {
                progressBar.visibility = View.VISIBLE
                // The first retry is immediate, later ones wait a little longer each time
                val backoffMs = 1000L * retryCount++
                lifecycleScope.launch { retryPlayback(backoffMs) }
            }
        }

        playerView.findViewById<View>(R.id.btnPlaylist).setOnClickListener {
            drawerLayout.openDrawer(GravityCompat.END)
        }

        findViewById<View>(R.id.btnCancelAutoplay).setOnClickListener {
            // Cancelling stops the countdown before it reaches loadStream.
            autoplayJob?.cancel()
            layoutAutoplay.visibility = View.GONE
        }

        playerView.findViewById<View>(R.id.btnLockScreen).setOnClickListener {
            isLocked = true
            playerView.hideController()
            // With useController off, taps no longer bring up the controls, so only the unlock
            // button remains.
            playerView.useController = false
            btnUnlockScreen.visibility = View.VISIBLE
        }
        btnUnlockScreen.setOnClickListener {
            isLocked = false
            btnUnlockScreen.visibility = View.GONE
            playerView.useController = true
            playerView.showController()
        }

        playerView.findViewById<View>(R.id.btnAspectRatio).setOnClickListener {
            // Wraps around FIT, FILL, ZOOM, FIT, so the first tap goes to FILL.
            aspectIndex = (aspectIndex + 1) % aspectModes.size
            val (mode, name) = aspectModes[aspectIndex]
            playerView.resizeMode = mode
            tvAspectToast.text = getString(name)
            tvAspectToast.visibility = View.VISIBLE
            // Cancelling the previous hide timer keeps the label up for a full 1.5 s after the
            // last tap.
            aspectJob?.cancel()
            aspectJob = lifecycleScope.launch {
                delay(1500)
                tvAspectToast.visibility = View.GONE
            }
        }

        playerView.findViewById<View>(R.id.btnSubtitles).setOnClickListener {
            val exo = player ?: return@setOnClickListener
            subtitlesOn = !subtitlesOn
            // Disabling the text track type turns subtitles off without changing the audio or
            // video selection.
            exo.trackSelectionParameters = exo.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !subtitlesOn)
                .build()
            Toast.makeText(
                this,
                if (subtitlesOn) R.string.player_subtitles_enabled_toast else R.string.player_subtitles_disabled_toast,
                Toast.LENGTH_SHORT
            ).show()
        }

        playerView.findViewById<View>(R.id.btnSettings).setOnClickListener { showQualityDialog() }

        playerView.findViewById<View>(R.id.btnPip).setOnClickListener {
            // Picture-in-picture needs API 26, and on older devices the button does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            }
        }
    }

    private fun showTypeBadges() {
        val isLive = mediaType == "live"
        val tvTypeBadge = playerView.findViewById<TextView>(R.id.tvTypeBadge)
        // Any type other than live or movie is labelled as series.
        tvTypeBadge.text = getString(
            when (mediaType) {
                "live" -> R.string.player_type_live
                "movie" -> R.string.player_type_movie
                else -> R.string.player_type_series
            }
        )
        // For live the red live badge stands in for the type badge
        tvTypeBadge.visibility = if (isLive) View.GONE else View.VISIBLE
        playerView.findViewById<View>(R.id.tvLiveBadge).visibility = if (isLive) View.VISIBLE else View.GONE
    }

    /** Fetches the stream of [type]/[id] and plays it, replacing whatever was playing. */
    private fun loadStream(type: String, id: Int) {
        // Cancelling a fetch still in flight keeps a slower earlier response from replacing the
        // newer item.
        loadJob?.cancel()
        autoplayJob?.cancel()
        layoutAutoplay.visibility = View.GONE
        hideError()
        // The heartbeat survives only a reload of the same item; a different item stops it, and it
        // restarts below if the new item is live.
        if (type != mediaType || id != mediaId) heartbeatJob?.cancel()
        mediaType = type
        mediaId = id
        progressBar.visibility = View.VISIBLE

        loadJob = lifecycleScope.launch {
            try {
                val response = ApiClient.api.getStreamUrl(type, id)
                val data = response.body()?.data
                // A body without data counts as a failure even with a 2xx status.
                if (!response.isSuccessful || data == null) {
                    // This makes the retry button fetch again rather than replay the old source.
                    fetchFailed = true
                    // getErrorCode() reads the error body, which can be read only once
                    val errorCode = response.getErrorCode()
                    when {
                        // A parsed error code shows both the error panel and the access dialog for
                        // that code.
                        errorCode != null -> {
                            showError(getString(R.string.player_error_no_permission))
                            ModernDialogHelper.showPremiumAccessDialog(this@VideoPlayerActivity, errorCode)
                        }
                        // A bare 403 shows the same permission text, without the dialog.
                        response.code() == 403 -> showError(getString(R.string.player_error_no_permission))
                        else -> showError(getString(R.string.player_error_load_code, response.code().toString()))
                    }
                    return@launch
                }
                fetchFailed = false
                streamData = data
                showStreamInfo(data)
                if (data.isYoutube) playYoutube(data.url) else play(data.url)

                // Started only for live items and only if none is running, so a retry doesn't
                // start a second loop.
                if (type == "live" && heartbeatJob?.isActive != true) startHeartbeat()
                // One usage log per item, not per retry or quality change
                if (loggedItem != "$type:$id") {
                    loggedItem = "$type:$id"
                    try {
                        ApiClient.api.logMediaUsage(type, id)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // The usage log is best effort
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                fetchFailed = true
                showError(getString(R.string.player_error_network))
            }
        }
    }

    private fun showStreamInfo(data: StreamData) {
        // A blank title keeps the one from the extras or the sidebar.
        if (!data.title.isNullOrBlank()) tvTitle.text = data.title
        // Badges run again because mediaType may have changed with a sidebar or autoplay item.
        showTypeBadges()

        // Null counts as no limit; a limit of 512 fills the format with "512 kbps".
        val speedLimit = data.speedLimit ?: 0
        playerView.findViewById<View>(R.id.layoutSpeedLimit).visibility = if (speedLimit > 0) View.VISIBLE else View.GONE
        playerView.findViewById<TextView>(R.id.tvSpeedLimit).text =
            if (speedLimit > 0) getString(R.string.player_speed_limit_format, "$speedLimit kbps") else ""

        // thumbnail comes first, and posterPath is used when it doesn't resolve.
        val posterUrl = MediaUrlHelper.resolveImageUrl(data.thumbnail) ?: MediaUrlHelper.resolveImageUrl(data.posterPath)
        // The poster covers the player until READY hides it and is never shown over YouTube.
        if (posterUrl != null && !data.isYoutube) {
            imgPoster.visibility = View.VISIBLE
            Glide.with(this).load(posterUrl).into(imgPoster)
        } else {
            imgPoster.visibility = View.GONE
        }

        val isLive = mediaType == "live"
        findViewById<TextView>(R.id.tvSidebarTitle).setText(
            if (isLive) R.string.player_sidebar_channels else R.string.player_sidebar_episodes
        )
        // Live shows related channels, and everything else shows the season's episodes; a null
        // list leaves the sidebar empty.
        val items = (if (isLive) data.relatedItems else data.seasonEpisodes).orEmpty()
        findViewById<RecyclerView>(R.id.rvSidebarItems).apply {
            // The layout manager is set once, and the adapter is replaced with each response.
            if (layoutManager == null) layoutManager = LinearLayoutManager(this@VideoPlayerActivity)
            adapter = SidebarAdapter(items, if (isLive) "live" else "episode") { item ->
                drawerLayout.closeDrawer(GravityCompat.END)
                (item.title ?: item.name)?.let { tvTitle.text = it }
                // On a non-live stream, any sidebar item loads as an episode.
                loadStream(if (isLive) "live" else "episode", item.id)
            }
        }
    }

    /** Plays [rawUrl] of the current stream, from [positionMs]. */
    private fun play(rawUrl: String?, positionMs: Long = 0L) {
        // Does nothing before a successful response, or after onDestroy released the player.
        val data = streamData ?: return
        val exo = player ?: return
        val url = MediaUrlHelper.resolveStreamUrl(rawUrl)
        if (url == null) {
            showError(getString(R.string.player_error_invalid_url))
            return
        }
        youtubeView.visibility = View.GONE
        playerView.visibility = View.VISIBLE
        // Gson leaves lists the response omits null despite their Kotlin defaults, hence orEmpty()
        val mediaItem = MediaUrlHelper.buildMediaItem(url, data.subtitles.orEmpty(), data.isHls)
        // A fresh source starts at positionMs, so a quality change carries on where playback was.
        exo.setMediaSource(MediaUrlHelper.createUniversalMediaSourceFactory(this).createMediaSource(mediaItem), positionMs)
        // playWhenReady is set before prepare, so playback starts as soon as the source is ready.
        exo.playWhenReady = true
        exo.prepare()
    }

    private fun playYoutube(url: String) {
        // Stopping ExoPlayer keeps its audio from playing under the WebView.
        player?.stop()
        progressBar.visibility = View.GONE
        playerView.visibility = View.GONE
        youtubeView.visibility = View.VISIBLE
        youtubeView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps page navigation inside this WebView.
        youtubeView.webViewClient = WebViewClient()
        youtubeView.loadUrl(url)
    }

    private fun showQualityDialog() {
        val data = streamData ?: return
        // YouTube items offer no quality choice.
        if (data.isYoutube) return
        val qualities = data.qualities.orEmpty()
        // Index 0 is Auto, the stream's main URL, and index n picks qualities[n - 1]: with two
        // qualities, item 2 plays the second.
        val labels = listOf(getString(R.string.player_quality_auto)) + qualities.map { it.label }
        AlertDialog.Builder(this)
            .setItems(labels.toTypedArray()) { _, which ->
                val url = if (which == 0) data.url else qualities[which - 1].src
                // The new source starts at the current position.
                play(url, player?.currentPosition ?: 0L)
            }
            .show()
    }

    private fun startAutoplay() {
        val next = streamData?.nextEpisode ?: return
        autoplayJob?.cancel()
        layoutAutoplay.visibility = View.VISIBLE
        autoplayJob = lifecycleScope.launch {
            // Shows 5, 4, 3, 2, 1, one per second, then loads the next episode; cancelling during
            // a delay stops it.
            for (seconds in 5 downTo 1) {
                tvAutoplayCountdown.text = getString(R.string.player_next_episode_in, seconds.toString())
                delay(1000)
            }
            layoutAutoplay.visibility = View.GONE
            (next.title ?: next.name)?.let { tvTitle.text = it }
            loadStream("episode", next.id)
        }
    }

    /** Tells the server which channel is being watched: now, then every 60 s until onStop. */
    private fun startHeartbeat() {
        heartbeatJob?.cancel()
        // The id is captured at start, and loadStream cancels this loop when the item changes.
        val channelId = mediaId
        heartbeatJob = lifecycleScope.launch {
            while (isActive) {
                try {
                    ApiClient.api.sendHeartbeat(channelId)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A missed heartbeat is sent again at the next tick
                }
                // One heartbeat goes out immediately, then one a minute; cancellation takes effect
                // at this delay.
                delay(60_000)
            }
        }
    }

    private fun showError(message: String) {
        // The spinner is hidden so it doesn't show behind the error panel.
        progressBar.visibility = View.GONE
        tvPlayerErrorMsg.text = message
        layoutPlayerError.visibility = View.VISIBLE
    }

    private fun hideError() {
        layoutPlayerError.visibility = View.GONE
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The controller returns after picture-in-picture only if the screen isn't locked.
        playerView.useController = !isInPictureInPictureMode && !isLocked
    }

    override fun onStart() {
        super.onStart()
        // Restarts the heartbeat that onStop cancelled, once a live stream has loaded.
        if (mediaType == "live" && streamData != null && heartbeatJob?.isActive != true) startHeartbeat()
    }

    override fun onStop() {
        super.onStop()
        heartbeatJob?.cancel()
        // Pausing keeps the source and position, so playback can be resumed where it stopped.
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
        heartbeatJob?.cancel()
        autoplayJob?.cancel()
        player?.release()
        // Clearing the field makes play() and the control handlers see no player after release.
        player = null
    }
}
