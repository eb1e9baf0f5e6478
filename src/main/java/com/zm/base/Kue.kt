package com.zm.base

import okhttp3.OkHttpClient

/** Holds the app's one HTTP client. */
class Kue private constructor() {

    val client = OkHttpClient()

    companion object {
        // Built on first use; lazy is synchronized, so all threads share one.
        private val shared by lazy { Kue() }

        @JvmStatic
        fun getInstance(): Kue = shared
    }
}
