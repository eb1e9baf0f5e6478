package com.mediamain.android.mb

import android.content.Context
import android.content.pm.PackageManager

/**
 * Null without meta-data, without CHANNEL, or when CHANNEL isn't a string.
 */
object ChannelReader {
    /** The channel stamped into the package: the manifest's CHANNEL meta-data. */
    fun getChannel(context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL")
}
