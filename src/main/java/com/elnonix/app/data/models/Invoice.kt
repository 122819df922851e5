/*
 * Holds one invoice parsed by Gson from snake_case JSON keys.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Key total_amount maps to amount and created_at to date; items can be null.
 */
data class Invoice(
    val id: Int,
    @SerializedName("invoice_number") val invoiceNumber: String,
    @SerializedName("total_amount") val amount: Double,
    val status: String,
    @SerializedName("created_at") val date: String,
    val items: List<InvoiceItem>?
)
