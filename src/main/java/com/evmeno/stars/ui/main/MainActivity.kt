/*
 * Shows two tabs, home and store, in a ViewPager linked to a TabLayout whose tabs get custom
 * icon-and-name views. While the activity exists it listens on EventBus for requests to switch to
 * the store tab. It also observes the view model's showMinersEvent and builds a node-picking popup
 * from node JSON kept in MMKV; the popup's callback also switches to the store tab. Back sends the
 * user to the launcher instead of closing the activity.
 */
package com.evmeno.stars.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.evmeno.lib_base.BR
import com.evmeno.lib_base.base.BaseActivity
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.lib_base.utils.toast
import com.evmeno.stars.R
import com.evmeno.stars.data.Node
import com.evmeno.stars.databinding.ActivityMainBinding
import com.evmeno.stars.eventbus.EventChangeTabStore
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.utils.PopUtils
import com.evmeno.stars.utils.TypeToken
import com.lxj.xpopup.core.BasePopupView
import com.squareup.moshi.JsonAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(R.layout.activity_main) {

    /**
     * Indexed alongside tabName and the pager's fragment order; initTabLayout loops over these
     * indices.
     */
    private val tabIcons = arrayListOf(
        R.drawable.tab_home_selecter,
        R.drawable.tab_store_selecter
    )
    private val tabName = arrayListOf(
        R.string.tab_home,
        R.string.tab_store
    )

    override val mViewModel: MainViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy so changeTab receives events only while the activity
        // exists.
        EventBus.getDefault().register(this)
        mDataBinding.viewPager.adapter = MainFragmentPagerAdapter(supportFragmentManager)
        // setupWithViewPager creates the tabs, so it must run before initTabLayout gives them
        // custom views.
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager)
        initTabLayout()
    }

    override fun initData() {
    }

    override fun initObserve() {
        mViewModel.showMinersEvent.observe(this) {
            // An empty stored list leads to the loading toast instead of a popup.
            val nodeListData =
                MMKVManager.getString("node_config_data")
            val curNodeData = MMKVManager.getString("cur_node")
            var label = ""
            // The current node's address becomes the popup label; the label stays empty when there
            // is no current node or its address is null.
            if (curNodeData.isNotEmpty()) {
                val adapter: JsonAdapter<Node> = MoshiUtils.moshiBuild
                    .adapter(object : TypeToken<Node>() {}.type)
                val node: Node? = adapter.fromJson(curNodeData)
                if (node?.address != null) {
                    label = node.address
                }
            }
            if (nodeListData.isNotEmpty()) {
                val adapter: JsonAdapter<MutableList<Node>> = MoshiUtils.moshiBuild
                    .adapter(object : TypeToken<MutableList<Node>>() {}.type)
                // The !! throws if the stored JSON decodes to null.
                val list: MutableList<Node> = adapter.fromJson(nodeListData)!!
                // Sorting on !free puts free nodes first because false orders before true: [paid
                // A, free B, paid C] becomes [B, A, C], and the stable sort keeps A before C.
                if (list.size > 1) {
                    // free nodes first
                    list.sortWith(Comparator<Node> { o, o2 ->
                        compareValues(!o.free, !o2.free)
                    })
                }
                // Ignores the event while a popup is still showing, so only one is open; the
                // isInitialized check covers the first event, before any popup exists.
                if (::minersPop.isInitialized && minersPop.isShow) {
                    return@observe
                } else {
                    // Kept so the next event can tell whether this popup is still visible.
                    minersPop =
                        PopUtils.showNodePop(this, list, label) {
                            goBuy()
                        }
                }
            } else {
                toast(this, getString(R.string.loading_node))
            }
        }
    }

    /**
     * Index 1 is the store tab, matching the order of tabIcons and of the pager's fragments.
     */
    private fun goBuy() {
        mDataBinding.tabLayout.selectTab(
            mDataBinding.tabLayout.getTabAt(1)
        )
    }

    override fun statusBarStyle(): Int = STATUSBAR_STYLE_TRANSPARENT
    override fun initVariableId(): Int = BR.main

    /**
     * Assigned only in initObserve, which checks isInitialized before reading it.
     */
    lateinit var minersPop: BasePopupView

    private fun initTabLayout() {
        for (i in tabIcons.indices) {
            val tab = mDataBinding.tabLayout.getTabAt(i)
            // The !! assumes a tab exists for every icon, which holds while the pager has as many
            // pages as tabIcons has entries.
            tab!!.customView = getTabItemView(i)
        }
    }

    private fun getTabItemView(index: Int): View {
        val view = View.inflate(this, R.layout.item_tab, null)
        view.findViewById<TextView>(R.id.tabName).setText(tabName[index])
        view.findViewById<ImageView>(R.id.tabIcon).setBackgroundResource(tabIcons[index]);
        return view
    }

    /**
     * Back starts the home screen in a new task, so the app goes to the background without
     * finishing; returning true skips the default back handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Delivered on the main thread because it changes the selected tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(changeTab: EventChangeTabStore) {
        goBuy()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
