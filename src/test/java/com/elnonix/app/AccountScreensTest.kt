/*
 * Drives the account screens reached after login through Robolectric, for two test accounts: one
 * with 500 in the wallet and one with 20. Each test signs in, clicks the same buttons a user
 * would, and polls with waitFor until asynchronous data is bound. It then checks totals, lists and
 * dialogs. The top-level helpers chain screen lookups and wait for each screen's data, and reach
 * into dialogs, RecyclerViews, the date picker and SeekBars through forced layout or reflection.
 */
package com.elnonix.app

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elnonix.app.ui.dashboard.CustomScannerActivity
import com.elnonix.app.ui.dashboard.DashboardFragment
import com.elnonix.app.ui.dashboard.InvoicesFragment
import com.elnonix.app.ui.dashboard.MainActivity
import com.elnonix.app.ui.dashboard.PlansFragment
import com.elnonix.app.ui.dashboard.ProfileFragment
import com.elnonix.app.ui.dashboard.ScheduleBottomSheetFragment
import com.elnonix.app.ui.dashboard.ServicesFragment
import com.elnonix.app.ui.dashboard.UsageFragment
import com.elnonix.app.ui.dashboard.WalletFragment
import com.elnonix.app.ui.magazine.HomeFragment
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText

import java.time.LocalDate
import java.time.ZoneOffset

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J21 usage, J22 invoices, J23 wallet, J24 plans, J25 services, J26 profile, from MainActivity after login. */
class AccountScreensTest : AppTest() {

    @Test
    fun usageShowsTotalsDailyListChartAndFiltersByDate() {
        val main = signIn("ahmed")
        // The usage details button lives on the dashboard, so openDashboard must first wait for
        // the dashboard's data to be bound.
        openDashboard(main).requireView().click(R.id.btnUsageDetails)
        val usage = screen<UsageFragment>(main)
        val v = usage.requireView()
        val days = v.findViewById<RecyclerView>(R.id.rvDailyUsage)
        // Counts are read only once the adapter exists; reading earlier would throw on the !!
        // below.
        waitFor { days.adapter != null }
        // The last 30 days hold eight days of use.
        assertEquals(8, days.adapter!!.itemCount)
        // Totals are in MB divided by 1024: 26400 / 1024 = 25.78, so the field reads "25.78 GB"
        // with the default locale's decimal sign.
        assertEquals(String.format("%.2f GB", 26400 / 1024f), v.text(R.id.tvTotalDownload))
        // 2730 / 1024 = 2.666..., shown rounded as 2.67 GB.
        assertEquals(String.format("%.2f GB", 2730 / 1024f), v.text(R.id.tvTotalUpload))
        // One data set per direction, each with one point per day of use, matching the eight list
        // rows.
        val lines = v.findViewById<LineChart>(R.id.chartHistory).data.dataSets
        assertEquals(listOf("Download (MB)", "Upload (MB)"), lines.map { it.label })
        assertEquals(8, lines[0].entries.size)
        assertEquals(2900f, lines[0].entries.last().y) // today, plotted last

        v.click(R.id.btnFilterDate)
        // Three days ago through today is four calendar days, inclusive. The list shrinking to
        // exactly four rows shows that each of those days has use.
        pickRange(main, LocalDate.now().minusDays(3), LocalDate.now())
        waitFor { days.adapter!!.itemCount == 4 }
        // 13800 / 1024 = 13.48, the download total of just the four filtered days.
        assertEquals(String.format("%.2f GB", 13800 / 1024f), v.text(R.id.tvTotalDownload))
        assertEquals(4, v.findViewById<LineChart>(R.id.chartHistory).data.dataSets[0].entries.size)

        // A pull reloads the default range and stops spinning.
        val swipe = v.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshUsage)
        // The wait needs both the spinner off and the count back at 8, so it fails if the refresh
        // keeps the filtered range.
        pull(swipe)
        waitFor { !swipe.isRefreshing && days.adapter!!.itemCount == 8 }
    }

    @Test
    fun invoicesListNewestFirst() {
        val main = signIn("ahmed")
        openDashboard(main).requireView().click(R.id.btnInvoices)
        val v = screen<InvoicesFragment>(main).requireView()
        val list = v.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting on the exact count, not just the adapter, avoids reading rows before the data
        // arrives.
        waitFor { list.adapter?.itemCount == 2 }
        // Row 0 holds the higher number, INV-0002, which is what shows newest-first order.
        assertEquals("INV-0002", row(list, 0).text(R.id.tvInvoiceNumber))
        assertEquals(main.getString(R.string.status_paid), row(list, 0).text(R.id.tvInvoiceStatus))
        // With rows present, the empty-state text stays GONE.
        assertEquals(View.GONE, v.findViewById<View>(R.id.tvEmpty).visibility)
    }

    @Test
    fun walletRechargesAVoucherCode() {
        val main = signIn("ahmed")
        val v = openWallet(main)
        val history = v.findViewById<RecyclerView>(R.id.rvTransactionHistory)
        // openWallet already waited for the content, so the history is bound: four transactions
        // before any recharge.
        assertEquals(4, history.adapter!!.itemCount)
        val code = v.findViewById<TextInputEditText>(R.id.etVoucherCode)

        // With the field empty, the toast is read at once, without waitFor, so the refusal happens
        // on the click itself.
        v.click(R.id.btnRecharge)
        assertEquals(main.getString(R.string.enter_voucher_code), toast())

        // A voucher already used: the server's message reaches the dialog verbatim.
        code.setText("0000-1111-2222")
        v.click(R.id.btnRecharge)
        assertEquals("This voucher has already been used.", waitForDialog(R.id.btnDialogOk).text(R.id.tvDialogMessage))

        // A fresh voucher worth 100: balance 500 + 100 = 600, one more history row, and the field
        // is cleared for the next code.
        code.setText("1111-2222-3333")
        v.click(R.id.btnRecharge)
        waitFor { v.text(R.id.tvWalletBalance) == String.format("%.2f ج.م", 600.0) }
        assertEquals(5, history.adapter!!.itemCount)
        assertEquals("", code.text.toString())
    }

    @Test
    fun walletRechargesAScannedVoucher() {
        val main = signIn("ahmed")
        val v = openWallet(main)
        // Camera permission is granted up front, so the scan button starts the scanner instead of
        // asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        v.click(R.id.btnScanQr)
        // The scanner is started for a result, so its intent is taken from the started-for-result
        // queue and fed back to receiveResult below.
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(CustomScannerActivity::class.java.name, scan.intent.component!!.className)

        // The camera reads the code; the scanner hands it back as zxing's capture activity does.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "4444-5555-6666"))
        // This voucher adds 50: 500 + 50 = 550.
        waitFor { v.text(R.id.tvWalletBalance) == String.format("%.2f ج.م", 550.0) }
    }

    @Test
    fun walletAddBalanceReportsADeposit() {
        val main = signIn("ahmed")
        val v = openWallet(main)
        v.click(R.id.btnAddBalance)
        // The payment methods dialog is recognised by its list id, and Close must dismiss it.
        var methods = waitForDialog(R.id.rvPaymentMethods)
        methods.click(R.id.btnClose)
        assertFalse(methods.isShowing)

        v.click(R.id.btnAddBalance)
        methods = waitForDialog(R.id.rvPaymentMethods)
        // Tapping row 0, the first payment method, opens the details dialog, which is recognised
        // by its confirm button.
        row(methods.findViewById(R.id.rvPaymentMethods), 0).performClick()
        val details = waitForDialog(R.id.btnConfirmDeposit)
        assertEquals("Vodafone Cash", details.text(R.id.tvMethodName))
        assertEquals("01001234567", details.text(R.id.tvReceiverPhone))
        // The sender phone and amount must be filled before confirming; the amount 150 comes back
        // as "150.00 EGP" in the reply.
        details.findViewById<EditText>(R.id.etSenderPhone).setText("01011112222")
        details.findViewById<EditText>(R.id.etAmount).setText("150")
        details.click(R.id.btnConfirmDeposit)

        assertTrue(waitForDialog(R.id.btnDialogOk).text(R.id.tvDialogMessage).startsWith("Deposit request of 150.00 EGP received"))
        // The pending deposit is listed; the balance waits for review.
        val history = v.findViewById<RecyclerView>(R.id.rvTransactionHistory)
        waitFor { history.adapter!!.itemCount == 5 }
        // The balance stays at 500 while the deposit is pending.
        assertEquals(String.format("%.2f ج.م", 500.0), v.text(R.id.tvWalletBalance))
    }

    @Test
    fun plansMarkTheCurrentPlanAndSubscribe() {
        val main = signIn("ahmed")
        // The dashboard's inline button opens the plan list: five plans, with row 2 badged as the
        // current one.
        openDashboard(main).requireView().click(R.id.btnChangePlanInline)
        val plans = screen<PlansFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvPlans)
        waitFor { plans.adapter?.itemCount == 5 }
        assertEquals(View.VISIBLE, row(plans, 2).findViewById<View>(R.id.tvCurrentPlanBadge).visibility) // Pro 250GB

        row(plans, 1).click(R.id.btnSubscribe) // Home 100GB, 150
        // Subscribing goes through a confirmation sheet, recognised by its confirm button.
        val sheet = waitForDialog(R.id.btnSheetConfirm)
        assertEquals("Home 100GB", sheet.text(R.id.tvPlanName))
        sheet.click(R.id.btnSheetConfirm)
        assertTrue(waitForDialog(R.id.btnDialogOk).text(R.id.tvDialogMessage).startsWith("Subscribed to Home 100GB"))
        // The list reloads the subscription from the server and marks the new plan.
        waitFor { row(plans, 1).findViewById<View>(R.id.tvCurrentPlanBadge).visibility == View.VISIBLE }
        // The old plan, row 2, shows its subscribe button again once it is no longer current.
        assertEquals(View.VISIBLE, row(plans, 2).findViewById<View>(R.id.btnSubscribe).visibility)
    }

    @Test
    fun subscribingBeyondTheBalanceIsRefused() {
        val main = signIn("omar")
        // This account reaches the plans list straight from the bottom tab, not through the
        // dashboard.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_plans
        val plans = screen<PlansFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvPlans)
        waitFor { plans.adapter?.itemCount == 5 }
        row(plans, 2).click(R.id.btnSubscribe) // Pro 250GB with 20 in the wallet
        waitForDialog(R.id.btnSheetConfirm).click(R.id.btnSheetConfirm)
        val error = waitForDialog(R.id.btnDialogOk)
        // The refusal uses the app's insufficient-balance strings, and this account's current
        // plan, row 0, keeps its badge.
        assertEquals(main.getString(R.string.insufficient_balance_title), error.text(R.id.tvDialogTitle))
        assertEquals(main.getString(R.string.insufficient_balance_msg), error.text(R.id.tvDialogMessage))
        assertEquals(View.VISIBLE, row(plans, 0).findViewById<View>(R.id.tvCurrentPlanBadge).visibility)
    }

    @Test
    fun servicesBuyAnAddOnAfterConfirmation() {
        val main = signIn("ahmed")
        val v = openServices(main)
        val addons = v.findViewById<RecyclerView>(R.id.rvAddons)
        // Two add-ons and two loans are listed once openServices has waited for the lists.
        assertEquals(2, addons.adapter!!.itemCount)
        assertEquals(2, v.findViewById<RecyclerView>(R.id.rvLoans).adapter!!.itemCount)
        assertEquals("Extra 10 GB", row(addons, 0).text(R.id.tvServiceName))

        row(addons, 0).click(R.id.btnSubscribe)
        // A purchase needs an explicit confirm in a dialog; success shows up as the op_success
        // toast.
        waitForDialog(R.id.btnDialogConfirm).click(R.id.btnDialogConfirm)
        waitFor { toast() == main.getString(R.string.op_success) }

        // The dashboard now shows 30 less in the wallet and 10 GB more quota.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_home
        val dash = openDashboard(main).requireView()
        // The wallet goes 500 - 30 = 470 and the quota 250 + 10 = 260. The balance field is only
        // prefix-checked because more text follows the number.
        assertTrue(dash.text(R.id.tvBalance).startsWith(String.format("%.2f", 470.0)))
        assertEquals(String.format("%.2f", 260.0), dash.text(R.id.tvTotalGB))
    }

    @Test
    fun servicesBeyondTheBalanceOfferRecharge() {
        val main = signIn("omar")
        val v = openServices(main)
        row(v.findViewById(R.id.rvAddons), 1).click(R.id.btnSubscribe) // Extra 50 GB, 120
        waitForDialog(R.id.btnDialogConfirm).click(R.id.btnDialogConfirm)
        // The price of 120 exceeds the 20 in the wallet, so the dialog offers a recharge; its
        // button opens the wallet, still at 20.
        waitForDialog(R.id.btnRecharge).click(R.id.btnRecharge)
        val wallet = screen<WalletFragment>(main).requireView()
        waitFor { wallet.text(R.id.tvWalletBalance) == String.format("%.2f ج.م", 20.0) }
    }

    @Test
    fun profileFillsEditsAndLinksSupport() {
        val main = signIn("ahmed")
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        nav.selectedItemId = R.id.nav_profile
        var v = screen<ProfileFragment>(main).requireView()
        val name = v.findViewById<EditText>(R.id.id_et_profile_name)
        // Fields fill asynchronously, so the test waits for the name before reading the phone.
        waitFor { name.text.toString() == "Ahmed Hassan" }
        assertEquals("01011112222", v.findViewById<EditText>(R.id.id_et_profile_phone).text.toString())
        // system-info allows editing the name and password, not the phone.
        assertTrue(name.isEnabled)
        assertFalse(v.findViewById<EditText>(R.id.id_et_profile_phone).isEnabled)
        assertTrue(v.findViewById<EditText>(R.id.id_et_profile_pass).isEnabled)

        // The support contacts load on their own, so the test waits for the second before reading
        // the first.
        waitFor { v.text(R.id.tvContact2Name) == "Billing" }
        assertEquals("Technical Support", v.text(R.id.tvContact1Name))
        v.click(R.id.btnContact1Action)
        // The first contact's action starts an activity whose data is a WhatsApp send link to that
        // contact's number.
        assertEquals("https://api.whatsapp.com/send?phone=201001234567", shadowOf(main).nextStartedActivity.dataString)

        // After saving, leaving to Home and reopening the profile tab means the header name must
        // come from a reload, not from the typed field.
        name.setText("Ahmed H. Hassan")
        v.click(R.id.btnSaveProfile)
        waitFor { toast() == main.getString(R.string.profile_updated) }
        nav.selectedItemId = R.id.nav_home
        screen<HomeFragment>(main)
        nav.selectedItemId = R.id.nav_profile
        v = screen<ProfileFragment>(main).requireView()
        waitFor { v.text(R.id.tvHeaderName) == "Ahmed H. Hassan" }

        // The screen lookup itself is the check that My invoices opens the invoices screen.
        v.click(R.id.btnMyInvoices)
        screen<InvoicesFragment>(main)
    }
}

// ---------------------------------------------------------------- helpers shared with DashboardTest

/** Logs in through the form; the stand-in's passwords are the name plus 123. */
fun AppTest.signIn(user: String): MainActivity = loginAs(user, user + "123")

/** Home's usage card, then waits for the dashboard's data. */
fun AppTest.openDashboard(main: MainActivity): DashboardFragment {
    // The usage card on Home leads to the dashboard; btnRenew turning visible marks that its data
    // has bound.
    screen<HomeFragment>(main).requireView().click(R.id.cardUsage)
    val dash = screen<DashboardFragment>(main)
    waitFor { dash.requireView().findViewById<View>(R.id.btnRenew).visibility == View.VISIBLE }
    return dash
}

/** Dashboard's recharge button, then waits for the wallet's data. */
fun AppTest.openWallet(main: MainActivity): View {
    // The wallet is reached through the dashboard, so every wallet test loads the dashboard first.
    // Visible wallet content marks that the wallet data has loaded.
    openDashboard(main).requireView().click(R.id.btnRechargeInline)
    val v = screen<WalletFragment>(main).requireView()
    waitFor { v.findViewById<View>(R.id.layoutWalletContent).visibility == View.VISIBLE }
    return v
}

/** Profile's extra add-ons button, then waits for the lists. */
fun AppTest.openServices(main: MainActivity): View {
    main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_profile
    screen<ProfileFragment>(main).requireView().click(R.id.btnExtraAddons)
    val v = screen<ServicesFragment>(main).requireView()
    // rvLoans gets its adapter once the lists load; the back stack count pins that services was
    // pushed exactly once.
    waitFor { v.findViewById<RecyclerView>(R.id.rvLoans).adapter != null }
    assertEquals(1, main.supportFragmentManager.backStackEntryCount)
    return v
}

/**
 * Looks the sheet up by its tag; the result is null until the sheet is added, so callers poll it.
 */
fun scheduleSheet(main: MainActivity) =
    main.supportFragmentManager.findFragmentByTag("ScheduleBottomSheetFragment") as ScheduleBottomSheetFragment?

/** The family control card, then waits for the sheet to show the server's schedule. */
fun AppTest.openSchedule(main: MainActivity, dashboard: View): View {
    dashboard.click(R.id.cardFamilyControl)
    // A non-empty routine start time shows that the schedule has arrived, not merely that the
    // sheet exists.
    waitFor { scheduleSheet(main)?.view?.let { it.text(R.id.tvRoutineStartTime).isNotEmpty() } == true }
    return scheduleSheet(main)!!.requireView()
}

fun AppTest.enterPin(pin: String) {
    // Waits for a dialog that holds etPin, types the PIN and confirms it.
    val dialog = waitForDialog(R.id.etPin)
    dialog.findViewById<EditText>(R.id.etPin).setText(pin)
    dialog.click(R.id.btnConfirmPin)
}

/** Waits for the latest dialog to show and hold a view with [id]. */
fun AppTest.waitForDialog(id: Int): Dialog {
    // Checking for the id, not just a showing dialog, skips an older dialog that is still the
    // latest while the expected one has yet to open.
    waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
    return ShadowDialog.getLatestDialog()
}

/** Picks a date range in the open MaterialDatePicker and confirms it. */
fun AppTest.pickRange(main: MainActivity, from: LocalDate, to: LocalDate) {
    var picker: MaterialDatePicker<*>? = null
    // Polls for the fragment tagged date_picker until its dialog shows, keeping the instance in
    // picker.
    waitFor { (main.supportFragmentManager.findFragmentByTag("date_picker") as MaterialDatePicker<*>?)?.also { picker = it }?.dialog?.isShowing == true }
    // dateSelector is private and read by reflection, so days can be chosen without tapping
    // calendar cells.
    val selector = MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }.get(picker)
    val select = selector.javaClass.getMethod("select", Long::class.javaPrimitiveType)
    // Each day is passed as UTC-midnight epoch millis, the form MaterialDatePicker selects in.
    // from is selected first, then to, so the range gets its start before its end.
    for (day in listOf(from, to)) select.invoke(selector, day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    // The library's confirm button hands the selection to the screen's listener, as a user's tap
    // would.
    picker!!.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
}

/** What a drag does: the progress moves as a user change. */
fun drag(seek: SeekBar, progress: Int) {
    // setProgressInternal is private. Its second argument, true, marks the change as coming from
    // the user, so the SeekBar's listener sees fromUser true; the third, false, turns off
    // animation.
    ProgressBar::class.java.getDeclaredMethod("setProgressInternal", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(seek, progress, true, false)
}

/** The laid-out row at [position]. */
fun row(list: RecyclerView, position: Int): View {
    // The width is fixed at 1080 and the height left unbounded so rows are laid out without a
    // window. Without measure and layout, no view holder exists and the !! below fails.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    list.layout(0, 0, list.measuredWidth, list.measuredHeight)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
