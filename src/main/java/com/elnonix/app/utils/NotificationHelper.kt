/*
 * Posts subscription, expiry and daily-usage alerts on one high-importance channel, and records
 * each posted alert in the notification history. checkAndFireAlerts reads a dashboard response and
 * works out the used percentage and the days left. On each call it fires at most one quota alert,
 * one expiry alert and one daily alert. Each alert is guarded by a boolean flag in
 * SharedPreferences, so it repeats only after that flag is cleared or when forced. Subscription
 * flags are cleared when the expiry value changes, and daily flags when the local date changes.
 * Each notifyX method wraps sendNotification with a fixed ID, colour and history type.
 */
package com.elnonix.app.utils

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.elnonix.app.R
import com.elnonix.app.data.models.DashboardResponse
import com.elnonix.app.ui.dashboard.MainActivity
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

// ── Notification Helper ───────────────────────────────────────

object NotificationHelper {

    /**
     * createChannel and the builder both use this ID. On Android 8+, a post to a channel that was
     * never created is not shown, so createChannel must run first.
     */
    const val CHANNEL_ID   = "freenet_status_channel"
    const val CHANNEL_NAME = "FREENET Status"

    /**
     * Each ID serves both as the notify ID and as the PendingIntent request code. A repeat of one
     * alert kind therefore replaces its earlier notification and intent, and leaves the other
     * kinds untouched.
     */
    private const val NOTIF_ID_QUOTA_70     = 1001
    private const val NOTIF_ID_QUOTA_90     = 1002
    private const val NOTIF_ID_QUOTA_FULL   = 1003
    private const val NOTIF_ID_EXPIRY_SOON_3 = 1004
    private const val NOTIF_ID_EXPIRY_SOON_1 = 1005
    private const val NOTIF_ID_EXPIRED       = 1006
    private const val NOTIF_ID_DAILY_QUOTA_70 = 1007
    private const val NOTIF_ID_DAILY_QUOTA_FULL = 1008

    /**
     * This one preferences file holds every flag and marker key declared below.
     */
    const val PREFS_NAME = "freenet_notif_prefs"

    // Pref keys — reset per subscription
    const val KEY_NOTIFIED_QUOTA_70       = "notified_quota_70"
    const val KEY_NOTIFIED_QUOTA_90       = "notified_quota_90"
    const val KEY_NOTIFIED_QUOTA_FULL     = "notified_quota_full"
    const val KEY_NOTIFIED_EXPIRY_SOON_3  = "notified_expiry_soon_3"
    const val KEY_NOTIFIED_EXPIRY_SOON_1  = "notified_expiry_soon_1"
    const val KEY_NOTIFIED_EXPIRED        = "notified_expired"

    // Pref keys — reset daily
    const val KEY_NOTIFIED_DAILY_70       = "notified_daily_70"
    const val KEY_NOTIFIED_DAILY_FULL     = "notified_daily_full"
    /**
     * Holds the yyyy-MM-dd string of the last day checked. It is compared as plain text, so both
     * date branches in checkAndFireAlerts must produce the same format.
     */
    const val KEY_LAST_DAILY_DATE         = "last_daily_date"

    // Pref → reset when subscription expiry changes
    const val KEY_LAST_QUOTA_CYCLE        = "last_quota_cycle"

    // ── Channel (Android 8+) ─────────────────────────────────
    fun createChannel(context: Context) {
        // Channels exist only from API 26. Below that, NotificationCompat ignores the channel ID
        // and uses the builder's own priority and vibration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // Once a channel exists, calling this again does not change its importance, lights or
        // vibration, so settings the user changed are kept.
        val channel = NotificationChannel(
            CHANNEL_ID, CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH          // heads-up notification
        ).apply {
            description           = "FREENET subscription and quota alerts"
            enableLights(true)
            lightColor            = 0xFF0284C7.toInt()   // blue LED
            enableVibration(true)
            // Read as alternating off/on times in ms: wait 0, buzz 250, pause 150, buzz 250, pause
            // 150, buzz 500.
            vibrationPattern      = longArrayOf(0, 250, 150, 250, 150, 500)
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)
    }

    // ── Permission check (Android 13+) ───────────────────────
    fun canPostNotifications(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Before Android 13 there is no runtime permission for posting, so those versions
            // always get true.
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else true

    // ── Core builder ─────────────────────────────────────────
    fun sendNotification(
        context:  Context,
        notifId:  Int,
        title:    String,
        message:  String,
        color:    Int = 0xFF0284C7.toInt(),
        type:     String = "info"
    ) {
        // Without permission it returns before notify and before the history save, so a blocked
        // alert leaves no trace anywhere.
        if (!canPostNotifications(context)) return
        val intent = Intent(context, MainActivity::class.java).apply {
            // Tapping the alert clears the app's existing task and starts MainActivity fresh, with
            // the extras below.
            flags   = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("from_notification", true)
            putExtra("notif_id", notifId)
        }
        // FLAG_UPDATE_CURRENT puts the new extras into an existing intent with the same request
        // code. FLAG_IMMUTABLE meets the mutability flag that Android 12+ requires.
        val pi = PendingIntent.getActivity(
            context, notifId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // On Android 8+, the channel's importance and vibration decide how the alert behaves. The
        // priority and vibrate calls here take effect only on older versions.
        val notif = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_bell)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setFullScreenIntent(pi, false)
            .setContentIntent(pi)
            .setAutoCancel(true)
            .setColorized(true)
            .setColor(color)
            .setVibrate(longArrayOf(0, 250, 150, 250, 150, 500))
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .build()

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(notifId, notif)

        // Save to notification history
        NotifHistoryManager.addNotification(context, title, message, type)
    }

    // ── Quota notifications ───────────────────────────────────
    fun notifyQuota70(context: Context) {
        val title   = context.getString(R.string.notif_quota_70_title)
        val message = context.getString(R.string.notif_quota_70_body)
        sendNotification(context, NOTIF_ID_QUOTA_70, title, message,
            color = 0xFFF59E0B.toInt(), type = "quota")
    }

    fun notifyQuota90(context: Context) {
        val title   = context.getString(R.string.notif_quota_90_title)
        val message = context.getString(R.string.notif_quota_90_body)
        sendNotification(context, NOTIF_ID_QUOTA_90, title, message,
            color = 0xFFF97316.toInt(), type = "quota")
    }

    fun notifyQuotaFull(context: Context) {
        val title   = context.getString(R.string.notif_quota_full_title)
        val message = context.getString(R.string.notif_quota_full_body)
        sendNotification(context, NOTIF_ID_QUOTA_FULL, title, message,
            color = 0xFFEF4444.toInt(), type = "quota")
    }

    // ── Expiry notifications ──────────────────────────────────
    fun notifyExpiringSoon3(context: Context, daysLeft: Int = 3) {
        val title   = context.getString(R.string.notif_expiry_soon_title)
        // Formats the shared expiry body with the days left (2 or 3); the 1-day variant reuses the
        // same string.
        val message = context.getString(R.string.notif_expiry_soon_body, daysLeft)
        // Both the 2-day and the 3-day warnings use this ID, so the later one replaces the earlier
        // one in the shade.
        sendNotification(context, NOTIF_ID_EXPIRY_SOON_3, title, message,
            color = 0xFFF59E0B.toInt(), type = "expiry")
    }

    fun notifyExpiringSoon1(context: Context) {
        val title   = context.getString(R.string.notif_expiry_soon_title)
        val message = context.getString(R.string.notif_expiry_soon_body, 1)
        // This has its own ID, so the 1-day warning appears beside any 3-day warning still showing
        // rather than replacing it.
        sendNotification(context, NOTIF_ID_EXPIRY_SOON_1, title, message,
            color = 0xFFF43F5E.toInt(), type = "expiry")
    }

    fun notifyExpired(context: Context) {
        val title   = context.getString(R.string.notif_expired_title)
        val message = context.getString(R.string.notif_expired_body)
        sendNotification(context, NOTIF_ID_EXPIRED, title, message,
            color = 0xFFEF4444.toInt(), type = "expiry")
    }

    // ── Daily notifications ───────────────────────────────────
    fun notifyDailyQuota70(context: Context) {
        val title   = context.getString(R.string.notif_daily_quota_70_title)
        val message = context.getString(R.string.notif_daily_quota_70_body)
        sendNotification(context, NOTIF_ID_DAILY_QUOTA_70, title, message,
            color = 0xFFF59E0B.toInt(), type = "daily")
    }

    fun notifyDailyQuotaFull(context: Context) {
        val title   = context.getString(R.string.notif_daily_quota_full_title)
        val message = context.getString(R.string.notif_daily_quota_full_body)
        sendNotification(context, NOTIF_ID_DAILY_QUOTA_FULL, title, message,
            color = 0xFFEF4444.toInt(), type = "daily")
    }

    // ── Main check function ───────────────────────────────────
    fun checkAndFireAlerts(
        ctx: Context,
        data: DashboardResponse,
        forceIfApplicable: Boolean = false
    ) {
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val sub   = data.subscription

        val subStatus = sub.status
        // A missing day count becomes 0, which matches no expiry branch below, so it produces no
        // expiry-soon alert.
        val daysLeft  = sub.remainingDays ?: 0
        // Any status other than these two counts as active and gets quota and expiry-soon checks.
        // The two expired values go to the expired alert instead.
        val isActive  = subStatus != "expired" && subStatus != "expired_quota"

        val usedBytes  = sub.usedQuota ?: 0L
        // A missing total (an unlimited plan) gives 0 percent, so no quota alert. Integer
        // division floors: 6.99 GB of 10 GB gives 69, below the 70 alert.
        val totalBytes = sub.totalQuota ?: 0L
        // usedBytes * 100 is Long arithmetic. Usage beyond the total gives more than 100, which
        // still lands in the full branch.
        val usedPct    = if (totalBytes > 0) ((usedBytes * 100) / totalBytes).toInt() else 0

        // ── Reset quota flags on new subscription cycle ───────
        val expiryKey = sub.expiresAt ?: ""
        val cycleKey  = prefs.getString(KEY_LAST_QUOTA_CYCLE, "")
        // A changed expiry marks a new cycle. All six subscription flags are cleared before the
        // checks below, so the same call can alert again.
        if (expiryKey != cycleKey) {
            // apply writes to disk in the background but updates the in-memory map at once, so the
            // flag reads below already see the removals.
            prefs.edit()
                .putString(KEY_LAST_QUOTA_CYCLE, expiryKey)
                .remove(KEY_NOTIFIED_QUOTA_70)
                .remove(KEY_NOTIFIED_QUOTA_90)
                .remove(KEY_NOTIFIED_QUOTA_FULL)
                .remove(KEY_NOTIFIED_EXPIRY_SOON_3)
                .remove(KEY_NOTIFIED_EXPIRY_SOON_1)
                .remove(KEY_NOTIFIED_EXPIRED)
                .apply()
        }

        // ── Quota alerts ──────────────────────────────────────
        if (isActive) {
            // Thresholds are tested from highest to lowest, and only the first match runs. A jump
            // from 50% to 95% between checks fires the 90% alert and never the 70% one.
            when {
                // Forcing skips the flag test but still sets the flag, so the next unforced call
                // stays quiet.
                usedPct >= 100 -> if (forceIfApplicable || !prefs.getBoolean(KEY_NOTIFIED_QUOTA_FULL, false)) {
                    notifyQuotaFull(ctx)
                    prefs.edit().putBoolean(KEY_NOTIFIED_QUOTA_FULL, true).apply()
                }
                usedPct >= 90  -> if (forceIfApplicable || !prefs.getBoolean(KEY_NOTIFIED_QUOTA_90, false)) {
                    notifyQuota90(ctx)
                    prefs.edit().putBoolean(KEY_NOTIFIED_QUOTA_90, true).apply()
                }
                usedPct >= 70  -> if (forceIfApplicable || !prefs.getBoolean(KEY_NOTIFIED_QUOTA_70, false)) {
                    notifyQuota70(ctx)
                    prefs.edit().putBoolean(KEY_NOTIFIED_QUOTA_70, true).apply()
                }
            }
        }

        // ── Expiry alerts ─────────────────────────────────────
        if (isActive) {
            // Zero, negative values and anything above 3 match no branch, so no expiry-soon alert
            // fires for them.
            when (daysLeft) {
                1    -> if (forceIfApplicable || !prefs.getBoolean(KEY_NOTIFIED_EXPIRY_SOON_1, false)) {
                    notifyExpiringSoon1(ctx)
                    prefs.edit().putBoolean(KEY_NOTIFIED_EXPIRY_SOON_1, true).apply()
                }
                // Two and three days share the 3-day flag and notification, so only one of them
                // alerts per cycle.
                2, 3 -> if (forceIfApplicable || !prefs.getBoolean(KEY_NOTIFIED_EXPIRY_SOON_3, false)) {
                    notifyExpiringSoon3(ctx, daysLeft)
                    prefs.edit().putBoolean(KEY_NOTIFIED_EXPIRY_SOON_3, true).apply()
                }
            }
        } else {
            // The expired alert fires once per expiry value. Its flag is cleared only when
            // expiresAt changes in the reset step above.
            if (!prefs.getBoolean(KEY_NOTIFIED_EXPIRED, false) || forceIfApplicable) {
                notifyExpired(ctx)
                prefs.edit().putBoolean(KEY_NOTIFIED_EXPIRED, true).apply()
            }
        }

        // ── Daily quota alerts ────────────────────────────────
        val dailyUsage = sub.dailyUsage ?: return
        // These returns end the whole method. They come last, so they skip only the daily checks.
        if (!dailyUsage.hasDailyLimit) return
        if (dailyUsage.limitBytes <= 0L) return

        // Both branches format the device's local date as yyyy-MM-dd. LocalDate is used only from
        // API 26, where java.time is available.
        val today = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate.now().format(DateTimeFormatter.ISO_DATE)
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(Date())
        }

        // Reset daily flags on new day
        if (today != prefs.getString(KEY_LAST_DAILY_DATE, "")) {
            // A new day clears both daily flags, so each daily threshold can alert once per
            // calendar day.
            prefs.edit()
                .putString(KEY_LAST_DAILY_DATE, today)
                .remove(KEY_NOTIFIED_DAILY_70)
                .remove(KEY_NOTIFIED_DAILY_FULL)
                .apply()
        }

        // The daily figure is taken as given from the response, not computed from bytes as usedPct
        // is. It is tested from highest to lowest in the same way.
        val dailyPct = dailyUsage.percentage
        when {
            dailyPct >= 100 -> if (forceIfApplicable || !prefs.getBoolean(KEY_NOTIFIED_DAILY_FULL, false)) {
                notifyDailyQuotaFull(ctx)
                prefs.edit().putBoolean(KEY_NOTIFIED_DAILY_FULL, true).apply()
            }
            dailyPct >= 70  -> if (forceIfApplicable || !prefs.getBoolean(KEY_NOTIFIED_DAILY_70, false)) {
                notifyDailyQuota70(ctx)
                prefs.edit().putBoolean(KEY_NOTIFIED_DAILY_70, true).apply()
            }
        }
    }
}
