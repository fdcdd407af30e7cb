package com.evmeno.lib_base.viewadapter.checkbox

import android.widget.CompoundButton
import com.evmeno.lib_base.command.BindingCommand

/**
 * 选中状态变化: passes the new checked state to the command's consumer.
 */
fun setCheckedChanged(compoundButton: CompoundButton, bindingCommand: BindingCommand<Boolean>?) {
    // Replaces any earlier listener; with a null command the toggle still works but is not
    // reported.
    compoundButton.setOnCheckedChangeListener { _, isChecked ->
        bindingCommand?.execute(isChecked)
    }
}
