/*
 * Wraps a page of invoices read from the JSON key data.
 */
package com.elnonix.app.data.models

data class InvoicePagination(
    val data: List<Invoice>
)
