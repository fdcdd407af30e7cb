/*
 * Backs the account screen: five binding commands only fire SingleLiveEvents for the view to act
 * on, while three coroutine methods do the wallet work. createAccount and importWallet store the
 * password and wallet JSON in MMKV under the keys "password" and "wallet", set
 * WalletManager.walletJson, toast and finish. saveWallet exports whatever JSON WalletManager holds
 * at that moment as a QR image. Each launch call passes the work, a failure toast, and lambdas
 * that show and dismiss a dialog.
 */
package com.evmeno.stars.ui.accountmanager

import android.content.Context
import com.evmeno.lib_base.base.BaseViewModel
import com.evmeno.lib_base.command.BindingAction
import com.evmeno.lib_base.command.BindingCommand
import com.evmeno.lib_base.event.SingleLiveEvent
import com.evmeno.lib_base.ext.launch
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.lib_base.utils.dp
import com.evmeno.stars.R
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.goapi.GoApiWrapper
import com.evmeno.stars.utils.QRCodeUtils
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountManagerViewModel  : BaseViewModel() {

    //显示二维码dialog
    val showWalletQREvnet = SingleLiveEvent<Any>()

    //导出
    val exportEvent = SingleLiveEvent<Any>()

    //导入
    val importEvent = SingleLiveEvent<Any>()

    //扫描
    val scanEvent = SingleLiveEvent<Any>()

    //创建钱包
    val createEvent = SingleLiveEvent<Any>()

    //创建
    val clickCreate = BindingCommand<Any>(BindingAction {
        createEvent.call()
    })

    //导出
    val clickExport = BindingCommand<Any>(BindingAction {
        exportEvent.call()
    })

    //导入
    val clickImport = BindingCommand<Any>(BindingAction {
        importEvent.call()
    })

    //扫描
    val clickScan = BindingCommand<Any>(BindingAction {
        scanEvent.call()
    })

    //显示二维码
    val clickShow = BindingCommand<Any>(BindingAction {
        showWalletQREvnet.call()
    })

    fun createAccount(password: String) {
        launch({
            //创建钱包
            val walletJson = GoApiWrapper.newWallet(password)
            // Set before the MMKV write below, which reads the value back from WalletManager.
            WalletManager.walletJson = walletJson
            //保存钱包文件到本地
            MMKVManager.putString("password", password)
            MMKVManager.putString("wallet", WalletManager.walletJson)
            showToast(R.string.account_manager_save_success)
            finish()
        }, {
            showToast(R.string.login_create_account_failed)
        }, {
            showDialog()
        }, {
            dismissDialog()
        })
    }

    fun saveWallet(context: Context) {
        launch({
            withContext(Dispatchers.IO) {
                // Width and height are both 400.dp converted to Int pixels, so the QR image is
                // square.
                val bitmap = QRCodeUtils.getQRBitmapByString(WalletManager.walletJson, 400.dp.toInt(), 400.dp.toInt())
                // saveQRBitmap2Album answers null when the image was not saved
                checkNotNull(QRCodeUtils.saveQRBitmap2Album(context, bitmap, "star_wallet.png"))
                showToast(R.string.account_manager_save_success)
            }
        }, {
            showToast(R.string.account_manager_save_failed)
        }, {
            showDialog()
        }, {
            dismissDialog()
        })
    }

    /**
     * 导入钱包
     */
    fun importWallet(accountJson: String, password: String) {
        launch({
            // A false result does not throw, so nothing is stored and the screen stays open with
            // an error toast.
            val useFul = GoApiWrapper.importWallet(accountJson, password)
            if (useFul) {
                MMKVManager.putString("password", password)
                MMKVManager.putString("wallet",accountJson)
                WalletManager.walletJson = accountJson
                showToast(R.string.create_account_import_success)
                finish()
            } else {
                showToast(R.string.create_account_import_error)
            }
        }, {
            // Exceptions get the same error toast as a false result, plus a log of the message and
            // stack trace.
            Logger.d(it.message)
            it.printStackTrace()
            showToast(R.string.create_account_import_error)
        }, {
            // Unlike the other two methods, the progress dialog here cannot be cancelled.
            showDialogNotCancel()
        },{
            dismissDialog()
        })
    }
}
