/*
 * Describes a purchasable package read from JSON, with its price and loan amount plus optional
 * description, data limit and duration in days.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class Package(
    val id: Int,
    val name: String,
    val price: Double,
    @SerializedName("loan_amount") val loanAmount: Double,
    val description: String?,
    @SerializedName("data_limit") val dataLimit: Double?,
    @SerializedName("duration_days") val durationDays: Int?
)
