package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

// ---- Xtream Credentials ----
data class XtreamCredentialsResponse(
    val enabled: Boolean = false,
    val host: String? = null,
    val username: String? = null,
    val password: String? = null,
    @SerializedName("max_connections") val maxConnections: Int = 1,
    @SerializedName("speed_limit_kbps") val speedLimitKbps: Int = 0,
    @SerializedName("m3u_hls_url") val m3uHlsUrl: String? = null,
    @SerializedName("m3u_ts_url") val m3uTsUrl: String? = null,
    @SerializedName("expires_at") val expiresAt: String? = null,
    val message: String? = null
)
