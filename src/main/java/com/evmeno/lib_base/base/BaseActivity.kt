package com.evmeno.lib_base.base

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.evmeno.lib_base.R
import com.evmeno.lib_base.dialog.LoadingDialog
import com.evmeno.lib_base.utils.AppManager
import com.evmeno.lib_base.utils.AppStatusManager
import com.evmeno.lib_base.utils.STATUS_FORCE_KILLED
import com.evmeno.lib_base.utils.STATUS_NORMAL
import com.evmeno.lib_base.utils.toast

/**
 * @Description :基类Activity
 *
 * 继承于AppCompatActivity, 首先初始化DataBinding(绑定Activity的布局以及相应ViewModel)
 * 获取相关字符串, 页面跳转Activity等操作(在Activity里是更有用的)
 *
 * 此外, 作为本项目的基类Activity, 用于注册ViewModel的UI事件、状态栏的统一设置等操作
 */

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding>(
    @LayoutRes val layoutId: Int
) : AppCompatActivity() {
    lateinit var mDataBinding: DB // ViewDataBinding
    private var viewModelId: Int = 0
    private var loadingDialog: LoadingDialog? = null
    val TAG = javaClass.name
    protected val STATUSBAR_STYLE_TRANSPARENT = 1 // 状态栏 透明
    protected val STATUSBAR_STYLE_WHITE = 2       // 状态栏 white
    protected val STATUSBAR_STYLE_GRAY = 3        // 状态栏 gray
    protected val STATUSBAR_STYLE_CUSTOMER = 4    // 状态栏 自定义
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Layout binding, view model wiring and all init hooks happen only when the app status is
        // STATUS_NORMAL; for any other status nothing is set up and mDataBinding stays
        // uninitialized.
        validateAppStatus(savedInstanceState)
    }

    /**
     * 状态栏
     */
    open fun statusBarStyle(): Int {
        return STATUSBAR_STYLE_WHITE
    }

    /**
     * 将Viewmodel的初始化提取到Activity基类中来
     */
    open fun <T : ViewModel> createViewModel(cls: Class<T>) =
        ViewModelProvider(this).get(cls)

    /**
     * 校验App状态
     * 状态为-1时重新打开启动页, 状态为1时初始化页面
     */
    fun validateAppStatus(savedInstanceState: Bundle?) {
        // A null manager instance matches no branch, so the page is left without content.
        when (AppStatusManager.instance?.appStatus) {
            STATUS_FORCE_KILLED -> {
                // STATUS_FORCE_KILLED sends the user back to the splash page in a new, cleared
                // task instead of building this page.
                val intent = Intent()
                intent.component = ComponentName("com.evmeno.stars", "com.evmeno.stars.ui.splash.SplashActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
            STATUS_NORMAL -> {
                AppManager.addActivity(this)
                mDataBinding = DataBindingUtil.setContentView(this,layoutId)
                //绑定的时候，生命周期管理owner 为Activity
                mDataBinding.lifecycleOwner = this
                //设置状态栏样式
                when(statusBarStyle()){
                    STATUSBAR_STYLE_TRANSPARENT -> {
                        ImmersionBar.with(this)
                            .transparentStatusBar()
                            .barEnable(true)
                            .statusBarDarkFont(true)
                            .init()
                    }
                    // A style value outside 1 to 3, including the custom style 4, leaves the
                    // status bar untouched for the subclass to set.
                    STATUSBAR_STYLE_WHITE -> {
                        ImmersionBar.with(this)
                            .statusBarColor(R.color.white)
                            .barEnable(true)
                            .statusBarDarkFont(true)
                            .fitsSystemWindows(true)
                            .init()
                    }
                    STATUSBAR_STYLE_GRAY -> {
                        ImmersionBar.with(this)
                            .statusBarColor(R.color.color_f6f6f6)
                            .barEnable(true)
                            .statusBarDarkFont(true)
                            .fitsSystemWindows(true)
                            .init()
                    }
                }

                //让ViewModel拥有View的生命周期感应
                lifecycle.addObserver(mViewModel)
                //绑定布局中的ViewModel变量
                viewModelId = initVariableId()
                // initVariableId must return the layout's generated variable id; a wrong id means
                // setVariable binds nothing.
                mDataBinding.setVariable(viewModelId, mViewModel)
                //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
                registerUIChangeLiveDataCallBack()
                // Subclass hooks run in this order after the observers are registered, so events
                // posted during initView or initData are already handled.
                initView(savedInstanceState)
                initData()
                initObserve()
            }
        }
    }

    /**
     * 注册UI 事件
     */
    protected open fun registerUIChangeLiveDataCallBack() {
        //显示弹窗
        mViewModel.uc.showDialogEvent.observe(this) { res ->
            showDialog(resources.getString(res), true)
        }
        //显示弹窗
        mViewModel.uc.showDialogNotCancelEvent.observe(this) { res ->
            showDialog(resources.getString(res),false)

        }
        //显示弹窗 可以设置为不可关闭
        mViewModel.uc.showDialogNotCancelStrEvent.observe(this) { res ->
            showDialog(res, false)
        }
        //关闭弹窗
        mViewModel.uc.dismissDialogEvent.observe(this) {
            dismissDialog()
        }
        //Toast事件
        mViewModel.uc.toastEvent.observe(this) {
            toast(this, getString(it))
        }
        mViewModel.uc.toastStrEvent.observe(this) {
            toast(this, it)
        }
        //startActivity 事件
        mViewModel.uc.startActivityEvent.observe(this) {
            // The event map must hold a Class under CLASS and a Boolean under FINISH, or these
            // casts throw; BUNDLE may be absent.
            val c:Class<*> = it[ParameterField.CLASS] as Class<*>
            val b:Bundle? = it[ParameterField.BUNDLE] as Bundle?
            val f:Boolean = it[ParameterField.FINISH] as Boolean
            startActivity(c,b)
            // finish is called only after the new page is started, so the transition still
            // happens.
            if (f) finish()
        }
        //startWebActivity 事件
        mViewModel.uc.startWebActivityEvent.observe(this) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            // The string is opened with a generic VIEW intent; whichever app handles the URI is
            // chosen by the system.
            intent.data = Uri.parse(it)
            startActivity(intent,null)
        }

        //finish 事件
        mViewModel.uc.finishEvent.observe(this) {
            finish()
        }

        //onBackPressed 事件
        mViewModel.uc.onBackPressedEvent.observe(this) {
            onBackPressed()
        }
    }

    /**
     * 初始化viewModel的id
     * 这里返回的变量Id, 取决于布局文件中, name="viewModel"的ViewModel实例
     */
    abstract fun initVariableId(): Int


    /**
     * 初始化View
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化监听
     */
    abstract fun initObserve()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 页面对应的ViewModel
     */
    protected abstract val mViewModel: VM

    /**
     * 显示加载Dialog
     */
    @JvmOverloads
    open fun showDialog(title: String,cancelable: Boolean = true) {
        // A dialog that is already visible is reused and only gets the new title; a new dialog
        // takes the title and cancelable flag.
        loadingDialog?.let {
            if (it.isVisible) {
                it.setTitle(title)
                return
            }
        }
        // A dialog that exists but is not visible is replaced rather than shown again; one whose
        // show is still pending is dismissed first, so it is not left on screen.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = LoadingDialog()
        loadingDialog?.setTitle(title)
        loadingDialog?.isCancelable = cancelable
        loadingDialog?.show(supportFragmentManager, null)
    }

    /**
     * 隐藏加载Dialog
     */
    open fun dismissDialog() {
        loadingDialog?.let {
            // Dismissing only when visible avoids acting on a dialog that was never attached or is
            // already closed.
            if (it.isVisible) {
                it.dismiss()
            }
        }
    }

    /**
     * Activity跳转
     */
    open fun startActivity(clz: Class<*>) {
        startActivity(Intent(this, clz))
    }

    /**
     * Activity带Bundle的跳转
     */
    open fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * 取消任务, 子类可复写
     */
    open fun cancelJob() {

    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes any loading dialog and drops this page from the activity list on every destroy,
        // even if the page was never added to it.
        dismissDialog()
        AppManager.removeActivity(this)
    }

    //子类只要调用该方法就可以隐藏一组控件
    protected fun gone(vararg view: View) {
        // Each helper changes the visibility of every view passed; an empty call does nothing.
        view.forEach { v -> v.visibility = View.GONE }
    }

    //子类只要调用该方法就可以显示一组控件
    protected fun visible(vararg view: View) {
        view.forEach { v -> v.visibility = View.VISIBLE }
    }

    //子类只要调用该方法就可以隐藏一组控件
    protected fun inVisible(vararg view: View) {
        view.forEach { v -> v.visibility = View.INVISIBLE }
    }
}
