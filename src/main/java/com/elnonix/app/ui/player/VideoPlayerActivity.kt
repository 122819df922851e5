package com.elnonix.app.ui.player

import android.os.Bundle

import androidx.media3.exoplayer.ExoPlayer

import com.elnonix.app.R
import com.elnonix.app.ui.base.BaseActivity

class VideoPlayerActivity : BaseActivity() {
    var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
    }
}
