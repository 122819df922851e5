/*
 * Wraps a list of transactions read from the JSON "data" array.
 */
package com.elnonix.app.data.models

data class TransactionPagination(
    val data: List<Transaction>
)
