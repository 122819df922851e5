/*
 * Maps one accounting record's raw JSON keys to readable names: radacctid becomes id, input octets
 * become upload and output octets become download.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class Session(
    @SerializedName("radacctid") val id: Long,
    @SerializedName("acctstarttime") val startTime: String,
    @SerializedName("acctsessiontime") val sessionTime: Int,
    @SerializedName("acctinputoctets") val upload: Long,
    @SerializedName("acctoutputoctets") val download: Long
)
