/*
 * Holds the schedule settings that Gson decodes from a JSON object, mapping snake_case keys onto
 * Kotlin properties; the schedule data may be absent.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class ScheduleResponse(
    @SerializedName("allow_scheduled_access") val allowScheduledAccess: Boolean,
    @SerializedName("scheduled_access_mode") val scheduledAccessMode: String,
    @SerializedName("scheduled_access_data") val scheduledAccessData: ScheduleData?,
    @SerializedName("is_paused") val isPaused: Boolean,
    @SerializedName("server_time") val serverTime: String
)
