/*
 * Carries the body that sets a schedule. Type is the only non-nullable field, and the serialized
 * names match those of ScheduleData, along with an optional password.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class ScheduleRequest(
    val password: String?,
    val type: String,
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("end_time") val endTime: String?,
    val date: String?,
    @SerializedName("routine_days") val routineDays: List<String>?,
    @SerializedName("vacation_start") val vacationStart: String?,
    @SerializedName("vacation_end") val vacationEnd: String?
)
