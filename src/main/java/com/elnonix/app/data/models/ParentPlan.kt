/*
 * Holds a plan's name, expiry text, status and price from JSON, and any of them may be null.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class ParentPlan(
    @SerializedName("plan_name") val planName: String?,
    @SerializedName("expires_at") val expiresAt: String?,
    val status: String?,
    val price: Double?
)
