/*
 * Maps one notification from JSON with Gson; every field has a default (empty text, zero time,
 * unread, "info" type), and isRead is the only var, so the read state can be changed in place.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class PersistentNotification(
    @SerializedName("id") val id: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("message") val message: String? = "",
    @SerializedName("timestamp") val timestamp: Long? = 0,
    @SerializedName("is_read") var isRead: Boolean? = false,
    @SerializedName("type") val type: String? = "info"
)
