package com.elnonix.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (not part of the test run): the stand-in server on 127.0.0.1, then the
 * manifest's launcher activity, printing what each screen shows. -Dusername and -Dpassword fill the
 * login form (else the network's session signs in).
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        println("Stand-in server: ${server.baseUrl()}")
        val username = System.getProperty("username")
        // With credentials given, no network session signs in before the form
        if (username != null) server.setActiveSession(null)
        var activity: Activity = launch()
        for (step in 0 until 5) {
            settle(3000)
            println("\n== ${activity.javaClass.simpleName}")
            texts(activity.window.decorView).forEach { println("  $it") }
            if (activity.findViewById<View>(R.id.btnLogin)?.isShown == true && username != null) {
                activity.findViewById<TextInputEditText>(R.id.etUsername).setText(username)
                activity.findViewById<TextInputEditText>(R.id.etPassword).setText(System.getProperty("password"))
                activity.findViewById<View>(R.id.btnLogin).performClick()
                settle(3000)
            }
            val intent = generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component != null } ?: break
            activity = start(intent)
        }
    }

    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        waitFor { System.currentTimeMillis() > end }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
