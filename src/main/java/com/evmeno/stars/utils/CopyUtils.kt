/*
 * Puts the text on the system clipboard as a plain-text clip labelled "text", replacing the
 * current primary clip.
 */
package com.evmeno.stars.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * 复制文本到剪贴板
 */
fun copyToMemory(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
}
