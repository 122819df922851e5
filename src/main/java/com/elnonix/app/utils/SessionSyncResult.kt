package com.elnonix.app.utils

// ── Session result from auto-detect ──────────────────────────
enum class SessionSyncResult {
    UPDATED,           // Session was read/updated from network
    ALREADY_MATCHED,   // Saved session already matches active network
    /**
     * Also returned for manual mode, failed requests and any exception.
     */
    NO_SESSION         // No active session found
}
