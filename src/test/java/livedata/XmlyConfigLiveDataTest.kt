package livedata

import android.os.Looper
import androidx.lifecycle.Observer
import data.XmlyConfigEntity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XmlyConfigLiveDataTest {

    private val server = MockWebServer()
    private val posted = mutableListOf<XmlyConfigEntity>()
    private val observer = Observer<XmlyConfigEntity> { posted += it }

    @Before
    fun start() {
        server.start()
        // ServerConfig reads the property on each call, so each test points the client at its own
        // server.
        System.setProperty("promote.baseUrl", server.url("/").toString())
        // observeForever needs no lifecycle owner, so posts arrive without an active one.
        XmlyConfigLiveData.observeForever(observer)
    }

    @After
    fun stop() {
        XmlyConfigLiveData.removeObserver(observer)
        System.clearProperty("promote.baseUrl")
        server.shutdown()
    }

    /** Calls f() and waits for the value that it posts; a null response shuts the server. */
    private fun fetch(response: MockResponse?): XmlyConfigEntity {
        if (response == null) server.shutdown() else server.enqueue(response)
        val before = posted.size
        XmlyConfigLiveData.f()
        // Polls for up to 10 s; on timeout posted.last() returns an older value, or throws if
        // there is none.
        val end = System.currentTimeMillis() + 10_000
        while (posted.size == before && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            // Idling lets values posted to the main looper reach the observer.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return posted.last()
    }

    @Test
    fun errorCodeZeroPostsTheServerEntity() {
        val body = """{"error_code":0,"data":{"is_show":1,"promote_url":"https://u","promote_text":"听书"}}"""
        assertEquals(XmlyConfigEntity(1, "https://u", "听书"), fetch(MockResponse().setBody(body)))
        val request = server.takeRequest()
        assertEquals("/album/xmly_promote/conf", request.path)
        assertEquals("YOUR_APP_ID", request.getHeader("app-id"))
    }

    @Test
    fun failuresPostTheFallbackThatTheChannelDecides() {
        val shown = XmlyConfigEntity(1, XmlyConfigLiveData.DEFAULT_URL, XmlyConfigLiveData.DEFAULT_TEXT)
        val nonZero = """{"error_code":1,"error_message":"unknown app","data":{}}"""
        // The manifest stamps channel ell00501 into the package.
        assertEquals(shown, fetch(MockResponse().setBody(nonZero)))

        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData.putString("CHANNEL", "other")
        assertEquals(0, fetch(MockResponse().setBody("not json")).is_show)
        // A shut server gives a connection failure, which also takes the channel fallback.
        assertEquals(0, fetch(null).is_show)
    }
}
