package com.evmeno.lib_base.base

import androidx.annotation.StringRes
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.evmeno.lib_base.R
import com.evmeno.lib_base.command.BindingAction
import com.evmeno.lib_base.command.BindingCommand
import com.evmeno.lib_base.event.SingleLiveEvent

/**
 * @Description : 基类ViewModel
 *
 * 通过UIChangeLiveData把弹窗、Toast、页面跳转等UI事件交给BaseActivity/BaseFragment处理,
 * 并持有标题栏(title_layout)绑定的字段与命令
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * One event set per view model; the page registers its observers on it.
     */
    val uc = UIChangeLiveData()

    //标题栏
    val title = ObservableField<String>("")
    val showBackImage = ObservableField<Boolean>(true)
    val rightText = ObservableField<String>("")
    val showRightText = ObservableField<Boolean>(false)

    /**
     * A drawable id for the right icon; 0 shows none.
     */
    val rightIv = ObservableField<Int>(0)
    val showRightIv = ObservableField<Boolean>(false)
    val showBottomLine = ObservableField<Boolean>(true)

    //标题栏返回
    val clickBackCommand = BindingCommand<Any>(BindingAction {
        // call() sets the value directly, so this must run on the main thread, as click handling
        // does.
        uc.onBackPressedEvent.call()
    })
    /**
     * Without an action execute() does nothing, so these clicks have no effect here.
     */
    val clickRightTvCommand = BindingCommand<Any>(null)
    val clickRightIvCommand = BindingCommand<Any>(null)

    /**
     * Every event is posted, so view models may raise them from any thread; the page handles them
     * on the main thread.
     */
    fun showToast(@StringRes resId: Int) {
        uc.toastEvent.postValue(resId)
    }

    fun showDialog() {
        // The title is lib_base's R.string.loading.
        uc.showDialogEvent.postValue(R.string.loading)
    }

    fun showDialogNotCancel() {
        uc.showDialogNotCancelEvent.postValue(R.string.loading)
    }

    fun dismissDialog() {
        // The null value is ignored by the page; only the delivery counts.
        uc.dismissDialogEvent.postValue(null)
    }

    fun finish() {
        uc.finishEvent.postValue(null)
    }

    /**
     * UI事件, 由BaseActivity/BaseFragment注册
     */
    class UIChangeLiveData {
        val showDialogEvent = SingleLiveEvent<Int>()
        val showDialogNotCancelEvent = SingleLiveEvent<Int>()
        val showDialogNotCancelStrEvent = SingleLiveEvent<String>()
        val dismissDialogEvent = SingleLiveEvent<Any>()
        val toastEvent = SingleLiveEvent<Int>()
        val toastStrEvent = SingleLiveEvent<String>()

        /**
         * Keyed by ParameterField: CLASS (Class), BUNDLE (Bundle or absent), FINISH (Boolean).
         */
        val startActivityEvent = SingleLiveEvent<Map<String, Any?>>()
        val startWebActivityEvent = SingleLiveEvent<String>()
        val finishEvent = SingleLiveEvent<Any>()
        val onBackPressedEvent = SingleLiveEvent<Any>()
    }
}
