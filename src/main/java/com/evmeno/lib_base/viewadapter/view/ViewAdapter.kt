package com.evmeno.lib_base.viewadapter.view

import android.view.View
import com.evmeno.lib_base.command.BindingCommand
import com.evmeno.lib_base.utils.OnLazyClickListener

/**
 * 点击事件: runs the command's action on click, refusing repeated clicks (see clickEnable); a null
 * command leaves the click doing nothing.
 */
fun onClickCommand(view: View, clickCommand: BindingCommand<*>?) {
    // Replaces any earlier click listener on the view.
    view.setOnClickListener(object : OnLazyClickListener {
        override fun onLazyClick(v: View) {
            clickCommand?.execute()
        }
    })
}

/**
 * 显示/隐藏: false makes the view GONE.
 */
fun isVisible(view: View, visibility: Boolean) {
    // GONE, not INVISIBLE: a hidden view takes no layout space.
    view.visibility = if (visibility) View.VISIBLE else View.GONE
}
