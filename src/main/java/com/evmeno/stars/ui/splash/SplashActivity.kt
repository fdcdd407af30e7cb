/*
 * Drives the splash screen. onCreate binds SplashViewModel, asks it to initialise the system and
 * then check the version, and subscribes to its events. An update event opens VersionUpdateDialog,
 * which downloads the APK through listenerAdapter and then installs it. The actionNext event waits
 * until about two seconds have passed since the activity was created. It then either imports the
 * stored wallet or opens LoginActivity. Other events open MainActivity, close the splash screen or
 * show a toast. On Android 8 and later, if install permission is missing, the APK is kept in
 * apkFile and installed in onActivityResult.
 */
package com.evmeno.stars.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.evmeno.lib_base.utils.AppStatusManager
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.lib_base.utils.STATUS_NORMAL
import com.evmeno.lib_base.utils.toast
import com.evmeno.stars.R
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.databinding.ActivitySplashBinding
import com.evmeno.stars.ui.login.LoginActivity
import com.evmeno.stars.ui.main.MainActivity
import com.evmeno.stars.utils.appupdate.listener.OnDownloadListener
import com.evmeno.stars.utils.appupdate.manager.HttpDownLoadManager
import com.evmeno.stars.utils.appupdate.utils.ApkUtils
import com.evmeno.stars.view.update.VersionUpdateDialog
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class SplashActivity : ComponentActivity() {

    /**
     * Assigned only when showUpdateVersionDialog fires. listenerAdapter uses it, and the download
     * can only start from this dialog's callback.
     */
    lateinit var updateDialog: VersionUpdateDialog

    /**
     * Minimum time the splash screen is shown, in milliseconds (2000).
     */
    private val DELAYTIME = 2 * 1000

    /**
     * Captured when the activity object is constructed, so the minimum delay counts from
     * construction, not from onCreate.
     */
    private var startTime = System.currentTimeMillis()

    //壳子自动登录
    val wallet = MMKVManager.getString("wallet")
    /**
     * Both values are read once, when the activity is constructed. The actionNext handler later
     * uses them to choose between importing the wallet and going to login.
     */
    val password = MMKVManager.getString("password")

    val mViewModel: SplashViewModel by viewModels()

    /**
     * Holds the downloaded APK while the user grants install permission. onActivityResult installs
     * it only if this is set.
     */
    var apkFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppStatusManager.instance?.appStatus = STATUS_NORMAL
        val mDataBinding: ActivitySplashBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_splash)
        mDataBinding.lifecycleOwner = this
        mDataBinding.viewModel = mViewModel
        initView(savedInstanceState)

        initData()

        initObserve()
    }


    fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).transparentBar().init()
    }

    fun initData() {
        // A fixed label shown through data binding; it is not read from the package info.
        mViewModel.version.value = "Version:1.00.00"

        // initComplete runs as the callback once initSystem reports completion, which is what
        // starts the version check.
        mViewModel.initSystem(this) { initComplete() }
    }


    fun initComplete() {
        //  检查版本更新
        mViewModel.checkVersion()
    }

    fun initObserve() {
        mViewModel.run {
            showUpdateVersionDialog.observe(this@SplashActivity, {
                var versionLog: String = ""

                // Each description line is followed by a newline, so ["a", "b"] becomes "a\nb\n".
                it.NewDes.forEach {
                    versionLog = versionLog + it + "\n"
                }
                updateDialog =
                    VersionUpdateDialog(this@SplashActivity, it.NewVerName, versionLog, {
                        // Runs when the dialog's action is taken and starts downloading the update
                        // from NewUrl.
                        downLoadApp(it.NewUrl)
                    })
                updateDialog.show()
            })
            actionNext.observe(this@SplashActivity, {

                val executeTime = System.currentTimeMillis() - startTime

                // Waits only for the rest of the two seconds. If 500 ms have elapsed it waits 1500
                // ms; if 3000 ms have elapsed it waits 0.
                val realDelyaTime = if (DELAYTIME - executeTime > 0) DELAYTIME - executeTime else 0L

                // A java.util.Timer runs its task on the timer's own background thread, not the UI
                // thread.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // This is the timer's one task: its thread ends once the task has run.
                        timer.cancel()

                        // A non-empty saved wallet is imported with the saved password. Otherwise
                        // the user goes to login and the splash screen closes, so Back does not
                        // return to it.
                        if (!TextUtils.isEmpty(wallet)) {
                            WalletManager.walletJson = wallet
                            importWallet(wallet, password)
                        } else {
                            val intent = Intent(this@SplashActivity, LoginActivity::class.java)
                            startActivity(intent)
                            this@SplashActivity.finish()
                        }

                    }
                }, realDelyaTime)

            })

            // Finishing after starting MainActivity removes the splash screen from the back stack.
            startMainActivityEvent.observe(this@SplashActivity, {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                this@SplashActivity.finish()
            })

            finishEvent.observe(this@SplashActivity, {
                this@SplashActivity.finish()
            })
            uc.toastEvent.observe(this@SplashActivity, {
                toast(this@SplashActivity, getString(it))
            })

        }
    }

    /**
     * One listener object serves every download started from this activity. Its callbacks use
     * updateDialog.
     */
    private val listenerAdapter = object : OnDownloadListener {
        override fun onStart() {
        }

        override fun onDownLoading(max: Int, progress: Int) {
            // Converts progress to a percentage; progress 30 of max 120 gives 25.
            updateDialog.setProgress((progress / max.toDouble() * 100F).toLong())
        }

        // Cancelling the download closes the splash screen.
        override fun cancel() {
            finish()
        }

        override fun done(apk: File) {
            updateDialog.dismiss()
            // On Android 8 and later, an app needs the unknown-sources permission to install
            // packages. Without it, the APK is kept and the settings screen is opened.
            // Installation resumes in onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!this@SplashActivity.packageManager.canRequestPackageInstalls()) {
                    apkFile = apk
                    ApkUtils.startPackageInstallActivity(this@SplashActivity)
                    return
                }
            }
            // With permission already granted, or on older Android versions, the installer is
            // launched at once and the splash screen closes.
            ApkUtils.installAPK(this@SplashActivity, apk)
            finish()

        }

        override fun error(e: Exception) {
            // The dialog is dismissed only if it is still showing; the user then gets a toast and
            // the splash screen closes.
            if (updateDialog.isShowing) updateDialog.dismiss()
            e.printStackTrace()
            toast(this@SplashActivity, getString(R.string.update_error))
            finish()
        }
    }

    private fun downLoadApp(downLoadUrl: String) {
        // If externalCacheDir is null, no download starts. Otherwise the APK is saved as stars.apk
        // in that directory. The job runs in lifecycleScope, so it is tied to this activity's
        // lifecycle.
        externalCacheDir?.apply {
            lifecycleScope.launch {
                HttpDownLoadManager(path).download(downLoadUrl, "stars.apk", listenerAdapter)
            }
        }
    }


    /**
     * The request code is not checked, so any returning result installs the APK, but only when
     * done() has stored it in apkFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the unknown-sources setting: the downloaded apk goes on to the installer.
        apkFile?.let {
            ApkUtils.installAPK(this, it)
            finish()
        }
    }
}
