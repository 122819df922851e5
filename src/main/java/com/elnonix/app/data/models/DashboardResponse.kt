package com.elnonix.app.data.models

// Dashboard response wrapper
data class DashboardResponse(
    val subscriber: User,
    val subscription: SubscriptionStats,
    val session: SessionStats
)
