/*
 * Describes one season decoded by Gson, with season_number mapped and episodes nullable.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class Season(
    val id: Int,
    @SerializedName("season_number") val seasonNumber: Int? = 1,
    val episodes: List<Episode>? = emptyList()
)
