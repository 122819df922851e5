/*
 * Keeps a capped, newest-first list of notifications as one JSON string in a private
 * SharedPreferences file. Every write reads the whole list through getHistory, changes it in
 * memory and writes it back in full. All methods are synchronized on the shared object, so these
 * read-modify-write steps do not interleave, and the nested getHistory calls reacquire the same
 * lock.
 */
package com.elnonix.app.utils

import android.content.Context

import com.elnonix.app.data.models.PersistentNotification
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.UUID

/**
 * Stores and retrieves the notification history in SharedPreferences
 * using GSON serialization.
 */
object NotifHistoryManager {
    private const val PREFS_NAME = "freenet_history_prefs"
    private const val KEY_HISTORY = "notif_history_list"
    /**
     * Once a new entry pushes the list past this count, the oldest entries are dropped.
     */
    private const val MAX_HISTORY = 30
    private val gson = Gson()

    @Synchronized
    fun addNotification(context: Context, title: String, message: String, type: String = "info") {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val list = getHistory(context).toMutableList()
        
        val newNotif = PersistentNotification(
            id = UUID.randomUUID().toString(),
            title = title,
            message = message,
            timestamp = System.currentTimeMillis(),
            isRead = false,
            type = type
        )
        
        // Always add newest at the top
        list.add(0, newNotif)
        
        // Keep only the newest MAX_HISTORY entries
        val finalList = if (list.size > MAX_HISTORY) {
            // With 30 stored entries, adding one makes 31, and indices 0 to 29 are kept, dropping
            // the oldest.
            list.subList(0, MAX_HISTORY)
        } else {
            list
        }
        
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the next getHistory sees the change.
        prefs.edit().putString(KEY_HISTORY, gson.toJson(finalList)).apply()
    }

    @Synchronized
    fun getHistory(context: Context): List<PersistentNotification> {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val json = prefs.getString(KEY_HISTORY, null) ?: return emptyList()
        
        val type = object : TypeToken<List<PersistentNotification>>() {}.type
        val result = gson.fromJson<List<PersistentNotification>>(json, type)
        // Gson can return null for a stored "null" value or contain null elements; both cases
        // collapse to a list with no nulls.
        return result?.filterNotNull() ?: emptyList()
    }

    @Synchronized
    fun markAsRead(context: Context, id: String?) {
        id ?: return
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val list = getHistory(context).toMutableList()
        
        val index = list.indexOfFirst { it.id == id }
        // An id that matches no entry leaves the stored list untouched and writes nothing.
        if (index != -1) {
            list[index] = list[index].copy(isRead = true)
            prefs.edit().putString(KEY_HISTORY, gson.toJson(list)).apply()
        }
    }

    @Synchronized
    fun markAllAsRead(context: Context) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val list = getHistory(context).map { it.copy(isRead = true) }
        prefs.edit().putString(KEY_HISTORY, gson.toJson(list)).apply()
    }

    @Synchronized
    fun hasUnread(context: Context): Boolean {
        // Any isRead value other than true, including a null left by Gson, counts as unread.
        return getHistory(context).any { it.isRead != true }
    }
}
