/*
 * Holds a user account as read from JSON, with snake_case keys mapped to Kotlin names through
 * SerializedName. Every field is nullable, so any reader has to handle an absent value.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * The defaults apply only when the constructor is called without those arguments: a balance of
 * 0.0, active and not paused, a "none" scheduled access mode, and null speed control and schedule
 * data.
 */
data class User(
    val id: Int?,
    val name: String?,
    val username: String?,
    val phone: String?,
    val balance: Double? = 0.0,
    @SerializedName("is_active") val isActive: Boolean? = true,
    val status: String?,
    @SerializedName("currency_symbol") val currencySymbol: String? = "EGP",
    @SerializedName("paused_at") val pausedAt: String? = null,
    @SerializedName("is_paused") val isPaused: Boolean? = false,
    @SerializedName("allow_manual_pause") val allowManualPause: Boolean? = false,
    @SerializedName("has_pause_password") val hasPausePassword: Boolean? = false,
    @SerializedName("speed_control") val speedControl: SpeedControl? = null,
    @SerializedName("allow_scheduled_access") val allowScheduledAccess: Boolean? = false,
    @SerializedName("scheduled_access_mode") val scheduledAccessMode: String? = "none",
    @SerializedName("scheduled_access_data") val scheduledAccessData: ScheduleData? = null
)
