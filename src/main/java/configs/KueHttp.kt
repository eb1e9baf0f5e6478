package configs

import com.zm.base.Kue
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

fun kueHttp(kue: Kue): KueHttp = KueHttp(kue)

/** One GET on the app's client, set up in request's block. */
class KueHttp(private val kue: Kue) {
    var baseURL: String = ""
    var headers: Map<String, String> = emptyMap()
    var url: String = ""
    private var success: (KueResponse) -> Unit = {}
    private var failure: (IOException) -> Unit = {}

    fun onSuccess(block: (KueResponse) -> Unit) {
        success = block
    }

    fun onFailure(block: (IOException) -> Unit) {
        failure = block
    }

    /** Sends baseURL + url with the headers; the answer comes on the client's threads. */
    fun request(block: KueHttp.() -> Unit) {
        // block runs first so everything it sets is used in building the request.
        block()
        val request = Request.Builder().url(baseURL.trimEnd('/') + url).headers(headers.toHeaders()).build()
        kue.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = failure(e)

            override fun onResponse(call: Call, response: Response) {
                val text = try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        it.body!!.string()
                    }
                } catch (e: IOException) {
                    // success runs outside the try, so its own IOExceptions never reach failure.
                    return failure(e)
                }
                success(KueResponse(text))
            }
        })
    }
}

/** A response's text. */
class KueResponse(private val text: String) {
    fun body(): String = text
}
