/*
 * Drives AccountManagerActivity through Robolectric. The tests cover row texts, creating a wallet,
 * importing one from a QR image, exporting the QR to the album, showing the QR, and the view
 * model's loading dialog. Each test starts from a reset store holding a wallet made by
 * Simple.newWallet with password "old". The test subscribes itself to EventBus and counts
 * EventCloseVPN, which confirming a reset tip must post once. Helpers click rows on the fake
 * clock, find pops among the content view's children, and wait on the main looper for background
 * work.
 */
package com.evmeno.stars.ui.accountmanager

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.ViewModelProvider
import com.evmeno.lib_base.dialog.LoadingDialog
import com.evmeno.lib_base.utils.AppStatusManager
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.lib_base.utils.STATUS_NORMAL
import com.evmeno.stars.R
import com.evmeno.stars.TestSupport
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.eventbus.EventCloseVPN
import com.evmeno.stars.utils.QRCodeUtils
import com.evmeno.stars.view.pop.PasswordPop
import com.evmeno.stars.view.pop.ResetAccountPop
import com.evmeno.stars.view.pop.ResetAccountTipPop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import simple.Simple
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountManagerActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The wallet JSON stored before each test; comparing the store against it shows whether the
     * wallet was replaced.
     */
    private lateinit var oldWallet: String
    /**
     * Counts EventCloseVPN posts. TestSupport.reset unregisters earlier subscribers, so only this
     * test instance is counted.
     */
    private var vpnClosed = 0

    @Subscribe
    fun onCloseVpn(event: EventCloseVPN) {
        vpnClosed++
    }

    @Before
    fun setUp() {
        TestSupport.reset()
        EventBus.getDefault().register(this)
        AppStatusManager.instance?.appStatus = STATUS_NORMAL
        // The wallet is made with password "old" and that same password is stored, so the stored
        // wallet and password agree before each test.
        oldWallet = String(Simple.newWallet("old"), Charsets.UTF_8)
        MMKVManager.putString("wallet", oldWallet)
        MMKVManager.putString("password", "old")
        WalletManager.walletJson = oldWallet
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when this
     * returns.
     */
    private fun launch(): AccountManagerActivity = Robolectric.buildActivity(
        AccountManagerActivity::class.java, Intent(app, AccountManagerActivity::class.java)
    ).setup().get()

    private fun text(id: Int) = app.getString(id)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks a row, past clickEnable's interval since any earlier click. */
    private fun Activity.click(row: Int) {
        // idleFor moves the fake clock as well as running due tasks, which is why two clicks in
        // one test are a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<View>(row).performClick()
        // Runs what the click posted, such as adding a pop to the content view.
        idle()
    }

    /**
     * Looks only among the direct children of the content frame. Returns null when no view of type
     * T is there, which lets a test assert that a pop has gone.
     */
    private inline fun <reified T : View> Activity.pop(): T? =
        findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map(c::getChildAt) }
            .filterIsInstance<T>().firstOrNull()

    /**
     * Opens a row's reset tip and confirms it; the confirm must post EventCloseVPN. Each test
     * calls this at most once and after no other post, so 1 is the expected count.
     */
    private fun Activity.confirmTip(row: Int) {
        click(row)
        pop<ResetAccountTipPop>()!!.findViewById<View>(R.id.sure_tv).performClick()
        idle()
        assertEquals(1, vpnClosed)
    }

    @Test
    fun rowsShowTheirTextsAndCreateReplacesTheWallet() {
        val activity = launch()
        assertEquals(text(R.string.account_manager_title),
            activity.findViewById<TextView>(com.evmeno.lib_base.R.id.title_tv).text.toString())
        // Maps each row id to its label and description string ids, which are checked against the
        // lab_tv and content_tv that AccountItemView fills from its attributes.
        mapOf(
            R.id.create_wiv to (R.string.account_manager_create to R.string.account_manager_create_des),
            R.id.import_wiv to (R.string.account_manager_import to R.string.account_manager_import_des),
            R.id.scan_wiv to (R.string.account_manager_scan to R.string.account_manager_scan_des),
            R.id.export_wiv to (R.string.account_manager_export to R.string.account_manager_export_des),
            R.id.show_wiv to (R.string.account_manager_show to R.string.account_manager_show_des)
        ).forEach { (row, texts) ->
            val view = activity.findViewById<View>(row)
            assertEquals(text(texts.first), view.findViewById<TextView>(R.id.lab_tv).text.toString())
            assertEquals(text(texts.second), view.findViewById<TextView>(R.id.content_tv).text.toString())
        }

        activity.click(R.id.create_wiv)
        // Cancel removes the tip and must not post EventCloseVPN.
        activity.pop<ResetAccountTipPop>()!!.findViewById<View>(R.id.cancel_tv).performClick()
        assertNull(activity.pop<ResetAccountTipPop>())
        assertEquals(0, vpnClosed)

        activity.confirmTip(R.id.create_wiv)
        val pop = activity.pop<ResetAccountPop>()!!
        val unlock = pop.findViewById<View>(R.id.unlock)
        // With both fields empty the toast asks for a password. Different passwords give the
        // not-same toast. Only matching passwords go on to create the wallet.
        unlock.performClick()
        assertEquals(text(R.string.create_account_input_password), ShadowToast.getTextOfLatestToast())
        pop.findViewById<EditText>(R.id.password_et).setText("new1")
        pop.findViewById<EditText>(R.id.password_again_et).setText("new2")
        unlock.performClick()
        assertEquals(text(R.string.login_twice_password_not_same), ShadowToast.getTextOfLatestToast())
        pop.findViewById<EditText>(R.id.password_again_et).setText("new1")
        unlock.performClick()

        // waitUntil keeps the looper and background work running until the screen finishes after
        // saving.
        assertTrue(TestSupport.waitUntil { activity.isFinishing })
        assertEquals(text(R.string.account_manager_save_success), ShadowToast.getTextOfLatestToast())
        val stored = MMKVManager.getString("wallet")
        assertNotEquals(oldWallet, stored)
        assertEquals(stored, WalletManager.walletJson)
        assertEquals("new1", MMKVManager.getString("password"))
        // The stored wallet must open with "new1", showing it was made with the new password
        // rather than "old".
        assertTrue(Simple.importWallet(stored, "new1"))
    }

    @Test
    fun importFromAnImageWithABadThenAGoodPassword() {
        // A second wallet with password "imp", written as a 300 by 300 QR PNG in the cache dir for
        // the picker to return.
        val imported = String(Simple.newWallet("imp"), Charsets.UTF_8)
        val image = File(app.cacheDir, "wallet.png")
        image.outputStream().use {
            QRCodeUtils.getQRBitmapByString(imported, 300, 300).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val activity = launch()
        activity.confirmTip(R.id.import_wiv)
        // Confirming the import tip requests only WRITE_EXTERNAL_STORAGE. The test grants it and
        // delivers the permission result by hand, after which the activity starts a GET_CONTENT
        // picker for a result.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))

        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picker's answer is the image's file uri. The activity decodes it and asks for the
        // wallet's password in a PasswordPop.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        idle()
        val pop = activity.pop<PasswordPop>()!!
        val password = pop.findViewById<EditText>(R.id.password)
        password.setText("wrong")
        pop.findViewById<View>(R.id.unlock).performClick()
        // A wrong password gives the import-error toast and leaves the screen open with the old
        // wallet still stored.
        assertTrue(TestSupport.waitUntil {
            ShadowToast.getTextOfLatestToast() == text(R.string.create_account_import_error)
        })
        assertFalse(activity.isFinishing)
        assertEquals(oldWallet, MMKVManager.getString("wallet"))

        password.setText("imp")
        pop.findViewById<View>(R.id.unlock).performClick()
        // With "imp" the imported JSON replaces both the stored wallet and
        // WalletManager.walletJson, and "imp" becomes the stored password.
        assertTrue(TestSupport.waitUntil { activity.isFinishing })
        assertEquals(text(R.string.create_account_import_success), ShadowToast.getTextOfLatestToast())
        assertEquals(imported, MMKVManager.getString("wallet"))
        assertEquals(imported, WalletManager.walletJson)
        assertEquals("imp", MMKVManager.getString("password"))
    }

    @Test
    fun exportSavesTheWalletQrToTheAlbumOrSaysItFailed() {
        // Granted up front so that export saves without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val album = shadowOf(app.contentResolver)
        val saved = ByteArrayOutputStream()
        // The resolver numbers its inserts from 1.
        album.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        val activity = launch()
        activity.click(R.id.export_wiv)
        assertTrue(TestSupport.waitUntil {
            ShadowToast.getTextOfLatestToast() == text(R.string.account_manager_save_success)
        })
        // The single insert is named star_wallet.png, and the bytes written to the registered
        // stream decode to a QR holding the stored wallet.
        assertEquals("star_wallet.png",
            album.insertStatements.single().contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        val bytes = saved.toByteArray()
        assertEquals(oldWallet, QRCodeUtils.parseQRcodeFromBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)))

        // The second export's insert gets id 2. Opening its stream throws, so the save must fail
        // and show the failed toast.
        album.registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2)) {
            throw FileNotFoundException()
        }
        activity.click(R.id.export_wiv)
        assertTrue(TestSupport.waitUntil {
            ShadowToast.getTextOfLatestToast() == text(R.string.account_manager_save_failed)
        })
    }

    @Test
    fun showOpensTheWalletQrAndCloseDismissesIt() {
        val activity = launch()
        activity.click(R.id.show_wiv)
        // The QR pop is kept on the activity. After the click it is showing, and its image decodes
        // back to the stored wallet.
        val qr = activity.accountQRCodePop
        assertTrue(qr.isShowing)
        val code = qr.contentView.findViewById<ImageFilterView>(R.id.address_qr_code_ifv).drawable as BitmapDrawable
        assertEquals(oldWallet, QRCodeUtils.parseQRcodeFromBitmap(code.bitmap))
        // The close icon must dismiss the pop.
        qr.contentView.findViewById<ImageView>(R.id.close_iv).performClick()
        assertFalse(qr.isShowing)
    }

    @Test
    fun loadingDialogTakesTitleAndFlagAndTwoQuickShowsLeaveOneToDismiss() {
        val activity = launch()
        // Gets the activity's own view model from the same provider, so events posted on it reach
        // the activity's observers.
        val model = ViewModelProvider(activity)[AccountManagerViewModel::class.java]
        fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<LoadingDialog>()
        // The title event from a background-style postValue must show a LoadingDialog with that
        // title that cannot be cancelled.
        model.uc.showDialogNotCancelStrEvent.postValue("Importing")
        assertTrue(TestSupport.waitUntil { dialogs().any { it.isVisible } })
        assertFalse(dialogs().single().isCancelable)
        assertEquals("Importing", dialogs().single().requireView().findViewById<TextView>(com.evmeno.lib_base.R.id.title).text.toString())
        model.dismissDialog()
        assertTrue(TestSupport.waitUntil { dialogs().isEmpty() })

        // Two shows before the first dialog is on screen, then one dismiss.
        model.showDialog()
        model.showDialogNotCancel()
        // The test waits until every dialog present is visible before counting, so a second dialog
        // would be seen. Exactly one must exist, and a single dismiss must leave none.
        assertTrue(TestSupport.waitUntil { dialogs().isNotEmpty() && dialogs().all { it.isVisible } })
        assertEquals(1, dialogs().size)
        model.dismissDialog()
        assertTrue(TestSupport.waitUntil { dialogs().isEmpty() })
    }
}
