package com.elnonix.app.ui.dashboard

import android.widget.Toast

import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient

/**
 * Saves the speed percentage, then reloads the dashboard so the card shows the new value.
 */
suspend fun updateSpeedRequest(percentage: Int, fragment: DashboardFragment) {
    val success = try {
        ApiClient.api.updateSpeed(percentage).isSuccessful
    } catch (e: Exception) {
        false
    }
    if (!fragment.isAdded) return
    Toast.makeText(
        fragment.requireContext(),
        if (success) R.string.update_speed_success else R.string.update_speed_failed,
        Toast.LENGTH_SHORT
    ).show()
    if (success) fragment.loadData(fragment.requireView())
}
