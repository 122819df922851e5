/*
 * Wraps one StreamData, read from the JSON key "data".
 */
package com.elnonix.app.data.models

data class StreamResponse(
    val data: StreamData
)
