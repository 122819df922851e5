/*
 * Builds the home screen. When the view is created, one coroutine fetches the daily usage status
 * and then the Xtream credentials. It also starts a pulsing live dot and wires the category cards
 * to open screens through the hosting MainActivity. xtreamCreds is filled by that coroutine and
 * read by the Xtream card's click handler. The handler opens a dialog that lists the credentials
 * and copies one field, all fields or the M3U link to the clipboard, confirming each copy with a
 * toast.
 */
package com.elnonix.app.ui.magazine

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.XtreamCredentialsResponse
import com.elnonix.app.ui.dashboard.DashboardFragment
import com.elnonix.app.ui.dashboard.MainActivity
import com.elnonix.app.utils.MediaUrlHelper
import com.elnonix.app.utils.SessionHelper
import com.elnonix.app.utils.SessionSyncResult
import com.google.android.material.card.MaterialCardView

import kotlinx.coroutines.launch

class HomeFragment : Fragment() {

    /**
     * Set only when the credentials call succeeds with an enabled body and a non-blank host.
     * Otherwise it stays null, and tapping the Xtream card does nothing.
     */
    private var xtreamCreds: XtreamCredentialsResponse? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cardXtream = view.findViewById<MaterialCardView>(R.id.cardXtream)

        // Both requests run one after the other in this coroutine. Each has its own try block, so
        // a failed status call is ignored and the credentials call still runs.
        lifecycleScope.launch {
            try {
                var response = ApiClient.api.getMagazineStatus()
                // On 403, resync the session once and retry
                if (response.code() == 403 && context != null) {
                    // The request is retried only when the sync reports UPDATED. Any other result
                    // keeps the 403 response, and the usage text is left unchanged.
                    val result = SessionHelper.syncWithActiveNetworkSession(requireContext())
                    if (result == SessionSyncResult.UPDATED) {
                        response = ApiClient.api.getMagazineStatus()
                    }
                }
                if (response.isSuccessful) {
                    val status = response.body()
                    // A limit of 0, or none, means unlimited, e.g. usage 3 and limit 0 shows "3 / ∞".
                    val limit = if ((status?.dailyLimit ?: 0) == 0) "∞" else status?.dailyLimit.toString()
                    // A null body shows "0 / ∞", because usage defaults to 0 and a missing limit
                    // counts as unlimited.
                    view.findViewById<TextView>(R.id.tvUsageCount)?.text =
                        "${status?.usageCount ?: 0} / $limit"
                }
            } catch (_: Exception) { }

            try {
                val creds = ApiClient.api.getXtreamCredentials()
                if (creds.isSuccessful) {
                    val body = creds.body()
                    // Only this line makes the card visible. A null body, disabled account, blank
                    // host, failed response or thrown exception leaves the visibility the layout
                    // gave it.
                    if (body != null && body.enabled && !body.host.isNullOrBlank()) {
                        xtreamCreds = body
                        cardXtream.visibility = View.VISIBLE
                    }
                }
            } catch (_: Exception) { }
        }

        val dot = view.findViewById<View>(R.id.liveDot)
        // Fades the dot between full and 20% opacity, 700 ms each way, reversing and repeating
        // indefinitely.
        val dotAnimator = ObjectAnimator.ofFloat(dot, "alpha", 1f, 0.2f).apply {
            duration = 700
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }
        dotAnimator.start()

        // This is null when another activity hosts the fragment. In that case the card taps below
        // only run their tap animation, and the usage card does nothing.
        val main = activity as? MainActivity

        val btnMovies = view.findViewById<MaterialCardView>(R.id.cardMovies)
        val btnSeries = view.findViewById<MaterialCardView>(R.id.cardSeries)
        val btnLive = view.findViewById<MaterialCardView>(R.id.cardLive)

        view.findViewById<MaterialCardView>(R.id.cardUsage).setOnClickListener {
            main?.loadFragment(DashboardFragment(), true)
        }
        btnMovies.setOnClickListener {
            animateCardTap(it)
            // Each category card opens the same list screen; the string given to newInstance says
            // which kind of media to show.
            main?.loadFragment(CategoryListFragment.newInstance("movie"), true)
        }
        btnSeries.setOnClickListener {
            animateCardTap(it)
            main?.loadFragment(CategoryListFragment.newInstance("series"), true)
        }
        btnLive.setOnClickListener {
            animateCardTap(it)
            main?.loadFragment(CategoryListFragment.newInstance("live"), true)
        }
        cardXtream.setOnClickListener { v ->
            animateCardTap(v)
            // The property is copied to a local because a mutable property cannot be smart-cast
            // after the null check.
            val creds = xtreamCreds
            if (creds != null) showXtreamDialog(creds)
        }
    }

    /**
     * Shrinks the view to 96% over 80 ms, then the end action restores full size over 120 ms,
     * giving a brief press effect.
     */
    private fun animateCardTap(view: View) {
        view.animate()
            .scaleX(0.96f)
            .scaleY(0.96f)
            .setDuration(80)
            .withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(120).start()
            }
            .start()
    }

    private fun showXtreamDialog(creds: XtreamCredentialsResponse) {
        // Returns without showing anything once the fragment has no context.
        val ctx = context ?: return
        val dialog = Dialog(ctx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_xtream_credentials)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 92% of the screen, so a 1080 px screen gives 993 px. The transparent
        // background lets the layout's own shape show instead of the default dialog frame.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.92).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)

        // A host or M3U link that resolves to null becomes an empty string. Its row then shows
        // blank, and the copy actions copy empty text.
        val host = MediaUrlHelper.resolveStreamUrl(creds.host) ?: ""
        val username = creds.username ?: ""
        val password = creds.password ?: ""
        val m3u = MediaUrlHelper.resolveStreamUrl(creds.m3uHlsUrl) ?: ""

        dialog.findViewById<TextView>(R.id.tvXtreamHost).text = host
        dialog.findViewById<TextView>(R.id.tvXtreamUsername).text = username
        dialog.findViewById<TextView>(R.id.tvXtreamPassword).text = password
        dialog.findViewById<TextView>(R.id.tvXtreamConnections).text =
            "${getString(R.string.xtream_connections_label)}: ${creds.maxConnections}"

        val expiryView = dialog.findViewById<TextView>(R.id.tvXtreamExpiry)
        // The expiry row is shown only for a non-blank date; otherwise it is removed from the
        // layout.
        if (!creds.expiresAt.isNullOrBlank()) {
            expiryView.text = "${getString(R.string.xtream_expires_label)}: ${creds.expiresAt}"
            expiryView.visibility = View.VISIBLE
        } else {
            expiryView.visibility = View.GONE
        }

        dialog.findViewById<View>(R.id.btnCloseXtream).setOnClickListener { dialog.dismiss() }

        dialog.findViewById<View>(R.id.rowXtreamHost).setOnClickListener {
            copyText(ctx, host, getString(R.string.xtream_copied_field, getString(R.string.xtream_host_label)))
        }
        dialog.findViewById<View>(R.id.rowXtreamUsername).setOnClickListener {
            copyText(ctx, username, getString(R.string.xtream_copied_field, getString(R.string.xtream_username_label)))
        }
        dialog.findViewById<View>(R.id.rowXtreamPassword).setOnClickListener {
            copyText(ctx, password, getString(R.string.xtream_copied_field, getString(R.string.xtream_password_label)))
        }
        dialog.findViewById<View>(R.id.btnCopyAllXtream).setOnClickListener {
            // Host, username and password go on three lines with no trailing newline. The M3U line
            // is added only when a link exists.
            val text = buildString {
                appendLine("${getString(R.string.xtream_host_label)}: $host")
                appendLine("${getString(R.string.xtream_username_label)}: $username")
                append("${getString(R.string.xtream_password_label)}: $password")
                if (m3u.isNotBlank()) {
                    append("\nM3U: $m3u")
                }
            }
            copyText(ctx, text, getString(R.string.xtream_all_copied))
        }
        dialog.findViewById<View>(R.id.btnCopyM3u).setOnClickListener {
            // With no M3U link, the button does nothing, not even a toast.
            if (m3u.isNotBlank()) {
                copyText(ctx, m3u, getString(R.string.xtream_m3u_copied))
            }
        }

        dialog.show()
    }

    private fun copyText(ctx: Context, value: String, toast: String) {
        // Replaces the clipboard contents with value under the label "xtream", then shows the
        // caller's message as a short toast.
        val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("xtream", value))
        Toast.makeText(ctx, toast, Toast.LENGTH_SHORT).show()
    }
}
