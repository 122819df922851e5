/*
 * Holds usage count, daily limit, pro flag and allowed types, mapped from snake_case keys by Gson.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a default, so readers must still treat each as possibly null.
 */
data class MagazineStatus(
    @SerializedName("usage_count") val usageCount: Int? = 0,
    @SerializedName("daily_limit") val dailyLimit: Int? = 0,
    @SerializedName("is_pro") val isPro: Boolean? = false,
    @SerializedName("allowed_types") val allowedTypes: List<String>? = emptyList()
)
