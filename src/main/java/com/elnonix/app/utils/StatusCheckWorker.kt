package com.elnonix.app.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elnonix.app.data.api.ApiClient

/**
 * WorkManager worker that fetches dashboard data from the API and fires
 * notification alerts.
 */
class StatusCheckWorker(
    private val ctx: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(ctx, workerParams) {

    override suspend fun doWork(): Result {
        try {
            // Read saved base URL and auth token *before* any network call
            val notifPrefs = ctx.getSharedPreferences("freenet_notif_prefs", Context.MODE_PRIVATE)
            val mainPrefs = ctx.getSharedPreferences("freenet_prefs", Context.MODE_PRIVATE)

            // Missing settings end the run as success rather than retry, since retrying cannot
            // supply them.
            val baseUrl = mainPrefs.getString("base_url", null)
                ?: return Result.success() // Not configured — nothing to do
            val token = mainPrefs.getString("auth_token", null)
                ?: return Result.success() // Not logged in — nothing to do

            // Set up dynamic base URL in the API client
            ApiClient.setDynamicBaseUrl(baseUrl)
            ApiClient.authToken = token

            // Fetch fresh dashboard data from the API
            val api = ApiClient.api
            val resp = api.getDashboard()

            // Any non-2xx response asks WorkManager to reschedule this run with its backoff, so
            // server errors get another try.
            if (!resp.isSuccessful) {
                return Result.retry()
            }

            // An empty body is reported as success, so it is never retried.
            val data = resp.body() ?: return Result.success()

            // Let the notification helper decide which alerts to fire
            NotificationHelper.checkAndFireAlerts(ctx, data, forceIfApplicable = false)

            return Result.success()
        } catch (e: Exception) {
            // Any thrown exception, such as a network failure, is retried.
            return Result.retry()
        }
    }
}
