/*
 * Implementers get onLazyClick with a non-null view, and only when clickEnable(v) allows the
 * click.
 */
package com.evmeno.lib_base.utils

import android.view.View

interface OnLazyClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        // 判断是否允许点击
        if (v != null && clickEnable(v)) {
            // 如果允许就回调点击事件
            onLazyClick(v)
        }
    }

    fun onLazyClick(v: View)
}
