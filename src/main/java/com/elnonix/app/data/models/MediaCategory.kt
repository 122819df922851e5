/*
 * Describes a media category with Arabic and English names, image and cover paths, ordering, a
 * featured flag and movie, series and live channel counts, mapped from snake_case JSON.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only id has no default; every other field is nullable.
 */
data class MediaCategory(
    val id: Int,
    @SerializedName("name_ar") val nameAr: String? = null,
    @SerializedName("name_en") val nameEn: String? = null,
    val slug: String? = null,
    val type: String? = null,
    @SerializedName("image_path") val imagePath: String? = null,
    @SerializedName("cover_path") val coverPath: String? = null,
    val description: String? = null,
    val order: Int? = 0,
    @SerializedName("is_featured") val isFeatured: Boolean? = false,
    @SerializedName("movies_count") val moviesCount: Int? = 0,
    @SerializedName("series_count") val seriesCount: Int? = 0,
    @SerializedName("live_channels_count") val liveChannelsCount: Int? = 0
)
