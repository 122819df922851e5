package com.elnonix.app

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.ui.dashboard.MainActivity
import com.google.android.material.textfield.TextInputEditText

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.job

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

import stubs.server.StubServer

/**
 * Each test runs the app against a fresh stand-in server on 127.0.0.1, whose address is saved where
 * the app reads it (freenet_prefs / base_url).
 */
@RunWith(AppRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StubServer.start()
        app.getSharedPreferences("freenet_prefs", Context.MODE_PRIVATE).edit()
            .putString("base_url", server.baseUrl()).commit()
        ApiClient.setDynamicBaseUrl(server.baseUrl())
        ApiClient.authToken = null
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper, its clock moving on, until [done] holds. */
    fun waitFor(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for [owner]'s running coroutines (its requests) to end. */
    fun settle(owner: LifecycleOwner) {
        waitFor { owner.lifecycleScope.coroutineContext.job.children.none { it.isActive } }
    }

    /** Starts the manifest's launcher activity, as the device does. */
    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Waits for [from] to start another activity, and starts it. */
    fun next(from: Activity): Activity {
        var intent: Intent? = null
        waitFor { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return start(intent!!)
    }

    /** From the app's start through the login form (shown when no network session signs in) to the main screen. */
    fun loginAs(username: String, password: String): MainActivity {
        server.setActiveSession(null)
        val login = next(launch())
        login.findViewById<TextInputEditText>(R.id.etUsername).setText(username)
        login.findViewById<TextInputEditText>(R.id.etPassword).setText(password)
        login.findViewById<View>(R.id.btnLogin).performClick()
        return next(login) as MainActivity
    }

    /** Waits for row [position] of [list] to be laid out, and taps it. */
    fun tapRow(list: RecyclerView, position: Int) {
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}

fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

/** Waits until the main screen shows a [T] with its view. */
inline fun <reified T : Fragment> AppTest.screen(main: MainActivity): T {
    waitFor { (main.screen() as? T)?.view != null }
    return main.screen() as T
}

/** What a pull does: the spinner shows and the layout's refresh listener runs. */
fun pull(swipe: SwipeRefreshLayout) {
    swipe.isRefreshing = true
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
    (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Dialog.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun View.click(id: Int) = findViewById<View>(id).performClick()

fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
