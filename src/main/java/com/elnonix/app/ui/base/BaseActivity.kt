/*
 * Base for the app's activities; it wraps every context in the locale helper and can offer an
 * in-app update. checkForUpdate asks the system info endpoint, and a newer version code opens a
 * dialog. The update button downloads the APK into internal storage with OkHttp and hands it to
 * the package installer through a FileProvider. An address that isn't http(s) is opened in the
 * browser instead. A forced update hides the later button and makes the dialog uncancelable.
 */
package com.elnonix.app.ui.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.elnonix.app.BuildConfig
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.AppUpdateInfo
import com.elnonix.app.util.LocaleHelper

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Applies the saved language to every screen and offers app updates announced by system-info.
 */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so the locale applies to every resource a subclass inflates.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    fun checkForUpdate() {
        // The launch is tied to the activity's lifecycle, so destroying the screen cancels the
        // request.
        lifecycleScope.launch {
            try {
                val response = ApiClient.api.getSystemInfo()
                // This app's entry is "magazine"; only a newer version code is offered.
                val update = response.body()?.magazineUpdate ?: return@launch
                // A missing versionCode counts as 0, and isFinishing keeps the dialog off a
                // closing screen.
                if ((update.versionCode ?: 0) > BuildConfig.VERSION_CODE && !isFinishing) {
                    showUpdateDialog(update)
                }
            } catch (e: Exception) {
                // No update check without a connection
            }
        }
    }

    private fun showUpdateDialog(update: AppUpdateInfo) {
        val view = layoutInflater.inflate(R.layout.dialog_update, null)
        // Only an explicit true forces the update; null or false lets the user postpone.
        val force = update.forceUpdate == true
        // A forced dialog can't be dismissed with back or with a touch outside it.
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(!force).create()
        // The window is transparent, so only the dialog layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.findViewById<TextView>(R.id.tvUpdateTitle).text = getString(R.string.update_title)
        view.findViewById<TextView>(R.id.tvVersion).text =
            getString(R.string.update_version_prefix) + " " + (update.versionName ?: "")
        view.findViewById<TextView>(R.id.tvChangelog).text =
            update.changelog?.takeIf { it.isNotBlank() } ?: getString(R.string.update_default_changelog)

        val btnLater = view.findViewById<View>(R.id.btnLater)
        btnLater.visibility = if (force) View.GONE else View.VISIBLE
        btnLater.setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.btnUpdateNow).setOnClickListener {
            // A forced dialog stays open while the download runs.
            if (!force) dialog.dismiss()
            downloadAndInstall(update.downloadUrl)
        }
        dialog.show()
    }

    private fun downloadAndInstall(url: String?) {
        val request = try {
            // OkHttp rejects a null, empty or non-http(s) address here with
            // IllegalArgumentException.
            Request.Builder().url(url ?: "").build()
        } catch (e: IllegalArgumentException) {
            // Not a downloadable http(s) address: leave it to the browser
            openInBrowser(url)
            return
        }
        Toast.makeText(this, R.string.update_downloading, Toast.LENGTH_LONG).show()
        lifecycleScope.launch {
            // The APK always goes to the same file in internal storage, which each download
            // overwrites.
            val file = File(filesDir, "update.apk")
            val downloaded = withContext(Dispatchers.IO) {
                try {
                    // execute blocks, hence Dispatchers.IO; use closes the response on every path.
                    OkHttpClient().newCall(request).execute().use { response ->
                        if (!response.isSuccessful) return@use false
                        // A non-2xx status returns false before anything is written.
                        file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                        true
                    }
                } catch (e: Exception) {
                    // Any network or write failure becomes false, which shows the download error
                    // toast.
                    false
                }
            }
            when {
                !downloaded -> Toast.makeText(this@BaseActivity, R.string.update_error_download, Toast.LENGTH_LONG).show()
                !file.exists() -> Toast.makeText(this@BaseActivity, R.string.update_file_not_found, Toast.LENGTH_LONG).show()
                else -> installApk(file)
            }
        }
    }

    private fun installApk(file: File) {
        try {
            // getUriForFile throws unless a provider with this authority covers filesDir, in which
            // case the install error toast shows.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // The read grant lets the installer open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, R.string.update_error_install, Toast.LENGTH_LONG).show()
        }
    }

    private fun openInBrowser(url: String?) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toast.makeText(this, R.string.update_error_browser, Toast.LENGTH_LONG).show()
        }
    }
}
