/*
 * Sets up app-wide state once per process. The base context is first wrapped by LocaleHelper so
 * every component inherits its locale. onCreate then registers the notification channel and
 * schedules StatusCheckWorker every 15 minutes, running only while a network connection is
 * available.
 */
package com.elnonix.app

import android.app.Application
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.elnonix.app.util.LocaleHelper
import com.elnonix.app.utils.NotificationHelper
import com.elnonix.app.utils.StatusCheckWorker
import java.util.concurrent.TimeUnit

class FreenetApp : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    override fun onCreate() {
        super.onCreate()
        NotificationHelper.createChannel(this)
        scheduleStatusWorker()
    }

    private fun scheduleStatusWorker() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = PeriodicWorkRequest.Builder(StatusCheckWorker::class.java, 15, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()

        // KEEP leaves an already queued job with this name untouched, so repeated process starts
        // neither duplicate nor reset the schedule.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "freenet_status_check",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }
}
