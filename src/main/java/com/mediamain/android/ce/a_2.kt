package com.mediamain.android.ce

class a_2 {
    object Y {
        /** The server's base URL: the system property promote.baseUrl, by default this machine. */
        fun c(): String = System.getProperty("promote.baseUrl", "http://localhost:8765")
    }
}
