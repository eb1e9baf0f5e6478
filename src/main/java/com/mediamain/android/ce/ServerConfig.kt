package com.mediamain.android.ce

/**
 * The property is read on each call, so later changes apply.
 */
object ServerConfig {
    /** The server's base URL: the system property promote.baseUrl, by default this machine. */
    fun getBaseUrl(): String = System.getProperty("promote.baseUrl", "http://localhost:8765")
}
