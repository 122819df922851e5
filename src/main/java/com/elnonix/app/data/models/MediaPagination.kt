/*
 * Wraps one page of MediaItem results with page counters and a total, parsed from a paginated JSON
 * response.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class MediaPagination(
    val data: List<MediaItem>,
    @SerializedName("current_page") val currentPage: Int,
    @SerializedName("last_page") val lastPage: Int,
    val total: Int
)
