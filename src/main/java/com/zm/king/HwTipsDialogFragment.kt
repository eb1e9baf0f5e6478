/*
 * Shows the tips dialog that opens after a wrong answer, styled with the shared DialogCommon
 * theme. A back press or a tap outside cancels it, and the tvKnow button dismisses it.
 */
package com.zm.king

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.br.lelehaow.R

open class HwTipsDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.llhw_dialog_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val tvKnow = view.findViewById<AppCompatTextView>(R.id.tvKnow)
        tvKnow?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * If the normal show throws IllegalStateException, such as when state has already been saved,
     * it adds itself in a transaction committed with state loss allowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            val ft = manager.beginTransaction()
            ft.add(this, tag).commitAllowingStateLoss()
        }
    }

    override fun getTheme(): Int {
        return com.zm.share.R.style.DialogCommon
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
