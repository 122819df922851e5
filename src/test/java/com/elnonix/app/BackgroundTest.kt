/*
 * Robolectric tests, run on AppTest's stub server and login helpers, for the periodic status
 * check, the notifications it posts, the in-app notification inbox and the cast options the
 * manifest names. The status-check tests first sign a user in, then run the worker once and read
 * what the shadow NotificationManager holds. The inbox test opens the dashboard, waits for its
 * unread dot, opens the inbox dialog from the dashboard's child fragment manager, and follows each
 * row's unread dot as entries are marked read one by one and then all together.
 */
package com.elnonix.app

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper

import com.elnonix.app.ui.dashboard.DashboardFragment
import com.elnonix.app.ui.dashboard.MainActivity
import com.elnonix.app.ui.dashboard.NotificationInboxDialog
import com.elnonix.app.utils.NotificationHelper
import com.elnonix.app.utils.StatusCheckWorker
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.OptionsProvider

import java.util.concurrent.TimeUnit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs J27 (status check and notifications), J20 (notification inbox) and J28 (cast). */
class BackgroundTest : AppTest() {

    @Before
    fun allowNotifications() {
        // Granted before each test, so any POST_NOTIFICATIONS check the app makes before posting
        // finds the permission allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun appSchedulesStatusCheckEvery15Minutes() {
        // No activity is launched here, so the unique periodic work must already be queued by the
        // application's own start; single() fails if none or more than one request sits under that
        // name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("freenet_status_check").get().single()
        // WorkManager tags each request with its worker class's full name, which is how the worker
        // behind the unique name is identified.
        assertTrue(StatusCheckWorker::class.java.name in work.tags)
        // 15 minutes is also WorkManager's smallest periodic interval, so any shorter request
        // would be raised to this same value.
        assertEquals(TimeUnit.MINUTES.toMillis(15), work.periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun statusCheckWarnsNearQuotaAndItsTapOpensMainScreen() {
        // sara's account sits near its quota, so exactly one notification, the 90% quota alert, is
        // expected.
        val main = loginAs("sara", "sara123")
        runStatusCheck()
        val notification = posted().single()
        assertEquals(app.getString(R.string.notif_quota_90_title), title(notification))

        // Sending the content PendingIntent starts its activity from the app's context; next(main)
        // still sees it because Robolectric keeps started intents in one shared record, not per
        // activity.
        notification.contentIntent.send()
        val opened = next(main)
        assertTrue(opened is MainActivity)
        // The false default makes a missing extra fail the check, so the tap must carry
        // from_notification set to true.
        assertTrue(opened.intent.getBooleanExtra("from_notification", false))
    }

    @Test
    fun statusCheckWarnsNearExpiry() {
        loginAs("omar", "omar123")
        runStatusCheck()
        // A whole list is compared, so a quota alert posted alongside the expiry alert would also
        // fail.
        assertEquals(listOf(app.getString(R.string.notif_expiry_soon_title)), posted().map { title(it) })
    }

    @Test
    fun statusCheckGivesNoQuotaAlertForUnlimitedPlan() {
        // The active session is left as the stub server set it, so the launcher signs in on its
        // own, and two next() calls reach the main screen without the login form.
        next(next(launch())) // signed in through the network's session: mona, unlimited plan
        runStatusCheck()
        // An empty list: neither a quota alert nor an expiry alert may be posted for this account.
        assertEquals(emptyList<String>(), posted().map { title(it) })
    }

    @Test
    fun inboxShowsHistoryAndMarksRead() {
        val main = loginAs("sara", "sara123")
        // Posted before the dashboard loads, so it is the older entry and should end up second in
        // the inbox.
        NotificationHelper.notifyExpiringSoon3(app) // an earlier alert, still unread
        main.findViewById<View>(R.id.cardUsage).performClick()
        var dashboard: DashboardFragment? = null
        // The loop polls findFragmentById on each pass because the dashboard is shown through a
        // fragment transaction and its dot appears only after its data arrives.
        waitFor {
            dashboard = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? DashboardFragment
            dashboard?.view?.findViewById<View>(R.id.viewNotifDot)?.visibility == View.VISIBLE
        }
        val dot = dashboard!!.requireView().findViewById<View>(R.id.viewNotifDot)

        // The dashboard's load added its quota alert on top of the earlier one
        dashboard!!.requireView().findViewById<View>(R.id.btnNotifications).performClick()
        var inbox: NotificationInboxDialog? = null
        waitFor {
            // The inbox is a child dialog fragment of the dashboard, found by its TAG; waiting for
            // row 1 makes sure both entries are laid out before they are read.
            inbox = dashboard!!.childFragmentManager.findFragmentByTag(NotificationInboxDialog.TAG) as? NotificationInboxDialog
            inbox?.view?.findViewById<RecyclerView>(R.id.rvNotifications)?.findViewHolderForAdapterPosition(1) != null
        }
        val list = inbox!!.requireView().findViewById<RecyclerView>(R.id.rvNotifications)
        assertEquals(
            listOf(app.getString(R.string.notif_quota_90_title), app.getString(R.string.notif_expiry_soon_title)),
            rows(list).map { it!!.findViewById<TextView>(R.id.tvNotifTitle).text.toString() }
        )
        // Newest first: the quota alert from the dashboard's load sits above the earlier expiry
        // alert, and both start unread.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), unreadDots(list))

        // Marking one row read rebinds it; unreadDots gives null for a row not yet laid out again,
        // so the poll keeps waiting until the rebound row shows GONE.
        rows(list)[0]!!.findViewById<View>(R.id.layoutNotifItem).performClick()
        waitFor { unreadDots(list) == listOf(View.GONE, View.VISIBLE) }

        inbox!!.requireView().findViewById<View>(R.id.btnMarkAllRead).performClick()
        waitFor { unreadDots(list) == listOf(View.GONE, View.GONE) }

        inbox!!.dismiss()
        // The dashboard's own dot, captured before the inbox opened, must turn GONE once the
        // dialog closes with nothing unread.
        waitFor { dot.visibility == View.GONE }
    }

    @Test
    fun castFindsOptionsProviderThroughManifest() {
        // CastContext finds its OptionsProvider through this application meta-data key; the test
        // reads the same key and builds the provider with its no-argument constructor, which the
        // provider therefore needs.
        val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        val provider = Class.forName(metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)!!)
            .getDeclaredConstructor().newInstance() as OptionsProvider
        assertEquals(
            CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID,
            provider.getCastOptions(app).receiverApplicationId
        )
    }

    /** Runs StatusCheckWorker once through WorkManager's test helper, with the prefs the login saved. */
    private fun runStatusCheck() {
        // Swaps in a test WorkManager whose SynchronousExecutor runs work on the calling thread;
        // this is done here, after login, not in @Before, so the first test still reads the work
        // the app itself scheduled.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val workManager = WorkManager.getInstance(app)
        val request = OneTimeWorkRequest.from(StatusCheckWorker::class.java)
        // result.get() waits only for the enqueue operation itself; the worker's own run may take
        // longer, hence the wait for a finished state below.
        workManager.enqueue(request).result.get()
        waitFor { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }
        // FAILED and CANCELLED also count as finished, so the final state is checked on its own.
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
    }

    private fun posted(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun title(notification: Notification) = notification.extras.getString(Notification.EXTRA_TITLE)

    /** The list's rows, null for one not laid out (yet, or again after a change). */
    private fun rows(list: RecyclerView): List<View?> =
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)?.itemView }

    /**
     * A row that is not laid out gives null, so a comparison against an all-GONE or all-VISIBLE
     * list matches only once every row is bound.
     */
    private fun unreadDots(list: RecyclerView): List<Int?> =
        rows(list).map { it?.findViewById<View>(R.id.viewUnreadDot)?.visibility }
}
