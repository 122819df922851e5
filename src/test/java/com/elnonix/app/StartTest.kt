/*
 * Launches the manifest's launcher activity and checks that it is the splash screen and that it
 * goes on to the login screen. Both screens must show the app name stored under app_name in the
 * app_prefs preferences.
 */
package com.elnonix.app

import android.content.Context
import android.widget.TextView

import com.elnonix.app.ui.login.LoginActivity
import com.elnonix.app.ui.splash.SplashActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun launcherShowsBrandingAndOpensLogin() {
        val splash = launch()
        assertTrue(splash is SplashActivity)
        val login = next(splash)
        assertTrue(login is LoginActivity)

        val prefs = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val name = prefs.getString("app_name", null)!!
        assertEquals(name, splash.findViewById<TextView>(R.id.tvSplashTitle).text.toString())
        assertEquals(name, login.findViewById<TextView>(R.id.tvAppName).text.toString())
    }
}
