/*
 * Tests connecting and disconnecting the VPN from HomeFragment inside MainActivity. setUp resets
 * the singletons and runs initVersion so that a cur_node is stored. launch stores a wallet made by
 * Simple with a chosen password and starts the activity. The connect test answers the VPN consent
 * and starts StarsVpnService by hand from the intent the app sent. It then writes bytes into the
 * far end of the tunnel from ShadowVpnServiceBuilder, expects them back, and checks that
 * disconnecting closes the tunnel. The other tests cover no chosen node, a wallet that will not
 * open, and PacketReader at end of stream.
 */
package com.evmeno.stars.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.evmeno.lib_base.utils.AppStatusManager
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.lib_base.utils.STATUS_NORMAL
import com.evmeno.stars.R
import com.evmeno.stars.TestSupport
import com.evmeno.stars.base.VpnApp
import com.evmeno.stars.data.Node
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.service.StarsVpnService
import com.evmeno.stars.shadows.ShadowVpnServiceBuilder
import com.evmeno.stars.ui.main.MainActivity
import com.evmeno.stars.utils.PacketReader
import com.evmeno.stars.utils.fromJson
import com.evmeno.stars.utils.initVersion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowVpnService
import simple.Simple
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class HomeVpnTest {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment

    @Before
    fun setUp() {
        TestSupport.reset()
        runBlocking { initVersion(null) } // what the splash stores; picks a free node as cur_node
    }

    /** A wallet made by the Go core, stored as the app stores it, with [password] saved for it. */
    private fun launch(password: String = "pw") {
        // The wallet is always made with "pw", so launch(password = "wrong") stores a password
        // that cannot open it.
        WalletManager.walletJson = String(Simple.newWallet("pw"))
        MMKVManager.putString("wallet", WalletManager.walletJson)
        MMKVManager.putString("password", password)
        AppStatusManager.instance?.appStatus = STATUS_NORMAL
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    }

    /**
     * The status text from the home binding, compared against the connected and disconnected
     * strings.
     */
    private val status get() = home.mDataBinding.home!!.status.value

    @Test
    fun connectAndDisconnectThroughHome() {
        launch()
        // A non-null prepare result means consent is still needed, so the click starts that intent
        // for a result instead of starting a service.
        ShadowVpnService.setPrepareResult(Intent("vpn.consent"))
        assertEquals(activity.getString(R.string.home_disconnected), status)
        val node = MMKVManager.getString("cur_node").fromJson<Node>()!!
        assertEquals(node.location, home.mDataBinding.home!!.currentNodeLocation.value)
        home.mDataBinding.statusIv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("vpn.consent", consent.intent.action)
        // No service may start before consent is given.
        assertNull(app.peekNextStartedService())
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)

        // After RESULT_OK the wallet is opened and a service start is recorded while a loading
        // dialog sits in the child fragment manager.
        assertTrue(TestSupport.waitUntil { app.peekNextStartedService() != null })
        assertTrue(home.childFragmentManager.fragments.isNotEmpty()) // loading dialog
        assertTrue(Simple.isOpen())
        // Robolectric does not run started services, so the test builds one from the recorded
        // intent and calls create and startCommand itself. The status must then turn connected and
        // the dialog must go.
        val service = Robolectric.buildService(StarsVpnService::class.java, app.nextStartedService)
        service.create().startCommand(0, 0)
        assertTrue(TestSupport.waitUntil { status == activity.getString(R.string.home_connected) })
        assertTrue(VpnApp.instance.isRunning)
        assertTrue(home.childFragmentManager.fragments.isEmpty())

        // farEnd is the test's side of the tun descriptor the service received. Bytes written
        // there must come back on the same descriptor, whole and unchanged, within the wait.
        val far = ShadowVpnServiceBuilder.farEnd()!!.fileDescriptor
        val packet = byteArrayOf(0x45, 0, 0, 20, 1, 2, 3, 4)
        FileOutputStream(far).write(packet)
        val back = FileInputStream(far)
        assertTrue(TestSupport.waitUntil { back.available() >= packet.size })
        assertArrayEquals(packet, ByteArray(packet.size).also { back.read(it) })

        home.mDataBinding.statusIv.performClick()
        assertTrue(TestSupport.waitUntil { status == activity.getString(R.string.home_disconnected) })
        assertFalse(VpnApp.instance.isRunning)
        assertFalse(home.mDataBinding.statusIv.isChecked)
        // read returns -1 once disconnecting has closed the tunnel.
        assertEquals(-1, back.read()) // tunnel closed
    }

    @Test
    fun noNodeChosenToastsAndStartsNoService() {
        // An empty cur_node means no node is chosen. The click must then toast the select-node
        // message and start no service.
        MMKVManager.putString("cur_node", "")
        ShadowVpnService.setPrepareResult(null) // consent already given
        launch()
        home.mDataBinding.statusIv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.home_please_select_miner), ShadowToast.getTextOfLatestToast())
        assertNull(app.nextStartedService)
    }

    @Test
    fun walletThatWillNotOpenShowsOpenFailed() {
        // The stored password does not open the wallet, so the click must end in the open-failed
        // toast with no service started.
        launch(password = "wrong")
        ShadowVpnService.setPrepareResult(null)
        home.mDataBinding.statusIv.performClick()
        val failed = activity.getString(R.string.home_open_failed)
        assertTrue(TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == failed })
        assertNull(app.nextStartedService)
    }

    @Test
    fun packetReaderEndsAtTheEndOfTheTunStream() {
        // An empty temp file gives an immediate end of stream. run must return while isRunning is
        // true, and the finally resets the flag for later tests.
        val tun = File.createTempFile("tun", null).apply { deleteOnExit() }
        VpnApp.instance.isRunning = true
        try {
            PacketReader(FileInputStream(tun)).run()
        } finally {
            VpnApp.instance.isRunning = false
        }
    }
}
