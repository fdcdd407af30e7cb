/*
 * Backs the store screen. Observable fields hold the customer id and VIP days shown by the layout,
 * and BindingCommands turn taps into clipboard copies, toasts, a balance refresh, an activity
 * start, or SingleLiveEvents the screen observes for popups, recharge and export. getBalance
 * refreshes the customer through loadBasic and reads the result back from MMKV; customerBasic then
 * supplies the id for the next refresh. curPrice is not assigned in this class, and recharge is
 * refused while it is null.
 */
package com.evmeno.stars.ui.store

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.evmeno.lib_base.base.BaseViewModel
import com.evmeno.lib_base.base.ParameterField
import com.evmeno.lib_base.command.BindingAction
import com.evmeno.lib_base.command.BindingCommand
import com.evmeno.lib_base.event.SingleLiveEvent
import com.evmeno.lib_base.ext.launch
import com.evmeno.lib_base.provider.context
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.stars.R
import com.evmeno.stars.data.CustomerBasic
import com.evmeno.stars.data.Price
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.goapi.GoApiWrapper
import com.evmeno.stars.ui.authorization.AuthorizationAccountActivity
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.utils.QRCodeUtils
import com.evmeno.stars.utils.TypeToken
import com.evmeno.stars.utils.copyToMemory
import com.evmeno.stars.utils.loadBasic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreViewModel : BaseViewModel() {

    val version = MutableLiveData<String>()

    //区块链地址，带前缀
    val blockchainAddress = ObservableField<String>()

    //客户id
    val address = ObservableField<String>()

    //VIP剩余天数
    val vipDays = ObservableField<String>()

    var customerBasic: CustomerBasic? = null

    //选中的价格
    var curPrice: Price? = null

    /**
     * These events carry no payload; call() only signals the observing screen.
     */
    val showQRCodePopEvent = SingleLiveEvent<Any>()

    val showVIPPopEvent = SingleLiveEvent<Any>()

    val rechargeEvent = SingleLiveEvent<Any>()

    val exportEvent = SingleLiveEvent<Any>()

    //复制区块链地址
    val clickCopyBlockChainAddress = BindingCommand<Any>(BindingAction {
        // Copies WalletManager.subAddress as it is at tap time, not the blockchainAddress field.
        copyToMemory(context(), WalletManager.subAddress)
        showToast(R.string.store_copy_success)
    })

    //复制客户id
    val clickCopy = BindingCommand<Any>(BindingAction {
        // Copies empty text if no id has been loaded yet.
        copyToMemory(context(), address.get().orEmpty())
        showToast(R.string.store_copy_success)
    })

    val clickvip = BindingCommand<Any>(BindingAction {
        showVIPPopEvent.call()
    })

    //备份账户
    val saveAccount = BindingCommand<Any>(BindingAction {
        exportEvent.call()
    })

    val clickQRCode = BindingCommand<Any>(BindingAction {
        showQRCodePopEvent.call()
    })

    val clickRefreshBalance = BindingCommand<Any>(BindingAction {
        getBalance()
    })

    //充值，需先选择价格
    val clickRecharge = BindingCommand<Any>(BindingAction {
        if (curPrice == null) {
            showToast(R.string.store_please_select_recharge_date)
            return@BindingAction
        }
        rechargeEvent.call()
    })

    //授权给好友
    val clickToFriends = BindingCommand<Any>(BindingAction {
        // Navigation goes through uc.startActivityEvent as a map of class, no bundle and FINISH
        // false, rather than through a Context here.
        uc.startActivityEvent.value = hashMapOf(
            ParameterField.CLASS to AuthorizationAccountActivity::class.java,
            ParameterField.BUNDLE to null,
            ParameterField.FINISH to false
        )
    })

    /**
     * Loads the customer's basic data again, stores it as customer_base_data and shows the id and
     * the VIP days left (store_free_account for 0, else two decimals), as StoreFragment.initData.
     */
    fun getBalance() {
        // Before the first successful load customerBasic is null, so an empty id goes to
        // loadBasic.
        launch({
            // loadBasic fetches the customer, stores customer_base_data and the wallet's expiry
            loadBasic(customerBasic?.cus_id ?: "")
            // The fresh data is read back from MMKV; if it does not parse, the method returns and
            // the shown fields stay as they were.
            val basic = MoshiUtils.moshiBuild.adapter<CustomerBasic>(object :
                TypeToken<CustomerBasic>() {}.type).fromJson(MMKVManager.getString("customer_base_data"))
                ?: return@launch
            customerBasic = basic
            address.set(basic.cus_id)
            val vip = GoApiWrapper.balanceInDays(basic.expire_day)
            // Only an exact 0 shows the free-account text; 0.004 days would show 0.00, and 3.456
            // shows 3.46.
            if (vip == 0F) {
                vipDays.set(context().getString(R.string.store_free_account))
            } else {
                vipDays.set(String.format("%.2f", vip))
            }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Saves the QR code of the customer id to the album.
     */
    fun saveAddressQRCode() {
        launch({
            // With no id loaded, !! throws and the error lambda shows the save-failed toast.
            val id = address.get()!!
            val uri = withContext(Dispatchers.IO) {
                QRCodeUtils.saveQRBitmap2Album(context(), QRCodeUtils.stringToQRBitmap(id), "$id.png")
            }
            // A null uri from the save is treated as a failure.
            if (uri == null) {
                showToast(R.string.account_manager_save_failed)
            } else {
                showToast(R.string.store_save_success)
            }
        }, {
            it.printStackTrace()
            showToast(R.string.account_manager_save_failed)
        })
    }
}
