/*
 * Shows the splash screen and fills its title and logo from branding saved on an earlier run. It
 * then asks the server for current system info before moving to the login screen. The server
 * address is reset from saved preferences first, so the info request goes to the saved host. One
 * coroutine runs the fetch, a fixed pause and the hand-off in that order. Fetch failures are
 * swallowed, so the login screen opens whether or not the request succeeds. New branding and edit
 * permissions are stored in app_prefs and shown at once.
 */
package com.elnonix.app.ui.splash

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.elnonix.app.BuildConfig
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.ui.base.BaseActivity
import com.elnonix.app.ui.login.LoginActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Splash screen: shows saved branding, refreshes system info, then opens the login screen.
 */
class SplashActivity : BaseActivity() {

    private lateinit var tvSplashTitle: TextView
    private lateinit var tvSplashVersion: TextView
    private lateinit var imgSplashLogo: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        tvSplashTitle = findViewById(R.id.tvSplashTitle)
        tvSplashVersion = findViewById(R.id.tvSplashVersion)
        imgSplashLogo = findViewById(R.id.imgSplashLogo)

        // The version comes from the build configuration, not from the server.
        tvSplashVersion.text = getString(R.string.system_version_format, BuildConfig.VERSION_NAME)

        // Reset to the saved server address (else the default) at startup
        ApiClient.setDynamicBaseUrl(getSharedPreferences("freenet_prefs", MODE_PRIVATE)
            .getString("base_url", null) ?: ApiClient.DEFAULT_LOCAL_URL)

        // Load saved system name and logo from SharedPreferences
        loadSavedSystemBranding()

        // Fetch system info, then wait before moving on
        lifecycleScope.launch {
            // This runs in lifecycleScope, so leaving the activity early cancels the fetch and
            // skips the hand-off to login.
            fetchAndSaveSystemInfo()
            // The fixed 1.2-second pause keeps the splash visible after the fetch ends, even when
            // the request fails at once.
            delay(1200L)
            proceedToLogin()
        }
    }

    private fun loadSavedSystemBranding() {
        val prefs = getSharedPreferences("app_prefs", MODE_PRIVATE)
        val savedAppName = prefs.getString("app_name", null)
        val savedLogoUrl = prefs.getString("logo_url", null)

        // A blank saved name is skipped so the layout's default title stays; the logo below is
        // checked only for emptiness.
        if (!savedAppName.isNullOrBlank()) {
            tvSplashTitle.text = savedAppName
        }

        if (!savedLogoUrl.isNullOrEmpty()) {
            try {
                com.bumptech.glide.Glide.with(this)
                    .load(savedLogoUrl)
                    .placeholder(R.drawable.logo)
                    .error(R.drawable.logo)
                    .into(imgSplashLogo)
            } catch (e: Exception) {}
        }
    }

    /**
     * Fetches and stores the system branding and permissions.
     */
    private suspend fun fetchAndSaveSystemInfo() {
        try {
            val response = ApiClient.api.getSystemInfo()
            if (response.isSuccessful && response.body() != null) {
                val info = response.body()!!
                val logoUrl = info.logoUrl
                val appName = info.appName
                
                // Persist for local use
                val editor = getSharedPreferences("app_prefs", MODE_PRIVATE).edit()
                // Only non-empty values overwrite stored ones, so a response lacking a field keeps
                // the branding saved before.
                if (!logoUrl.isNullOrEmpty()) {
                    editor.putString("logo_url", logoUrl)
                }
                if (!appName.isNullOrEmpty()) {
                    editor.putString("app_name", appName)
                }
                
                // Persist permissions
                info.permissions?.let { perms ->
                    editor.putBoolean("allow_edit_name", perms.allowEditName == true)
                    // Null flags are stored as false, but when the whole permissions object is
                    // missing no flag is written and earlier ones stay.
                    editor.putBoolean("allow_edit_phone", perms.allowEditPhone == true)
                    editor.putBoolean("allow_edit_password", perms.allowEditPassword == true)
                }
                
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the login screen can read these values right away.
                editor.apply()

                // Keeps view updates on the main thread wherever the network call resumed.
                withContext(Dispatchers.Main) {
                    // Update UI components dynamically
                    if (!appName.isNullOrBlank()) {
                        tvSplashTitle.text = appName
                    }
                    if (!logoUrl.isNullOrEmpty()) {
                        try {
                            com.bumptech.glide.Glide.with(this@SplashActivity)
                                .load(logoUrl)
                                .placeholder(R.drawable.logo)
                                .error(R.drawable.logo)
                                .into(imgSplashLogo)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Ignore failures so the splash still moves on
        }
    }

    /**
     * finish removes the splash from the back stack, so Back on the login screen does not return
     * here.
     */
    private fun proceedToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }
}
