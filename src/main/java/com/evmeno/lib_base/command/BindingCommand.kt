package com.evmeno.lib_base.command

/**
 * A command the binding adapters run: execute() calls the action, execute(t) the consumer; a
 * missing one does nothing.
 */
class BindingCommand<T> @JvmOverloads constructor(
    private val action: BindingAction?,
    private val consumer: BindingConsumer<T>? = null
) {

    /**
     * Does nothing for a command built with a null action.
     */
    fun execute() {
        action?.call()
    }

    /**
     * Likewise does nothing when no consumer was given, which is the default.
     */
    fun execute(t: T) {
        consumer?.call(t)
    }
}
