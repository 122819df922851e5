package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

// Daily usage stats
data class DailyUsageStats(
    @SerializedName("has_daily_limit") val hasDailyLimit: Boolean,
    @SerializedName("used_bytes") val usedBytes: Long,
    @SerializedName("limit_bytes") val limitBytes: Long,
    @SerializedName("percentage") val percentage: Int
)
