/*
 * Builds the view model for the main screen. When it is constructed, it runs one block through
 * launch. The block calls initVersion, reads the saved customer JSON from MMKV, parses it with a
 * Moshi adapter and passes the resulting cus_id to loadBasic. Separately, clickShowMiners is a
 * bound command that raises the single-shot showMinersEvent for the view to observe.
 */
package com.evmeno.stars.ui.main

import com.evmeno.lib_base.base.BaseViewModel
import com.evmeno.lib_base.command.BindingAction
import com.evmeno.lib_base.command.BindingCommand
import com.evmeno.lib_base.event.SingleLiveEvent
import com.evmeno.lib_base.ext.launch
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.stars.data.CustomerBasic
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.utils.TypeToken
import com.evmeno.stars.utils.initVersion
import com.evmeno.stars.utils.loadBasic

class MainViewModel : BaseViewModel() {

    val showMinersEvent = SingleLiveEvent<Any>()
    val clickShowMiners = BindingCommand<Any>(BindingAction {
        showMinersEvent.call()
    })

    init {
        launch({
            initVersion(null)
            val basicInfo =
                MMKVManager.getString("customer_base_data", "")
            val adapterBasicInfo =
                MoshiUtils.moshiBuild
                    .adapter<CustomerBasic>(object : TypeToken<CustomerBasic>() {}.type)
            // loadBasic runs only when parsing yields a non-null CustomerBasic, so a stored JSON
            // null skips it.
            adapterBasicInfo.fromJson(basicInfo)?.let {
                loadBasic(it.cus_id)
            }
        })
    }
}
