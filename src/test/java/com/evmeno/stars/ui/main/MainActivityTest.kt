/*
 * Checks MainActivity's node picker and how a chosen node reaches HomeFragment. setUp seeds
 * ShadowSimple with three nodes, a paid one listed first. It runs initVersion as the splash does,
 * stores the free node as current and launches the activity. Tests open NodePop from the miner
 * icon and click rows. They read the outcome from the stored cur_node, the home fragment's binding
 * and which popups are attached.
 */
package com.evmeno.stars.ui.main

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.evmeno.lib_base.utils.AppStatusManager
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.lib_base.utils.STATUS_NORMAL
import com.evmeno.stars.R
import com.evmeno.stars.TestSupport
import com.evmeno.stars.data.Node
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.eventbus.EventChangeNode
import com.evmeno.stars.shadows.ShadowSimple
import com.evmeno.stars.ui.home.HomeFragment
import com.evmeno.stars.utils.fromJson
import com.evmeno.stars.utils.initVersion
import com.evmeno.stars.utils.toJson
import com.evmeno.stars.view.pop.NodePop
import com.evmeno.stars.view.pop.NotVipPop
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Reassigned by the icon test, which launches a second activity after storing another node.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        TestSupport.reset()
        // A paid node listed first: the node list must put the free ones before it.
        ShadowSimple.setData(ShadowSimple.NODE_CONFIG, """[
            {"address":"us","free":false,"icon":"US","ip":"127.0.0.4","location":"United States"},
            {"address":"free","free":true,"icon":"free","ip":"127.0.0.2","location":"Free"},
            {"address":"sg","free":true,"icon":"SG","ip":"127.0.0.3","location":"Singapore"}]""")
        // runBlocking waits for the suspend initVersion to finish before the activity reads what
        // it stored.
        runBlocking { initVersion(null) } // what the splash stores
        // The same fields as the free entry of the config, so that row is shown checked.
        MMKVManager.putString("cur_node", """{"address":"free","free":true,"icon":"free","ip":"127.0.0.2","location":"Free"}""")
        AppStatusManager.instance?.appStatus = STATUS_NORMAL
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Returns the earliest attached popup of type T, or null once none is shown. Tests use the
     * null to assert that a pop has dismissed.
     */
    private inline fun <reified T : View> popup(): T? =
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<T>().firstOrNull()
        }

    private fun showNodes(): List<View> {
        pause() // clicks closer than 500 ms are refused
        activity.mDataBinding.minerIv.performClick()
        // The pop's RecyclerView fills asynchronously. The rows returned are the laid-out
        // children, in display order.
        val rv = popup<NodePop>()!!.findViewById<RecyclerView>(R.id.miners_rv)
        // The wait's result is not asserted here, so an empty list only shows up later as a
        // failing index.
        TestSupport.waitUntil { rv.childCount > 0 }
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The binding of the first HomeFragment. first() throws if no such fragment is attached.
     */
    private val home get() = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().mDataBinding

    private fun homeLocation(): String? = home.home!!.currentNodeLocation.value

    /**
     * Each getDrawable call returns a new object, so drawables are compared by constantState,
     * which loads of the same resource share.
     */
    private fun drawable(id: Int) = AppCompatResources.getDrawable(activity, id)!!.constantState

    @Test
    fun nodeListShownFreeFirstWithCurrentChecked() {
        val rows = showNodes()
        // Free nodes come before the paid one, and the two free ones keep their config order.
        assertEquals(listOf("Free", "Singapore", "United States"), rows.map { it.text(R.id.name_tv) })
        assertEquals(listOf(true, false, false), rows.map { it.findViewById<RadioButton>(R.id.select_iv).isChecked })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.free_tv).visibility })
        assertEquals(drawable(R.drawable.us), rows[2].findViewById<View>(R.id.node_icon_iv).background.constantState)

        // Nothing stored yet: the user is told the list is loading.
        popup<NodePop>()!!.dismiss()
        // With an empty node_config_data, the icon tap toasts loading_node instead of opening the
        // list.
        MMKVManager.putString("node_config_data", "")
        pause()
        activity.mDataBinding.minerIv.performClick()
        assertEquals(activity.getString(R.string.loading_node), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun freeNodeChosenReachesHome() {
        // Row 1 is Singapore. A free node is taken at once: it is stored, the pop closes and home
        // updates.
        showNodes()[1].performClick()
        assertEquals("sg", MMKVManager.getString("cur_node").fromJson<Node>()!!.address)
        assertTrue(popup<NodePop>() == null)
        assertEquals("Singapore", homeLocation())
        assertEquals(drawable(R.drawable.sg), home.nodeIconIv.background.constantState)
    }

    @Test
    fun paidNodeRefusedForNonVipLeadsToStore() {
        // Row 2 is the paid United States node. A non-VIP gets NotVipPop instead, and cur_node
        // stays Free.
        showNodes()[2].performClick()
        assertTrue(popup<NodePop>() == null)
        popup<NotVipPop>()!!.findViewById<View>(R.id.cancel_tv).performClick()
        assertTrue(popup<NotVipPop>() == null)
        // Cancel leaves the pager on page 0. Buy moves both the pager and the tab to page 1.
        assertEquals(0, activity.mDataBinding.viewPager.currentItem)

        showNodes()[2].performClick()
        popup<NotVipPop>()!!.findViewById<View>(R.id.buy_tv).performClick()
        TestSupport.waitUntil { activity.mDataBinding.viewPager.currentItem == 1 }
        assertEquals(1, activity.mDataBinding.tabLayout.selectedTabPosition)
        assertEquals("Free", MMKVManager.getString("cur_node").fromJson<Node>()!!.location)

        // A customer whose expiry is still ahead may take the paid node.
        WalletManager.expiryDay = System.currentTimeMillis() / 1000 + 86400
        showNodes()[2].performClick()
        assertEquals("United States", homeLocation())
    }

    @Test
    fun refreshAndPingThroughThePop() {
        val pop = showNodes().let { popup<NodePop>()!! }
        val rv = pop.findViewById<RecyclerView>(R.id.miners_rv)
        val jp = """[{"address":"jp","free":false,"icon":"JP","ip":"127.0.0.5","location":"Japan"}]"""
        ShadowSimple.setData(ShadowSimple.NODE_CONFIG, jp)
        // After the data is swapped to Japan only, refresh must replace the whole list and store
        // the new JSON under node_config_data.
        pop.findViewById<View>(R.id.refresh_node_tv).performClick()
        assertTrue(TestSupport.waitUntil { rv.childCount == 1 && rv.getChildAt(0).text(R.id.name_tv) == "Japan" })
        assertEquals(jp, MMKVManager.getString("node_config_data"))

        pop.findViewById<View>(R.id.ping_all_iv).performClick()
        // Ping fills the row's speed text with a value ending in m/s.
        assertTrue(TestSupport.waitUntil { rv.getChildAt(0).text(R.id.speed_tv).endsWith("m/s") })
    }

    @Test
    fun nodeWithoutABundledIconLeavesTheHomeIconEmpty() {
        // Icon xx matches no bundled drawable, so home shows the location with no background.
        val nowhere = Node("xx", true, "Nowhere", "127.0.0.6", "Nowhere")
        MMKVManager.putString("cur_node", nowhere.toJson())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Nowhere", homeLocation())
        assertNull(home.nodeIconIv.background)

        // The assertions follow each post without idling. Switching back to the unknown icon must
        // clear the background, not keep Singapore's.
        EventBus.getDefault().post(EventChangeNode(nowhere.copy(address = "sg", icon = "SG", location = "Singapore")))
        assertEquals("Singapore", homeLocation())
        assertEquals(drawable(R.drawable.sg), home.nodeIconIv.background.constantState)
        EventBus.getDefault().post(EventChangeNode(nowhere))
        assertEquals("Nowhere", homeLocation())
        assertNull(home.nodeIconIv.background)
    }
}
