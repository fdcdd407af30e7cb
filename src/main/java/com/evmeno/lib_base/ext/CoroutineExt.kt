package com.evmeno.lib_base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.evmeno.lib_base.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs block on viewModelScope: onStart first, onError with anything block throws, onFinally in
 * every case.
 */
fun BaseViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (e: Throwable) -> Unit = {},
    onStart: () -> Unit = {},
    onFinally: () -> Unit = {}
) {
    viewModelScope.launch {
        try {
            // onStart is inside try, so an exception from it also goes to onError, then onFinally.
            onStart()
            block()
        } catch (e: Throwable) {
            // Throwable includes CancellationException, so onError also runs when viewModelScope
            // is cancelled.
            onError(e)
        } finally {
            onFinally()
        }
    }
}

/**
 * Runs block on the lifecycleScope of an Activity or Fragment, so it is cancelled when the owner is
 * destroyed.
 */
fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch(block = block)
}
