/*
 * Base fragment for pages hosted in an AppCompatActivity that inflate a data-binding layout,
 * attach the subclass's view model to it and react to that model's UI events. onAttach keeps the
 * host activity, which the event handlers later use for toasts, navigation and finishing.
 * onCreateView builds the binding, makes the view model follow this fragment's lifecycle, binds it
 * under the subclass's variable id and registers the event observers. It then runs initView,
 * initData and initObserve in that order. The dialog events share one LoadingDialog field, which
 * showDialog retitles or replaces and dismissDialog hides.
 */
package com.evmeno.lib_base.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.evmeno.lib_base.R
import com.evmeno.lib_base.dialog.LoadingDialog
import com.evmeno.lib_base.utils.toast

/**
 * @Description : 基类Fragment
 *
 * BaseActivity的Fragment版本: 初始化DataBinding(绑定布局以及相应ViewModel), 注册ViewModel的UI事件
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding>(
    @LayoutRes val layoutId: Int
) : Fragment() {
    /**
     * Assigned once in onCreateView; reading it before the first view creation throws.
     */
    lateinit var mDataBinding: DB // ViewDataBinding
    lateinit var mActivity: AppCompatActivity
    /**
     * Null until the first showDialog; afterwards it holds the last dialog created, whether or not
     * it is still on screen.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws when the host is not an AppCompatActivity, so this base only works
        // inside such activities.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is made once and its root reused if the view is created again, so the hooks
        // run once per fragment, before it is started (initView registers with EventBus and may
        // register activity-result launchers).
        if (!::mDataBinding.isInitialized) {
            // The container is passed only for layout params; the fragment manager adds the root
            // itself, so it is not attached here.
            mDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
            // The fragment itself is the owner, so LiveData bound in the layout updates the views
            // while the fragment is at least started, including on a reused binding.
            mDataBinding.lifecycleOwner = this
            //让ViewModel拥有View的生命周期感应
            lifecycle.addObserver(mViewModel)
            //绑定布局中的ViewModel变量
            mDataBinding.setVariable(initVariableId(), mViewModel)
            // Observers are registered before the hooks, so an event raised in initView, initData
            // or initObserve already has a receiver; delivery waits until the fragment is started.
            registerUIChangeLiveDataCallBack()
            initView()
            initData()
            initObserve()
        }
        return mDataBinding.root
    }

    /**
     * 注册UI 事件
     */
    protected open fun registerUIChangeLiveDataCallBack() {
        // Int events carry string resource ids, resolved here; which event fired decides whether
        // the dialog can be cancelled.
        mViewModel.uc.showDialogEvent.observe(this) { res ->
            showDialog(resources.getString(res), true)
        }
        mViewModel.uc.showDialogNotCancelEvent.observe(this) { res ->
            showDialog(resources.getString(res), false)
        }
        mViewModel.uc.showDialogNotCancelStrEvent.observe(this) { res ->
            showDialog(res, false)
        }
        mViewModel.uc.dismissDialogEvent.observe(this) {
            dismissDialog()
        }
        mViewModel.uc.toastEvent.observe(this) {
            toast(mActivity, getString(it))
        }
        mViewModel.uc.toastStrEvent.observe(this) {
            toast(mActivity, it)
        }
        // The map must hold CLASS and FINISH, because both casts fail on a missing entry; BUNDLE
        // may be absent and then no extras are added.
        mViewModel.uc.startActivityEvent.observe(this) {
            val intent = Intent(mActivity, it[ParameterField.CLASS] as Class<*>)
            (it[ParameterField.BUNDLE] as Bundle?)?.let { b -> intent.putExtras(b) }
            startActivity(intent)
            // Finishing after startActivity lets the new page start before the host activity
            // closes.
            if (it[ParameterField.FINISH] as Boolean) mActivity.finish()
        }
        mViewModel.uc.startWebActivityEvent.observe(this) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
        // Acts on the host activity, so the whole page closes, not only this fragment.
        mViewModel.uc.finishEvent.observe(this) {
            mActivity.finish()
        }
        mViewModel.uc.onBackPressedEvent.observe(this) {
            mActivity.onBackPressed()
        }
    }

    /**
     * 初始化viewModel的id, 取决于布局文件中name="viewModel"等变量
     */
    abstract fun initVariableId(): Int

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 初始化监听
     */
    abstract fun initObserve()

    /**
     * 页面对应的ViewModel
     */
    protected abstract val mViewModel: VM

    /**
     * 显示加载Dialog; a visible dialog only gets the new title.
     */
    open fun showDialog(title: String = getString(R.string.loading), cancelable: Boolean = true) {
        // A visible dialog keeps its cancelable flag; only its text changes.
        loadingDialog?.let {
            if (it.isVisible) {
                it.setTitle(title)
                return
            }
        }
        // One whose show is still pending is dismissed first, so it is not left on screen.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = LoadingDialog().also {
            it.setTitle(title)
            it.isCancelable = cancelable
            // Shown on childFragmentManager, so the dialog belongs to this fragment rather than to
            // the activity.
            it.show(childFragmentManager, null)
        }
    }

    /**
     * 隐藏加载Dialog
     */
    open fun dismissDialog() {
        loadingDialog?.let {
            // Only a visible dialog is dismissed; the field keeps it, so the next showDialog finds
            // it not visible and creates a new one.
            if (it.isVisible) {
                it.dismiss()
            }
        }
    }
}
