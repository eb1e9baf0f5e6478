package com.zm.king

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.br.lelehaow.R

/** The home screen: its one control opens the quiz, which goes back here. */
@Route(path = "/module_flavor/home")
class HwHomeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val start = AppCompatButton(requireContext())
        start.setText(R.string.start)
        start.setOnClickListener {
            val play = ARouter.getInstance().build("/module_flavor/play").navigation() as Fragment
            // id is the container this fragment sits in, so play replaces home there; the back
            // stack entry lets a pop restore home.
            parentFragmentManager.beginTransaction().replace(id, play).addToBackStack(null).commit()
        }
        val root = FrameLayout(requireContext())
        // The button must stay the root's first child: the tests click getChildAt(0).
        root.addView(start, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        return root
    }
}
