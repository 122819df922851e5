/*
 * Shows a bottom sheet with the details of one media item, using the id, type and poster path that
 * newInstance packs into the arguments Bundle. onViewCreated reads those arguments, loads the
 * poster and calls loadDetails. For the "series" type, loadDetails fetches series details and
 * fills a horizontal season list that drives a vertical episode list. For any other type it
 * fetches stream data and fills in the title, rating, duration and views. Tapping the play button
 * or an episode opens VideoPlayerActivity and closes the sheet, and 403 or 429 responses show an
 * access message and close it too.
 */
package com.elnonix.app.ui.magazine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.Episode
import com.elnonix.app.data.models.Season
import com.elnonix.app.data.models.StreamData
import com.elnonix.app.ui.player.VideoPlayerActivity
import com.elnonix.app.utils.ModernDialogHelper
import com.elnonix.app.utils.getErrorCode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Bottom sheet يعرض تفاصيل الميديا (فيلم أو مسلسل)
 */
class MediaDetailBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_ID = "item_id"
        private const val ARG_TYPE = "item_type"
        private const val ARG_POSTER = "poster_path"

        /**
         * A null poster path is stored as an empty string, so the isNotEmpty check in
         * onViewCreated skips image loading rather than handling null.
         */
        fun newInstance(itemId: Int, type: String, posterPath: String? = null) =
            MediaDetailBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ID, itemId)
                    putString(ARG_TYPE, type)
                    putString(ARG_POSTER, posterPath ?: "")
                }
            }
    }

    /**
     * These defaults stay in place when the sheet has no arguments Bundle; onViewCreated
     * overwrites them before loadDetails runs.
     */
    private var itemId: Int = -1
    private var itemType: String = ""
    private var posterPath: String = ""

    /**
     * These views are bound in onViewCreated, and touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rvSeasons: RecyclerView
    private lateinit var rvEpisodes: RecyclerView
    private lateinit var layoutSeriesExtras: View
    private lateinit var btnPlay: MaterialButton

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_media_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The arguments must be read before loadDetails, because loadDetails branches on itemType
        // and sends itemId in the request.
        itemId = arguments?.getInt(ARG_ID) ?: -1
        itemType = arguments?.getString(ARG_TYPE) ?: ""
        posterPath = arguments?.getString(ARG_POSTER) ?: ""
        
        rvSeasons = view.findViewById(R.id.rvSeasons)
        rvEpisodes = view.findViewById(R.id.rvEpisodes)
        layoutSeriesExtras = view.findViewById(R.id.layoutSeriesExtras)
        btnPlay = view.findViewById(R.id.btnPlay)
        
        // تحميل الصورة
        if (posterPath.isNotEmpty()) {
            val imgPoster = view.findViewById<ImageView>(R.id.imgPoster)
            val baseUrl = ApiClient.getBaseUrl().replace("/api/", "")
            val fullUrl = if (posterPath.startsWith("http")) posterPath else "$baseUrl/storage/$posterPath"
            Glide.with(this)
                .load(fullUrl)
                .placeholder(R.drawable.bg_hero_fade)
                .centerCrop()
                .into(imgPoster)
        }
        
        loadDetails()
    }

    private fun loadDetails() {
        // إذا كان مسلسل نجلب التفاصيل الشاملة
        if (itemType == "series") {
            // Series are played from the episode list, so the single play button is hidden and the
            // season and episode section is shown instead.
            btnPlay.visibility = View.GONE
            layoutSeriesExtras.visibility = View.VISIBLE
            loadSeriesDetails()
            return
        }

        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            try {
                val response = ApiClient.api.getStreamUrl(itemType, itemId)
                
                if (response.isSuccessful) {
                    // If the body or its data is null, nothing is shown. The view check covers a
                    // response that arrives after the view has been destroyed.
                    response.body()?.data?.let { data ->
                        if (view == null) return@launch
                        
                        updateBasicDetails(data)
                        
                        // The play listener is attached only once the details arrive, and it
                        // reuses the title from that response.
                        btnPlay.setOnClickListener {
                            playMedia(itemId, itemType, data.title ?: "")
                        }
                    }
                } else if (response.code() == 403 || response.code() == 429) {
                    // Only 403 and 429 get a message here; other unsuccessful codes leave the
                    // sheet as it is.
                    val errorCode = response.getErrorCode()
                    
                    // context is checked because requireContext throws when the fragment is
                    // detached, and without an error code there is nothing to hand to the dialog.
                    if (errorCode != null && context != null) {
                        // استخدام Dialog Premium
                        ModernDialogHelper.showPremiumAccessDialog(
                            requireContext(), 
                            errorCode
                        )
                    } else {
                        Toast.makeText(context, "الخطة الحالية لا تدعم هذا المحتوى", Toast.LENGTH_SHORT).show()
                    }
                    // The sheet closes after either message, so the user is not left on details
                    // they cannot play.
                    dismiss()
                }
            } catch (e: Exception) {
                // Network or parsing errors only show a toast; the sheet stays open. Closing the
                // sheet cancels the request, which is no error.
                if (e is CancellationException) throw e
                Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadSeriesDetails() {
        lifecycleScope.launch {
            try {
                val response = ApiClient.api.getSeriesDetails(itemId)
                if (response.isSuccessful) {
                    response.body()?.data?.let { series ->
                        val rootView = view ?: return@launch
                        
                        rootView.findViewById<TextView>(R.id.tvTitle).text = series.title
                        rootView.findViewById<TextView>(R.id.tvDescription).text = series.description
                        
                        // التقييم
                        val tvRating = rootView.findViewById<TextView>(R.id.tvRating)
                        val layoutRating = rootView.findViewById<View>(R.id.layoutRating)
                        // The rating is hidden when it is null, zero or negative; a rating of 8.46
                        // shows as "8.5".
                        if (series.rating != null && series.rating > 0f) {
                            tvRating.text = "%.1f".format(series.rating)
                            layoutRating.visibility = View.VISIBLE
                        } else {
                            layoutRating.visibility = View.GONE
                        }
                        
                        // A null season list becomes empty, which leaves both lists blank.
                        val seasons = series.seasons ?: emptyList()
                        
                        rvSeasons.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        // Selecting a season replaces the episode adapter with that season's
                        // episodes, treating null episodes as an empty list.
                        rvSeasons.adapter = SeasonAdapter(seasons) { season: Season ->
                            showEpisodes(season.episodes ?: emptyList())
                        }
                        
                        // The first season's episodes are shown up front, which matches
                        // SeasonAdapter highlighting index 0 from the start.
                        if (seasons.isNotEmpty()) {
                            showEpisodes(seasons[0].episodes ?: emptyList())
                        }
                    }
                } else if (response.code() == 403 || response.code() == 429) {
                    val errorCode = response.getErrorCode()
                    
                    if (errorCode != null && context != null) {
                        // استخدام Dialog Premium
                        ModernDialogHelper.showPremiumAccessDialog(
                            requireContext(), 
                            errorCode
                        )
                    } else {
                        Toast.makeText(context, "الخطة الحالية لا تدعم هذا المحتوى", Toast.LENGTH_SHORT).show()
                    }
                    dismiss()
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun updateBasicDetails(data: StreamData) {
        // This returns quietly when the view is gone, so late responses write nothing.
        val rootView = view ?: return
        rootView.findViewById<TextView>(R.id.tvTitle).text = data.title
        rootView.findViewById<TextView>(R.id.tvDescription).text = data.description
        rootView.findViewById<TextView>(R.id.tvYear).text = data.year?.toString() ?: "N/A"
        
        // التقييم
        val tvRating = rootView.findViewById<TextView>(R.id.tvRating)
        val layoutRating = rootView.findViewById<View>(R.id.layoutRating)
        if (data.rating != null && data.rating > 0f) {
            tvRating.text = "%.1f".format(data.rating)
            layoutRating.visibility = View.VISIBLE
        } else {
            layoutRating.visibility = View.GONE
        }
        
        // Duration is split as minutes, so 135 gives "2h 15m"; a null or zero duration shows "N/A"
        // instead of "0h 0m".
        val duration = data.duration ?: 0
        val hours = duration / 60
        val minutes = duration % 60
        rootView.findViewById<TextView>(R.id.tvDuration).text = 
            if (duration > 0) "${hours}h ${minutes}m" else "N/A"
        rootView.findViewById<TextView>(R.id.tvViews).text = 
            "${data.views ?: 0} مشاهدة"
    }

    private fun showEpisodes(episodes: List<Episode>) {
        // Each call builds a fresh layout manager and adapter, replacing whatever list the
        // previous season showed.
        rvEpisodes.layoutManager = LinearLayoutManager(context)
        // Episodes play with the type "episode", and an untitled episode gets a label built from
        // its episode number.
        rvEpisodes.adapter = EpisodeAdapter(episodes) { episode ->
            playMedia(episode.id, "episode", episode.title ?: "الحلقة ${episode.episodeNumber}")
        }
    }

    private fun playMedia(mediaId: Int, type: String, title: String) {
        // The player receives the id, type and title as intent extras under these keys.
        val intent = Intent(context, VideoPlayerActivity::class.java).apply {
            putExtra("MEDIA_ID", mediaId)
            putExtra("MEDIA_TYPE", type)
            putExtra("title", title)
        }
        startActivity(intent)
        // The sheet closes as soon as the player activity is started.
        dismiss()
    }

    // --- Adapters ---
    
    inner class SeasonAdapter(
        private val seasons: List<Season>,
        private val onSelected: (Season) -> Unit
    ) : RecyclerView.Adapter<SeasonAdapter.VH>() {
        
        /**
         * This starts at 0 to agree with loadSeriesDetails, which shows the first season's
         * episodes before any tap.
         */
        private var selectedIdx = 0
        
        inner class VH(v: View) : RecyclerView.ViewHolder(v)
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_season, parent, false)
            return VH(v)
        }
        
        override fun onBindViewHolder(holder: VH, position: Int) {
            val season = seasons[position]
            holder.itemView.findViewById<TextView>(R.id.tvSeasonName).text = 
                "الموسم ${season.seasonNumber ?: (position + 1)}"
                
            // The selected season is fully opaque and gets a 4-pixel stroke when its item view is
            // a MaterialCardView; the other seasons are dimmed to 0.6 alpha.
            val isSelected = position == selectedIdx
            holder.itemView.alpha = if (isSelected) 1.0f else 0.6f
            (holder.itemView as? MaterialCardView)?.strokeWidth =
                if (isSelected) 4 else 0
                
            holder.itemView.setOnClickListener {
                // Both the old and new positions are rebound so that the highlight moves. The
                // position is the one captured when this row was bound.
                val prev = selectedIdx
                selectedIdx = position
                notifyItemChanged(prev)
                notifyItemChanged(selectedIdx)
                onSelected(season)
            }
        }
        
        override fun getItemCount() = seasons.size
    }

    inner class EpisodeAdapter(
        private val episodes: List<Episode>,
        private val onClick: (Episode) -> Unit
    ) : RecyclerView.Adapter<EpisodeAdapter.VH>() {
        
        inner class VH(v: View) : RecyclerView.ViewHolder(v)
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false)
            return VH(v)
        }
        
        override fun onBindViewHolder(holder: VH, position: Int) {
            val episode = episodes[position]
            holder.itemView.findViewById<TextView>(R.id.tvEpisodeNumber).text = 
                "الحلقة ${episode.episodeNumber ?: (position + 1)}"
            holder.itemView.findViewById<TextView>(R.id.tvEpisodeTitle).text = 
                episode.title ?: "بدون عنوان"
            
            val imgThumb = holder.itemView.findViewById<ImageView>(R.id.imgEpisodeThumb)
            // This uses the same base-URL rule as the poster: thumbnails starting with "http" load
            // directly, and everything else is placed under "/storage/".
            val baseUrl = ApiClient.getBaseUrl().replace("/api/", "")
            val thumbUrl = if (episode.thumbnail?.startsWith("http") == true) episode.thumbnail
                else "$baseUrl/storage/${episode.thumbnail}"
            Glide.with(holder.itemView)
                .load(thumbUrl)
                .placeholder(R.drawable.bg_hero_fade)
                .centerCrop()
                .into(imgThumb)
                
            // The click hands the episode back to showEpisodes' callback, which starts playback.
            holder.itemView.setOnClickListener { onClick(episode) }
        }
        
        /**
         * Rows map one to one onto the list passed in, so an empty season shows no rows.
         */
        override fun getItemCount() = episodes.size
    }
}
