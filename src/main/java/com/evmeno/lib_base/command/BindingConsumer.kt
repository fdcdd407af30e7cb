package com.evmeno.lib_base.command

/**
 * A bound action taking one value, run by BindingCommand.execute(t).
 */
fun interface BindingConsumer<T> {
    /**
     * Called with the value the view adapter passes, e.g. isChecked.
     */
    fun call(t: T)
}
