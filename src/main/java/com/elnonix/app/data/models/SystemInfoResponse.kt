/*
 * Holds system settings parsed from JSON by Gson, each @SerializedName mapping a snake_case key to
 * a camelCase property; every property is nullable, so callers must expect missing values.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "magazine" fills magazineUpdate, which has the same AppUpdateInfo type as
 * latestVersion.
 */
data class SystemInfoResponse(
    @SerializedName("license_key") val licenseKey: String?,
    @SerializedName("app_name") val appName: String?,
    @SerializedName("logo_url") val logoUrl: String? = null,
    @SerializedName("banner_url") val bannerUrl: String? = null,
    @SerializedName("currency") val currency: String? = "EGP",
    @SerializedName("support_phone") val supportPhone: String? = null,
    @SerializedName("support_contacts") val supportContacts: List<SupportContact>? = null,
    @SerializedName("latest_version") val latestVersion: AppUpdateInfo? = null,
    @SerializedName("magazine") val magazineUpdate: AppUpdateInfo? = null,
    val status: String? = null,
    val permissions: Permissions? = null
)
