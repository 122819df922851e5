/*
 * Reports whether a session is online and its IP address, which may be null.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class SessionStats(
    @SerializedName("is_online") val isOnline: Boolean,
    @SerializedName("ip_address") val ipAddress: String?
)
