/*
 * Handles the login screen's account actions: creating a wallet from a confirmed password,
 * importing one from JSON, and saving a test account as a QR image. Creation and import follow the
 * same path. A native call through GoApiWrapper produces or checks the wallet, then the password
 * and wallet JSON go into MMKV and WalletManager, and the customer data is loaded and parsed for
 * its expiry day. Only when every step succeeds does showBackupEvent fire. Each action runs
 * through launch with a progress dialog, and any thrown error ends in a toast.
 */
package com.evmeno.stars.ui.login

import androidx.lifecycle.MutableLiveData
import com.evmeno.lib_base.base.BaseViewModel
import com.evmeno.lib_base.command.BindingAction
import com.evmeno.lib_base.command.BindingCommand
import com.evmeno.lib_base.event.SingleLiveEvent
import com.evmeno.lib_base.ext.launch
import com.evmeno.lib_base.provider.context
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.stars.R
import com.evmeno.stars.data.CustomerBasic
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.goapi.GoApiWrapper
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.utils.QRCodeUtils
import com.evmeno.stars.utils.TypeToken
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginViewModel : BaseViewModel() {

    /**
     * verifyPassword rejects a null or empty value here before newWallet runs, so the !! reads in
     * newWallet do not throw.
     */
    val password = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()

    //显示导入弹窗
    val showImoprtPopEvent = SingleLiveEvent<Any>()
    val showBackupEvent = SingleLiveEvent<Any>()
    /**
     * Fired by clickTest once the tap count reaches four.
     */
    val requestStorage = SingleLiveEvent<Any>()

    /**
     * If verifyPassword fails, it has already shown the reason as a toast, and no wallet is
     * created.
     */
    val create = BindingCommand<Any>(BindingAction {
        if (verifyPassword()) {
            newWallet()
        }
    })

    /**
     * This counter is never reset, so the fourth tap and every tap after it fire requestStorage.
     */
    private var clickNumber = 0
    val clickImport = BindingCommand<Any>(BindingAction {
        showImoprtPopEvent.call()
    })

    private fun newWallet() {
        launch(
            {
                val walletJson =
                    GoApiWrapper.newWallet(password.value!!)
                WalletManager.walletJson = walletJson
                MMKVManager.putString("password", password.value!!)
                MMKVManager.putString("wallet", WalletManager.walletJson)
                val cba = GoApiWrapper.loadCustomerBasic(WalletManager.subAddress, "")
                MMKVManager.putString(
                    "customer_base_data",
                    cba
                )
                // The anonymous TypeToken subclass keeps the generic CustomerBasic type for the
                // Moshi adapter. If fromJson returns null, me!! throws and the error lambda shows
                // the failure toast. By then customer_base_data has already been written.
                val type = object : TypeToken<CustomerBasic>() {}.type
                val adapter = MoshiUtils.moshiBuild.adapter<CustomerBasic>(type)
                val me = adapter.fromJson(cba)
                WalletManager.expiryDay = me!!.expire_day

                // Reached only after the wallet, password, customer data and expiry day are all
                // stored.
                showBackupEvent.call()
            },
            {
                it.printStackTrace()
                showToast(R.string.login_create_account_failed)
            },
            {
                showDialog()
            },
            {
                dismissDialog()
            })
    }

    private fun verifyPassword(): Boolean {
        if (password.value.isNullOrEmpty()) {
            showToast(R.string.login_enter_password)
            return false
        }

        // The nullable equals returns false when confirmPassword is null and password is set. For
        // example, "abc" against null fails here.
        if (!confirmPassword.value.equals(password.value)) {
            showToast(R.string.login_twice_password_not_same)
            return false
        }
        return true
    }

    /**
     * 导入账户
     *
     * @param accountJson 账户内容
     */
    fun importAccount(accountJson: String, password: String) {
        launch(
            {
                // When this returns false, the method returns early, so nothing is written to MMKV
                // or WalletManager.
                val result = GoApiWrapper.importWallet(accountJson, password)

                //导入失败
                if (!result) {
                    showToast(R.string.create_account_import_error)
                    return@launch
                }

                MMKVManager.putString("password", password)
                MMKVManager.putString("wallet", accountJson)
                WalletManager.walletJson = accountJson

                val cba = GoApiWrapper.loadCustomerBasic(WalletManager.subAddress, "")
                // Here the customer data is parsed before it is saved, so a null parse result
                // throws before customer_base_data is overwritten.
                val type = object : TypeToken<CustomerBasic>() {}.type
                val adapter = MoshiUtils.moshiBuild.adapter<CustomerBasic>(type)
                val me = adapter.fromJson(cba)
                WalletManager.expiryDay = me!!.expire_day
                MMKVManager.putString(
                    "customer_base_data",
                    cba
                )

                showBackupEvent.call()
            },
            {
                Logger.d(it.message)
                it.printStackTrace()
                showToast(R.string.create_account_import_error)
                dismissDialog()
            },
            {
                showDialogNotCancel()
            },
            {
                dismissDialog()
            })
    }


    /**
     * 保存测试账户
     */
    fun saveTestAccount() {
        launch(
            {
                // Building the QR bitmap and writing it to the album happen on the IO dispatcher,
                // and the resulting URI comes back to the launch block.
                val imageUri = withContext(Dispatchers.IO) {
                    val bitmap = QRCodeUtils.stringToQRBitmap(
                        context().getString(R.string.test_account)
                    )
                    QRCodeUtils.saveQRBitmap2Album(
                        context(),
                        bitmap,
                        context().getString(R.string.test_account_name)
                    )
                }

                // A null URI means the album save gave no image, so the failure toast is shown.
                if (imageUri == null) {
                    showToast(R.string.account_manager_save_account_failure)
                } else {
                    showToast(R.string.account_manager_save_account_success)
                }
            },
            onStart = {
                showDialog()
            }) {
            dismissDialog()
        }
    }

    //点击计数器
    val clickTest = BindingCommand<Any>(BindingAction {
        // The count goes 1, 2, 3 and returns each time; on the fourth tap it reaches 4 and falls
        // through.
        clickNumber++
        if (clickNumber < 4) return@BindingAction
        requestStorage.call()
    })
}
