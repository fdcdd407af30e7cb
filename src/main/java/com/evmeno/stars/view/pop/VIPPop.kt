/*
 * Displays the pop_vip layout in a centered dialog. Its only wired control, close_iv, dismisses
 * it, and the class takes no callbacks.
 */
package com.evmeno.stars.view.pop

import android.content.Context
import android.widget.ImageView
import com.evmeno.stars.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * VIP中心
 */
class VIPPop(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_vip
    }

    override fun onCreate() {
        super.onCreate()
        //关闭弹窗
        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dismiss()
        }
    }

}
