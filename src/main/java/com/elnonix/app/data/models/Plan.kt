/*
 * Holds one plan as parsed by Gson, with id, name and price as the only non-nullable fields.
 * Speeds, total quota, type label and badge colour arrive as preformatted strings, and their
 * serialized names map onto shorter Kotlin property names such as formattedTotalQuota.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class Plan(
    val id: Int,
    val name: String,
    val price: Double,
    val description: String?,
    
    @SerializedName("formatted_download_speed")
    val formattedDownload: String?,
    
    @SerializedName("formatted_upload_speed")
    val formattedUpload: String?,
    
    @SerializedName("type_label")
    val typeLabel: String?,
    
    @SerializedName("type_badge_color")
    val typeBadgeColor: String?,
    
    @SerializedName("formatted_total_traffic_limit")
    val formattedTotalQuota: String?
)
