/*
 * Tests the screen that transfers activation days from the logged-in customer to another customer:
 * the days shown, the fill-all shortcut, a transfer, and refused input. setUp uses ShadowSimple to
 * give the own sub-address an expiry ten days and an hour ahead, and to give "friend" an expiry of
 * 0. It then stores the customer data as login would. expireDay reads an expiry back through
 * Simple.loadCustomerBasic, so each test can check what a transfer changed.
 */
package com.evmeno.stars.ui.authorization

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evmeno.lib_base.utils.AppStatusManager
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.lib_base.utils.STATUS_NORMAL
import com.evmeno.stars.R
import com.evmeno.stars.TestSupport
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.eventbus.EventAuthorizationSuccess
import com.evmeno.stars.shadows.ShadowSimple
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import simple.Simple
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AuthorizationAccountActivityTest {

    /**
     * Seconds in one day, taken from Simple. now is also in seconds, the unit in which expiries
     * are compared.
     */
    private val day = Simple.SecondsOfOneDay.toLong()
    private val now get() = System.currentTimeMillis() / 1000
    private lateinit var me: String
    private lateinit var friend: String

    /**
     * Counts EventAuthorizationSuccess posts. Only the test that expects a success registers an
     * instance.
     */
    class Events {
        var received = 0

        @Subscribe
        fun on(event: EventAuthorizationSuccess) {
            received++
        }
    }

    @Before
    fun setUp() {
        TestSupport.reset()
        AppStatusManager.instance?.appStatus = STATUS_NORMAL
        // As after login: the wallet, the customer stored and its expiry known.
        WalletManager.walletJson = String(Simple.newWallet("pw"), Charsets.UTF_8)
        // Ten days and an hour ahead: the screen shows 10 whole days, and after all 10 are moved
        // about an hour remains.
        me = ShadowSimple.setExpireDay(WalletManager.subAddress, now + 10 * day + 3600)
        MMKVManager.putString("customer_base_data", Simple.loadCustomerBasic(WalletManager.subAddress, ""))
        WalletManager.expiryDay = expireDay(me)
        // The id ShadowSimple returns for "friend" is used as a valid target. The raw string
        // "friend" serves as an address that is not a customer id.
        friend = ShadowSimple.setExpireDay("friend", 0)
    }

    private fun expireDay(id: String) = JSONObject(Simple.loadCustomerBasic("", id)).getLong("expire_day")

    private fun screen() = Robolectric.buildActivity(AuthorizationAccountActivity::class.java).setup().get()

    /** Confirms and returns the toast it brings. */
    private fun AuthorizationAccountActivity.confirm(): String {
        val shown = ShadowToast.shownToastCount()
        // Runs 600 ms of fake time first so the button accepts this click after any earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        mDataBinding.authorizationrBtn.performClick()
        // Waits for a new toast by count rather than by text, so a toast repeating the previous
        // text still counts.
        assertTrue(TestSupport.waitUntil { ShadowToast.shownToastCount() > shown })
        return ShadowToast.getTextOfLatestToast()
    }

    private fun AuthorizationAccountActivity.fill(address: String, days: String) {
        mDataBinding.idEt.setText(address)
        mDataBinding.daysEt.setText(days)
    }

    @Test
    fun transfersAllDaysToFriend() {
        val events = Events().also { EventBus.getDefault().register(it) }
        val screen = screen()
        assertEquals(screen.getString(R.string.authorization_friends),
            screen.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals("Remaining activation days: 10", screen.mDataBinding.remainingActivationDaysTv.text.toString())
        screen.mDataBinding.idEt.setText(friend)
        screen.mDataBinding.allAuthorizationTv.performClick()
        assertTrue(TestSupport.waitUntil { screen.mDataBinding.daysEt.text.toString() == "10" })

        assertEquals(screen.getString(R.string.authorization_success), screen.confirm())
        assertTrue(TestSupport.waitUntil { screen.isFinishing })
        assertEquals(1, events.received)
        // The friend's expiry moves from 0 to about now plus ten days, and the own expiry falls to
        // about the hour left. The 60 seconds of slack cover time passing during the test.
        assertTrue(expireDay(friend) - now in 10 * day - 60..10 * day)
        assertTrue(expireDay(me) - now in 3600 - 60..3600)
    }

    @Test
    fun refusesMissingOrZeroDaysTooManyDaysAndNonCustomerAddress() {
        val screen = screen()
        val days = screen.getString(R.string.authorization_input_days)
        val error = screen.getString(R.string.authorization_days_error)
        // Empty days and "0" give the input-days toast. 11, more than the 10 left, and a
        // non-customer address give the days error. Nothing is transferred in any of these cases.
        assertEquals(days, screen.confirm())
        screen.fill(friend, "0")
        assertEquals(days, screen.confirm())
        screen.fill(friend, "11")
        assertEquals(error, screen.confirm())
        screen.fill("friend", "5")
        assertEquals(error, screen.confirm())
        assertFalse(screen.isFinishing)
        assertEquals(0L, expireDay(friend))
    }

    @Test
    fun showsFailureWhenServerRefusesTransfer() {
        val screen = screen()
        // "cus_unknown" passes the screen's own checks, but the transfer is refused. The screen
        // shows the failed toast and the own expiry stays above ten days.
        screen.fill("cus_unknown", "5")
        assertEquals(screen.getString(R.string.authorization_failed), screen.confirm())
        assertFalse(screen.isFinishing)
        assertTrue(expireDay(me) - now > 10 * day)
    }
}
