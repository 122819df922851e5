/*
 * Holds three Gson-mapped flags saying whether the name, phone and password may be edited; each
 * defaults to true.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class Permissions(
    @SerializedName("allow_edit_name") val allowEditName: Boolean? = true,
    @SerializedName("allow_edit_phone") val allowEditPhone: Boolean? = true,
    @SerializedName("allow_edit_password") val allowEditPassword: Boolean? = true
)
