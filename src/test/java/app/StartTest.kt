package app

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.br.lelehaow.R
import com.zm.king.HwHomeFragment
import com.zm.king.HwPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsHomeWhoseStartOpensPlayAndBackReturns() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A lambda, so each call reads the fragment currently in the content container.
        val screen = { activity.supportFragmentManager.findFragmentById(android.R.id.content) }
        val home = screen() as HwHomeFragment

        (home.requireView() as ViewGroup).getChildAt(0).performClick()
        // The commit from the click is asynchronous; idling the main looper applies it before the
        // screen is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen() is HwPlayActivity)
        assertEquals("第1关", activity.findViewById<AppCompatTextView>(R.id.tvTitle)!!.text.toString())

        activity.findViewById<android.view.View>(R.id.ivBack)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen() is HwHomeFragment)
    }

    @Test
    fun eachRouteGivesANewInstanceOfItsClass() {
        for ((path, type) in mapOf("/module_flavor/home" to HwHomeFragment::class.java,
                "/module_flavor/play" to HwPlayActivity::class.java)) {
            val first = ARouter.getInstance().build(path).navigation()
            assertEquals(type, first.javaClass)
            // The second navigation must give a distinct object, so routes build a new instance
            // each time.
            assertNotSame(first, ARouter.getInstance().build(path).navigation())
        }
    }
}
