/*
 * Wraps a JSON data array as a list of any item type.
 */
package com.elnonix.app.data.models

data class DataListResponse<T>(
    val data: List<T>
)
