/*
 * Wallet payload read from JSON: a non-null balance, a currency symbol, and an optional paginated
 * transaction list.
 */
package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

data class WalletResponse(
    val balance: Double,
    @SerializedName("currency_symbol") val currencySymbol: String? = "EGP",
    val transactions: TransactionPagination?,
)
