/*
 * Drives LoginActivity under Robolectric through three flows: creating an account, importing one
 * from an album image or a scan result, and saving the test account's QR image. Each test sets a
 * normal app status, launches the activity and works it through the helpers below. click waits
 * past the click guard before it taps, popup finds the newest overlay on the content view, and
 * album sends the next media-store insert into a byte buffer. Results are read from MMKVManager's
 * keys, WalletManager.walletJson, toasts, the clipboard and the activities the screen starts.
 */
package com.evmeno.stars.ui.login

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evmeno.lib_base.utils.AppStatusManager
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.lib_base.utils.STATUS_NORMAL
import com.evmeno.stars.R
import com.evmeno.stars.TestSupport
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.ui.login.scan.ScanActivity
import com.evmeno.stars.ui.main.MainActivity
import com.evmeno.stars.utils.QRCodeUtils
import com.evmeno.stars.view.pop.BackupPop
import com.evmeno.stars.view.pop.PasswordPop
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.lxj.xpopup.impl.BottomListPopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * This is the one permission the save paths request. Tests deny it or grant it through the
     * shadow application.
     */
    private val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.reset()
        AppStatusManager.instance?.appStatus = STATUS_NORMAL
    }

    /**
     * setup() runs the activity up to resumed and visible, so its views can be clicked right away.
     */
    private fun launch() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Returns null when no toast has been shown. The text is made a String so it compares equal to
     * getString results.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Runs every task queued on the paused main looper, so posted UI work is done before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Popups are looked up only among the direct children of the content view. lastOrNull picks
     * the most recently added one of type T, or null when none is attached.
     */
    private inline fun <reified T : View> Activity.popup(): T? {
        val content = findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().lastOrNull()
    }

    /** Clicks a view of the screen, past the guard against repeated clicks. */
    private fun Activity.click(id: Int) {
        // Advancing the clock 600 ms lets two clicks in a row pass the click guard. Without it, a
        // repeated tap such as the test account's would be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Depth-first search for a TextView whose text equals text. `any` stops at the first match,
     * which is clicked. Returns false when no view in the tree matches.
     */
    private fun View.clickText(text: String): Boolean = when {
        this is TextView && this.text.toString() == text -> performClick()
        this is ViewGroup -> (0 until childCount).any { getChildAt(it).clickText(text) }
        else -> false
    }

    /**
     * The two fields are filled separately so tests can submit empty or unequal pairs.
     */
    private fun LoginActivity.create(password: String, again: String) {
        findViewById<EditText>(R.id.password_et).setText(password)
        findViewById<EditText>(R.id.password_again_et).setText(again)
        click(R.id.login_btn)
    }

    private fun LoginActivity.backup(): BackupPop {
        // The backup pop can appear only after asynchronous work, so the helper waits for it and
        // fails the test if it never shows.
        assertTrue(TestSupport.waitUntil { popup<BackupPop>() != null })
        return popup()!!
    }

    private fun PasswordPop.enter(password: String) {
        findViewById<EditText>(R.id.password).setText(password)
        // The idle after the click lets the pop's posted work run before the caller checks toasts
        // or stored keys.
        findViewById<View>(R.id.unlock).performClick()
        idle()
    }

    /** The host has no media store: the next image inserted through [context] is written here. */
    private fun album(context: Context) = ByteArrayOutputStream().also {
        // With the insert counter at 0, the first insert gets the uri ending in /1. That is the
        // uri whose output stream is registered below, so the image written there lands in the
        // returned buffer.
        shadowOf(context.contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(context.contentResolver)
            .registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), it)
    }

    /**
     * Drains the queue of started intents and is true if any of them targets MainActivity.
     * generateSequence stops at the first null. Because the queue is consumed, a second call sees
     * only later starts.
     */
    private fun Activity.startedMain() = generateSequence { shadowOf(this).nextStartedActivity }
        .any { it.component?.className == MainActivity::class.java.name }

    /**
     * Each insert the shadow resolver recorded. An empty list means nothing was saved to the
     * album.
     */
    private fun inserts() = shadowOf(app.contentResolver).insertStatements

    /**
     * Decodes the captured bytes into a bitmap and reads its QR text, so saved images are compared
     * by content.
     */
    private fun qrText(image: ByteArray) =
        QRCodeUtils.parseQRcodeFromBitmap(BitmapFactory.decodeByteArray(image, 0, image.size))

    // Create an account and back it up

    @Test
    fun createdAccountIsStoredAndCopyOpensMain() {
        val activity = launch()
        activity.create("secret1", "secret1")
        val pop = activity.backup()
        // Read after the backup pop shows, by which time the created wallet is in WalletManager.
        // The stored wallet, password and a customer record containing cus_ are checked against
        // it.
        val wallet = WalletManager.walletJson
        assertEquals(wallet, MMKVManager.getString("wallet"))
        assertEquals("secret1", MMKVManager.getString("password"))
        assertTrue(MMKVManager.getString("customer_base_data").contains("cus_"))
        // The stored wallet must open with the chosen password, which shows it is a working wallet
        // and not just any string.
        assertTrue(Simple.importWallet(wallet, "secret1"))

        // One tap on copy puts the wallet JSON on the clipboard, toasts, starts MainActivity and
        // finishes login.
        pop.findViewById<View>(R.id.copy_qr_tv).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(wallet, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.store_copy_success), toast())
        assertTrue(activity.startedMain())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyOrDifferentPasswordsCreateNothing() {
        val activity = launch()
        // Empty passwords are refused first and unequal ones second. Neither case shows the backup
        // pop or stores a wallet; the wallet key reads back as "".
        activity.create("", "")
        assertEquals(activity.getString(R.string.login_enter_password), toast())
        activity.create("secret1", "secret2")
        assertEquals(activity.getString(R.string.login_twice_password_not_same), toast())
        assertNull(activity.popup<BackupPop>())
        assertEquals("", MMKVManager.getString("wallet"))
    }

    @Test
    fun saveAsksForStorageAndSavesTheWalletQrOnceGranted() {
        val activity = launch()
        activity.create("secret1", "secret1")
        val pop = activity.backup()
        // The buffer is registered before saving so the QR image write lands in saved.
        val saved = album(activity)

        // Without the permission, the save click only requests WRITE_EXTERNAL_STORAGE. The result
        // is delivered by hand because the shadow shows no system dialog.
        pop.findViewById<View>(R.id.save_qr_tv).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(storage), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(inserts().isEmpty())
        assertFalse(activity.isFinishing)

        // The shadow grant makes later permission checks pass as well, not just the granted result
        // in the callback.
        shadowOf(app).grantPermissions(storage)
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val success = activity.getString(R.string.login_save_account_success)
        // The save runs asynchronously. The success toast marks its end, after which the album
        // bytes must decode to the wallet JSON.
        assertTrue(TestSupport.waitUntil { toast() == success })
        assertEquals(WalletManager.walletJson, qrText(saved.toByteArray()))
        assertTrue(activity.startedMain())
    }

    // Import an account from a QR image or a scan; the test account

    /** Picks, through the import list's album entry, an image holding [wallet]'s QR code. */
    private fun LoginActivity.importFromAlbum(wallet: String): PasswordPop {
        // The QR image is written as a PNG at quality 100 to the cache dir, then handed back as a
        // file uri, as if the picker had chosen it.
        val image = File(cacheDir, "wallet.png")
        image.outputStream().use { QRCodeUtils.getQRBitmapByString(wallet).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app).grantPermissions(storage)
        click(R.id.import_btn)
        assertTrue(popup<BottomListPopupView>()!!.clickText(getString(R.string.login_import_album)))
        // The album entry must start a GET_CONTENT picker for a result. Its intent is reused to
        // send the result back, so the request codes match.
        val picker = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        shadowOf(this).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        idle()
        // Decoding the image leads to a PasswordPop. The !! fails the test if that pop is missing.
        return popup()!!
    }

    @Test
    fun albumImportStoresTheWalletAndOpensBackup() {
        // A fresh wallet made with pw-album, so only that password imports it.
        val wallet = String(Simple.newWallet("pw-album"))
        val activity = launch()
        activity.importFromAlbum(wallet).enter("pw-album")
        activity.backup()
        assertEquals(wallet, MMKVManager.getString("wallet"))
        assertEquals(wallet, WalletManager.walletJson)
        assertEquals("pw-album", MMKVManager.getString("password"))
        assertTrue(MMKVManager.getString("customer_base_data").contains("cus_"))
    }

    @Test
    fun importAsksForThePasswordAndRefusesAWrongOne() {
        val activity = launch()
        val pop = activity.importFromAlbum(String(Simple.newWallet("pw-album")))
        // An empty password toasts at once. A wrong one fails asynchronously with the import
        // error, shows no backup pop and stores no wallet.
        pop.enter("")
        assertEquals(activity.getString(R.string.create_account_input_password), toast())
        pop.enter("wrong")
        val error = activity.getString(R.string.create_account_import_error)
        assertTrue(TestSupport.waitUntil { toast() == error })
        assertNull(activity.popup<BackupPop>())
        assertEquals("", MMKVManager.getString("wallet"))
    }

    @Test
    fun scanResultLeadsToThePasswordStep() {
        val wallet = String(Simple.newWallet("pw-scan"))
        val activity = launch()
        activity.click(R.id.import_btn)
        assertTrue(activity.popup<BottomListPopupView>()!!.clickText(activity.getString(R.string.login_import_camera)))
        val started = shadowOf(activity).nextStartedActivityForResult
        // The camera entry must start ScanActivity with IntentIntegrator's request code.
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode)
        assertEquals(ScanActivity::class.java.name, started.intent.component!!.className)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, started.intent).setup().get()
        assertFalse(scan.isFinishing)

        // CaptureManager.resultIntent builds the intent form a finished scan returns, carrying the
        // wallet JSON as QR text.
        val scanned = CaptureManager.resultIntent(BarcodeResult(Result(wallet, null, null, BarcodeFormat.QR_CODE), null), null)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, scanned)
        idle()
        activity.popup<PasswordPop>()!!.enter("pw-scan")
        activity.backup()
        assertEquals(wallet, MMKVManager.getString("wallet"))
    }

    @Test
    fun fourthTapOnTheTestAccountSavesItsQrImage() {
        // album is bound to the application's resolver here, the same resolver whose inserts are
        // checked below.
        shadowOf(app).grantPermissions(storage)
        val saved = album(app)
        val activity = launch()
        // Each of the three taps goes through click, so all of them count despite the guard. None
        // of them saves anything.
        repeat(3) { activity.click(R.id.testAccountTv) }
        assertTrue(inserts().isEmpty())

        activity.click(R.id.testAccountTv)
        val success = activity.getString(R.string.account_manager_save_account_success)
        assertTrue(TestSupport.waitUntil { toast() == success })
        // single() demands exactly one insert. Its display name is the test account name and its
        // image decodes to the test account string.
        val values = inserts().single().contentValues
        assertEquals(activity.getString(R.string.test_account_name), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        val account = qrText(saved.toByteArray())
        assertEquals(activity.getString(R.string.test_account), account)
        // The test account's password, so that it can be imported.
        assertTrue(Simple.importWallet(account, "stars2026"))
    }
}
