package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

// Daily usage response
data class DailyUsageResponse(
    val period: DatePeriod,
    @SerializedName("daily_usage") val dailyUsage: List<DailyUsageItem>
)
