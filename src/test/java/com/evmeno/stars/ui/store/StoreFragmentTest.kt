/*
 * Tests StoreFragment inside MainActivity: the customer id, days left, addresses, price list,
 * recharge flow, copy buttons and the transfer screen. setUp stores a wallet from Simple and the
 * price list. customer sets the server-side expiry in ShadowSimple and stores the customer record.
 * store launches MainActivity and waits until the fragment shows an address, and click waits past
 * the click guard before tapping.
 */
package com.evmeno.stars.ui.store

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evmeno.lib_base.utils.AppStatusManager
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.lib_base.utils.STATUS_NORMAL
import com.evmeno.stars.R
import com.evmeno.stars.TestSupport
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.shadows.ShadowSimple
import com.evmeno.stars.ui.authorization.AuthorizationAccountActivity
import com.evmeno.stars.ui.main.MainActivity
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoreFragmentTest {

    /**
     * Seconds in one day. All expiries here are epoch seconds.
     */
    private val day = Simple.SecondsOfOneDay.toLong()
    private val now get() = System.currentTimeMillis() / 1000
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.reset()
        AppStatusManager.instance?.appStatus = STATUS_NORMAL
        // As the login and splash screens leave it: a wallet of the Go core and its price list.
        WalletManager.walletJson = String(Simple.newWallet("pw"), Charsets.UTF_8)
        MMKVManager.putString("wallet", WalletManager.walletJson)
        MMKVManager.putString("price_data", Simple.priceConfigData())
    }

    /** The customer's days on the server, stored as the login screen stores them. */
    private fun customer(expireDay: Long): String {
        // setExpireDay returns the customer id that the store then shows.
        val id = ShadowSimple.setExpireDay(WalletManager.subAddress, expireDay)
        MMKVManager.putString("customer_base_data", Simple.loadCustomerBasic(WalletManager.subAddress, ""))
        return id
    }

    private fun store(): StoreFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var store: StoreFragment? = null
        // The fragment is looked up inside the wait because it may attach after setup. It counts
        // as ready once addressTv has text.
        TestSupport.waitUntil {
            store = main.supportFragmentManager.fragments.filterIsInstance<StoreFragment>().firstOrNull()
            store?.mDataBinding?.addressTv?.text?.isNotEmpty() == true
        }
        return store!!
    }

    private fun click(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the first view, depth-first, whose text equals the string resource, or null. It
     * finds buttons that have no binding field.
     */
    private fun View.withText(res: Int): View? = when {
        this is TextView && text == context.getString(res) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(res) }
        else -> null
    }

    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun showsStoredCustomerWithDaysLeftAndFetchesFreeOne() {
        // An expiry 3.5 days ahead is shown as 3.50: the balance is the days left, to two
        // decimals.
        val id = customer(now + 3 * day + day / 2)
        val b = store().mDataBinding
        assertEquals(id, b.addressTv.text.toString())
        assertEquals("3.50", b.balanceTv.text.toString())
        assertEquals(app.getString(R.string.store_block_chain_address) + WalletManager.subAddress,
            b.blockChainAddressTv.text.toString())
        assertEquals("Version:1.00.00", b.versionTv.text.toString())
        assertEquals(3, b.priceRv.adapter!!.itemCount)

        // No customer stored: getBalance loads one from the server, which has no days for it.
        TestSupport.reset()
        setUp()
        val free = store().mDataBinding
        // The fetched customer has no days, shown as store_free_account, and its id starts with
        // cus.
        assertTrue(TestSupport.waitUntil { free.balanceTv.text.toString() == app.getString(R.string.store_free_account) })
        assertTrue(free.addressTv.text.startsWith("cus"))
    }

    @Test
    fun rechargeNeedsPriceEndsUnpaidAndRefreshesOnlyWhenCompleted() {
        val id = customer(now + 2 * day)
        val store = store()
        val b = store.mDataBinding
        val recharge = b.root.withText(R.string.store_recharge)!!
        click(recharge)
        // Recharge with no price chosen only toasts.
        assertEquals(app.getString(R.string.store_please_select_recharge_date), ShadowToast.getTextOfLatestToast())

        val rv = b.priceRv
        click(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        click(rv.findViewHolderForAdapterPosition(1)!!.itemView)
        // Choosing row 1 deselects row 0, so only one price is selected at a time.
        assertFalse(rv.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
        assertTrue(rv.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)

        // The server would credit the days once paid; the stand-in sheet answers unpaid.
        ShadowSimple.setExpireDay(WalletManager.subAddress, now + 92 * day)
        click(recharge)
        // customerConfig may throw when read before it is set, hence the runCatching.
        assertTrue(TestSupport.waitUntil { runCatching { store.customerConfig.id == id }.getOrDefault(false) })
        // Waits 1000 ms and expects the balance to stay 2.00: an unpaid result must not refresh
        // it, even though the server now holds 92 days.
        assertFalse(TestSupport.waitUntil(1000) { b.balanceTv.text.toString() != "2.00" })

        PaymentSheet.setNextResultForTest(PaymentSheetResult.Completed)
        click(recharge)
        // A Completed result refreshes from the server, now 92 days ahead, which shows as 92.00.
        assertTrue(TestSupport.waitUntil { b.balanceTv.text.toString() == "92.00" })
    }

    @Test
    fun copiesCustomerIdAndBlockChainAddress() {
        // An expiry of 0 is enough here, since only the copied values are checked.
        val id = customer(0)
        val b = store().mDataBinding
        click(b.copyIv)
        assertEquals(id, clip())
        assertEquals(app.getString(R.string.store_copy_success), ShadowToast.getTextOfLatestToast())
        // The second copy replaces the clipboard text with the sub address.
        click(b.copyBlockChainAddressiv)
        assertEquals(WalletManager.subAddress, clip())
    }

    @Test
    fun toFriendsOpensTransferScreen() {
        customer(now + day)
        val store = store()
        click(store.mDataBinding.root.withText(R.string.store_to_friends)!!)
        // The transfer button must start AuthorizationAccountActivity from the fragment's host
        // activity.
        assertEquals(AuthorizationAccountActivity::class.java.name,
            shadowOf(store.requireActivity()).nextStartedActivity.component!!.className)
    }
}
