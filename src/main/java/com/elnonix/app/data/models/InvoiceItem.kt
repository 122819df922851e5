/*
 * Holds one invoice line with its description and price.
 */
package com.elnonix.app.data.models

data class InvoiceItem(
    val description: String,
    val price: Double
)
