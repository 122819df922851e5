/*
 * Loads drawables so that a bad or missing resource id shows a fallback drawable,
 * R.drawable.ic_user by default, instead of throwing. Both loaders first try the requested id,
 * then the fallback, and isValidResource checks an id without loading anything.
 */
package com.elnonix.app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.elnonix.app.R

object SafeResourceUtil {
    
    /**
     * Set image safely with fallback
     */
    fun setImageSafely(imageView: ImageView, resId: Int, fallbackResId: Int = R.drawable.ic_user) {
        try {
            val drawable = ContextCompat.getDrawable(imageView.context, resId)
            // getDrawable can return null without throwing, so that case also takes the fallback
            // path.
            if (drawable != null) {
                imageView.setImageDrawable(drawable)
            } else {
                imageView.setImageResource(fallbackResId)
            }
        } catch (e: Exception) {
            imageView.setImageResource(fallbackResId)
        }
    }
    
    /**
     * Get drawable safely with fallback
     */
    fun getDrawableSafely(context: Context, resId: Int, fallbackResId: Int = R.drawable.ic_user): Drawable? {
        return try {
            // The result can still be null if the fallback resource yields no drawable.
            ContextCompat.getDrawable(context, resId) ?: ContextCompat.getDrawable(context, fallbackResId)
        } catch (e: Exception) {
            ContextCompat.getDrawable(context, fallbackResId)
        }
    }
    
    /**
     * Check if resource ID is valid
     */
    fun isValidResource(context: Context, resId: Int): Boolean {
        return try {
            // The name is thrown away; the lookup serves only to raise an exception for ids the
            // resources do not contain.
            context.resources.getResourceName(resId)
            true
        } catch (e: Exception) {
            false
        }
    }
}
