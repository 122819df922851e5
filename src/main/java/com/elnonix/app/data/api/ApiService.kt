package com.elnonix.app.data.api

import com.elnonix.app.data.models.DailyUsageResponse
import com.elnonix.app.data.models.DashboardResponse
import com.elnonix.app.data.models.DataListResponse
import com.elnonix.app.data.models.DataResponse
import com.elnonix.app.data.models.InvoicePagination
import com.elnonix.app.data.models.LoginResponse
import com.elnonix.app.data.models.MagazineStatus
import com.elnonix.app.data.models.MediaCategory
import com.elnonix.app.data.models.MediaPagination
import com.elnonix.app.data.models.PaymentMethod
import com.elnonix.app.data.models.Plan
import com.elnonix.app.data.models.ScheduleRequest
import com.elnonix.app.data.models.ScheduleResponse
import com.elnonix.app.data.models.SeriesDetails
import com.elnonix.app.data.models.ServiceResponse
import com.elnonix.app.data.models.Session
import com.elnonix.app.data.models.StreamResponse
import com.elnonix.app.data.models.SystemInfoResponse
import com.elnonix.app.data.models.Usage
import com.elnonix.app.data.models.UsageSummaryResponse
import com.elnonix.app.data.models.WalletResponse
import com.elnonix.app.data.models.XtreamCredentialsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit.create in ApiClient.api supplies the implementation, so every call goes through
 * ApiClient's interceptor and its 401 logout handling.
 */
interface ApiService {

    // ---------------- AUTH ----------------
    @FormUrlEncoded
    @POST("subscriber/login")
    suspend fun login(
        @Field("username") identifier: String,
        @Field("password") pass: String
    ): Response<LoginResponse>

    /**
     * Sends no fields, so the subscriber can only be identified from what the client attaches,
     * such as the bearer token and cookies from ApiClient.
     */
    @POST("subscriber/auto-login")
    suspend fun autoLogin(): Response<LoginResponse>

    // ---------------- MAGAZINE ----------------

    @FormUrlEncoded
    @POST("subscriber/magazine/heartbeat")
    suspend fun sendHeartbeat(
        @Field("channel_id") channelId: Int
    ): Response<Map<String, String>>

    /**
     * Form-encoded: type and id travel in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("subscriber/magazine/usage/log")
    suspend fun logMediaUsage(
        @Field("type") type: String,
        @Field("id") id: Int
    ): Response<Map<String, String>>

    @GET("subscriber/magazine/status")
    suspend fun getMagazineStatus(): Response<MagazineStatus>

    @GET("subscriber/magazine/categories")
    suspend fun getMediaCategories(
        @Query("type") type: String
    ): Response<DataListResponse<MediaCategory>>

    /**
     * Null category_id and search are dropped from the query, while page defaults to 1, so
     * getMediaItems(t) requests subscriber/magazine/items?type=t&page=1.
     */
    @GET("subscriber/magazine/items")
    suspend fun getMediaItems(
        @Query("type") type: String,
        @Query("category_id") categoryId: Int? = null,
        @Query("search") search: String? = null,
        @Query("page") page: Int = 1
    ): Response<MediaPagination>

    /**
     * id is substituted into the path, so 42 requests subscriber/magazine/series/42.
     */
    @GET("subscriber/magazine/series/{id}")
    suspend fun getSeriesDetails(
        @Path("id") id: Int
    ): Response<DataResponse<SeriesDetails>>

    /**
     * Both values go in the query string, e.g. id 7 adds id=7 after type.
     */
    @GET("subscriber/magazine/stream")
    suspend fun getStreamUrl(
        @Query("type") type: String,
        @Query("id") id: Int
    ): Response<StreamResponse>

    @GET("subscriber/magazine/xtream")
    suspend fun getXtreamCredentials(): Response<XtreamCredentialsResponse>

    // ---------------- DASHBOARD ----------------

    @GET("subscriber/dashboard")
    suspend fun getDashboard(): Response<DashboardResponse>

    @GET("subscriber/plans")
    suspend fun getPlans(): Response<List<Plan>>

    /**
     * Typed as Any, so Gson returns plain maps, lists, strings or Double numbers and callers must
     * cast.
     */
    @GET("subscriber/current-plan")
    suspend fun getCurrentPlan(): Response<Any>

    /**
     * Either date may be null, in which case that parameter is left out of the URL.
     */
    @GET("subscriber/usage/summary")
    suspend fun getUsageSummary(
        @Query("start_date") start: String? = null,
        @Query("end_date") end: String? = null
    ): Response<UsageSummaryResponse>

    /**
     * Same optional date filters as getUsageSummary.
     */
    @GET("subscriber/usage/daily")
    suspend fun getDailyUsage(
        @Query("start_date") start: String? = null,
        @Query("end_date") end: String? = null
    ): Response<DailyUsageResponse>

    @FormUrlEncoded
    @POST("subscriber/subscribe")
    suspend fun subscribe(
        @Field("plan_id") planId: Int
    ): Response<Map<String, String>>

    @POST("subscriber/renew")
    suspend fun renewSubscription(): Response<Map<String, String>>

    // ---------------- WALLET ----------------

    @GET("subscriber/wallet")
    suspend fun getWallet(): Response<WalletResponse>

    @GET("subscriber/wallet/methods")
    suspend fun getPaymentMethods(): Response<List<PaymentMethod>>

    @GET("subscriber/invoices")
    suspend fun getInvoices(): Response<InvoicePagination>

    /**
     * With Map<String, Any>, Gson reads JSON numbers as Double, so a value 5 arrives as 5.0.
     */
    @FormUrlEncoded
    @POST("subscriber/wallet/recharge")
    suspend fun recharge(
        @Field("code") code: String
    ): Response<Map<String, Any>>

    /**
     * amount is written with Double's toString, so 1500 is sent as 1500.0.
     */
    @FormUrlEncoded
    @POST("subscriber/wallet/deposit")
    suspend fun deposit(
        @Field("phone") phone: String,
        @Field("amount") amount: Double
    ): Response<Map<String, Any>>

    // ---------------- INTERNET ----------------

    @GET("subscriber/internet/schedule")
    suspend fun getInternetSchedule(): Response<ScheduleResponse>

    /**
     * Unlike the form posts, the Gson converter serializes the ScheduleRequest body to JSON.
     */
    @POST("subscriber/internet/schedule")
    suspend fun updateInternetSchedule(
        @Body request: ScheduleRequest
    ): Response<Map<String, Any>>

    @FormUrlEncoded
    @POST("subscriber/speed/update")
    suspend fun updateSpeed(
        @Field("speed_percentage") percentage: Int
    ): Response<Map<String, String>>

    /**
     * password is omitted from the form when null, so a call without it sends only action.
     */
    @FormUrlEncoded
    @POST("subscriber/internet/toggle")
    suspend fun toggleInternet(
        @Field("action") action: String,
        @Field("password") password: String? = null
    ): Response<Map<String, Any>>

    @FormUrlEncoded
    @POST("subscriber/internet/verify-password")
    suspend fun verifyPausePassword(
        @Field("password") password: String
    ): Response<Map<String, Any>>

    // ---------------- PROFILE ----------------

    @FormUrlEncoded
    @POST("subscriber/profile/update")
    suspend fun updateProfile(
        @Field("name") name: String?,
        @Field("phone") phone: String?,
        @Field("password") pass: String?
    ): Response<Map<String, Any>>

    /**
     * Elements are untyped; each JSON object arrives as a Gson map.
     */
    @GET("subscriber/profile/notifications")
    suspend fun getNotifications(): Response<List<Any>>

    @GET("subscriber/settings/support")
    suspend fun getSupport(): Response<Map<String, String>>

    /**
     * The form field is voucher_code, unlike recharge, which sends its value as code.
     */
    @FormUrlEncoded
    @POST("subscriber/voucher/redeem")
    suspend fun redeemVoucher(@Field("voucher_code") code: String): Response<Map<String, Any>>

    // ---------------- MISC ----------------

    @GET("subscriber/system-info")
    suspend fun getSystemInfo(): Response<SystemInfoResponse>

    @GET("subscriber/usage/history")
    suspend fun getUsageHistory(): Response<List<Usage>>

    @GET("subscriber/usage/sessions")
    suspend fun getRecentSessions(): Response<List<Session>>

    // ---------------- SERVICES ----------------

    @GET("subscriber/services")
    suspend fun getServices(): Response<ServiceResponse>

    /**
     * packageId is sent as the package_id form field; the reply is read as a string-to-string map.
     */
    @FormUrlEncoded
    @POST("subscriber/services/subscribe")
    suspend fun subscribeService(
        @Field("package_id") packageId: Int
    ): Response<Map<String, String>>
}
