package com.elnonix.app.data.models

/**
 * بيانات التواصل مع الدعم
 */
data class SupportContact(
    val name: String?,
    val phone: String?
)
