/*
 * Hosts the dashboard screen and swaps the main content between tab fragments. On creation it
 * seeds a default language preference and restores the auth token from SharedPreferences into
 * ApiClient; if there is no token, it logs out and stops setup. Otherwise it registers ApiClient's
 * logout callback, connects the bottom bar to navigateToTab, handles a notification launch and
 * shows HomeFragment. Every screen change goes through loadFragment, which clears the back stack
 * unless the caller asks to keep it. Launches from a notification, both here and in onNewIntent,
 * switch to the home tab and set a one-shot flag in a separate preferences file.
 */
package com.elnonix.app.ui.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.ui.base.BaseActivity
import com.elnonix.app.ui.login.LoginActivity
import com.elnonix.app.ui.magazine.HomeFragment
import com.elnonix.app.ui.magazine.LiveFragment
import com.elnonix.app.ui.magazine.MagazineFragment
import com.elnonix.app.utils.SessionHelper
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Ensure a default language exists
        val prefs = getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        if (!prefs.contains("app_lang")) {
            prefs.edit().putString("app_lang", "ar").apply()
        }

        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        setContentView(R.layout.activity_main)

        // ── Session Recovery ──────────────────────────────────────────────────
        // If the app was killed, ApiClient.authToken in memory is null.
        // We recover it from SharedPreferences to keep the user logged in.
        if (ApiClient.authToken == null) {
            // The same "app_prefs" file holds both the language and the persisted token under
            // "token".
            val savedToken = prefs.getString("token", null)
            if (savedToken != null) {
                ApiClient.authToken = savedToken
            } else {
                // No token anywhere? Force logout, and go no further here.
                logout()
                // logout() calls finish(), but onCreate would still run to the end without this
                // return; returning skips the listeners and the fragment load on an activity that
                // is already closing.
                return
            }
        }

        ApiClient.setOnLogout {
            // The callback is wrapped in runOnUiThread, so the activity switch in logout() runs on
            // the main thread whichever thread ApiClient calls it from.
            runOnUiThread { logout() }
        }

        findViewById<BottomNavigationView>(R.id.bottomNavigation).setOnItemSelectedListener { item ->
            navigateToTab(item.itemId)
            // Returning true lets the bottom bar show the tapped item as selected.
            true
        }

        handleNotificationIntent(intent)
        requestNotificationPermission()
        loadFragment(HomeFragment())
        checkForUpdate()
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // make no request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                    this, android.Manifest.permission.POST_NOTIFICATIONS
                ) != android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 101)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent replaces the launching intent, so later getIntent() calls see the newest one.
        setIntent(intent)
        handleNotificationIntent(intent)
    }

    private fun handleNotificationIntent(intent: Intent?) {
        if (intent?.getBooleanExtra("from_notification", false) == true) {
            // navigateToTab is used instead of loadFragment so the bottom bar's checked item
            // follows the content.
            navigateToTab(R.id.nav_home)
            
            // Flag the notification dot to be cleared once
            getSharedPreferences("freenet_notif_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("clear_dot_once", true)
                .apply()
        }
    }

    fun logout() {
        SessionHelper.clearSession(this)
        val intent = Intent(this, LoginActivity::class.java).apply {
            putExtra("from_logout", true)
        }
        startActivity(intent)
        finish()
    }

    fun selectNavItem(itemId: Int) {
        // findItem returns null for an id that is not in the menu, and the safe call then does
        // nothing.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.findItem(itemId)?.isChecked = true
    }

    fun loadFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_enter_slide_up, // Enter: slide up
                R.anim.fragment_exit_fade,      // Exit: fade out
                R.anim.fragment_enter_slide_up, // PopEnter
                R.anim.fragment_exit_fade       // PopExit
            )
            .replace(R.id.fragment_container, fragment)
        // Without a back stack entry, all stacked entries are popped inclusively, so Back cannot
        // return to them. For example, a detail screen loaded with true is dropped as soon as a
        // tab is loaded with the default false.
        if (addToBackStack) transaction.addToBackStack(null)
        else supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        transaction.commit()
    }

    fun loadUsageFragment() {
        loadFragment(UsageFragment())
    }

    fun loadInvoicesFragment() {
        loadFragment(InvoicesFragment())
    }

    fun navigateToTab(itemId: Int) {
        // Each call builds a new fragment instance, so selecting the current tab again rebuilds
        // it. Ids not listed here give null and leave the screen unchanged.
        val fragment: Fragment? = when (itemId) {
            R.id.nav_home     -> HomeFragment()
            R.id.nav_series   -> MagazineFragment.newInstance("series")
            R.id.nav_live     -> LiveFragment()
            R.id.nav_profile  -> ProfileFragment()
            R.id.nav_plans    -> PlansFragment()
            else -> null
        }
        if (fragment != null) {
            loadFragment(fragment)
            selectNavItem(itemId)
        }
    }

    fun showCustomDialog(type: String, title: String, message: String) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        // Any type other than "success" uses the error layout.
        val view = layoutInflater.inflate(
            if (type == "success") R.layout.dialog_success else R.layout.dialog_error, null
        )
        builder.setView(view)
        val dialog = builder.create()
        // The window background is set to transparent so only the inflated layout's own background
        // is visible.
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        view.findViewById<android.widget.TextView>(R.id.tvDialogTitle).text = title
        view.findViewById<android.widget.TextView>(R.id.tvDialogMessage).text = message
        view.findViewById<View>(R.id.btnDialogOk).setOnClickListener { dialog.dismiss() }

        dialog.show()
    }
}
