package com.elnonix.app.ui.player

import kotlinx.coroutines.delay

// Waits for the backoff, then prepares the player again and resumes playback
suspend fun VideoPlayerActivity.retryPlayback(backoffMs: Long) {
    delay(backoffMs)
    player?.let {
        it.prepare()
        it.playWhenReady = true
    }
}
