/*
 * Confirms a reset in a centered dialog: cancel only closes it, while sure closes it and then
 * calls the caller's ClickListener.sure.
 */
package com.evmeno.stars.view.pop

import android.content.Context
import android.widget.TextView
import com.evmeno.stars.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 重置账户二次提示
 */
class ResetAccountTipPop(context: Context, val listener: ClickListener) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_reset_account_tip
    }

    override fun onCreate() {
        super.onCreate()
        val cancelTv = findViewById<TextView>(R.id.cancel_tv)
        val sureTv = findViewById<TextView>(R.id.sure_tv)
        cancelTv.setOnClickListener { v ->
            dismiss()
        }
        sureTv.setOnClickListener { v ->
            dismiss()
            // This runs after the dismiss request, the reverse of NotVipPop's buy order, so
            // anything the callback opens follows the closing.
            listener.sure()
        }
    }

    interface ClickListener {
        fun sure()
    }


}
