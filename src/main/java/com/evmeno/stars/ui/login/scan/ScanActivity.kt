/*
 * Hosts the QR-code capture screen that the companion start method opens for a result through
 * IntentIntegrator. A CaptureManager bound to the layout's barcode view is built on first use in
 * initView. It is set up there from the launch intent and any saved state, and then starts
 * decoding. Each lifecycle, save-state and permission callback calls the superclass first and then
 * forwards to the manager. Key presses reach the barcode view before default handling.
 */
package com.evmeno.stars.ui.login.scan

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import com.google.zxing.integration.android.IntentIntegrator
import com.evmeno.lib_base.BR
import com.evmeno.lib_base.base.BaseActivity
import com.evmeno.stars.R
import com.evmeno.stars.databinding.ActivityScanBinding
import com.journeyapps.barcodescanner.CaptureManager

/**
 *
 * 二维码扫描页面
 */
class ScanActivity : BaseActivity<ScanViewModel, ActivityScanBinding>(R.layout.activity_scan) {

    /**
     * Built on first use, which is in initView, so it takes the scanner view from mDataBinding at
     * that point; every later override reuses this same instance.
     */
    private val capture: CaptureManager by lazy {
        CaptureManager(this, mDataBinding.zxingBarcodeScanner)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The saved scanner state is passed back in after recreation.
        capture.initializeFromIntent(intent, savedInstanceState)
        // Starts decoding; the capture manager returns the scan to the launching activity.
        capture.decode()
        // Empties the status text shown over the camera preview.
        mDataBinding.zxingBarcodeScanner.statusView.text = ""
    }


    override val mViewModel: ScanViewModel by viewModels()
    override fun initData() {
    }

    override fun initObserve() {

    }

    override fun statusBarStyle(): Int = STATUSBAR_STYLE_TRANSPARENT
    override fun initVariableId(): Int = BR.viewModel

    companion object {
        /**
         * Launches the scan for a result; the caller reads it in onActivityResult using request
         * code IntentIntegrator.REQUEST_CODE.
         */
        fun start(activity: Activity) {
            IntentIntegrator(activity).apply {
                setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                setCaptureActivity(ScanActivity::class.java)
                // Camera id 0 picks the first camera the device lists.
                setCameraId(0)
                // Asks for a saved image of the barcode to come back with the result.
                setBarcodeImageEnabled(true)
                setRequestCode(IntentIntegrator.REQUEST_CODE) //接收返回值的reqCode
            }.initiateScan()
        }
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The scanner view gets first chance at the key; the default handling runs only when the view
     * does not consume it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return mDataBinding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(
            keyCode,
            event
        )
    }
}
