/*
 * Runs the account screen, where the user can create a new wallet account, import one from a QR
 * code (picked from the album or scanned), export it, or view the wallet JSON as a QR code. Each
 * action starts as a ViewModel LiveData event observed in initObserve. Create, album import and
 * scan first pass through a confirmation pop that posts EventCloseVPN and then branches on a type
 * code. Export goes straight to a storage permission request, and album import also needs that
 * permission. Both import paths end in showPasswordDialog, which hands the decoded JSON and the
 * typed password to the ViewModel.
 */
package com.evmeno.stars.ui.accountmanager

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.res.ResourcesCompat
import com.google.zxing.integration.android.IntentIntegrator
import com.evmeno.lib_base.BR
import com.evmeno.lib_base.base.BaseActivity
import com.evmeno.lib_base.utils.dp
import com.evmeno.lib_base.utils.toast
import com.evmeno.stars.R
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.databinding.ActivityAccountManagerBinding
import com.evmeno.stars.eventbus.EventCloseVPN
import com.evmeno.stars.ui.login.scan.ScanActivity
import com.evmeno.stars.utils.PopUtils
import com.evmeno.stars.utils.QRCodeUtils
import com.evmeno.stars.view.imagepicker.GlideEngine
import com.evmeno.stars.view.pop.PasswordPop
import com.evmeno.stars.view.pop.ResetAccountPop
import com.evmeno.stars.view.pop.ResetAccountTipPop
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class AccountManagerActivity :
    BaseActivity<AccountManagerViewModel, ActivityAccountManagerBinding>(R.layout.activity_account_manager) {

    /**
     * These three codes are only compared inside showResetAccountTipPop to pick the branch taken
     * after confirmation. They are never used as permission or activity request codes.
     */
    val TYPE_ACCOUNT_CREATE = 100     // 重置账号-创建账号
    val TYPE_ACCOUNT_IMPORT_ALBUM = 101 // 重置账号-从图片导入账号
    val TYPE_ACCOUNT_IMPORT_SCAN = 102  // 重置账号-扫二维码导入账号

    /**
     * Being lazy, the pop is built on first access, and its QR bitmap encodes
     * WalletManager.walletJson as it is at that moment. Later shows reuse the same bitmap.
     */
    val accountQRCodePop: PopupWindow by lazy { createAddressQRCodePop() }

    override val mViewModel: AccountManagerViewModel by viewModels()

    private fun createAddressQRCodePop(): PopupWindow {
        val rootView = View.inflate(this, R.layout.layout_pop_address_qr_code, null)
        rootView.findViewById<ImageFilterView>(R.id.address_qr_code_ifv)
            .setImageBitmap(
                QRCodeUtils.getQRBitmapByString(
                    WalletManager.walletJson,
                    200.dp.toInt(),
                    200.dp.toInt()
                )
            )

        // The listener refers to accountQRCodePop without recursion because it only runs on a
        // click, after the lazy initializer has returned this pop.
        rootView.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            accountQRCodePop.dismiss()
        }

        val pop = PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        pop.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_address_qr_code, null))
        pop.isOutsideTouchable = true
        pop.isFocusable = true
        // With clipping disabled the full-screen window may extend past the screen bounds instead
        // of being confined to them.
        pop.isClippingEnabled = false
        return pop
    }

    override fun initVariableId(): Int = BR.wallet

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.title.set(getString(R.string.account_manager_title))
    }

    override fun initObserve() {
        mViewModel.createEvent.observe(this) {
            showResetAccountTipPop(TYPE_ACCOUNT_CREATE)
        }

        // Each event shows the same cached pop centred over the activity's root view.
        mViewModel.showWalletQREvnet.observe(this) {
            accountQRCodePop.showAtLocation(mDataBinding.root, Gravity.CENTER, 0, 0)
        }

        mViewModel.importEvent.observe(this) {
            showResetAccountTipPop(TYPE_ACCOUNT_IMPORT_ALBUM)
        }

        // Export skips the confirmation pop and asks for storage permission with isImport false,
        // which leads to saveWallet through request code 101.
        mViewModel.exportEvent.observe(this) {
            requestLocalMemoryPermission(false)
        }

        mViewModel.scanEvent.observe(this) {
            showResetAccountTipPop(TYPE_ACCOUNT_IMPORT_SCAN)
        }
    }

    private fun showResetAccountTipPop(type: Int) {
        PopUtils.showResetAccountTipPop(this, object : ResetAccountTipPop.ClickListener {
            override fun sure() {
                // EventCloseVPN is posted for every confirmed reset type, including scan, before
                // the type-specific step runs.
                EventBus.getDefault().post(EventCloseVPN())
                if (type == TYPE_ACCOUNT_CREATE) {
                    showResetAccountPop()
                } else if (type == TYPE_ACCOUNT_IMPORT_ALBUM) {
                    requestLocalMemoryPermission(true)
                } else if (type == TYPE_ACCOUNT_IMPORT_SCAN) {
                    ScanActivity.start(this@AccountManagerActivity)
                }
            }
        })
    }

    /**
     * 显示密码确认pop
     */
    private fun showResetAccountPop() {
        PopUtils.showResetAccountPop(this, object : ResetAccountPop.InputPasswordListener {
            override fun input(password: String) {
                mViewModel.createAccount(password)
            }
        })
    }

    /**
     * 请求本地读写权限
     */
    private fun requestLocalMemoryPermission(isImport: Boolean) {
        // Request code 100 maps to importWallet and 101 to saveWallet through the
        // @AfterPermissionGranted annotations below. EasyPermissions invokes the matching method
        // at once if the permission is already held, otherwise after a grant relayed through
        // onRequestPermissionsResult.
        EasyPermissions.requestPermissions(
            this,
            getString(R.string.import_apply_album_permission),
            if (isImport) 100 else 101,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    @AfterPermissionGranted(100)
    fun importWallet() {
        startAlbum()
    }

    @AfterPermissionGranted(101)
    fun saveWallet() {
        mViewModel.saveWallet(this)
    }

    private fun startAlbum() {
        // The picker excludes videos, and onResult reads only the first returned photo.
        EasyPhotos.createAlbum(this, false, false, GlideEngine)
            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
            .complexSelector(true, 0, 1)
            .setVideo(false)
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .setOriginalMenu(false, true, null)
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    // An empty selection is ignored silently, with no toast.
                    if (photos.size > 0) {
                        loadIdCardFromUri(photos[0].uri)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result here is what lets EasyPermissions trigger the annotated
        // importWallet or saveWallet after the user grants access.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result returns before any request code is examined.
        if (resultCode != Activity.RESULT_OK) return
        // Request code 100 delivers an image URI in data.data. Every other request code is handed
        // to the ZXing IntentIntegrator parser.
        if (100 == requestCode) {
            if (data == null) return
            loadIdCardFromUri(data.data)
        } else {
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data) ?: return
            // A parse result with no contents, such as a scan that was backed out of, returns
            // without any message.
            if (result.contents == null) return
            try {
                showPasswordDialog(result.contents)
            } catch (e: Exception) {
                toast(this, getString(R.string.import_qr_error))
            }
        }
    }

    /**
     * A null URI or any failure while opening, decoding or reading a QR code from the image shows
     * the same import error toast.
     */
    private fun loadIdCardFromUri(uri: Uri?) {
        if (uri == null) {
            toast(this, getString(R.string.import_qr_error))
            return
        }
        try {
            // use closes the input stream even when decoding throws.
            val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            showPasswordDialog(QRCodeUtils.parseQRcodeFromBitmap(bitmap))
        } catch (e: Exception) {
            toast(this, getString(R.string.import_qr_error))
            e.printStackTrace()
        }
    }

    private fun showPasswordDialog(accountJson: String) {
        // The JSON is captured by the listener and sent to the ViewModel together with the
        // password only when the user submits. It is not checked in this class.
        PopUtils.showPasswordPop(this, object : PasswordPop.InputPasswordListener {
            override fun input(password: String) {
                mViewModel.importWallet(accountJson, password)
            }

        })
    }

}
