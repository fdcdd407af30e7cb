/*
 * Shows a bottom popup of nodes where the user picks one, refreshes the list from the Go API, or
 * pings every node. The nodes list is shared by both click handlers and MinersAdapter. Refresh
 * replaces the list and installs a new adapter. Ping writes each node's speed in place, then
 * notifies the adapter. Picking a row saves the node, closes a running VPN and announces the
 * change over EventBus, unless a paid node is picked without an active subscription.
 */
package com.evmeno.stars.view.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.stars.R
import com.evmeno.stars.base.VpnApp
import com.evmeno.stars.data.Node
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.eventbus.EventChangeNode
import com.evmeno.stars.eventbus.EventChangeTabStore
import com.evmeno.stars.eventbus.EventCloseVPN
import com.evmeno.stars.goapi.GoApiWrapper
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.utils.PopUtils
import com.evmeno.stars.utils.ScreenUtils
import com.evmeno.stars.utils.TypeToken
import com.evmeno.stars.utils.toJson
import com.lxj.xpopup.core.BottomPopupView
import com.squareup.moshi.JsonAdapter
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * curNode is compared against each node's address to mark the checked row; goBuy runs when a row's
 * buy button is tapped.
 */
class NodePop(
    val activity: Activity, var nodes: List<Node>?,
    val curNode: String,
    val goBuy: () -> Unit
) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_miners
    }

    override fun onCreate() {
        super.onCreate()
        val rv = findViewById<RecyclerView>(R.id.miners_rv)
        val pingAllIv = findViewById<ImageView>(R.id.ping_all_iv)
        val refreshTv = findViewById<TextView>(R.id.refresh_node_tv)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)

        val layoutParamas = rv.layoutParams
        // The list gets 40% of the window height, e.g. 800 px on a 2000 px window.
        layoutParamas.height = (ScreenUtils.getWindowHeight(activity) * 0.4).toInt()
        rv.layoutParams = layoutParamas
        adapter = MinersAdapter()
        rv.adapter = adapter
        refreshTv.setOnClickListener {
            progressBar.visibility = View.VISIBLE
            // Disabled so a second tap cannot start an overlapping refresh.
            refreshTv.isEnabled = false
            MainScope().launch {
                try {
                    val data = GoApiWrapper.nodeConfigData()
                    // The raw JSON is cached before parsing, so it is stored even when parsing
                    // then fails.
                    MMKVManager.putString("node_config_data", data)
                    val jsonAdapter: JsonAdapter<List<Node>> =
                        MoshiUtils.moshiBuild.adapter(
                            object : TypeToken<List<Node?>?>() {}.type
                        )
                    // Replaces the list the adapter reads; a JSON null leaves nodes null and the
                    // next line throws, caught below.
                    nodes = jsonAdapter.fromJson(data)
                    val list = nodes!!
                    // free nodes first
                    if (list.size > 1) {
                        (list as MutableList<Node>).sortBy { !it.free }
                    }
                    // A new adapter rebinds every row against the replaced list.
                    adapter = MinersAdapter()
                    rv.adapter = adapter
                    progressBar.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                    progressBar.visibility = View.GONE
                }
                // The button is enabled again once the refresh has finished.
                refreshTv.isEnabled = true
            }
        }
        pingAllIv.setOnClickListener {
            progressBar.visibility = View.VISIBLE
            pingAllIv.isEnabled = false
            MainScope().launch {
                val nums = nodes?.size ?: 0
                // One count per node; with a null or empty list the count is 0 and await returns
                // at once.
                val mCountDownLatch = CountDownLatch(nums)
                nodes?.forEach { node ->
                    launch(Dispatchers.IO) {
                        // A failed ping shows "-1m/s" and still counts down.
                        try {
                            val timePing =
                                GoApiWrapper.testPing(node.ip, node.address)
                            // The speed is written into the shared Node object, e.g. a ping of 85
                            // gives "85m/s", shown after notifyDataSetChanged.
                            node.speed = "${timePing.toInt()}m/s"
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            node.speed = "-1m/s"
                        }
                        mCountDownLatch.countDown()
                    }
                }
                // wait until every node has been pinged, off the main thread
                withContext(Dispatchers.IO) { mCountDownLatch.await() }

                progressBar.visibility = View.GONE
                adapter.notifyDataSetChanged()
                pingAllIv.isEnabled = true
            }
        }
    }

    /**
     * Assigned in onCreate before either click handler can run.
     */
    lateinit var adapter: MinersAdapter

    inner class MinersAdapter : RecyclerView.Adapter<NodeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_miner, parent, false)
            return NodeViewHolder(view)
        }

        override fun onBindViewHolder(holder: NodeViewHolder, position: Int) {
            // getItemCount returns 0 when nodes is null, so binding only happens while a list is
            // present.
            val node = nodes!![position]
            holder.selectIv.isChecked = node.address == curNode
            holder.nameTv.text = node.location
            holder.speedTv.text = node.speed
            holder.freeTv.visibility = if (node.free) View.VISIBLE else View.GONE
            // for non-VIP users, show the buy banner where the list switches from free to paid nodes
            holder.buyVipCl.visibility =
                if (!(WalletManager.expiryDay * 1000L < System.currentTimeMillis()) || position == 0 || nodes!![position - 1].free == nodes!![position].free) View.GONE else View.VISIBLE
            if (node.free) {
                holder.nodeIconIv.background = AppCompatResources.getDrawable(context, R.drawable.free)
            } else {
                // Paid nodes look up a drawable named after the lowercased icon field;
                // getIdentifier returns 0 when none exists, and then the background is not set.
                val rId = resources.getIdentifier(
                    node.icon.lowercase(),
                    "drawable",
                    VpnApp.instance.packageName
                )
                if (rId != 0) {
                    holder.nodeIconIv.background =
                        AppCompatResources.getDrawable(context, rId)
                }
            }
            // Listeners are set again on every bind, so a recycled row acts on the node it now
            // shows.
            holder.buyTv.setOnClickListener {
                goBuy.invoke()
                dismiss()
            }

            holder.selectIv.setOnClickListener { selectNode(node) }
            holder.itemView.setOnClickListener { selectNode(node) }
        }

        private fun selectNode(node: Node) {
            // A paid node needs an unexpired subscription; otherwise the not-VIP popup offers the
            // store and this popup closes without changing the node.
            if (!node.free && WalletManager.expiryDay * 1000L < System.currentTimeMillis()) {
                PopUtils.showNotVipPop(context) {
                    clickBuy()
                }
                dismiss()
                return
            }
            // Picking the current node does nothing and leaves the popup open.
            if (node.address == curNode) return
            MMKVManager.putString("cur_node", node.toJson())
            if (VpnApp.instance.isRunning) {
                // A running VPN is told to close before the node change is posted.
                EventBus.getDefault().post(EventCloseVPN())
            }
            EventBus.getDefault().post(EventChangeNode(node))
            dismiss()
        }

        fun clickBuy() {
            EventBus.getDefault().post(EventChangeTabStore())
        }

        override fun getItemCount(): Int {
            return nodes?.size ?: 0
        }
    }
}
