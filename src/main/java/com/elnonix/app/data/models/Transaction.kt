/*
 * One account transaction read from JSON; the created_at key fills date, which is kept as raw
 * text.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class Transaction(
    val id: Int,
    val type: String,
    val amount: Double,
    val description: String,
    @SerializedName("created_at") val date: String
)
