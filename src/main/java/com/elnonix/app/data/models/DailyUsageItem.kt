/*
 * One day's upload, download and total byte counts, read from snake_case JSON keys.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class DailyUsageItem(
    val date: String,
    @SerializedName("upload_bytes") val upload: Long,
    @SerializedName("download_bytes") val download: Long,
    @SerializedName("total_bytes") val total: Long
)
