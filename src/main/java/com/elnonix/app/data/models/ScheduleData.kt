/*
 * Holds a schedule read from JSON: a type, plus routine days, start and end times, a single date
 * and a vacation range, all nullable, so any of them may be missing.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class ScheduleData(
    val type: String?,
    
    @SerializedName("routine_days") 
    val routineDays: List<String>? = emptyList(),
    
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("end_time") val endTime: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("vacation_start") val vacationStart: String?,
    @SerializedName("vacation_end") val vacationEnd: String?
)
