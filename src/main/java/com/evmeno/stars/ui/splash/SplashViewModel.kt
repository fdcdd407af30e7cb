/*
 * Runs splash-screen startup work in coroutines through launch, each paired with an error handler,
 * and reports outcomes to the screen through LiveData fields and single-shot events. initSystem
 * prepares the native layer and version data, then hands control back through a callback.
 * importWallet imports wallet data, reads the stored customer record and, for an expired account,
 * stores a random free node before opening the main screen. checkVersion either requests an update
 * dialog or signals the screen to move on.
 */
package com.evmeno.stars.ui.splash

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.evmeno.lib_base.base.BaseViewModel
import com.evmeno.lib_base.event.SingleLiveEvent
import com.evmeno.lib_base.ext.launch
import com.evmeno.lib_base.provider.context
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.stars.R
import com.evmeno.stars.data.AppVersion
import com.evmeno.stars.data.CustomerBasic
import com.evmeno.stars.data.Node
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.goapi.GoApiWrapper
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.utils.TypeToken
import com.evmeno.stars.utils.initVersion
import com.evmeno.stars.utils.loadBasic
import com.evmeno.stars.utils.toJson
import simple.Simple
import simple.UICallBack

class SplashViewModel : BaseViewModel() {
    val version = MutableLiveData<String>()
    val loadTextEvent = MutableLiveData<String>()
    /**
     * One-shot navigation and dialog events, while actionNext is a plain MutableLiveData carrying
     * only a signal object.
     */
    val finishEvent = SingleLiveEvent<Any>()
    val startMainActivityEvent = SingleLiveEvent<Any>()
    val showUpdateVersionDialog = SingleLiveEvent<AppVersion>()
    val actionNext = MutableLiveData<Any>()
    fun initSystem(context: Context, initComplete: () -> Unit) {
        launch({
            // The native system is only initialised when not pointing at the default config server
            if (!Simple.getAndroidVerUrl().startsWith("http://config.vendor.example:8888")) {
                GoApiWrapper.initSystem(object : UICallBack {
                    override fun sysExit(error: Exception?) {
                        println("go sysExit:${error?.message}")
                    }

                    override fun log(msg: String) = Unit

                })
            }
            // Version init runs only when no "ruler_data" string is stored; on success
            // initComplete is called exactly once on either branch.
            if (MMKVManager.getString("ruler_data").isNotEmpty()) {
                initComplete()
            } else {
                initVersion(::loadText)
                initComplete()
            }
        }, {
            it.printStackTrace()
            showToast(R.string.splash_init_error)
            initComplete()
        })
    }
    /**
     * Receives a string resource id from initVersion and publishes the resolved text; setting
     * value, unlike postValue, must happen on the main thread.
     */
    private fun loadText(loadText:Int){
        loadTextEvent.value=context().getString(loadText)
    }

    fun importWallet(data: String, auth: String) {
        launch({

            val res = GoApiWrapper.importWallet(data, auth)
            // A failed import shows a toast and closes the splash through finishEvent.
            if (!res) {
                showToast(R.string.create_account_import_error)
                finishEvent.call()
                return@launch
            }
            WalletManager.walletJson = data
            val customerBasicData =
                MMKVManager.getString("customer_base_data", "")
            // With no stored customer record, basic data is loaded with an empty argument and the
            // expiry check is skipped.
            if (customerBasicData.isEmpty()) {
                loadBasic("")
                startMainActivityEvent.call()
                return@launch
            }

            val customerBasic =
                MoshiUtils.moshiBuild.adapter<CustomerBasic>(object : TypeToken<CustomerBasic>() {}.type)
                    .fromJson(customerBasicData)
            WalletManager.expiryDay = customerBasic!!.expire_day
            // Expiry is stored in seconds; 0 means no expiry
            if (WalletManager.expiryDay == 0L || WalletManager.expiryDay * 1000L >= System.currentTimeMillis()) {
                startMainActivityEvent.call()
                return@launch
            }
            val nodeData = GoApiWrapper.nodeConfigData()
            val nodes =
                MoshiUtils.moshiBuild.adapter<List<Node>>(object : TypeToken<List<Node>>() {}.type)
                    .fromJson(nodeData)
            val freeNodes: List<Node>? = nodes?.filter { it.free }
            freeNodes?.let {
                // random() throws on an empty list, which reaches the error handler: toast, then
                // finish.
                val node = it.random()
                MMKVManager.putString("cur_node", node.toJson())
            }
            startMainActivityEvent.call()
        }, {
            showToast(R.string.create_account_import_error)
            it.printStackTrace()
            finishEvent.call()
        }

        )
    }



    fun checkVersion() {
        launch({
            val version = GoApiWrapper.checkApkVersion()
            // Only NewVer above 10000 triggers the dialog; a null result or a lower value lets the
            // splash continue.
            if (version != null && version.NewVer > 10000) {
                showUpdateVersionDialog.postValue(version)
            } else {
                actionNext.postValue(Any())
            }
        }, {
            // Failures also post actionNext, so a version-check error never blocks startup.
            it.printStackTrace()
            actionNext.postValue(Any())
        })
    }
}
