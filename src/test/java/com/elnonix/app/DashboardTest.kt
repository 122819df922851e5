/*
 * Robolectric tests for the bottom navigation and for the dashboard screen's jobs, each signed in
 * as a stub-server account whose stored data sets the expected figures. A test opens the dashboard
 * from the home screen and reads its views. For actions such as renewal, the speed slider and the
 * family-control schedule, it drives the sheets and dialogs, then waits for a toast or for
 * reloaded views to show what the server now holds. Back navigation is judged by the fragment
 * back-stack count and by which fragment fills fragment_container.
 */
package com.elnonix.app

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.SeekBar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.ui.dashboard.PlansFragment
import com.elnonix.app.ui.dashboard.ProfileFragment
import com.elnonix.app.ui.dashboard.UsageFragment
import com.elnonix.app.ui.dashboard.WalletFragment
import com.elnonix.app.ui.magazine.HomeFragment
import com.elnonix.app.ui.magazine.LiveFragment
import com.elnonix.app.ui.magazine.MagazineFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.chip.Chip

import java.time.Instant

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** J7 navigation and the Dashboard's own jobs: J16 dashboard, J17 renew, J18 speed, J19 schedule. */
class DashboardTest : AppTest() {

    @Test
    fun bottomNavigationOpensEachTab() {
        val main = signIn("ahmed")
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Home comes last, so the loop ends with Home showing; the size check below makes sure no
        // menu item is left out of the list.
        val tabs = listOf(
            R.id.nav_series to MagazineFragment::class.java, R.id.nav_live to LiveFragment::class.java,
            R.id.nav_plans to PlansFragment::class.java, R.id.nav_profile to ProfileFragment::class.java,
            R.id.nav_home to HomeFragment::class.java
        )
        assertEquals(tabs.size, nav.menu.size())
        for ((item, screen) in tabs) {
            // Setting selectedItemId runs the bar's selection listener as a tap would; waitFor
            // then lets the fragment transaction run on the main looper.
            nav.selectedItemId = item
            waitFor { screen.isInstance(main.screen()) }
            assertTrue(nav.menu.findItem(item).isChecked)
        }
        // Switching tabs must replace the screen without stacking: zero back-stack entries after
        // all five switches.
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)

        // Plans' back button goes home, and the bar marks Home
        nav.selectedItemId = R.id.nav_plans
        screen<PlansFragment>(main).requireView().click(R.id.btnBack)
        waitFor { main.screen() is HomeFragment }
        // The bar's checked item must follow the screen even though the in-screen back button, not
        // the bar, changed it.
        assertEquals(R.id.nav_home, nav.selectedItemId)
    }

    @Test
    fun backFromAScreenLoadedAsATabLeavesJustThatScreen() {
        val main = signIn("ahmed")
        openDashboard(main).requireView().click(R.id.btnUsageDetails)
        screen<UsageFragment>(main)
        main.onBackPressedDispatcher.onBackPressed()
        // A single back press finishes the activity instead of returning to the dashboard.
        waitFor { main.isFinishing }
        // Only fragments in fragment_container are counted; exactly one, a UsageFragment, must
        // remain, so the dashboard that opened it was replaced rather than kept underneath.
        val shown = main.supportFragmentManager.fragments.filter { it.id == R.id.fragment_container }
        assertEquals(listOf(UsageFragment::class.java), shown.map { it.javaClass })
    }

    @Test
    fun usageCardOpensDashboardWithAccountState() {
        val main = signIn("ahmed")
        val v = openDashboard(main).requireView()
        // Opening the dashboard adds one back-stack entry, which the back press at the end of this
        // test pops to return Home.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
        assertEquals("Ahmed Hassan", v.text(R.id.tvName))
        assertEquals("Pro 250GB", v.text(R.id.tvPlan))
        // Online with no daily limit on his plan: plainly connected.
        assertEquals(main.getString(R.string.status_connected), v.text(R.id.tvScientificStatus))
        // The countdown runs to the expiry the server gives (20 days from now), to the second, its microseconds included
        val expiresAt = runBlocking { ApiClient.api.getDashboard() }.body()!!.subscription.expiresAt
        // Each countdown field is converted to seconds and summed: for example, 19 days 23:59:58
        // gives 19×86400 + 23×3600 + 59×60 + 58 = 1727998 seconds.
        val shown = listOf(R.id.tvCountDays to 86400, R.id.tvCountHours to 3600, R.id.tvCountMinutes to 60, R.id.tvCountSeconds to 1)
            .sumOf { (id, seconds) -> v.text(id).toLong() * seconds }
        // The 3-second tolerance covers the time between the dashboard drawing its countdown and
        // this check.
        assertEquals((Instant.parse(expiresAt).toEpochMilli() - System.currentTimeMillis()) / 1000.0, shown.toDouble(), 3.0)
        // The meter shows the share left, not used: 170 / 250 = 0.68, shown as 68.
        assertEquals("68", v.text(R.id.tvMeterValue)) // 80 of 250 GB used
        // Built with String.format in the default locale, so the expected text uses the same
        // decimal separator as the screen's, for example 170.00.
        assertEquals(String.format("%.2f", 170.0), v.text(R.id.tvRemainingGB))
        assertEquals("", v.text(R.id.tvMeterSubDetails)) // no fixed figure under the meter
        assertEquals(View.GONE, v.findViewById<View>(R.id.cardDailyUsage).visibility)

        val swipe = v.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // pull runs the refresh listener directly; the test only requires that the reload ends and
        // clears the spinner.
        pull(swipe)
        waitFor { !swipe.isRefreshing }

        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.screen() is HomeFragment }
    }

    @Test
    fun dailyLimitCardShowsTodayAgainstTheLimit() {
        val main = signIn("mona")
        val v = openDashboard(main).requireView()
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.cardDailyUsage).visibility)
        // 2050 MB / 1024 = 2.0019…, which formats to two places as 2.00 GB.
        assertEquals(String.format("%.2f GB", 2050 / 1024.0), v.text(R.id.tvDailyTotal)) // 250 up + 1800 down today
        assertEquals("${main.getString(R.string.limit)}: ${String.format("%.2f GB", 10.0)}", v.text(R.id.tvDailyLimit))
        // On an unlimited plan, the meter shows the word instead of a percentage.
        assertEquals("Unlimited", v.text(R.id.tvMeterValue))
        assertEquals(main.getString(R.string.status_connected), v.text(R.id.tvScientificStatus))
    }

    @Test
    fun renewAfterConfirmationChargesThePlanPrice() {
        val main = signIn("ahmed")
        val v = openDashboard(main).requireView()
        v.click(R.id.btnRenew)
        val sheet = waitForDialog(R.id.btnSheetConfirm)
        assertEquals("Pro 250GB", sheet.text(R.id.tvPlanName))
        // The sheet shows the balance before the charge, with the currency sign after the amount.
        assertEquals(String.format("%.2f ج.م", 500.0), sheet.text(R.id.tvDialogCurrentBalance))
        sheet.click(R.id.btnSheetConfirm)

        // The reloaded dashboard shows what the server now holds: 250 less, 30 more days.
        waitFor { v.text(R.id.tvBalance).startsWith(String.format("%.2f", 250.0)) }
        // The expiry was 20 days ahead, so adding 30 gives 50 days; the seconds already elapsed
        // make the whole-day count read 49, zero-padded by %02d.
        assertEquals(String.format("%02d", 49), v.text(R.id.tvCountDays))
        // The success dialog's message starts with the renewed plan's name.
        assertTrue(waitForDialog(R.id.btnDialogOk).text(R.id.tvDialogMessage).startsWith("Renewed Pro 250GB"))
    }

    @Test
    fun renewWithoutEnoughBalanceOffersRecharge() {
        val main = signIn("omar")
        val v = openDashboard(main).requireView()
        v.click(R.id.btnRenew)
        waitForDialog(R.id.btnSheetConfirm).click(R.id.btnSheetConfirm)

        val dialog = waitForDialog(R.id.btnRecharge)
        // A shortage of 55.0 against the 20.00 balance shown in the wallet below means a plan
        // price of 75.
        assertEquals(main.getString(R.string.insufficient_funds_shortage_msg, 55.0, "ج.م"), dialog.text(R.id.tvDialogMessage))
        dialog.click(R.id.btnRecharge)
        val wallet = screen<WalletFragment>(main)
        waitFor { wallet.requireView().text(R.id.tvWalletBalance) == String.format("%.2f ج.م", 20.0) }
        // Recharge puts the wallet on top of the dashboard: two back-stack entries.
        assertEquals(2, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun speedSliderPreviewsAndSaves() {
        val main = signIn("ahmed")
        var v = openDashboard(main).requireView()
        val seek = v.findViewById<SeekBar>(R.id.seekBarSpeed)
        // Progress maps to percent as progress + 50, so 0 is 50%, 50 is 100% and 80 is 130%.
        assertEquals(80, seek.max) // -50% .. +30%
        assertEquals(50, seek.progress)
        assertEquals("100%", v.text(R.id.tvSpeedPercent))

        drag(seek, 70)
        // Read straight after the move with no waitFor, so the preview must update synchronously:
        // 70 + 50 = 120%.
        assertEquals("120%", v.text(R.id.tvSpeedPercent))
        v.click(R.id.btnSaveSpeed)
        waitFor { toast() == main.getString(R.string.update_speed_success) }

        // A dashboard opened afresh reads the saved speed from the server.
        main.onBackPressedDispatcher.onBackPressed()
        // The dashboard is rebuilt after the back press, so progress 70 can only come from the
        // server's reply, not from the old view.
        v = openDashboard(main).requireView()
        assertEquals(70, v.findViewById<SeekBar>(R.id.seekBarSpeed).progress)
        assertEquals("120%", v.text(R.id.tvSpeedPercent))
    }

    @Test
    fun familyControlSavesAndRemovesARoutineSchedule() {
        val main = signIn("ahmed")
        val v = openDashboard(main).requireView()
        var sheet = openSchedule(main, v)
        // Routine mode shows the weekday and time layout and turns the main button into Save.
        sheet.click(R.id.btnRoutine)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.layoutRoutine).visibility)
        assertEquals(main.getString(R.string.save), sheet.text(R.id.btnSaveSchedule))
        // Weekday chips are found by their day tag rather than by id.
        sheet.findViewWithTag<Chip>("Fri").performClick()
        sheet.click(R.id.tvRoutineStartTime)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(21, 30)
            // Pressing the picker's own positive button runs its time-set listener as a real tap
            // would, filling the start-time field with 21:30.
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        sheet.click(R.id.btnSaveSchedule)
        // The save goes through the PIN prompt; 1234 is accepted here, while 9999 is refused in
        // the next test.
        enterPin("1234")
        waitFor { toast() == main.getString(R.string.schedule_success) }
        // The description switches to a fixed active-schedule label, and after removal returns to
        // family_control_desc.
        waitFor { v.text(R.id.tvFamilyControlDesc) == "جدول زمني نشط" }

        // Opened again, the sheet shows the schedule the server saved.
        sheet = openSchedule(main, v)
        // Reopening must read mode, day and time back from the server, so all three are checked as
        // a round trip.
        assertEquals(R.id.btnRoutine, sheet.findViewById<MaterialButtonToggleGroup>(R.id.toggleGroupMode).checkedButtonId)
        assertTrue(sheet.findViewWithTag<Chip>("Fri").isChecked)
        assertEquals("21:30", sheet.text(R.id.tvRoutineStartTime))
        // Removing the schedule also asks for the PIN.
        sheet.click(R.id.btnRemoveSchedule)
        enterPin("1234")
        waitFor { v.text(R.id.tvFamilyControlDesc) == main.getString(R.string.family_control_desc) }
    }

    @Test
    fun wrongPinIsRefusedAndTheSheetStaysOpen() {
        val main = signIn("ahmed")
        val v = openDashboard(main).requireView()
        val sheet = openSchedule(main, v)
        sheet.click(R.id.btnSaveSchedule) // instant mode: stop the internet
        enterPin("9999")
        // The refusal shows only as the pin_required toast.
        waitFor { toast() == main.getString(R.string.pin_required) }
        // The sheet is found again through its manager and must still be showing, while the status
        // still reads connected, so the stop was not applied.
        assertTrue(scheduleSheet(main)!!.dialog!!.isShowing)
        assertEquals(main.getString(R.string.status_connected), v.text(R.id.tvScientificStatus))
    }
}
