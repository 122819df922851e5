/*
 * Entry screen that decides whether the form is needed at all. A stored token opens the main
 * screen at once, and unless the last login was manual, the network's active session is tried
 * while the form stays hidden. Otherwise the form sends the username and password, stores the
 * returned session as a manual login, and on failure shows the server's message or a generic one.
 * A from_logout extra skips both automatic paths.
 */
package com.elnonix.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.ui.base.BaseActivity
import com.elnonix.app.ui.dashboard.MainActivity
import com.elnonix.app.utils.SessionHelper
import com.elnonix.app.utils.SessionSyncResult
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fromLogout = intent.getBooleanExtra("from_logout", false)
        val prefs = getSharedPreferences("app_prefs", MODE_PRIVATE)

        // A saved session skips the form, unless the user just logged out
        if (!fromLogout && !prefs.getString("token", null).isNullOrBlank()) {
            // openMain finishes this activity, so the return keeps the form from being built on a
            // finishing screen.
            openMain()
            return
        }

        setContentView(R.layout.activity_login)
        // A blank or missing saved name keeps the layout's default text.
        prefs.getString("app_name", null)?.takeIf { it.isNotBlank() }?.let {
            findViewById<TextView>(R.id.tvAppName).text = it
        }
        prefs.getString("logo_url", null)?.takeIf { it.isNotEmpty() }?.let {
            // The bundled logo shows while loading and when the URL fails.
            com.bumptech.glide.Glide.with(this)
                .load(it)
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(findViewById<ImageView>(R.id.ivLoginLogo))
        }
        findViewById<MaterialButton>(R.id.btnLogin).setOnClickListener { login() }

        // Without a manual login, the network's active session signs in before the form is offered
        if (!fromLogout && SessionHelper.getLoginMode(this) != "manual") {
            val card = findViewById<View>(R.id.layoutLoginCard)
            // INVISIBLE rather than GONE, so the layout keeps its size while the session check
            // runs.
            card.visibility = View.INVISIBLE
            lifecycleScope.launch {
                // Any result other than NO_SESSION opens the main screen.
                if (SessionHelper.syncWithActiveNetworkSession(this@LoginActivity) != SessionSyncResult.NO_SESSION) {
                    openMain()
                } else {
                    card.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun login() {
        // The username is trimmed but the password is not, so spaces in a password count.
        val username = findViewById<TextInputEditText>(R.id.etUsername).text?.toString()?.trim().orEmpty()
        val password = findViewById<TextInputEditText>(R.id.etPassword).text?.toString().orEmpty()
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.empty_fields, Toast.LENGTH_SHORT).show()
            return
        }
        val btnLogin = findViewById<MaterialButton>(R.id.btnLogin)
        // The button stays disabled until the request ends, so repeated taps don't send several
        // logins.
        btnLogin.isEnabled = false
        lifecycleScope.launch {
            try {
                val response = ApiClient.api.login(username, password)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Saving with mode manual makes the next launch skip the network-session
                    // sign-in.
                    SessionHelper.saveSession(this@LoginActivity, body.token, body.subscriber, "manual")
                    openMain()
                } else {
                    // The server's own message, else the generic one
                    val message = try {
                        // A missing error body, non-JSON text or a missing message field all give
                        // an empty string.
                        JSONObject(response.errorBody()!!.string()).optString("message")
                    } catch (e: Exception) { "" }
                    Toast.makeText(
                        this@LoginActivity,
                        message.ifBlank { getString(R.string.password_incorrect) },
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
                // Reached on network errors; a rejected login takes the branch above.
                Toast.makeText(this@LoginActivity, R.string.connection_failed, Toast.LENGTH_LONG).show()
            } finally {
                btnLogin.isEnabled = true
            }
        }
    }

    private fun openMain() {
        // Finishing removes the login screen, so back from the main screen doesn't return here.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
