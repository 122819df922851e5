/*
 * Covers login and the session lifecycle with Robolectric: form login, saved and network sessions,
 * logout, tokens the server refuses, update prompts and language switching. Tests check what was
 * saved or cleared in the app_prefs store and in ApiClient.authToken. They steer the test server
 * through setActiveSession and setAppVersion, and follow activity starts with next.
 * assertLoggedOutOnce settles pending work before counting started activities, so a second login
 * screen started by a late response is counted.
 */
package com.elnonix.app

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.ui.dashboard.MainActivity
import com.elnonix.app.ui.login.LoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs J2-J6: log in, stay logged in, log out, update check, language. */
class AccountTest : AppTest() {

    /**
     * A getter, so each read looks up the preferences again.
     */
    private val prefs: SharedPreferences get() = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** Notifications allowed, so the main screen asks for nothing. */
    @Before
    fun allowNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun loginOpensMainScreen() {
        loginAs("ahmed", "ahmed123")
        // A form login records manual mode and the username, and the stored token is the one
        // ApiClient holds.
        assertEquals("manual", prefs.getString("login_mode", null))
        assertEquals("ahmed", prefs.getString("subscriber_username", null))
        assertEquals(prefs.getString("token", null), ApiClient.authToken)
    }

    @Test
    fun loginReportsEmptyFieldsAndRefusedPassword() {
        // With no network session, launch shows the form instead of signing in on its own.
        server.setActiveSession(null)
        val login = next(launch())
        login.findViewById<TextInputEditText>(R.id.etUsername).setText("ahmed")
        login.findViewById<View>(R.id.btnLogin).performClick()
        // With the password empty, the login is refused at once with the empty_fields toast.
        assertEquals(login.getString(R.string.empty_fields), ShadowToast.getTextOfLatestToast())

        login.findViewById<TextInputEditText>(R.id.etPassword).setText("wrong")
        login.findViewById<View>(R.id.btnLogin).performClick()
        // The server's own message
        waitFor { ShadowToast.getTextOfLatestToast() == "Invalid username or password." }
        // A refused login starts nothing and stores no token.
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(prefs.getString("token", null))
    }

    @Test
    fun savedSessionSkipsLoginForm() {
        val main = loginAs("ahmed", "ahmed123")
        // Settling the screen and the activity lets pending requests finish before the restart is
        // simulated.
        main.screen()?.let { settle(it) }
        settle(main)
        val token = prefs.getString("token", null)
        ApiClient.authToken = null // the app started afresh

        val login = next(launch())
        // With a saved token, the login screen finishes without showing btnLogin, moves on to the
        // main screen and puts the saved token back into ApiClient.
        assertTrue(login.isFinishing)
        assertNull(login.findViewById<View>(R.id.btnLogin))
        assertTrue(next(login) is MainActivity)
        assertEquals(token, ApiClient.authToken)
    }

    @Test
    fun networkSessionSignsInWithoutForm() {
        val login = next(launch())
        // The default server session signs in without the form; the card stays INVISIBLE
        // meanwhile, and the mode is stored as auto.
        assertEquals(View.INVISIBLE, login.findViewById<View>(R.id.layoutLoginCard).visibility)
        assertTrue(next(login) is MainActivity)
        assertEquals("auto", prefs.getString("login_mode", null))
        assertEquals("mona", prefs.getString("subscriber_username", null))
    }

    @Test
    fun logoutClearsSessionAndOpensLoginForm() {
        val main = loginAs("ahmed", "ahmed123")
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_profile
        waitFor { main.findViewById<View>(R.id.btnLogout) != null }
        main.findViewById<View>(R.id.btnLogout).performClick()

        // Logout starts the login screen flagged from_logout with the form visible, finishes main,
        // and clears the token from both preference files and from ApiClient.
        val login = next(main)
        assertTrue(login is LoginActivity)
        assertTrue(login.intent.getBooleanExtra("from_logout", false))
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.layoutLoginCard).visibility)
        assertTrue(main.isFinishing)
        assertNull(prefs.getString("token", null))
        assertNull(app.getSharedPreferences("freenet_prefs", Context.MODE_PRIVATE).getString("auth_token", null))
        assertNull(ApiClient.authToken)

        // The main screen opened again without a session (as an earlier notification's tap does)
        // goes no further than one login screen
        val again = start(Intent(app, MainActivity::class.java)) as MainActivity
        assertLoggedOutOnce(again)
    }

    @Test
    fun sessionTheServerRefusesLeadsToOneLoginScreen() {
        // A stored token the server does not know: launch goes through login into main, which must
        // then log out on its own.
        prefs.edit().putString("token", "token-the-server-forgot").commit()
        val main = next(next(launch())) as MainActivity
        assertLoggedOutOnce(main)
        assertNull(prefs.getString("token", null))
    }

    @Test
    fun newerVersionOffersUpdate() {
        // Version 4, named 1.0.3, offered as optional: the prompt is cancelable and Later
        // dismisses it.
        server.setAppVersion(4, "1.0.3", false)
        loginAs("ahmed", "ahmed123")
        val dialog = updateDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tvVersion)!!.text.contains("1.0.3"))
        assertTrue(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.btnLater)!!.performClick()
        assertFalse(dialog.isShowing)

        // A forced update can't be put off; "Update now" downloads the file and hands it to the installer
        server.setAppVersion(4, "1.0.3", true)
        // Relaunching makes the app check the version again, now with the forced flag.
        val main = next(next(launch()))
        val forced = updateDialog()
        assertEquals(View.GONE, forced.findViewById<View>(R.id.btnLater)!!.visibility)
        assertFalse(shadowOf(forced).isCancelable)
        forced.findViewById<View>(R.id.btnUpdateNow)!!.performClick()
        var install: Intent? = null
        // The install intent is started only after a download, so started activities are polled.
        // It must be ACTION_VIEW with the package-archive type, through the app's fileprovider
        // authority.
        waitFor { shadowOf(main).nextStartedActivity?.also { install = it } != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("${app.packageName}.fileprovider", install!!.data!!.authority)
    }

    @Test
    fun sameVersionOffersNoUpdate() {
        val main = loginAs("ahmed", "ahmed123")
        settle(main)
        // Once everything has settled, no dialog was ever shown.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun languageSwitchRestartsInThatLanguage() {
        var main = loginAs("ahmed", "ahmed123")
        // Index 0 of the language list restarts in English and index 1 in Arabic, each compared
        // with the string resolved in that locale.
        main = chooseLanguage(main, 0)
        assertEquals(stringIn("en", R.string.nav_profile_label), profileTabTitle(main))
        main = chooseLanguage(main, 1)
        assertEquals(stringIn("ar", R.string.nav_profile_label), profileTabTitle(main))
    }

    /** [main] logs out, and opens exactly one login screen, once its requests are done. */
    private fun assertLoggedOutOnce(main: MainActivity) {
        waitFor { main.isFinishing }
        // Settling the fragment and the activity first lets late responses start whatever they
        // would.
        main.supportFragmentManager.findFragmentById(R.id.fragment_container)?.let { settle(it) }
        settle(main)
        // Drains every started activity until none is left, so a second login start would make the
        // count 2.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertEquals(1, started.size)
        assertEquals(LoginActivity::class.java.name, started[0].component!!.className)
        assertTrue(started[0].getBooleanExtra("from_logout", false))
    }

    private fun updateDialog(): AlertDialog {
        // The dialog is matched by tvUpdateTitle, so no other dialog is taken for the update
        // prompt.
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.tvUpdateTitle) != null } == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Profile's btnChangeLanguage, then the [which]th language; returns the restarted main screen. */
    private fun chooseLanguage(main: MainActivity, which: Int): MainActivity {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_profile
        waitFor { main.findViewById<View>(R.id.btnChangeLanguage) != null }
        main.findViewById<View>(R.id.btnChangeLanguage).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // performItemClick selects the entry at which, as a tap would.
        dialog.listView.performItemClick(null, which, 0)
        return next(main) as MainActivity
    }

    private fun profileTabTitle(main: MainActivity): String =
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.findItem(R.id.nav_profile).title.toString()

    private fun stringIn(language: String, id: Int): String {
        // Copies the app's configuration with only the locale changed, to resolve the expected
        // string in that language.
        val config = Configuration(app.resources.configuration).apply { setLocale(Locale(language)) }
        return app.createConfigurationContext(config).getString(id)
    }
}
