/*
 * Pairs a label with a source string, both of them non-null.
 */
package com.elnonix.app.data.models

data class VideoQuality(
    val label: String,
    val src: String,
)
