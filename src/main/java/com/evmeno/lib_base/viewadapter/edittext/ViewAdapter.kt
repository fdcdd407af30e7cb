/*
 * Binding adapter that passes an EditText's text to a BindingCommand's consumer as it changes; the
 * before and after callbacks do nothing.
 */
package com.evmeno.lib_base.viewadapter.edittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.evmeno.lib_base.command.BindingCommand

/**
 * 文本变化: passes the whole text to the command's consumer on every change.
 */
fun addTextChangedListener(editText: EditText, textChanged: BindingCommand<String>?) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The consumer gets the full new text, not the changed range; with a null command,
            // edits are ignored.
            textChanged?.execute(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }
    })
}
