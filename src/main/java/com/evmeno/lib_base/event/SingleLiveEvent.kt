package com.evmeno.lib_base.event

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData whose value is delivered once: after one observer has received it, other
 * observers and a new observation (e.g. after recreation) do not get it again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * One flag for all observers, so the first to receive a value consumes it for the others.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    /**
     * postValue ends here on the main thread too, so posted values are delivered once as well.
     */
    @MainThread
    override fun setValue(value: T?) {
        // Set before super.setValue, which delivers synchronously to active observers.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Fires the event without a value.
     */
    @MainThread
    fun call() {
        value = null
    }
}
