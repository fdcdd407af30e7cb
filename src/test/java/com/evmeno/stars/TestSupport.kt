package com.evmeno.stars

import android.os.Looper
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.shadows.ShadowSimple
import com.evmeno.stars.shadows.ShadowVpnServiceBuilder
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Test support: Robolectric keeps one class loader for all tests, so the app's singletons (the
 * MMKV store, WalletManager, EventBus, the Go core stand-in) are reset before each test.
 */
object TestSupport {

    /**
     * Every stored key a test can touch must be listed here, or its value leaks into later tests.
     */
    private val stringKeys = listOf(
        "wallet", "password", "customer_base_data", "cur_node", "ruler_data", "dns_data",
        "by_pass_data", "must_hit_data", "node_config_data", "price_data", "price_dollar"
    )
    private val intKeys = listOf(
        "dns_Version", "by_pass_version", "must_hit_version", "miner_config_version", "price_version"
    )

    fun reset() {
        ShadowSimple.reset()
        ShadowVpnServiceBuilder.reset()
        stringKeys.forEach { MMKVManager.putString(it, "") }
        intKeys.forEach { MMKVManager.putInteger(it, 0) }
        WalletManager.address = ""
        WalletManager.subAddress = ""
        WalletManager.expiryDay = 0L
        // Screens of earlier tests are never destroyed: drop their EventBus subscriptions.
        val bus = EventBus.getDefault()
        // The keys of this private map are the registered subscribers. They are copied to a list
        // first, because unregister changes the map.
        val field = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (field.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
    }

    /** Runs the main looper, letting background work go on, until [done] holds or time runs out. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Moves the looper clock 50 ms and runs what falls due. The sleep gives background
            // threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(10)
        }
        // One last check, so a condition met in the final slice still counts.
        return done()
    }
}
