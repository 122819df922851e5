/*
 * Carries a series decoded by Gson, where poster_path maps to posterPath and rating defaults to
 * null.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class SeriesDetails(
    val id: Int,
    val title: String,
    val description: String?,
    @SerializedName("poster_path") val posterPath: String?,
    val seasons: List<Season>?,
    val rating: Float? = null
)
