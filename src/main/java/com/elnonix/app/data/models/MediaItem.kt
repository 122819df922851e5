/*
 * Holds one media entry as Gson reads it from JSON, binding snake_case keys such as poster_path to
 * camelCase properties.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only id lacks a default, so there is no no-arg constructor; Gson then skips the defaults, and
 * missing keys leave isPaid, categoryId and views null.
 */
data class MediaItem(
    val id: Int,
    val title: String? = null,
    val name: String? = null,
    val description: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("cover_path") val coverPath: String? = null,
    @SerializedName("is_paid") val isPaid: Boolean? = false,
    @SerializedName("category_id") val categoryId: Int? = 0,
    val views: Int? = 0,
    val year: Int? = null,
    val duration: Int? = null,
    val type: String? = null,
    @SerializedName("episode_number") val episodeNumber: Int? = null,
    @SerializedName("now_playing") val nowPlaying: String? = null,
    @SerializedName("stream_url") val streamUrl: String? = null
)
