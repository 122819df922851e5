/*
 * Keeps the process-wide HTTP state in one singleton: the interceptor and the api getter read the
 * bearer token, base URL and logout callback set here, and api rebuilds Retrofit whenever the base
 * URL changes. Requests carry auth, language and client headers, and cookies are held in memory
 * per host. A 401 calls the logout callback once, until a new non-null token is assigned.
 */
package com.elnonix.app.data.api

import com.elnonix.app.BuildConfig
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    var authToken: String? = null
        set(value) {
            field = value
            // Re-arms the 401 logout guard; setting the token to null leaves the guard as it is.
            if (value != null) isLoggingOut.set(false)
        }

    const val DEFAULT_LOCAL_URL = "http://203.0.113.1/api/"
    private var baseUrl: String = DEFAULT_LOCAL_URL
    private val isLoggingOut = AtomicBoolean(false)
    
    fun getBaseUrl(): String = baseUrl
    
    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    private var onLogout: (() -> Unit)? = null
    
    fun getOnLogout(): (() -> Unit)? = onLogout
    
    fun setOnLogout(onLogout: (() -> Unit)?) {
        this.onLogout = onLogout
    }

    private val authInterceptor = Interceptor { chain ->
        val request = chain.request()
        val builder = request.newBuilder()
        
        authToken?.let {
            builder.header("Authorization", "Bearer $it")
        }

        val lang = Locale.getDefault().language ?: "en"
        builder.header("Accept-Language", lang)
        builder.header("User-Agent", "FreenetApp/${BuildConfig.VERSION_NAME} (Android)")
        builder.header("Accept", "application/json")
        
        val response = chain.proceed(builder.build())
        
        // Only the first 401 triggers logout until a new token is set
        if (response.code == 401) {
            // compareAndSet makes this hold even when several requests receive 401 at once on
            // different threads.
            if (isLoggingOut.compareAndSet(false, true)) {
                onLogout?.invoke()
            }
        }
        
        response
    }

    /**
     * Cookies live only in memory, keyed by host; each response replaces that host's whole list,
     * and an unknown host gets an empty list.
     */
    private val cookieJar = object : CookieJar {
        private val cookieStore = HashMap<String, List<Cookie>>()

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            cookieStore[url.host] = cookies
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            return cookieStore[url.host] ?: ArrayList()
        }
    }

    /**
     * Custom getter: every read builds a new OkHttpClient, and it is read only when api rebuilds
     * Retrofit.
     */
    private val client: OkHttpClient
        get() = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(authInterceptor)
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.HEADERS
                redactHeader("Authorization")
                redactHeader("Cookie")
                redactHeader("Set-Cookie")
            })
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()

    private var retrofit: Retrofit? = null

    val api: ApiService
        get() {
            if (retrofit == null || retrofit?.baseUrl().toString() != baseUrl) {
                retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofit!!.create(ApiService::class.java)
        }

    fun setDynamicBaseUrl(url: String) {
        baseUrl = if (!url.endsWith("/")) "$url/" else url
        retrofit = null
    }
}
