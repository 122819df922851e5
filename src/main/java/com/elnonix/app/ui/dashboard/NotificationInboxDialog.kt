/*
 * Shows the stored notification history in a bottom sheet. The first load is posted to run after
 * the view is laid out. refreshList reads history from NotifHistoryManager, switches between the
 * list and the empty-state layout, creates the adapter once and afterwards only feeds it new data.
 * Tapping a row marks that item read, and the mark-all button marks every item read; both then
 * reload the list. Load or update failures are written into tvErrorLog.
 */
package com.elnonix.app.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.elnonix.app.R
import com.elnonix.app.utils.NotifHistoryManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NotificationInboxDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "NotificationInboxDialog"
        fun newInstance() = NotificationInboxDialog()
    }

    private lateinit var rvNotifications: RecyclerView
    private lateinit var layoutEmpty: LinearLayout
    private var adapter: NotifHistoryAdapter? = null
    /**
     * This is invoked from onDestroyView, so it fires whenever the sheet's view is torn down.
     */
    var onDismissListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_notif_inbox, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvNotifications = view.findViewById(R.id.rvNotifications)
        layoutEmpty = view.findViewById(R.id.layoutEmptyNotif)
        val lottieEmpty = view.findViewById<LottieAnimationView?>(R.id.lottieEmpty)
        val btnMarkAll = view.findViewById<TextView>(R.id.btnMarkAllRead)

        // Use the looping loading animation for the empty state
        lottieEmpty?.setAnimation(R.raw.lottie_loading)
        lottieEmpty?.playAnimation()
        // INFINITE keeps the loading animation looping for as long as the empty state is shown.
        lottieEmpty?.repeatCount = LottieDrawable.INFINITE

        rvNotifications.layoutManager = LinearLayoutManager(context)

        // Defer data load until the view has been posted
        view.post {
            // The posted block can run after the fragment is detached, and the isAdded check skips
            // loading then.
            if (isAdded) refreshList()
        }

        btnMarkAll.setOnClickListener {
            val ctx = context ?: return@setOnClickListener
            NotifHistoryManager.markAllAsRead(ctx)
            if (isAdded) refreshList()
        }
    }

    private fun refreshList() {
        try {
            // Without a context no history can be read, so the refresh ends silently.
            val ctx = context ?: return
            val history = NotifHistoryManager.getHistory(ctx)
            val errorLog = view?.findViewById<TextView>(R.id.tvErrorLog)

            // An empty history only hides the list; an existing adapter keeps its previous items
            // until the next non-empty refresh.
            if (history.isEmpty()) {
                rvNotifications.visibility = View.GONE
                layoutEmpty.visibility = View.VISIBLE
            } else {
                rvNotifications.visibility = View.VISIBLE
                layoutEmpty.visibility = View.GONE
                
                if (adapter == null) {
                    // This click lambda keeps the ctx and errorLog from the refresh that created
                    // the adapter, and later refreshes reuse it.
                    adapter = NotifHistoryAdapter(history) { item ->
                        try {
                            NotifHistoryManager.markAsRead(ctx, item.id)
                            if (isAdded) refreshList()
                        } catch (e: Exception) {
                            errorLog?.let { it.visibility = View.VISIBLE; it.text = "Error updating read state: ${e.message}" }
                        }
                    }
                    rvNotifications.adapter = adapter
                } else {
                    // After the first load, the same adapter is updated instead of being replaced
                    // on the RecyclerView.
                    adapter?.updateData(history)
                }
            }
        } catch (e: Exception) {
            // Errors are shown only while the fragment is attached. The message is followed by the
            // full stack trace, and the list is hidden.
            if (isAdded) {
                val errorLog = view?.findViewById<TextView>(R.id.tvErrorLog)
                errorLog?.let {
                    it.visibility = View.VISIBLE
                    it.text = "Error loading history: ${e.message}\n${e.stackTraceToString()}"
                }
                rvNotifications.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDismissListener?.invoke()
    }
}
