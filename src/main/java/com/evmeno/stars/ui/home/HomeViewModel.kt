/*
 * Holds the home screen's bindable state: node address, location, status text and the isOpen flag,
 * which HomeFragment sets from the VPN state and events.
 */
package com.evmeno.stars.ui.home

import androidx.lifecycle.MutableLiveData
import com.evmeno.lib_base.base.BaseViewModel
import com.evmeno.lib_base.command.BindingAction
import com.evmeno.lib_base.command.BindingCommand
import com.evmeno.lib_base.command.BindingConsumer
import com.evmeno.lib_base.event.SingleLiveEvent
import com.evmeno.stars.data.Node

class HomeViewModel : BaseViewModel() {

    val currentNode = MutableLiveData<Node>()

    val currentNodeAddr = MutableLiveData<String>()

    val currentNodeLocation = MutableLiveData<String>()

    var status = MutableLiveData<String>()

    val isOpen = MutableLiveData<Boolean>(false)

    val checkedChangeVpnStatusEvent = SingleLiveEvent<Boolean>()

    /**
     * Forwards each switch change through postValue, so it may be called off the main thread;
     * HomeFragment observes the event to start or stop the VPN.
     */
    val checkedChangeVpnStatus = BindingCommand<Boolean>(null, object : BindingConsumer<Boolean> {
        override fun call(t: Boolean) {
            checkedChangeVpnStatusEvent.postValue(t)
        }
    })

    val clickMiner = BindingCommand<Any>(action = object : BindingAction {
        override fun call() {
        }
    })

}
