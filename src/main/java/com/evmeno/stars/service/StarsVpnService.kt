/*
 * Runs the device VPN for the node saved as cur_node. onStartCommand builds the tunnel, goes
 * foreground, registers on EventBus and starts a worker thread that initialises the Go core with
 * this service as its ExtensionI, then feeds tunnel reads to PacketReader. The core calls back for
 * the MTU, key, addresses, socket protection, rule strings and tunnel writes. stopVpn, run on
 * EventStopVPNService or a failed init, tears everything down and posts EventVPNClosed.
 */
package com.evmeno.stars.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.core.app.NotificationCompat
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.stars.R
import com.evmeno.stars.base.VpnApp
import com.evmeno.stars.data.Node
import com.evmeno.stars.eventbus.EventStopVPNService
import com.evmeno.stars.eventbus.EventVPNClosed
import com.evmeno.stars.eventbus.EventVPNOpen
import com.evmeno.stars.goapi.GoApiWrapper
import com.evmeno.stars.utils.PacketReader
import com.evmeno.stars.utils.fromJson
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import simple.ExtensionI
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.concurrent.thread

/**
 * The VPN: a tunnel for the current node (MMKV cur_node) whose packets go to the Go core
 * (writePackets) and come back through writeToTun. The core calls back through ExtensionI.
 */
class StarsVpnService : VpnService(), ExtensionI {

    companion object {
        /**
         * PacketReader sleeps this long when a read returns no data.
         */
        const val IDLE_INTERVAL_MS: Long = 100

        /**
         * The same value sizes the tunnel and is reported to the core through mtu(), so both sides
         * agree on packet size.
         */
        private const val MTU = 1500
        private const val TUN_ADDRESS = "10.8.0.2"
        private const val LOG_LEVEL: Byte = 0
        private const val CHANNEL_ID = "stars_vpn"
        private const val NOTIFICATION_ID = 1

        fun start(context: Context) {
            context.startService(Intent(context, StarsVpnService::class.java))
        }
    }

    /**
     * tun and tunOutput are set on the start path and cleared from stopVpn or the core's
     * tunClosed; a null tun means no tunnel is open.
     */
    private var tun: ParcelFileDescriptor? = null
    private var tunOutput: FileOutputStream? = null
    private lateinit var node: Node

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Already connected: a second start keeps the running tunnel.
        if (tun != null) return START_NOT_STICKY
        val curNode = MMKVManager.getString("cur_node").fromJson<Node>()
        val pfd = curNode?.let {
            Builder().setSession(it.location)
                .addAddress(TUN_ADDRESS, 32)
                .addRoute("0.0.0.0", 0)
                .setMtu(MTU)
                .establish()
        }
        // No node, or no VPN consent: report closed so the home screen's dialog goes away.
        if (curNode == null || pfd == null) {
            EventBus.getDefault().post(EventVPNClosed())
            stopSelf()
            return START_NOT_STICKY
        }
        node = curNode
        tun = pfd
        tunOutput = FileOutputStream(pfd.fileDescriptor)
        showNotification()
        EventBus.getDefault().register(this)
        // initEx and the blocking read loop run off the main thread; the thread ends when the read
        // loop returns or throws.
        thread(name = "StarsVpnCore") {
            try {
                GoApiWrapper.initEx(this, LOG_LEVEL)
            } catch (e: Exception) {
                Logger.e(e, "initEx failed")
                stopVpn()
                return@thread
            }
            // The running flag and EventVPNOpen come only after initEx succeeds; a failed init
            // goes through stopVpn and reports closed instead.
            VpnApp.instance.isRunning = true
            EventBus.getDefault().post(EventVPNOpen())
            try {
                PacketReader(FileInputStream(pfd.fileDescriptor)).run()
            } catch (e: Exception) {
                // A read fails once the tunnel is closed under it.
                Logger.e(e, "tun read stopped")
            }
        }
        return START_NOT_STICKY
    }

    private fun showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.notification_title),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(getString(R.string.notification_title))
            .build()
        startForeground(NOTIFICATION_ID, notification)
    }

    @Subscribe
    fun stopVPNService(event: EventStopVPNService) {
        stopVpn()
    }

    /**
     * Order: the core stops first, then the tunnel closes, which ends the reader thread; the
     * registration check lets a second stop pass without unregistering twice.
     */
    private fun stopVpn() {
        VpnApp.instance.isRunning = false
        GoApiWrapper.destroyEx()
        closeTunnel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        EventBus.getDefault().post(EventVPNClosed())
        stopForeground(true)
        stopSelf()
    }

    /**
     * Synchronized because stopVpn and the core's tunClosed can call it from different threads; a
     * later call finds tun already null.
     */
    @Synchronized
    private fun closeTunnel() {
        tun?.close()
        tun = null
        tunOutput = null
    }

    override fun log(message: String) {
        Logger.d(message)
    }

    override fun mtu(): Long = MTU.toLong()

    override fun aesKeyBase64(): String = GoApiWrapper.aesKeyBase64ForMiner(node.address)

    /**
     * Only closes the tunnel; the running flag, notification and EventBus registration remain
     * until stopVpn runs.
     */
    override fun tunClosed() {
        closeTunnel()
    }

    override fun writeToTun(packet: ByteArray): Long {
        (tunOutput ?: throw IOException("tun closed")).write(packet)
        return packet.size.toLong()
    }

    /**
     * protect keeps the core's own socket out of the tunnel, so its traffic to the node does not
     * loop back into the VPN.
     */
    override fun safeConn(fd: Int): Boolean = protect(fd)

    override fun address(): String = node.address

    override fun minerNetAddr(): String = "${node.ip}:${GoApiWrapper.minerPort(node.address)}"

    override fun loadRule(): String = MMKVManager.getString("dns_data")

    override fun loadInnerIps(): String = MMKVManager.getString("by_pass_data")

    override fun loadMustHitIps(): String = MMKVManager.getString("must_hit_data")
}
