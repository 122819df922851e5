/*
 * Holds one playable stream as Gson reads it from JSON: source-kind flags, the URL, quality and
 * subtitle choices, episode and related-item lists, and display details such as poster, views and
 * rating.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class StreamData(
    @SerializedName("is_youtube") val isYoutube: Boolean,
    @SerializedName("is_hls") val isHls: Boolean = false,
    val url: String,
    val title: String? = null,
    val type: String? = null,
    val qualities: List<VideoQuality> = emptyList(),
    val subtitles: List<Subtitle> = emptyList(),
    @SerializedName("next_episode") val nextEpisode: MediaItem? = null,
    @SerializedName("season_episodes") val seasonEpisodes: List<MediaItem>? = emptyList(),
    @SerializedName("related_items") val relatedItems: List<MediaItem>? = emptyList(),
    @SerializedName("speed_limit") val speedLimit: Int? = 0,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    val description: String? = null,
    val views: Int? = null,
    val duration: Int? = null,
    val year: Int? = null,
    val rating: Float? = null
)
