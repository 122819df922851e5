/*
 * Usage summary with upload, download and duration totals, plus a count read from sessions_count.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class UsageSummaryResponse(
    val upload: Long,
    val download: Long,
    val duration: Long,
    @SerializedName("sessions_count") val sessionsCount: Int
)
