package utils

import android.content.Context

/** Looks up the app's own resources by name; 0 where there is none. */
object ResUtils {

    fun getBitmapRes(context: Context?, name: String): Int = get(context, name, "drawable")

    fun getLayoutRes(context: Context?, name: String): Int = get(context, name, "layout")

    fun getIdRes(context: Context?, name: String): Int = get(context, name, "id")

    /**
     * getIdentifier gives 0 for an unknown name; a null context gives 0 without any lookup.
     */
    private fun get(context: Context?, name: String, type: String): Int =
        context?.resources?.getIdentifier(name, type, context.packageName) ?: 0
}
