/*
 * Turns server-relative or localhost media paths into absolute URLs on the API host, and builds
 * Media3 playback objects that fetch them. resolveImageUrl and resolveStreamUrl prefix relative
 * paths with the root from rootServerUrl, then pass the result through rewriteLocalhost.
 * buildMediaItem reuses resolveStreamUrl for subtitle sources. createUniversalMediaSourceFactory
 * wraps the HTTP factory, which reads ApiClient.authToken only when it is created, so a factory
 * built while no token is set sends no Authorization header.
 */
package com.elnonix.app.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.Subtitle

object MediaUrlHelper {

    private fun rootServerUrl(): String {
        return ApiClient.getBaseUrl()
            .replace("/api/", "")
            .removeSuffix("/")
    }

    private fun rewriteLocalhost(url: String): String {
        if (!url.contains("localhost") && !url.contains("127.0.0.1")) return url
        return try {
            val target = Uri.parse(ApiClient.getBaseUrl()).host
            if (target.isNullOrBlank()) return url
            url.replace("localhost", target).replace("127.0.0.1", target)
        } catch (e: Exception) {
            Log.w("MediaUrlHelper", "Failed to rewrite host: ${e.message}")
            url
        }
    }

    fun resolveImageUrl(path: String?): String? {
        val raw = path?.trim() ?: return null
        // The literal text "null", as some serialized fields send it, counts as no image.
        if (raw.isEmpty() || raw == "null") return null
        
        // "avatars/a.png" becomes root + "/storage/avatars/a.png"; any path starting with "/" just
        // gets the root prepended.
        val url = when {
            raw.startsWith("http://") || raw.startsWith("https://") -> raw
            raw.startsWith("/storage/") -> rootServerUrl() + raw
            raw.startsWith("/") -> rootServerUrl() + raw
            else -> rootServerUrl() + "/storage/" + raw
        }
        return rewriteLocalhost(url)
    }

    fun resolveStreamUrl(rawUrl: String?): String? {
        val raw = rawUrl?.trim() ?: return null
        if (raw.isEmpty()) return null
        // A relative path without a leading slash, such as "videos/a.mp4", is returned unchanged
        // apart from the localhost rewrite.
        val url = if (raw.startsWith("/")) rootServerUrl() + "/" + raw.removePrefix("/") else raw
        return rewriteLocalhost(url)
    }

    fun createHttpDataSourceFactory(): DefaultHttpDataSource.Factory {
        // Timeouts are in milliseconds, and cross-protocol redirects let a request follow a
        // redirect between http and https.
        return DefaultHttpDataSource.Factory()
            .setUserAgent("FreenetApp/2.0 (Android ExoPlayer)")
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(15000)
            .setReadTimeoutMs(20000)
            .apply {
                // إضافة الهيدر اليدوي للـ GET Request المباشر
                val token = ApiClient.authToken
                // A null or blank token adds no header.
                if (!token.isNullOrBlank()) {
                    setDefaultRequestProperties(mapOf("Authorization" to "Bearer $token"))
                }
            }
    }

    fun createUniversalMediaSourceFactory(context: Context): MediaSource.Factory {
        return DefaultMediaSourceFactory(context)
            .setDataSourceFactory(createHttpDataSourceFactory())
    }

    /**
     * بناء MediaItem برقابة كاملة على نوع الملف والترجمة لضمان عدم حدوث خطأ Unrecognized format
     */
    fun buildMediaItem(cleanUrl: String, subtitles: List<Subtitle> = emptyList(), isHls: Boolean = false): MediaItem {
        val builder = MediaItem.Builder()
            .setUri(cleanUrl)

        val lowercaseUrl = cleanUrl.lowercase()
        
        // تحديد نوع الفيديو بدقة شديدة لمنع أخطاء الامتدادات
        val mimeType = when {
            // Only HLS gets a forced MIME type; the substring test also matches ".m3u8" inside a
            // query string.
            isHls || lowercaseUrl.contains(".m3u8") -> MimeTypes.APPLICATION_M3U8
            else -> null // إذا تركناه null فإن ExoPlayer سيكتشفه تلقائياً بشكل أفضل للملفات المباشرة
        }
        mimeType?.let { builder.setMimeType(it) }

        // إضافة ترجمات احترافية وآمنة في مسار منفصل (Sidecar subtitles)
        if (subtitles.isNotEmpty()) {
            val subtitleConfigs = ArrayList<MediaItem.SubtitleConfiguration>()
            for (sub in subtitles) {
                // Subtitles whose source is null or blank are skipped.
                val cleanSubUri = resolveStreamUrl(sub.src) ?: continue
                var subMime: String = MimeTypes.TEXT_VTT
                // The type is chosen by substring in order: ".srt" beats ".ass" or ".ssa",
                // otherwise WebVTT; "subs/en.srt?v=1" gives SubRip.
                if (cleanSubUri.lowercase().contains(".srt")) subMime = MimeTypes.APPLICATION_SUBRIP
                else if (cleanSubUri.lowercase().contains(".ass") || cleanSubUri.lowercase().contains(".ssa")) subMime = MimeTypes.TEXT_SSA
                
                // A blank language becomes "ar", and a blank label falls back to srclang, which
                // may itself be blank.
                val configBuilder = MediaItem.SubtitleConfiguration.Builder(Uri.parse(cleanSubUri))
                    .setMimeType(subMime)
                    .setLanguage(sub.srclang.ifBlank { "ar" })
                    .setLabel(sub.label.ifBlank { sub.srclang })
                
                subtitleConfigs.add(configBuilder.build())
            }
            // Subtitle configurations are attached only if at least one source resolved.
            if (subtitleConfigs.isNotEmpty()) {
                builder.setSubtitleConfigurations(subtitleConfigs)
            }
        }

        return builder.build()
    }
}
