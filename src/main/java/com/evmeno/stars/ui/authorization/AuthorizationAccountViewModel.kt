/*
 * Holds the form state for giving some of the user's remaining days to another customer address,
 * and checks that state before calling GoApiWrapper.transferToFriend. Scan and keyboard clicks
 * only fire one-shot events, which the activity turns into UI actions. clickAllAuthorization fills
 * days with the whole balance. clickSure checks days against allDays and the address prefix, then
 * sends the transfer from a coroutine while showing a progress dialog.
 */
package com.evmeno.stars.ui.authorization

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.evmeno.lib_base.base.BaseViewModel
import com.evmeno.lib_base.command.BindingAction
import com.evmeno.lib_base.command.BindingCommand
import com.evmeno.lib_base.command.BindingConsumer
import com.evmeno.lib_base.event.SingleLiveEvent
import com.evmeno.lib_base.ext.launch
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.stars.R
import com.evmeno.stars.data.CustomerBasic
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.eventbus.EventAuthorizationSuccess
import com.evmeno.stars.goapi.GoApiWrapper
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.utils.TypeToken
import org.greenrobot.eventbus.EventBus

class AuthorizationAccountViewModel : BaseViewModel() {
    val address = MutableLiveData<String>()
    val days = MutableLiveData<String>()
    val scan = SingleLiveEvent<Any>()
    val enable = MutableLiveData<Boolean>()
    var expireTime = MutableLiveData<Long>()
    val dismissKeyboardEvent = SingleLiveEvent<Any>()
    val clickDismissKeyboard = BindingCommand<Any>(BindingAction {
        dismissKeyboardEvent.call()
    })
    val clickScan = BindingCommand<Any>(BindingAction {
        scan.call()
    })
    /**
     * Negative balances clamp to 0 before truncation: balanceInDays 3.7 gives 3, and -2.5 gives 0.
     */
    val allDays: Int
        get() = GoApiWrapper.balanceInDays(WalletManager.expiryDay).run {
            if (this < 0f) 0f else this
        }.toInt()
    val idChange = BindingCommand<String>(null, BindingConsumer {
    })
    val clickAllAuthorization = BindingCommand<Any>(BindingAction {
        days.value = allDays.toString()
    })
    val clickSure = BindingCommand<Any>(BindingAction {
        // Empty input and "0" are both rejected before any range check.
        if (TextUtils.isEmpty(days.value) || days.value!!.toLong() == 0L) {
            showToast(R.string.authorization_input_days)
            return@BindingAction
        } else if (days.value!!.toLong() > allDays) {
            showToast(R.string.authorization_days_error)
            return@BindingAction
        }
        val curAddress = address.value
        // A null address also fails this check, because a null startsWith result is not equal to
        // true.
        if (curAddress?.startsWith("cus") != true) {
            showToast(R.string.authorization_days_error)
            return@BindingAction
        }
        // The third lambda shows the progress dialog before the block runs, and the fourth
        // dismisses it afterwards; failures go to the second.
        launch({
            address.value?.let { address ->
                val cus = MoshiUtils.moshiBuild
                    .adapter<CustomerBasic>(object : TypeToken<CustomerBasic>() {}.type)
                    .fromJson(MMKVManager.getString("customer_base_data")) ?: return@let
                GoApiWrapper.transferToFriend(cus.cus_id, address, days.value!!.toLong())
                // The event is posted only after transferToFriend returns; if it throws, control
                // goes to the error lambda instead.
                EventBus.getDefault().post(EventAuthorizationSuccess())
                showToast(R.string.authorization_success)
                finish()
            }
        }, {
            it.printStackTrace()
            showToast(R.string.authorization_failed)
            dismissDialog()
        }, {
            showDialog()
        }, {
            dismissDialog()
        })
    })
}
