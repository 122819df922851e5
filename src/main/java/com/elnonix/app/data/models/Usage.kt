/*
 * One month's upload and download totals, read from the total_upload and total_download keys.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class Usage(
    val year: Int,
    val month: Int,
    @SerializedName("total_upload") val upload: Long,
    @SerializedName("total_download") val download: Long
)
