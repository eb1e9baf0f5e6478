package com.mediamain.android.ad

import android.util.Log

class t {
    /** The app's debug log. */
    object b {
        fun d(tag: String, msg: String) {
            Log.d(tag, msg)
        }
    }
}
