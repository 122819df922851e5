/*
 * Shows one series: reads its id and title from the launching intent, fetches the series details
 * in a coroutine tied to the activity lifecycle, then fills the description, poster and one tab
 * per season. Selecting a season tab builds a new EpisodeAdapter from that season's episodes.
 * Choosing an episode asks the server for a stream before opening VideoPlayerActivity. The fetched
 * details are kept in a field, so setupUI and the player title can read them after the request
 * finishes.
 */
package com.elnonix.app.ui.magazine

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.Episode
import com.elnonix.app.data.models.SeriesDetails
import com.elnonix.app.ui.player.VideoPlayerActivity
import com.elnonix.app.utils.ModernDialogHelper
import com.elnonix.app.utils.getErrorCode
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch

class SeriesDetailsActivity : AppCompatActivity() {

    /**
     * -1 marks a missing "series_id" extra, and onCreate skips loading in that case.
     */
    private var seriesId: Int = -1
    private lateinit var seriesTitle: String
    /**
     * Stays null until a successful details response, and setupUI returns early while it is null.
     */
    private var seriesDetails: SeriesDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series_details)
        
        seriesId = intent.getIntExtra("series_id", -1)
        seriesTitle = intent.getStringExtra("title") ?: "المسلسل"
        findViewById<Toolbar>(R.id.toolbar).apply {
            title = seriesTitle
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setNavigationOnClickListener { finish() }
        }

        // Without an id no request is made, so setupUI never runs.
        if (seriesId != -1) {
            loadSeries()
        }
    }

    private fun loadSeries() {
        val pb = findViewById<View>(R.id.progressBar)
        val content = findViewById<View>(R.id.contentLayout)
        
        pb.visibility = View.VISIBLE
        // Content stays hidden until setupUI runs. On a refused response it remains hidden after
        // the progress bar goes, so the dialog or toast is the only feedback.
        content.visibility = View.GONE

        lifecycleScope.launch {
            try {
                val response = ApiClient.api.getSeriesDetails(seriesId)
                // Both checks guard the !! below, and a success with an empty body takes the error
                // branch.
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()!!.data
                    seriesDetails = data
                    setupUI()
                } else {
                    val errorCode = response.getErrorCode()
                    if (errorCode != null) {
                        ModernDialogHelper.showPremiumAccessDialog(this@SeriesDetailsActivity, errorCode)
                    } else {
                        Toast.makeText(this@SeriesDetailsActivity, "صلاحيات المشاهدة غير متوفرة أو لم يتم الاشتراك", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // Network or parsing failures close the screen, whereas a refused response keeps
                // it open.
                Toast.makeText(this@SeriesDetailsActivity, e.message, Toast.LENGTH_SHORT).show()
                finish()
            } finally {
                pb.visibility = View.GONE
            }
        }
    }

    private fun setupUI() {
        val data = seriesDetails ?: return
        findViewById<View>(R.id.contentLayout).visibility = View.VISIBLE

        findViewById<ImageView>(R.id.imgSeriesPoster).let { img ->
            val tvDesc = findViewById<TextView>(R.id.tvSeriesDesc)
            tvDesc.text = data.description ?: "لا يوجد وصف"

            val imgPath = data.posterPath ?: ""
            // Removes "/api/" wherever it appears, so a base of X/api/ and a poster path p.jpg
            // give X/storage/p.jpg. A path already starting with "http" is loaded as is, and a
            // null path ends in a bare /storage/.
            val baseUrl = ApiClient.getBaseUrl().replace("/api/", "")
            val fullUrl = if (!imgPath.startsWith("http")) "$baseUrl/storage/$imgPath" else imgPath
            Glide.with(this).load(fullUrl).into(img)
        }

        val tabSeasons = findViewById<TabLayout>(R.id.tabSeasons)
        val rvEpisodes = findViewById<RecyclerView>(R.id.rvEpisodes)

        tabSeasons.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs carry the season id as their tag, and a tab without an Int tag is ignored.
                val seasonId = tab.tag as? Int ?: return
                val season = data.seasons?.find { it.id == seasonId }
                val episodes = season?.episodes ?: emptyList()
                // A fresh adapter replaces the old one on every selection, and a season with null
                // episodes gets an empty list.
                rvEpisodes.adapter = EpisodeAdapter(episodes) { episode ->
                    playEpisode(episode)
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

        // Added after the listener, so the first tab's automatic selection shows its episodes. A
        // null season list adds no tabs, and the episode list stays without an adapter.
        data.seasons?.forEach { season ->
            tabSeasons.addTab(tabSeasons.newTab().setText("الموسم ${season.seasonNumber}").setTag(season.id))
        }

        // Trigger first season
        if ((data.seasons?.size ?: 0) > 0) {
             // The first addTab already selected this tab, so this call reaches onTabReselected,
             // which does nothing.
             tabSeasons.selectTab(tabSeasons.getTabAt(0))
        }
    }

    private fun playEpisode(episode: Episode) {
        lifecycleScope.launch {
            try {
                // Only the status of this response is checked. Its body is not passed on, and the
                // player receives just the episode id and media type.
                val streamResponse = ApiClient.api.getStreamUrl("episode", episode.id)
                if (streamResponse.isSuccessful && streamResponse.body() != null) {
                    val playerIntent = Intent(this@SeriesDetailsActivity, VideoPlayerActivity::class.java).apply {
                        putExtra("MEDIA_ID", episode.id)
                        putExtra("MEDIA_TYPE", "episode")
                        putExtra("title", "${seriesDetails?.title} - حلقة ${episode.episodeNumber}")
                    }
                    startActivity(playerIntent)
                } else if (streamResponse.code() == 403 || streamResponse.code() == 429) {
                    val error = streamResponse.getErrorCode()
                    if (error != null) {
                        ModernDialogHelper.showPremiumAccessDialog(this@SeriesDetailsActivity, error)
                    } else {
                        AlertDialog.Builder(this@SeriesDetailsActivity)
                            .setTitle("عذراً!")
                            .setMessage("الخطة الحالية لا تدعم هذا المحتوى أو أنك تجاوزت الحد اليومي المسموح به.")
                            .setPositiveButton("حسناً") { d, _ -> d.dismiss() }
                            .show()
                    }
                } else {
                    Toast.makeText(this@SeriesDetailsActivity, "المحتوى غير متاح الآن", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@SeriesDetailsActivity, e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
