/*
 * Shows the stored customer's id as a QR code in a centered dialog. On creation it reads the JSON
 * saved under customer_base_data in MMKV, parses it with Moshi into CustomerBasic and renders
 * cus_id as a 270dp square bitmap. The save_iv control forwards to the caller's listener without
 * closing the popup, while close_iv only dismisses it.
 */
package com.evmeno.stars.view.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.lib_base.utils.dp
import com.evmeno.stars.R
import com.evmeno.stars.data.CustomerBasic
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.utils.QRCodeUtils
import com.evmeno.stars.utils.TypeToken
import com.lxj.xpopup.core.CenterPopupView
import com.squareup.moshi.JsonAdapter

/**
 * 二维码弹窗
 */
class QRCodePop(context: Context, val address: String, val listener: () -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_qr_code
    }

    override fun onCreate() {
        super.onCreate()
        val customerBasicString = MMKVManager.getString("customer_base_data", "")
        // With no stored data, parsing is skipped and the QR image keeps whatever the layout
        // defines.
        if (customerBasicString.isNotEmpty()) {
            val jsonAdapter: JsonAdapter<CustomerBasic> =
                MoshiUtils.moshiBuild.adapter(object : TypeToken<CustomerBasic>() {}.type)
            val account = jsonAdapter.fromJson(customerBasicString)
            findViewById<ImageView>(R.id.qr_code_iv).setImageBitmap(
                QRCodeUtils.getQRBitmapByString(
                    account!!.cus_id,
                    270.dp.toInt(),
                    270.dp.toInt()
                )
            )
        }

        //保存到相册
        findViewById<TextView>(R.id.save_iv).setOnClickListener {
            listener()
        }

        //关闭弹窗
        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dismiss()
        }

    }

}
