/*
 * Runs the home screen's VPN toggle. It shows whether the app-wide VPN is running and displays the
 * node saved under "cur_node". A switch change comes in from HomeViewModel as
 * checkedChangeVpnStatusEvent. True runs the system VPN consent flow, opens the Go wallet if
 * needed and starts StarsVpnService; false posts EventStopVPNService on EventBus. The result
 * returns as EventVPNOpen or EventVPNClosed, which are handled on the main thread to dismiss the
 * loading dialog and update the status. The fragment registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.evmeno.stars.ui.home

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evmeno.lib_base.BR
import com.evmeno.lib_base.base.BaseFragment
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.lib_base.utils.toast
import com.evmeno.stars.R
import com.evmeno.stars.base.VpnApp
import com.evmeno.stars.data.Node
import com.evmeno.stars.databinding.FragmentHomeBinding
import com.evmeno.stars.eventbus.EventChangeNode
import com.evmeno.stars.eventbus.EventCloseVPN
import com.evmeno.stars.eventbus.EventStopVPNService
import com.evmeno.stars.eventbus.EventVPNClosed
import com.evmeno.stars.eventbus.EventVPNOpen
import com.evmeno.stars.goapi.GoApiWrapper
import com.evmeno.stars.service.StarsVpnService
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.utils.ScreenUtils
import com.evmeno.stars.utils.TypeToken
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class HomeFragment :
    BaseFragment<HomeViewModel, FragmentHomeBinding>(R.layout.fragment_home) {

    /**
     * Read once when the fragment object is constructed, so a password stored afterwards is not
     * seen by this instance; startVpn passes this value to openWallet.
     */
    val password = MMKVManager.getString("password")

    override fun initVariableId(): Int {
        return BR.home
    }

    override val mViewModel: HomeViewModel by viewModels()
    private val viewModel get() = mViewModel

    override fun initView() {
        initMarginTop()

        EventBus.getDefault().register(this)

        // Both initView and initData read VpnApp.instance.isRunning, so a fragment recreated while
        // the VPN runs starts in the connected state.
        if (VpnApp.instance.isRunning) {
            showVpnOpenUI()
        } else {
            showVpnCloseUI()
        }


    }

    override fun initData() {

        initCurNode()

        if (VpnApp.instance.isRunning) {
            viewModel.status.value = getString(R.string.home_connected)
            viewModel.isOpen.value = true
        } else {
            viewModel.status.value = getString(R.string.home_disconnected)
            viewModel.isOpen.value = false
        }

    }

    override fun initObserve() {

        // True starts the consent flow and false asks the service to stop; this observer does not
        // change isOpen or status itself.
        viewModel.checkedChangeVpnStatusEvent.observe(this) {
            if (it) {
                vpnPrepare()
            } else {
                EventBus.getDefault().post(EventStopVPNService())
            }
        }

    }

    private fun showVpnCloseUI() {
    }

    private fun showVpnOpenUI() {
    }

    override fun onResume() {
        super.onResume()

        // Called again on every resume, so a node saved under "cur_node" by another screen shows
        // when the user returns.
        initCurNode()
    }

    private fun initCurNode() {

        if (!TextUtils.isEmpty(MMKVManager.getString("cur_node"))) {
            val jsonNode = MMKVManager.getString("cur_node")
            // If the node parses to null, address and location are set to null, not left at their
            // old values.
            val node: Node? = MoshiUtils.moshiBuild.adapter<Node>(object : TypeToken<Node>() {}.type).fromJson(jsonNode)
            viewModel.currentNodeAddr.value = node?.address
            viewModel.currentNodeLocation.value = node?.location

            // The icon name is lowercased with Locale.ROOT so resource lookup does not change
            // under locales such as Turkish. A null node gives the string "null", and a missing
            // drawable gives id 0, which leaves the icon empty.
            val drawableId = resources.getIdentifier(
                node?.icon?.lowercase(Locale.ROOT).toString(),
                "drawable", VpnApp.instance.packageName
            )

            mDataBinding.nodeIconIv.background =
                if (drawableId == 0) null else AppCompatResources.getDrawable(
                    mActivity,
                    drawableId
                )
        }

    }

    private fun initMarginTop() {
        val layoutParams = mDataBinding.statusBarView.layoutParams
        layoutParams.height =
            ScreenUtils.getStatusBarHeight(mActivity)
        mDataBinding.statusBarView.layoutParams = layoutParams
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires. Any result other than RESULT_OK, such as the user
     * declining, ends the flow silently.
     */
    private val prepareResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startVpn()
        }
    }

    private fun vpnPrepare() {
        // VpnService.prepare returns null when the app already holds VPN permission, so startVpn
        // runs at once; otherwise the system consent screen is shown first.
        val intent = VpnService.prepare(mActivity)
        if (intent != null) {
            prepareResult.launch(intent)
        } else {
            startVpn()
        }
    }

    private fun startVpn() {
        // Checked before the dialog is shown, so returning here leaves nothing to dismiss.
        if (TextUtils.isEmpty(viewModel.currentNodeAddr.value)) {
            mActivity.toast(resources.getString(R.string.home_please_select_miner))
            return
        }

        // Not cancelable; it stays open until VPNOpen, VPNClose or a wallet-open failure dismisses
        // it.
        showDialog(getString(com.evmeno.lib_base.R.string.loading), cancelable = false)

        lifecycleScope.launch {
            // The wallet is opened only when it is closed. Any exception dismisses the dialog and
            // returns before the service is started.
            if (!GoApiWrapper.isWalletOpen()) {
                try {
                    GoApiWrapper.openWallet(password)
                } catch (e: Exception) {
                    dismissDialog()
                    mActivity.toast(getString(R.string.home_open_failed))
                    return@launch
                }
            }
            // The start is not awaited here; the dialog is closed later by VPNOpen or VPNClose.
            StarsVpnService.start(mActivity)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun VPNOpen(eventVPNOpen: EventVPNOpen) {
        dismissDialog()

        showVpnOpenUI()

        // Unlike VPNClose, this handler sets only status and leaves isOpen untouched.
        viewModel.status.value = getString(R.string.home_connected)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun VPNClose(eventVPNClosed: EventVPNClosed) {
        dismissDialog()

        showVpnCloseUI()

        viewModel.status.value = getString(R.string.home_disconnected)
        // Clears isOpen as well as status, so the view model reads as disconnected whatever caused
        // the close.
        viewModel.isOpen.value = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeVPN(eventCloseVPN: EventCloseVPN) {
        // Relays a close request as the same stop event that turning the switch off posts.
        EventBus.getDefault().post(EventStopVPNService())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeNode(changeMiner: EventChangeNode) {
        viewModel.currentNodeAddr.value = changeMiner.node.address
        viewModel.currentNodeLocation.value = changeMiner.node.location

        val drawableId = resources.getIdentifier(
            changeMiner.node.icon.lowercase(Locale.ROOT),
            "drawable", VpnApp.instance.packageName
        )
        mDataBinding.nodeIconIv.background =
            if (drawableId == 0) null else AppCompatResources.getDrawable(
                mActivity,
                drawableId
            )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in initView, so events still arrive while the fragment is
        // in the background but not after it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
