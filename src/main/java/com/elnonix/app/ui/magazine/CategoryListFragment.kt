/*
 * Shows a two-column grid of media categories for the media type given in the fragment arguments,
 * fetched from the API once the view is created. Tapping a category asks MainActivity to open a
 * live screen or a media grid for it. On a 403 the load may sync the session and try once more;
 * otherwise the content layout is swapped for a disabled panel whose buttons sync, upgrade, switch
 * account or go home. Other failures show a premium-access dialog or a toast, and the spinner
 * hides when the last attempt ends.
 */
package com.elnonix.app.ui.magazine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.ui.dashboard.MainActivity
import com.elnonix.app.ui.dashboard.PlansFragment
import com.elnonix.app.utils.ModernDialogHelper
import com.elnonix.app.utils.SessionHelper
import com.elnonix.app.utils.SessionSyncResult
import com.elnonix.app.utils.getErrorCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

class CategoryListFragment : Fragment() {

    private lateinit var progressBar: ProgressBar
    private lateinit var rvCategories: RecyclerView

    /**
     * Any value other than "movie" or "series" gets the live title, but only exactly "live" opens
     * LiveFragment on tap; everything else opens MediaGridFragment.
     */
    private var mediaType = "movie" // "movie", "series", "live"

    companion object {
        private const val ARG_TYPE = "media_type"

        /**
         * The type goes into the arguments bundle, which Android keeps when it recreates the
         * fragment, and onViewCreated reads it back from there.
         */
        fun newInstance(type: String): CategoryListFragment {
            val fragment = CategoryListFragment()
            val args = Bundle()
            args.putString(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_category_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to "movie", matching the field's default.
        mediaType = arguments?.getString(ARG_TYPE) ?: "movie"
        
        val btnBack = view.findViewById<View>(R.id.btnBack)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        
        tvTitle.text = when (mediaType) {
            "movie" -> getString(R.string.magazine_categories_movies)
            "series" -> getString(R.string.magazine_categories_series)
            else -> getString(R.string.magazine_categories_live)
        }

        btnBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        rvCategories = view.findViewById(R.id.rvCategories)
        progressBar = view.findViewById(R.id.progressBar)
        rvCategories.layoutManager = GridLayoutManager(context, 2)

        // Only this first load may sync the session on a 403; every other call passes false.
        loadCategories(allowSyncRetry = true)
    }

    /**
     * Each call starts its own coroutine in lifecycleScope, so a nested call runs as a separate
     * attempt with its own finally block.
     */
    private fun loadCategories(allowSyncRetry: Boolean = false) {
        lifecycleScope.launch {
            // Set only on the path that hands off to a nested load, so this attempt's finally
            // block leaves the spinner to that load.
            var retrying = false
            try {
                progressBar.visibility = View.VISIBLE
                
                // Looked up through the nullable view on each attempt, so a view destroyed during
                // the request turns these updates into no-ops.
                val layoutContent = view?.findViewById<View>(R.id.layoutContent)
                val layoutDisabled = view?.findViewById<View>(R.id.layoutDisabled)
                
                val response = ApiClient.api.getMediaCategories(mediaType)
                if (response.isSuccessful) {
                    layoutContent?.visibility = View.VISIBLE
                    layoutDisabled?.visibility = View.GONE
                    
                    // A null body or null data yields an empty grid rather than an error message.
                    val categories = response.body()?.data ?: emptyList()
                    // The adapter is replaced on every successful load, and a null nameAr is
                    // passed on as an empty string.
                    rvCategories.adapter = CategoryGridAdapter(categories) { category ->
                        val mainActivity = activity as? MainActivity
                        if (mediaType == "live") {
                            mainActivity?.loadFragment(LiveFragment.newInstance(category.id, category.nameAr ?: ""), true)
                        } else {
                            mainActivity?.loadFragment(MediaGridFragment.newInstance(mediaType, category.id, category.nameAr ?: ""), true)
                        }
                    }
                } else if (response.code() == 403) {
                    // Captured once so the null check and the sync call use the same context after
                    // the request has suspended.
                    val localContext = context
                    if (allowSyncRetry && localContext != null &&
                        SessionHelper.syncWithActiveNetworkSession(localContext) == SessionSyncResult.UPDATED) {
                        // Retries once with allowSyncRetry = false, so a second 403 shows the
                        // disabled state instead of syncing again. The return skips the
                        // disabled-state setup for this attempt, and the retry keeps the spinner.
                        retrying = true
                        loadCategories(allowSyncRetry = false)
                        return@launch
                    }

                    // The message is null when the body is missing, not JSON or has no message,
                    // and then setupDisabledState leaves the layout's own text in place.
                    val rawError = response.errorBody()?.string()
                    val parsedMessage = extractErrorMessage(rawError)
                    layoutContent?.visibility = View.GONE
                    layoutDisabled?.visibility = View.VISIBLE
                    view?.let { setupDisabledState(it, parsedMessage) }
                } else {
                    // Non-403 failures show the premium-access dialog only when an error code was
                    // read and the fragment still has a context; otherwise they show a generic
                    // toast.
                    val errorCode = response.getErrorCode()
                    if (errorCode != null && context != null) {
                        ModernDialogHelper.showPremiumAccessDialog(requireContext(), errorCode)
                    } else {
                        Toast.makeText(context, getString(R.string.magazine_categories_load_error), Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // Leaving the screen cancels the request: nothing to report then
                if (e is CancellationException) throw e
                // Network or parsing failures that are not cancellations end up here and get a
                // toast.
                Toast.makeText(context, getString(R.string.error_loading_data), Toast.LENGTH_SHORT).show()
            } finally {
                if (!retrying) progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Example: {"message":"Plan expired"} gives "Plan expired", while {"error":1} gives null
     * because optString returns an empty string for a missing key.
     */
    private fun extractErrorMessage(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        return try {
            JSONObject(raw).optString("message").takeIf { it.isNotBlank() }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Runs after each 403 that is not retried, so the button listeners are set again each time;
     * buttons missing from the layout are skipped through the null-safe calls.
     */
    private fun setupDisabledState(rootView: View, serverMessage: String? = null) {
        if (serverMessage != null) {
            val messageView = rootView.findViewById<TextView>(R.id.tvDisabledMessage)
            messageView?.text = serverMessage
        }

        val accountView = rootView.findViewById<TextView>(R.id.tvDisabledAccount)
        val savedUsername = context?.let { SessionHelper.getSavedUsername(it) }
        // With no saved username the account line is hidden, not shown empty.
        if (savedUsername.isNullOrBlank()) {
            accountView?.visibility = View.GONE
        } else {
            accountView?.text = getString(R.string.magazine_current_account_format, savedUsername)
            accountView?.visibility = View.VISIBLE
        }

        rootView.findViewById<View>(R.id.btnSyncSession)?.setOnClickListener {
            val localContext = context ?: return@setOnClickListener
            lifecycleScope.launch {
                // Any result other than NO_SESSION reloads, and the toast names the account only
                // when a username is now saved.
                val result = SessionHelper.syncWithActiveNetworkSession(localContext, true)
                if (result != SessionSyncResult.NO_SESSION) {
                    val syncedUser = SessionHelper.getSavedUsername(localContext).orEmpty()
                    if (syncedUser.isNotBlank()) {
                        Toast.makeText(
                            localContext,
                            getString(R.string.magazine_session_synced, syncedUser),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // No automatic sync here, so another 403 comes straight back to this panel
                    // instead of syncing twice.
                    loadCategories(allowSyncRetry = false)
                } else {
                    Toast.makeText(localContext, getString(R.string.magazine_no_session_found), Toast.LENGTH_SHORT).show()
                }
            }
        }

        rootView.findViewById<View>(R.id.btnUpgradePlan)?.setOnClickListener {
            val mainActivity = activity as? MainActivity
            mainActivity?.loadFragment(PlansFragment(), true)
        }

        rootView.findViewById<View>(R.id.btnSwitchAccount)?.setOnClickListener {
            val mainActivity = activity as? MainActivity
            // Switching account is left to MainActivity's logout.
            mainActivity?.logout()
        }

        rootView.findViewById<View>(R.id.btnBackHome)?.setOnClickListener {
            val mainActivity = activity as? MainActivity
            // Unlike the other loadFragment calls in this class, this one passes no second
            // argument.
            mainActivity?.loadFragment(HomeFragment())
        }
    }
}
