package com.zm.base

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    private var firstVisible = true

    override fun onResume() {
        super.onResume()
        // A fragment without a view never gets the hook; the flag is per instance, so recreation
        // runs it again.
        if (firstVisible && view != null) {
            firstVisible = false
            onFragmentFirstVisible()
        }
    }

    /** Runs once, the first time the fragment is resumed with its view. */
    open fun onFragmentFirstVisible() {}

    fun getNavigator(): Navigator = Navigator(this)

    class Navigator(private val fragment: Fragment) {
        /** Goes back one screen. */
        fun b() {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
