/*
 * Robolectric tests that log in, open the movie catalogue and play the first film of the first
 * category, then check what the player shows and which stream URL it loads. Both tests share
 * playFirstActionFilm, whose hook runs after the detail sheet shows its title and before Play is
 * tapped. They also share playing(), which reads the URL the player has loaded.
 */
package com.elnonix.app

import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.media3.ui.PlayerView

import com.elnonix.app.ui.magazine.CategoryListFragment
import com.elnonix.app.ui.magazine.MediaGridFragment
import com.elnonix.app.ui.player.VideoPlayerActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class PlayerTest : AppTest() {

    @Test
    fun playsTheMovieTappedInTheApp() {
        val player = playFirstActionFilm()
        waitFor { player.playing() == "$root/media/stream/movie-101.ts" }
        val controls = player.findViewById<PlayerView>(R.id.playerView)
        assertEquals("Desert Storm", controls.text(R.id.tvTitle))
        assertEquals(player.getString(R.string.player_type_movie), controls.text(R.id.tvTypeBadge))
        assertEquals(View.GONE, controls.findViewById<View>(R.id.tvLiveBadge).visibility)

        // Settings lists the qualities after "auto"; choosing one plays its stream
        controls.findViewById<View>(R.id.btnSettings).performClick()
        val qualities = ShadowDialog.getLatestDialog() as AlertDialog
        // The list holds "auto" first and then the qualities, so position 0 is auto, 1 is 720p and
        // 2 is 480p.
        assertEquals(listOf(player.getString(R.string.player_quality_auto), "720p", "480p"),
            (0 until qualities.listView.count).map { qualities.listView.getItemAtPosition(it).toString() })
        // Clicking position 2 picks 480p, which must switch the player to the -480 stream.
        qualities.listView.performItemClick(null, 2, 2)
        waitFor { player.playing() == "$root/media/stream/movie-101-480.ts" }
    }

    @Test
    fun failedStreamShowsErrorAndRetryPlays() {
        val player = playFirstActionFilm(detailsLoaded = { server.failNext("magazine/stream", 503) })
        val error = player.findViewById<View>(R.id.layoutPlayerError)
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(player.getString(R.string.player_error_load_code, "503"), player.findViewById<TextView>(R.id.tvPlayerErrorMsg).text.toString())
        // playing() is null when there is no player or no current item, so this checks that
        // nothing was handed to the player.
        assertNull(player.playing())

        player.findViewById<View>(R.id.btnRetryPlayback).performClick()
        waitFor { player.playing() == "$root/media/stream/movie-101.ts" }
        assertEquals(View.GONE, error.visibility)
    }

    // ---------------------------------------------------------------- helpers

    private val root get() = server.baseUrl().removeSuffix("/api/")

    /** Home -> Movies -> first category -> first film's detail sheet -> play; returns the started player. */
    private fun playFirstActionFilm(detailsLoaded: () -> Unit = {}): VideoPlayerActivity {
        val main = loginAs("ahmed", "ahmed123")
        main.findViewById<View>(R.id.cardMovies).performClick()
        tapRow(screen<CategoryListFragment>(main).requireView().findViewById(R.id.rvCategories), 0)
        tapRow(screen<MediaGridFragment>(main).requireView().findViewById(R.id.rvItems), 0)
        // findFragmentByTag and the safe calls give null until the sheet exists and has a view, so
        // the wait keeps polling instead of failing.
        waitFor { main.supportFragmentManager.findFragmentByTag("details")?.view?.text(R.id.tvTitle) == "Desert Storm" }
        // The hook runs here, after the detail request has finished, so what it sets up cannot
        // affect that request, only what Play sends.
        detailsLoaded()
        main.supportFragmentManager.findFragmentByTag("details")!!.requireView().findViewById<View>(R.id.btnPlay).performClick()
        // next(main) gives the activity that main started; if it is any other class, the cast
        // throws ClassCastException.
        return next(main) as VideoPlayerActivity
    }

    /**
     * Any null along the chain, such as no player yet or no current item, makes the result null.
     */
    private fun VideoPlayerActivity.playing() = player?.currentMediaItem?.localConfiguration?.uri?.toString()
}
