/*
 * Runs the screen for granting remaining days to another account, bound to
 * AuthorizationAccountViewModel through data binding. On start it sets the title and copies
 * WalletManager.expiryDay into the view model's expireTime. It then observes the view model's
 * events to open the scanner, enable or disable the button, refresh the remaining-days text and
 * hide the keyboard. A QR result returning from the scanner is parsed with ZXing and written into
 * the view model's address.
 */
package com.evmeno.stars.ui.authorization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.evmeno.lib_base.BR
import com.evmeno.lib_base.base.BaseActivity
import com.evmeno.lib_base.utils.AppManager
import com.evmeno.lib_base.utils.toast
import com.evmeno.stars.R
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.databinding.ActivityAuthorizationAccountBinding
import com.evmeno.stars.ui.login.scan.ScanActivity

class AuthorizationAccountActivity :
    BaseActivity<AuthorizationAccountViewModel, ActivityAuthorizationAccountBinding>(R.layout.activity_authorization_account) {
    override val mViewModel by viewModels<AuthorizationAccountViewModel>()

    override fun initVariableId() = BR.viewModel

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.title.set(getString(R.string.authorization_friends))
    }

    override fun initData() {
        mViewModel.expireTime.value = WalletManager.expiryDay
    }

    override fun initObserve() {
        mViewModel.scan.observe(this) {
            ScanActivity.start(this)
        }

        mViewModel.enable.observe(this) {
            mDataBinding.authorizationrBtn.isEnabled = it
        }

        // The emitted value is ignored; allDays is read instead, and it recomputes from
        // WalletManager.expiryDay on each call.
        mViewModel.expireTime.observe(this) {
            mDataBinding.remainingActivationDaysTv.text =
                String.format(getString(R.string.authorization_remaining_activation_days), mViewModel.allDays)
        }

        mViewModel.dismissKeyboardEvent.observe(this) {
            AppManager.hideSoftKeyBoard(this)
        }
    }

    override fun statusBarStyle(): Int {
        return STATUSBAR_STYLE_GRAY
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan returns here, leaving the address unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // ZXing returns null when requestCode is not its own scan request code, so results from
        // other activities stop here.
        val scanResult: IntentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            ?: return
        // Contents is null when the scanner returned without reading a code.
        val content = scanResult.contents ?: return
        try {
            mViewModel.address.value = content
        } catch (e: Exception) {
            toast(this, getString(R.string.import_qr_error))
        }
    }
}
