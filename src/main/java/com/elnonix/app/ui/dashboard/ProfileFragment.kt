/*
 * Shows the subscriber's profile screen with editable name, phone and password fields, the app
 * version, up to two support contact cards, and buttons for language, invoices, add-ons and
 * logout. When the view is created, edit locks are read from the "app_prefs" shared preferences
 * and applied first. Then two coroutines on the fragment's lifecycle scope fetch the dashboard,
 * which fills name and phone, and the system info, which fills the contact cards. Saving sends
 * only the non-blank fields to updateProfile. Navigation and logout go through MainActivity when
 * it is the host, and a language choice stores the locale through LocaleHelper and restarts
 * MainActivity in a fresh task.
 */
package com.elnonix.app.ui.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.elnonix.app.BuildConfig
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.SupportContact
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ProfileFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If inflation throws, a red centered TextView with the exception message takes the
        // layout's place. onViewCreated then finds none of its views, and because every lookup
        // there is used through ?. the screen shows only the error and does not crash.
        return try {
            inflater.inflate(R.layout.fragment_profile, container, false)
        } catch (e: Exception) {
            e.printStackTrace()
            android.widget.TextView(context).apply {
                text = "Error loading profile: ${e.message}"
                gravity = android.view.Gravity.CENTER
                setTextColor(android.graphics.Color.RED)
                textSize = 16f
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val etName = view.findViewById<android.widget.EditText>(R.id.id_et_profile_name)
        val etPhone = view.findViewById<android.widget.EditText>(R.id.id_et_profile_phone)
        val etPass = view.findViewById<android.widget.EditText>(R.id.id_et_profile_pass)
        val btnSave = view.findViewById<View>(R.id.btnSaveProfile)
        val tvVersion = view.findViewById<android.widget.TextView>(R.id.tvAppVersion)

        // The app label and the build's version name, joined by a single space.
        tvVersion?.text = "${getString(R.string.app_name)} ${BuildConfig.VERSION_NAME}"

        loadCurrentProfileData(view)
        loadNotifications()

        btnSave?.setOnClickListener {
            // Blank fields become null, so typing only a new password sends null for name and
            // phone.
            val name = etName?.text?.toString()?.takeIf { it.isNotBlank() }
            val phone = etPhone?.text?.toString()?.takeIf { it.isNotBlank() }
            val pass = etPass?.text?.toString()?.takeIf { it.isNotBlank() }
            
            lifecycleScope.launch {
                try {
                    val response = ApiClient.api.updateProfile(name, phone, pass)
                    if (response.isSuccessful) {
                        Toast.makeText(context, getString(R.string.profile_updated), Toast.LENGTH_SHORT).show()
                        // Only the password field is cleared after success; name and phone keep
                        // what was typed.
                        etPass?.setText("")
                    } else {
                        Toast.makeText(context, getString(R.string.update_failed), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }

        setupActions(view)

        val btnChangeLanguage = view.findViewById<View>(R.id.btnChangeLanguage)
        btnChangeLanguage?.setOnClickListener { showLanguageDialog() }

        val btnInvoices = view.findViewById<View>(R.id.btnMyInvoices)
        btnInvoices?.setOnClickListener {
            // If the host activity is not MainActivity the click does nothing; the add-ons button
            // below follows the same rule.
            val activity = activity as? MainActivity
            activity?.loadFragment(InvoicesFragment())
        }

        val btnExtraAddons = view.findViewById<View>(R.id.btnExtraAddons)
        btnExtraAddons?.setOnClickListener {
            (activity as? MainActivity)?.loadFragment(ServicesFragment(), true)
        }
    }

    private fun loadCurrentProfileData(view: View) {
        val etName = view.findViewById<android.widget.EditText>(R.id.id_et_profile_name)
        val etPhone = view.findViewById<android.widget.EditText>(R.id.id_et_profile_phone)
        val tvHeaderName = view.findViewById<android.widget.TextView>(R.id.tvHeaderName)
        val tvHeaderPhone = view.findViewById<android.widget.TextView>(R.id.tvHeaderPhone)

        val prefs = requireContext().getSharedPreferences("app_prefs", android.content.Context.MODE_PRIVATE)
        // Each flag defaults to true, so a missing key leaves its field editable. A false value
        // disables the field, and for name and phone it also appends the localized "locked" word
        // to the hint.
        val allowEditName = prefs.getBoolean("allow_edit_name", true)
        val allowEditPhone = prefs.getBoolean("allow_edit_phone", true)
        val allowEditPassword = prefs.getBoolean("allow_edit_password", true)

        etName?.isEnabled = allowEditName
        etPhone?.isEnabled = allowEditPhone
        view.findViewById<android.widget.EditText>(R.id.id_et_profile_pass)?.isEnabled = allowEditPassword
        
        if (!allowEditName) etName?.hint = "${getString(R.string.hint_full_name)} (${getString(R.string.locked)})"
        if (!allowEditPhone) etPhone?.hint = "${getString(R.string.hint_phone_number)} (${getString(R.string.locked)})"

        // The locks are applied synchronously before this request, so a locked field is already
        // disabled while the fetch is pending or if it fails.
        lifecycleScope.launch {
            try {
                val response = ApiClient.api.getDashboard()
                // The body is null-checked before the forced unwrap. On any failure or exception,
                // the fields keep whatever they held; an exception is reported.
                if (response.isSuccessful && response.body() != null) {
                    val dashboard = response.body()!!
                    val user = dashboard.subscriber
                    // A null name or phone leaves the field empty, while the header falls back to
                    // the app name and "---".
                    etName?.setText(user.name ?: "")
                    etPhone?.setText(user.phone ?: "")
                    tvHeaderName?.text = user.name ?: getString(R.string.app_name)
                    tvHeaderPhone?.text = user.phone ?: "---"
                }
            } catch (e: Exception) {
                // Cancellation of the scope is kept silent. The isAdded check stops getString from
                // running on a detached fragment, which would throw because it has no context.
                if (e !is CancellationException && isAdded) {
                    Toast.makeText(context, getString(R.string.error_loading_data), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun loadNotifications() {
    }

    /**
     * Wires logout to MainActivity and starts the support contact fetch, so it must run after the
     * view is inflated.
     */
    fun setupActions(view: View) {
        val btnLogout = view.findViewById<View>(R.id.btnLogout)
        btnLogout?.setOnClickListener {
            val activity = activity as? MainActivity
            activity?.logout()
        }
        loadSupportContacts(view)
    }

    /**
     * Only the first two server contacts are shown. For example, one contact binds card 1 and
     * hides card 2. An empty list with a supportPhone set shows card 1 as "Support" with that
     * number. An empty list with no supportPhone hides both cards. An unsuccessful or empty
     * response also hides both cards.
     */
    private fun loadSupportContacts(view: View) {
        val cardC1 = view.findViewById<View>(R.id.cardContact1)
        val cardC2 = view.findViewById<View>(R.id.cardContact2)

        lifecycleScope.launch {
            try {
                val response = ApiClient.api.getSystemInfo()
                if (response.isSuccessful && response.body() != null) {
                    val info = response.body()!!
                    val contacts = info.supportContacts ?: emptyList()
                    
                    if (contacts.isNotEmpty()) {
                        val c1 = contacts[0]
                        bindContactCard(view, R.id.cardContact1, R.id.tvContact1Name, R.id.tvContact1Phone, R.id.btnContact1Action, c1)
                    } else if (!info.supportPhone.isNullOrEmpty()) {
                         // When the contact list is empty, the single supportPhone field stands in
                         // as the first contact.
                         bindContactCard(view, R.id.cardContact1, R.id.tvContact1Name, R.id.tvContact1Phone, R.id.btnContact1Action, SupportContact("Support", info.supportPhone))
                    } else {
                        cardC1?.visibility = View.GONE
                    }

                    if (contacts.size > 1) {
                        val c2 = contacts[1]
                        bindContactCard(view, R.id.cardContact2, R.id.tvContact2Name, R.id.tvContact2Phone, R.id.btnContact2Action, c2)
                    } else {
                        cardC2?.visibility = View.GONE
                    }
                } else {
                    cardC1?.visibility = View.GONE
                    cardC2?.visibility = View.GONE
                }
            } catch (_: Exception) {
                // Without the server's contacts the cards have nothing to show
                cardC1?.visibility = View.GONE
                cardC2?.visibility = View.GONE
            }
        }
    }

    private fun bindContactCard(root: View, cardId: Int, nameId: Int, phoneId: Int, btnId: Int, contact: SupportContact) {
        val card = root.findViewById<View>(cardId)
        val tvName = root.findViewById<android.widget.TextView>(nameId)
        val tvPhone = root.findViewById<android.widget.TextView>(phoneId)
        val btn = root.findViewById<View>(btnId)

        // If any of the four views is missing from the layout, the card is left untouched and
        // keeps the visibility the layout gives it.
        if (card != null && tvName != null && tvPhone != null && btn != null) {
            card.visibility = View.VISIBLE
            tvName.text = contact.name ?: "Support"
            tvPhone.text = contact.phone ?: ""
            btn.setOnClickListener {
                // A contact with a null phone still shows a card, but its button does nothing.
                contact.phone?.let { openWhatsApp(it) }
            }
        }
    }

    private fun openWhatsApp(phone: String) {
        try {
            val url = "https://api.whatsapp.com/send?phone=$phone"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "WhatsApp not installed", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showLanguageDialog() {
        val languages = arrayOf("English", "العربية")
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Choose Language")
        // Index 0 maps to "en" and every other index to "ar", so this mapping must follow the
        // order of the languages array.
        builder.setItems(languages) { _, which ->
            when (which) {
                0 -> setLocale("en")
                else -> setLocale("ar")
            }
        }
        builder.show()
    }

    private fun setLocale(lang: String) {
        val context = requireContext()
        com.elnonix.app.util.LocaleHelper.setLocale(context, lang)
        
        // Restart the activity to apply changes
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK discards the existing back stack, so the whole UI is
        // recreated under the new locale. The current activity is then finished.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        activity?.finish()
    }
}
