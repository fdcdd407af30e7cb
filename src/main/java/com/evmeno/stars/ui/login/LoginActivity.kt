/*
 * Runs the login screen, which imports a wallet account from a QR code and backs up the current
 * wallet as a QR image or as copied text. Events from the view model open the popups, and the
 * popup callbacks run the import or backup actions. The album, test-account and save actions first
 * check the write-storage permission through EasyPermissions. Each uses its own request code (100,
 * 102 or 103), and the @AfterPermissionGranted method with that code runs again once the
 * permission is granted. The QR text, read from a picked image or returned by the scanner, goes
 * with a typed password to importAccount. A global layout listener lifts bottomIv by the keyboard
 * height.
 */
package com.evmeno.stars.ui.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.zxing.integration.android.IntentIntegrator
import com.evmeno.lib_base.BR
import com.evmeno.lib_base.base.BaseActivity
import com.evmeno.lib_base.ext.launch
import com.evmeno.lib_base.utils.toast
import com.evmeno.stars.R
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.databinding.ActivityLoginBinding
import com.evmeno.stars.ui.login.scan.ScanActivity
import com.evmeno.stars.ui.main.MainActivity
import com.evmeno.stars.utils.PopUtils
import com.evmeno.stars.utils.QRCodeUtils
import com.evmeno.stars.utils.copyToMemory
import com.evmeno.stars.view.imagepicker.GlideEngine
import com.evmeno.stars.view.pop.BackupPop
import com.evmeno.stars.view.pop.PasswordPop
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>(R.layout.activity_login),
    BackupPop.ClickListener {

    override val mViewModel: LoginViewModel by viewModels()

    override fun initVariableId(): Int {
        return BR.login
    }

    /**
     * The listener is called on every layout pass of the decor view, and that is how keyboard
     * opening and closing is detected below.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //监听键盘弹出情况
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
    }


    override fun initObserve() {
        mViewModel.showImoprtPopEvent.observe(this) {
            showImportDialog()
        }
        mViewModel.showBackupEvent.observe(this) {
            PopUtils.showBackUpPop(this, this)
        }
        // With the permission already held, the test account is saved at once; otherwise code 102
        // is requested so that saveAccountRequestLocalPermission runs after the grant.
        mViewModel.requestStorage.observe(this) {
            if (EasyPermissions.hasPermissions(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                mViewModel.saveTestAccount()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.import_apply_album_permission),
                    102,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * 保存测试数据回调
     */
    @AfterPermissionGranted(value = 102)
    fun saveAccountRequestLocalPermission() {
        // Reached only through EasyPermissions after request 102 is granted, so the permission is
        // already held here.
        mViewModel.saveTestAccount()
    }

    override fun statusBarStyle(): Int {
        return STATUSBAR_STYLE_TRANSPARENT
    }

    override fun initData() {
    }


    /**
     * 显示导入弹窗
     */
    private fun showImportDialog() {
        PopUtils.showImportPop(this) { data, _ ->
            when (data) {
                // The album picks a QR image after the storage check, and the camera opens the
                // scanner.
                PopUtils.POSITION_ALBUM -> {
                    requestLocalMemoryPermission()
                }
                PopUtils.POSITION_CAMERA -> {
                    ScanActivity.start(this)
                }
            }
        }
    }

    /**
     * The first call asks for the permission; after a grant EasyPermissions calls this again with
     * code 100, the check passes and the album opens.
     */
    @AfterPermissionGranted(100)
    fun requestLocalMemoryPermission() {
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            startAlbum()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.import_apply_album_permission),
                100,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions match the request code and invoke the
        // matching @AfterPermissionGranted method; without it those methods would never run after
        // a grant.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }

    /**
     * 展示相册
     */
    private fun startAlbum() {
        EasyPhotos.createAlbum(this, false, false, GlideEngine)
            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
            .complexSelector(true, 0, 1)
            .setVideo(false)
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .setOriginalMenu(false, true, null)
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    // Only the first selected photo is used; an empty result, like onCancel, does
                    // nothing.
                    if (photos.size > 0) {
                        loadIdCardFromUri(photos[0].uri)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    private fun loadIdCardFromUri(uri: Uri?) {
        // A null URI gets the same error toast as an unreadable image.
        if (uri == null) {
            toast(this, getString(R.string.import_qr_error))
            return
        }
        // A failure to open, decode or parse the image is caught here and shown as a QR import
        // error; use closes the stream even when decoding throws.
        try {
            val inputStream = contentResolver.openInputStream(uri)
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            showPasswordDialog(QRCodeUtils.parseQRcodeFromBitmap(bitmap))
        } catch (e: Exception) {
            toast(this, getString(R.string.import_qr_error))
            e.printStackTrace()
        }
    }

    /**
     * 显示输入密码弹窗
     * @param accountJson String
     */
    private fun showPasswordDialog(accountJson: String) {
        // Nothing is imported until the user submits a password; the QR text and that password are
        // then passed together to importAccount.
        PopUtils.showPasswordPop(this, object : PasswordPop.InputPasswordListener {
            override fun input(password: String) {
                mViewModel.importAccount(accountJson, password)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from either source are dropped silently.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // Request code 100 is read as an album result and goes through the same URI loader as
            // the picker callback.
            100 -> {//相册
                data ?: return

                loadIdCardFromUri(data.data)
            }
            else -> {//扫码页面
                // Any other request code is treated as a scanner result; parseActivityResult
                // returns null for codes that are not its own, which ends handling here.
                val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                    ?: return

                // Null contents means the scanner returned no text, so no password popup is shown.
                if (result.contents != null) {
                    try {
                        showPasswordDialog(result.contents)
                    } catch (e: java.lang.Exception) {
                        toast(this, getString(R.string.import_qr_error))
                    }
                }
            }
        }
    }

    /*
    备份弹框点击回调
    */
    override fun clickSave() {
        // Same permission pattern as the album, with code 103 leading back into saveAccount.
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            saveAccount()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.import_apply_album_permission),
                103,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    @AfterPermissionGranted(103)
    fun saveAccount() {
        // The QR bitmap is built from the wallet JSON and written to the album as
        // lightStarShip.png on the IO dispatcher, keeping it off the main thread. A null URI means
        // the save failed, and the user stays on this screen to retry.
        launch {
            val uri = withContext(Dispatchers.IO) {
                QRCodeUtils.saveQRBitmap2Album(
                    this@LoginActivity,
                    QRCodeUtils.stringToQRBitmap(WalletManager.walletJson),
                    "lightStarShip.png"
                )
            }
            if (uri == null) {
                toast(this@LoginActivity, getString(R.string.login_save_account_failed))
            } else {
                toast(this@LoginActivity, getString(R.string.login_save_account_success))
                startActivity(MainActivity::class.java)
                finish()
            }
        }
    }

    override fun clickCopy() {
        // The wallet JSON goes to the clipboard and the screen moves on to MainActivity without
        // any further check.
        copyToMemory(this, WalletManager.walletJson)
        toast(this, getString(R.string.store_copy_success))
        startActivity(MainActivity::class.java)
        finish()
    }

    override fun clickClose() {
        // Closing skips the backup but still leaves for MainActivity.
        startActivity(MainActivity::class.java)
        finish()
    }


    //解决键盘遮挡问题
    var mWindowHeight = 0

    /**
     * mWindowHeight holds the first visible-frame height, taken as the height with the keyboard
     * closed, and stays 0 until the first layout pass. Example: the first pass stores 2000; the
     * keyboard opens and the visible height drops to 1200, so the margin becomes 800; once the
     * keyboard closes the height is 2000 again and the margin returns to 0.
     */
    val mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        //获取当前界面可视部分
        this@LoginActivity.window.decorView.getWindowVisibleDisplayFrame(r)
        //获取可视部分的高度
        val screenHeight: Int = r.height()
        //首次记录可视高度，之后与其差值即为键盘高度，键盘未弹出时为0
        if (mWindowHeight == 0) {
            mWindowHeight = screenHeight
            // Applying params requests another layout pass, so only a changed margin is set; setting
            // it every time made each pass schedule the next one without end.
        } else if ((mDataBinding.bottomIv.layoutParams as ConstraintLayout.LayoutParams).bottomMargin != mWindowHeight - screenHeight) {
            // A changed height means the keyboard is up, so the difference becomes the bottom
            // margin; an equal height means it closed, so the margin is reset to 0.
            if (mWindowHeight != screenHeight) {
                val params = mDataBinding.bottomIv.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, 0, mWindowHeight - screenHeight)
                mDataBinding.bottomIv.layoutParams = params
            } else {
                val params = mDataBinding.bottomIv.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                mDataBinding.bottomIv.layoutParams = params
            }
        }

    }


}
