/*
 * Stores and clears the login session in two SharedPreferences files and keeps ApiClient.authToken
 * in step with them. app_prefs holds the token, login mode and subscriber details. freenet_prefs
 * receives only the token and the API base URL. syncWithActiveNetworkSession calls autoLogin,
 * saves whatever session comes back, and reports whether it differed from the saved one.
 */
package com.elnonix.app.utils

import android.content.Context
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.User
import kotlinx.coroutines.CancellationException

object SessionHelper {

    private const val PREFS_APP = "app_prefs"
    private const val PREFS_WORKER = "freenet_prefs"

    // ── Save session after login ──────────────────────────────
    fun saveSession(
        context: Context,
        token: String,
        subscriber: User?,
        loginMode: String
    ) {
        // The in-memory token is set before the preference writes, so requests made right after
        // this call already carry it.
        ApiClient.authToken = token

        val editor = context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE)
            .edit()
            .putString("token", token)
            .putString("login_mode", loginMode)

        // A null id writes nothing, so any subscriber_id stored by an earlier session stays in
        // place.
        subscriber?.id?.let { editor.putInt("subscriber_id", it) }
        // The username is preferred and the name is the fallback. A null or blank result leaves
        // the stored display name unchanged.
        val displayName = subscriber?.username ?: subscriber?.name
        if (!displayName.isNullOrBlank()) {
            editor.putString("subscriber_username", displayName)
        }

        editor.apply()

        // The base URL is copied as it is at save time, so this file holds the address the token
        // was issued for.
        context.getSharedPreferences(PREFS_WORKER, Context.MODE_PRIVATE)
            .edit()
            .putString("auth_token", token)
            .putString("base_url", ApiClient.getBaseUrl())
            .apply()
    }

    // ── Clear session on logout ───────────────────────────────
    fun clearSession(context: Context) {
        context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE)
            .edit()
            .remove("token")
            .remove("login_mode")
            .remove("subscriber_id")
            .remove("subscriber_username")
            .remove("user_data")
            .apply()

        // Only the token is removed here; base_url stays from the last saveSession.
        context.getSharedPreferences(PREFS_WORKER, Context.MODE_PRIVATE)
            .edit()
            .remove("auth_token")
            .apply()

        ApiClient.authToken = null
    }

    // ── Get saved login mode ──────────────────────────────────
    fun getLoginMode(context: Context): String {
        // With no stored mode the result is "auto". The elvis operator covers getString's nullable
        // return type.
        return context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE)
            .getString("login_mode", "auto") ?: "auto"
    }

    // ── Get saved subscriber ID ───────────────────────────────
    fun getSavedSubscriberId(context: Context): Int {
        // -1 means no ID is saved. The sync also uses -1 for a missing active ID, so two missing
        // IDs count as the same account.
        return context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE)
            .getInt("subscriber_id", -1)
    }

    // ── Get saved username ────────────────────────────────────
    fun getSavedUsername(context: Context): String? {
        return context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE)
            .getString("subscriber_username", null)
    }

    // ── SYNC: compare saved session with active network ───────
    suspend fun syncWithActiveNetworkSession(
        context: Context,
        force: Boolean = false
    ): SessionSyncResult {
        return try {
            val savedSubscriberId = getSavedSubscriberId(context)
            val loginMode = getLoginMode(context)

            // A manual login is left alone unless forced, and no network call is made.
            if (!force && loginMode == "manual") {
                return SessionSyncResult.NO_SESSION
            }

            val autoLoginResponse = ApiClient.api.autoLogin()

            if (autoLoginResponse.isSuccessful && autoLoginResponse.body() != null) {
                val body = autoLoginResponse.body()!!
                val activeSubscriberId = body.subscriber?.id ?: -1

                val accountChanged = savedSubscriberId != activeSubscriberId
                // This is read before saveSession replaces ApiClient.authToken. Reading it
                // afterwards would always see a token.
                val tokenMissing = ApiClient.authToken.isNullOrBlank()

                saveSession(
                    context = context,
                    token = body.token,
                    subscriber = body.subscriber,
                    loginMode = "auto"
                )

                // force always yields UPDATED, even when the account and token are unchanged.
                if (!force && !accountChanged && !tokenMissing) {
                    SessionSyncResult.ALREADY_MATCHED
                } else {
                    SessionSyncResult.UPDATED
                }
            } else {
                // A failed response or an empty body leaves the stored session as it was.
                SessionSyncResult.NO_SESSION
            }
        } catch (e: Exception) {
            // A cancelled caller stays cancelled, and doesn't go on as if no session were found
            if (e is CancellationException) throw e
            // Any other failure, such as a network error, also returns NO_SESSION without changing
            // stored data.
            SessionSyncResult.NO_SESSION
        }
    }
}
