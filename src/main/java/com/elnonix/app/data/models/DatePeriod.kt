package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

// The date range a daily usage response covers
data class DatePeriod(
    @SerializedName("start_date") val startDate: String?,
    @SerializedName("end_date") val endDate: String?
)
