package com.elnonix.app.data.models

// Generic response wrapper
data class DataResponse<T>(
    val data: T
)
