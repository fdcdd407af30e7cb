package com.evmeno.stars.view.pop

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evmeno.stars.R
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.utils.QRCodeUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * 备份账户弹窗: the wallet's QR code with save, copy and close.
 */
class BackupPop(activity: AppCompatActivity, val clickListener: ClickListener) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_backup
    }

    /**
     * Runs once per popup instance, so the QR code is made from walletJson as it stands when the
     * popup is first shown.
     */
    override fun onCreate() {
        super.onCreate()
        // An empty wallet has no QR code to show.
        if (WalletManager.walletJson.isNotEmpty()) {
            findViewById<ImageView>(R.id.qr_iv)
                .setImageBitmap(QRCodeUtils.getQRBitmapByString(WalletManager.walletJson))
        }
        // Save stays open: it may wait for the storage permission, and a failed save can be retried.
        findViewById<TextView>(R.id.save_qr_tv).setOnClickListener {
            clickListener.clickSave()
        }
        findViewById<TextView>(R.id.copy_qr_tv).setOnClickListener {
            // Copy and close dismiss the popup first, then report to the listener.
            dismiss()
            clickListener.clickCopy()
        }
        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dismiss()
            clickListener.clickClose()
        }
    }

    /**
     * Callbacks for the three buttons. Only save leaves the popup showing.
     */
    interface ClickListener {
        fun clickSave()
        fun clickCopy()
        fun clickClose()
    }
}
