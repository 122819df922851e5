/*
 * Holds the speed customization limits and the current percentage decoded by Gson, mapping JSON
 * keys to shorter property names such as allowCustomization.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class SpeedControl(
    @SerializedName("allow_speed_customization") val allowCustomization: Boolean,
    @SerializedName("max_increase_pct") val maxIncreasePct: Int,
    @SerializedName("max_decrease_pct") val maxDecreasePct: Int,
    @SerializedName("current_percentage") val currentPercentage: Int
)
