/*
 * Shows the pop_not_vip layout as a centered dialog with two choices: cancel only closes it, while
 * buy runs the caller's clickBuy callback and then closes it.
 */
package com.evmeno.stars.view.pop

import android.content.Context
import android.widget.TextView
import com.evmeno.stars.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 提示VIP弹窗
 */
class NotVipPop(context: Context, val clickBuy: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_not_vip
    }

    override fun onCreate() {
        super.onCreate()
        //取消
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }

        //购买
        findViewById<TextView>(R.id.buy_tv).setOnClickListener {
            // The callback runs before dismiss, so it executes while the popup is still showing.
            clickBuy()
            dismiss()
        }
    }
}
