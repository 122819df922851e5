package com.elnonix.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * بيانات إحصائيات الاشتراك
 */
data class SubscriptionStats(
    @SerializedName("current_plan")
    val currentPlan: String,
    @SerializedName("plan_id")
    val planId: Int?,
    val status: String,
    @SerializedName("expires_at")
    val expiresAt: String?,
    @SerializedName("remaining_data_bytes")
    val remainingQuota: Long?,
    @SerializedName("total_data_bytes")
    val totalQuota: Long?,
    @SerializedName("used_data_bytes")
    val usedQuota: Long?,
    @SerializedName("usage_percentage")
    val usagePercentage: Int?,
    @SerializedName("remaining_days")
    val remainingDays: Int?,
    @SerializedName("download_speed")
    val downloadSpeed: String?,
    @SerializedName("upload_speed")
    val uploadSpeed: String?,
    @SerializedName("plan_type")
    val planType: String?,
    @SerializedName("plan_type_label")
    val planTypeLabel: String?,
    @SerializedName("parent_plan")
    val parentPlan: ParentPlan?,
    @SerializedName("upcoming_plan")
    val upcomingPlan: Plan?,
    @SerializedName("daily_usage")
    val dailyUsage: DailyUsageStats?,
    @SerializedName("plan_price")
    val planPrice: Double?,
    @SerializedName("price")
    val price: Double?
)
