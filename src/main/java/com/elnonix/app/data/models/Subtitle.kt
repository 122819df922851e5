package com.elnonix.app.data.models

/**
 * نموذج الترجمة
 */
data class Subtitle(
    val label: String,    // اسم اللغة المعروض
    val src: String,      // رابط ملف الترجمة
    val srclang: String   // رمز لغة الترجمة
)
