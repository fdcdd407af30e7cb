package com.evmeno.lib_base.command

/**
 * A bound action with no argument, run by BindingCommand.execute().
 */
fun interface BindingAction {
    /**
     * Runs on the thread that calls execute().
     */
    fun call()
}
