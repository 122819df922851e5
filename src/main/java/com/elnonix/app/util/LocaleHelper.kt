/*
 * Reads a saved language code from the "app_prefs" shared preferences and returns a Context whose
 * configuration uses that locale and its layout direction. onAttach loads the stored code, or a
 * default, and hands it to setLocale. setLocale saves the code before building the new context.
 * Callers must use the returned Context, because updateResources builds a copy and leaves the
 * passed one unchanged.
 */
package com.elnonix.app.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {
    private const val SELECTED_LANGUAGE = "app_lang"

    fun onAttach(context: Context): Context {
        // When nothing is stored yet, "ar" is used, and setLocale then saves it, so the first call
        // writes the preference.
        val lang = getPersistedData(context, "ar") // DEFAULT ARABIC
        return setLocale(context, lang)
    }

    fun onAttach(context: Context, defaultLanguage: String): Context {
        val lang = getPersistedData(context, defaultLanguage)
        return setLocale(context, lang)
    }

    fun getLanguage(context: Context): String? {
        return getPersistedData(context, "ar")
    }

    /**
     * Saving before building means getLanguage already reports the new code. A null language is
     * passed to putString, which SharedPreferences treats as removing the key, so later reads fall
     * back to the default while this call renders in English.
     */
    fun setLocale(context: Context, language: String?): Context {
        persist(context, language)
        return updateResources(context, language)
    }

    private fun getPersistedData(context: Context, defaultLanguage: String?): String? {
        val preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage)
    }

    private fun persist(context: Context, language: String?) {
        val preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        preferences.edit().putString(SELECTED_LANGUAGE, language).apply()
    }

    // تحديث حديث لمعالجة تغيير الاتجاه
    private fun updateResources(context: Context, language: String?): Context {
        // setDefault changes the process-wide default locale, so number and date formatting
        // anywhere in the app follows this language too.
        val locale = Locale(language ?: "en")
        Locale.setDefault(locale)

        // The configuration is copied so the incoming context's resources are not modified;
        // createConfigurationContext then returns a separate context built from the copy.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)

        // أهم جزء: تحديث اتجاه التخطيط بناءً على اللغة
        config.setLayoutDirection(locale)

        return context.createConfigurationContext(config)
    }

    // For older API levels
    private fun updateResourcesLegacy(context: Context, language: String?): Context {
        val locale = Locale(language ?: "en")
        Locale.setDefault(locale)
        val resources = context.resources
        val config = resources.configuration
        config.locale = locale
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        return context
    }
}
