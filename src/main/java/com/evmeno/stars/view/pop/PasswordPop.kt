/*
 * Collects one password in a centered dialog and hands it to the caller's InputPasswordListener
 * when unlock is tapped. Blank input is refused with a toast. Otherwise the text is passed on
 * untrimmed, and this class never dismisses the popup afterwards.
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
 * 输入密码
 */
class PasswordPop(context: Context, val listener: InputPasswordListener) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_password
    }

    override fun onCreate() {
        super.onCreate()
        val password = findViewById<EditText>(R.id.password)
        val unlock = findViewById<TextView>(R.id.unlock)

        unlock.setOnClickListener { v ->
            if (TextUtils.isEmpty(password.text.trim().toString())) {
                toast(context, context.getString(R.string.create_account_input_password))
                return@setOnClickListener
            }



            listener.input(password.text.toString())
            // EMUI 且 Android 8.1 及以上时重新设置输入类型和密码显示方式
            if (OSUtils.isEMUI() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                password.inputType = InputType.TYPE_CLASS_TEXT
                password.transformationMethod = PasswordTransformationMethod.getInstance()
            }

        }
    }

    interface InputPasswordListener {
        fun input(password: String)
    }


}
