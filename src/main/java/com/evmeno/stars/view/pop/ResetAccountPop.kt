/*
 * Asks for a new password twice in a centered dialog and, once both checks pass, gives the first
 * field's text to the caller's InputPasswordListener. The checks run in order: a blank first field
 * shows one toast, a mismatch shows another, and either one stops the click. The popup is not
 * dismissed here.
 */
package com.evmeno.stars.view.pop

import android.content.Context
import android.os.Build
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.OSUtils
import com.evmeno.lib_base.utils.toast
import com.evmeno.stars.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 重置账户
 */
class ResetAccountPop(context: Context, val listener: InputPasswordListener) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_reset_account
    }

    override fun onCreate() {
        super.onCreate()
        val passwordEt = findViewById<EditText>(R.id.password_et)
        val passwordAgainEt = findViewById<EditText>(R.id.password_again_et)
        val unlock = findViewById<TextView>(R.id.unlock)
        unlock.setOnClickListener { v ->

            if (TextUtils.isEmpty(passwordEt.text.trim().toString())) {
                toast(context, context.getString(R.string.create_account_input_password))
                return@setOnClickListener
            }

            // The raw values are compared, as the first field's raw text is what gets sent.
            if (passwordEt.text.toString() != passwordAgainEt.text.toString()) {
                toast(context, context.getString(R.string.login_twice_password_not_same))
                return@setOnClickListener
            }

            listener.input(passwordEt.text.toString())
            // EMUI 且 Android 8.1 及以上时重新设置输入类型和密码显示方式
            if (OSUtils.isEMUI() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                passwordEt.inputType = InputType.TYPE_CLASS_TEXT
                passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()
            }

        }
    }

    interface InputPasswordListener {
        fun input(password: String)
    }


}
