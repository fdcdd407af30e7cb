/*
 * Builds and shows the app's XPopup dialogs from one stateless object. Each show method creates a
 * fresh XPopup.Builder, sets how the dialog may be dismissed, wraps the matching custom pop view
 * or a bottom list, and calls show right away. Every method except showImportPop returns the shown
 * BasePopupView, so the caller can keep it and dismiss it later. The callbacks passed in go
 * straight to the pop views, which decide when to invoke them.
 */
package com.evmeno.stars.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.evmeno.stars.R
import com.evmeno.stars.data.Node
import com.evmeno.stars.view.pop.BackupPop
import com.evmeno.stars.view.pop.NodePop
import com.evmeno.stars.view.pop.NotVipPop
import com.evmeno.stars.view.pop.PasswordPop
import com.evmeno.stars.view.pop.QRCodePop
import com.evmeno.stars.view.pop.ResetAccountPop
import com.evmeno.stars.view.pop.ResetAccountTipPop
import com.evmeno.stars.view.pop.VIPPop
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnSelectListener

/**
 * @Description:     用来展示XPopup的工具类
 */
object PopUtils {

    /**
     * Index of the album row in the list that showImportPop builds; the select listener compares
     * its position against it.
     */
    const val POSITION_ALBUM = 0
    /**
     * Index of the camera row. Position 2 is the cancel row and has no constant, so a listener
     * that checks only these two values treats cancel as neither.
     */
    const val POSITION_CAMERA = 1

    /**
     * Rows are listed in the order album, camera, cancel, so the select listener receives position
     * 0, 1 or 2 to match the constants above.
     */
    fun showImportPop(activity: AppCompatActivity, selectListener: OnSelectListener) {
        XPopup.Builder(activity).asBottomList(
            activity.getString(R.string.login_import_dialog_title),
            arrayOf(
                activity.getString(R.string.login_import_album),
                activity.getString(R.string.login_import_camera),
                activity.getString(R.string.cancel)
            ),
            selectListener
        ).show()
    }


    /**
     * An outside touch does not close it, but back does. isDestroyOnDismiss(false) keeps the view
     * after it is dismissed, so the returned instance can be shown again.
     */
    fun showPasswordPop(
        activity: AppCompatActivity,
        listener: PasswordPop.InputPasswordListener
    ): BasePopupView {
        return XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(true)
            .asCustom(PasswordPop(activity, listener))
            .show()
    }

    /**
     * Uses the same dismiss setup as showPasswordPop, and address is passed unchanged to
     * QRCodePop.
     */
    fun showQRCodePop(
        activity: AppCompatActivity,
        address: String,
        listener: () -> Unit
    ): BasePopupView {
        return XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(true)
            .asCustom(QRCodePop(activity, address, listener))
            .show()
    }

    /**
     * The only pop here that closes on an outside touch. node may be null and goes to NodePop as
     * is, with curNode marking the current choice.
     */
    fun showNodePop(
        activity: AppCompatActivity,
        node: List<Node>?,
        curNode: String,
        goBuy: () -> Unit
    ): BasePopupView {
        return XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .autoOpenSoftInput(true)
            .asCustom(NodePop(activity, node, curNode, goBuy))
            .show()
    }


    /**
     * isDestroyOnDismiss is not set, so XPopup's default applies, as it does in showNodePop.
     */
    fun showVIPPopp(
        activity: AppCompatActivity,
    ): BasePopupView {
        return XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(true)
            .autoOpenSoftInput(true)
            .asCustom(VIPPop(activity))
            .show()
    }

    fun showResetAccountPop(
        activity: AppCompatActivity,
        listener: ResetAccountPop.InputPasswordListener
    ): BasePopupView {
        return XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .autoOpenSoftInput(true)
            .asCustom(ResetAccountPop(activity, listener))
            .show()
    }


    fun showResetAccountTipPop(
        activity: AppCompatActivity,
        clickListerer: ResetAccountTipPop.ClickListener
    ): BasePopupView {
        return XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .autoOpenSoftInput(true)
            .asCustom(ResetAccountTipPop(activity, clickListerer))
            .show()
    }

    /**
     * Neither an outside touch nor back closes this pop, so only BackupPop's own controls can end
     * it.
     */
    fun showBackUpPop(
        activity: AppCompatActivity,
        clickListerer: BackupPop.ClickListener
    ): BasePopupView {

        return XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .autoOpenSoftInput(true)
            .asCustom(BackupPop(activity, clickListerer,))
            .show()
    }

    /**
     * Unlike the other methods, this one takes a plain Context rather than an AppCompatActivity.
     */
    fun showNotVipPop(
        activity: Context,
        clickBuy: () -> Unit,
    ): BasePopupView {

        return XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(true)
            .autoOpenSoftInput(true)
            .asCustom(NotVipPop(activity, clickBuy,))
            .show()
    }




}
