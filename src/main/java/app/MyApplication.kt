package app

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_flavor`

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        ARouter.init(this)
        // The dex scan of ARouter.init finds no generated index here, so the group is added by hand.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$module_flavor`())
    }

    companion object {
        private lateinit var instance: MyApplication

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has set instance.
         */
        @JvmStatic
        fun getContext(): Context = instance
    }
}
