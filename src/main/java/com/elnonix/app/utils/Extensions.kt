/*
 * Reads a Retrofit error body as JSON and returns its "error_code" string, or null when absent or
 * unparsable.
 */
package com.elnonix.app.utils

import org.json.JSONObject
import retrofit2.Response

fun Response<*>.getErrorCode(): String? {
    return try {
        // string() consumes the body, so it cannot be read again afterwards.
        val errorBody = errorBody()?.string()
        errorBody?.let { 
            val json = JSONObject(it)
            if (json.has("error_code")) {
                json.getString("error_code")
            } else {
                null
            }
        }
    } catch (e: Exception) {
        null
    }
}
