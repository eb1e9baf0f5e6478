package app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/** The launcher activity: it hosts the routed screens, starting with home. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the fragment manager restores home itself, so
        // replacing would add a duplicate.
        if (savedInstanceState == null) {
            val home = ARouter.getInstance().build("/module_flavor/home").navigation() as Fragment
            supportFragmentManager.beginTransaction().replace(android.R.id.content, home).commit()
        }
    }
}
