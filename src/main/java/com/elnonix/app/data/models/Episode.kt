/*
 * An episode record where only id is non-null; episodeNumber's constructor default is 1.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class Episode(
    val id: Int,
    val title: String? = null,
    @SerializedName("episode_number") val episodeNumber: Int? = 1,
    val description: String? = null,
    val thumbnail: String? = null
)
