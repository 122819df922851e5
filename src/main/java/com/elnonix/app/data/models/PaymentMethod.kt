/*
 * Describes one payment option read from JSON: a required id and name, plus an optional receiver
 * phone, notes, logo URL and gateway key.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class PaymentMethod(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("receiver_phone") val receiverPhone: String?,
    @SerializedName("notes") val notes: String?,
    @SerializedName("logo_url") val logoUrl: String?,
    @SerializedName("gateway_key") val gatewayKey: String?
)
