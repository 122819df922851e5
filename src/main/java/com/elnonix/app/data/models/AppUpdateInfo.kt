/*
 * Describes an available app update; Gson fills its nullable fields from snake_case JSON keys such
 * as version_code.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class AppUpdateInfo(
    @SerializedName("version_code")
    val versionCode: Int? = 0,
    @SerializedName("version_name")
    val versionName: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("file_url")
    val fileUrl: String? = null,
    @SerializedName("changelog")
    val changelog: String? = null,
    @SerializedName("file_size")
    val fileSize: Long? = 0,
    @SerializedName("force_update")
    val forceUpdate: Boolean? = false
) {
    /**
     * Uses fileUrl when present, else url; null only if both are missing.
     */
    val downloadUrl: String?
        get() = fileUrl ?: url
}
