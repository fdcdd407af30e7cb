/*
 * Runs SplashActivity under Robolectric against ShadowSimple's data and a local HTTP server.
 * Launch tests check which screen starts next and what start-up stores in MMKVManager. Update
 * tests offer a newer version whose apk URL points at the server, tap update, and follow the
 * download either to the installer or to the error toast. Sign-in tests store a wallet as an
 * earlier run would and check where the splash goes. tearDown stops any server offerUpdate
 * started.
 */
package com.evmeno.stars.ui.splash

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.stars.R
import com.evmeno.stars.TestSupport
import com.evmeno.stars.data.Node
import com.evmeno.stars.shadows.ShadowSimple
import com.evmeno.stars.ui.login.LoginActivity
import com.evmeno.stars.ui.main.MainActivity
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.view.update.VersionUpdateDialog
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import simple.Simple
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * Set only by offerUpdate. It stays null in the other tests, and tearDown then skips it.
     */
    private var server: HttpServer? = null

    @Before
    fun setUp() = TestSupport.reset()

    @After
    fun tearDown() {
        server?.stop(0)
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** Runs the app until it starts another screen; that screen's intent. */
    private fun next(activity: Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is captured inside the
        // condition. Otherwise the intent found would be lost.
        assertTrue(TestSupport.waitUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null })
        return intent!!
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Parses stored node JSON with the app's Moshi instance and returns its free flag. The !!
     * fails on JSON that does not parse.
     */
    private fun freeNode(json: String) = MoshiUtils.moshiBuild.adapter(Node::class.java).fromJson(json)!!.free

    // region launch

    @Test
    fun firstRunStoresTheServedDataAndOpensLogin() {
        val splash = launch()
        assertEquals(LoginActivity::class.java.name, next(splash).component!!.className)
        assertNotNull(ShadowSimple.systemInit())
        // Each key must hold exactly the data Simple serves for it. The key is passed as the
        // message so a failure names it.
        mapOf(
            "dns_data" to Simple.ruleDataLoad(), "by_pass_data" to Simple.byPassDataLoad(),
            "must_hit_data" to Simple.mustHitData(), "node_config_data" to Simple.nodeConfigData(),
            "price_data" to Simple.priceConfigData()
        ).forEach { (key, data) -> assertEquals(key, data, MMKVManager.getString(key)) }
        // With nothing stored beforehand, start-up picks a free node as current.
        assertTrue(freeNode(MMKVManager.getString("cur_node")))
        assertEquals("Version:1.00.00", splash.text(R.id.versionTv))
        assertEquals(splash.getString(R.string.update_config), splash.text(R.id.loadTv))
    }

    @Test
    fun startUpErrorIsShownAndStartUpGoesOn() {
        // Rule version data that is not JSON makes start-up fail. The init error is toasted, yet
        // login still opens.
        ShadowSimple.setData(ShadowSimple.RULE_VER, "not json")
        val splash = launch()
        assertEquals(LoginActivity::class.java.name, next(splash).component!!.className)
        assertEquals(splash.getString(R.string.splash_init_error), ShadowToast.getTextOfLatestToast())
    }

    // endregion

    // region app update

    private val apk = ByteArray(40_000) { it.toByte() }

    /** Serves the apk on 127.0.0.1, offers version 1.0.1 at path, and taps the dialog's update button. */
    private fun offerUpdate(path: String): Pair<SplashActivity, Dialog> {
        // Port 0 lets the system pick a free port, which is read back when building NewUrl. Only
        // /stars.apk has a handler, so any other path gets the server's 404.
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
            createContext("/stars.apk") { it.sendResponseHeaders(200, apk.size.toLong()); it.responseBody.use { out -> out.write(apk) } }
            start()
        }
        // Starts from the served version JSON and overrides only the new-version fields the dialog
        // shows and downloads from.
        ShadowSimple.setData(ShadowSimple.ANDROID_APK_VERSION, JSONObject(Simple.androidApkVersion())
            .put("NewVer", 10001).put("NewVerName", "1.0.1").put("NewDes", JSONArray(listOf("Faster", "Fixes")))
            .put("NewUrl", "http://127.0.0.1:${server!!.address.port}$path").toString())
        val splash = launch()
        assertTrue(TestSupport.waitUntil { ShadowDialog.getLatestDialog() is VersionUpdateDialog })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("V1.0.1", dialog.text(R.id.versionTv))
        // Every description line ends with a newline, the last one included.
        assertEquals("Faster\nFixes\n", dialog.text(R.id.contentTv))
        dialog.findViewById<View>(R.id.updateBtn).performClick()
        // Tapping update swaps the button for the progress bar.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.updateBtn).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.number_progress).visibility)
        return splash to dialog
    }

    @Test
    fun updateIsDownloadedAndHandedToTheInstaller() {
        // Without install permission, the splash first opens the unknown-sources settings and
        // closes the dialog. Once permission is allowed and that result returns, the install
        // intent follows.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(false)
        val (splash, dialog) = offerUpdate("/stars.apk")
        val settings = next(splash)
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertFalse(dialog.isShowing)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(true)
        shadowOf(splash).receiveResult(settings, Activity.RESULT_OK, null)
        val install = next(splash)
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The apk is exposed through the app's FileProvider under external_cache. The file on disk
        // must equal all 40 000 served bytes.
        assertEquals("content://com.evmeno.stars.fileprovider/external_cache/stars.apk", install.dataString)
        assertArrayEquals(apk, File(splash.externalCacheDir, "stars.apk").readBytes())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun failedDownloadShowsUpdateErrorAndCloses() {
        val (splash, dialog) = offerUpdate("/missing.apk")
        // For a missing path the download fails. The splash finishes, the dialog closes and
        // update_error is toasted.
        assertTrue(TestSupport.waitUntil { splash.isFinishing })
        assertFalse(dialog.isShowing)
        assertEquals(splash.getString(R.string.update_error), ShadowToast.getTextOfLatestToast())
    }

    // endregion

    // region sign-in with the stored wallet

    /** Stores what an earlier run left: a wallet made with "secret", the given password, the rule data. */
    private fun storeWallet(password: String): String {
        // The wallet is made with secret every time. Passing any other password stores a mismatch.
        val wallet = String(Simple.newWallet("secret"))
        MMKVManager.putString("wallet", wallet)
        MMKVManager.putString("password", password)
        MMKVManager.putString("ruler_data", String(Simple.ruleVerInt()))
        // The returned subAddress is the key under which ShadowSimple keeps the customer's expiry.
        return JSONObject(wallet).getString("subAddress")
    }

    @Test
    fun storedWalletSignsInAndOpensMain() {
        storeWallet("secret")
        val splash = launch()
        assertEquals(MainActivity::class.java.name, next(splash).component!!.className)
        assertTrue(MMKVManager.getString("customer_base_data").contains("\"cus_id\":\"cus_"))
        // the stored rule data skipped the download
        assertEquals("", MMKVManager.getString("dns_data"))
    }

    @Test
    fun expiredCustomerGetsAFreeNode() {
        val subAddress = storeWallet("secret")
        // The expiry is one day in the past, in epoch seconds. The customer record stored with the
        // returned id is therefore expired.
        val id = ShadowSimple.setExpireDay(subAddress, System.currentTimeMillis() / 1000 - 86_400)
        MMKVManager.putString("customer_base_data", Simple.loadCustomerBasic(subAddress, id))
        val splash = launch()
        assertEquals(MainActivity::class.java.name, next(splash).component!!.className)
        assertTrue(freeNode(MMKVManager.getString("cur_node")))
    }

    @Test
    fun wrongStoredPasswordShowsTheErrorAndCloses() {
        storeWallet("wrong")
        val splash = launch()
        assertTrue(TestSupport.waitUntil { splash.isFinishing })
        assertEquals(splash.getString(R.string.create_account_import_error), ShadowToast.getTextOfLatestToast())
        // Nothing is started: a wrong stored password ends at the toast.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    // endregion
}
