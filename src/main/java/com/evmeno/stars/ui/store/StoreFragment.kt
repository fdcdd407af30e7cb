/*
 * Runs the store screen: a horizontal list of prices, the account address and VIP days, Stripe
 * checkout, and account backup as a QR image or copied text. Customer data is read from the MMKV
 * cache when present and is otherwise fetched through the view model's getBalance. Checkout runs
 * in a fixed order: a price tap sets curPrice, the recharge event calls initpayment, which fetches
 * an Order and fills the payment fields, and only then is the sheet presented. A completed payment
 * or an authorization event refreshes the balance. Storage permission requests use codes 102 and
 * 103, which EasyPermissions routes back to the matching annotated methods.
 */
package com.evmeno.stars.ui.store

import android.Manifest
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evmeno.lib_base.BR
import com.evmeno.lib_base.base.BaseFragment
import com.evmeno.lib_base.ext.launch
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.lib_base.utils.toast
import com.evmeno.stars.R
import com.evmeno.stars.data.CustomerBasic
import com.evmeno.stars.data.Order
import com.evmeno.stars.data.Price
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.databinding.FragmentStoreBinding
import com.evmeno.stars.eventbus.EventAuthorizationSuccess
import com.evmeno.stars.goapi.GoApiWrapper
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.utils.PopUtils
import com.evmeno.stars.utils.QRCodeUtils
import com.evmeno.stars.utils.ScreenUtils
import com.evmeno.stars.utils.TypeToken
import com.evmeno.stars.utils.copyToMemory
import com.evmeno.stars.view.pop.BackupPop
import com.lxj.xpopup.core.BasePopupView
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Serves as the click listener for both the price list and the backup popup, so its callbacks are
 * where price selection and backup actions arrive.
 */
class StoreFragment :
    BaseFragment<StoreViewModel, FragmentStoreBinding>(R.layout.fragment_store),
    PriceAdapter.ClickListener, BackupPop.ClickListener {

    override val mViewModel: StoreViewModel by viewModels()

    override fun initVariableId(): Int {
        return BR.store
    }

    /**
     * Built in initView, so any presentPaymentSheet call made before that throws on this lateinit.
     */
    lateinit var paymentSheet: PaymentSheet

    lateinit var customerConfig: PaymentSheet.CustomerConfiguration

    /**
     * This field and customerConfig are set only in initpayment from the server Order, and
     * presentPaymentSheet reads both.
     */
    lateinit var paymentIntentClientSecret: String

    /**
     * Lazy, so the popup is built on first show with the address held at that moment and then
     * reused. Its callback asks for storage with code 102, and a grant lands in requestPermission.
     */
    val qrcodePop: BasePopupView by lazy {
        val address = mViewModel.address.get()!!
        PopUtils.showQRCodePop(mActivity, address) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.import_apply_album_permission),
                102,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    val vipPop: BasePopupView by lazy {
        PopUtils.showVIPPopp(mActivity)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        initMarginTop()
        mDataBinding.priceRv.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        // Without cached price JSON no adapter is attached and the list stays empty.
        val data = MMKVManager.getString("price_data")
        if (data.isNotEmpty()) {
            mDataBinding.priceRv.adapter = PriceAdapter(mActivity, this)
        }
        paymentSheet = PaymentSheet(this, ::onPaymentSheetResult)
    }

    override fun initData() {
        mViewModel.blockchainAddress.set(getString(R.string.store_block_chain_address) + WalletManager.subAddress)
        mViewModel.version.value = "Version:1.00.00"
        // With cached customer JSON, the address and VIP days come straight from it. With no
        // cache, getBalance loads them instead.
        val data = MMKVManager.getString("customer_base_data", "")
        if (data.isNotEmpty()) {
            mViewModel.customerBasic =
                MoshiUtils.moshiBuild.adapter<CustomerBasic>(object :
                    TypeToken<CustomerBasic>() {}.type).fromJson(data)
            mViewModel.address.set(mViewModel.customerBasic!!.cus_id)
            // A result of exactly 0F shows the free-account text. Any other value is formatted to
            // two decimals, so 12.5 shows as "12.50", with the default locale's decimal separator.
            val vip = GoApiWrapper.balanceInDays(mViewModel.customerBasic!!.expire_day)
            if (vip == 0F) {
                mViewModel.vipDays.set(getString(R.string.store_free_account))
            } else {
                mViewModel.vipDays.set(String.format("%.2f", vip))
            }
        } else {
            mViewModel.getBalance()
        }
    }

    override fun initObserve() {
        // Each event shows its popup. The QR and VIP popups are lazy singletons, while the backup
        // popup is built anew on every export event.
        mViewModel.showQRCodePopEvent.observe(this, Observer {
            qrcodePop.show()
        })

        mViewModel.showVIPPopEvent.observe(this, Observer {
            vipPop.show()
        })

        mViewModel.rechargeEvent.observe(this, Observer {
            initpayment()
        })

        mViewModel.exportEvent.observe(this, Observer {
            PopUtils.showBackUpPop(mActivity, this)
        })
    }

    override fun clickClose() {

    }

    override fun clickSave() {
        // With the permission already held the save runs at once. Otherwise code 103 is requested,
        // and on grant EasyPermissions calls saveAccount through its annotation.
        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveAccount()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.import_apply_album_permission),
                103,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    @AfterPermissionGranted(103)
    fun saveAccount() {
        // Encoding and writing the QR image run on the IO dispatcher. The toast then chooses its
        // message by whether a URI came back.
        launch {
            val uri = withContext(Dispatchers.IO) {
                QRCodeUtils.saveQRBitmap2Album(
                    mActivity,
                    QRCodeUtils.stringToQRBitmap(WalletManager.walletJson),
                    "lightStarShip.png"
                )
            }
            if (uri == null) {
                toast(mActivity, getString(R.string.login_save_account_failed))
            } else {
                toast(mActivity, getString(R.string.login_save_account_success))
            }
        }
    }

    override fun clickCopy() {
        copyToMemory(mActivity, WalletManager.walletJson)
        toast(mActivity, getString(R.string.store_copy_success))
    }

    /**
     * Needs curPrice and customerBasic to be set: the amount, the day count as a Long and the
     * customer id are sent to prepareCharge.
     */
    private fun initpayment() {
        lifecycleScope.launch {
            showDialog()
            val data = GoApiWrapper.prepareCharge(
                mViewModel.curPrice!!.sum,
                mViewModel.curPrice!!.days.toLong(),
                mViewModel.customerBasic!!.cus_id
            )
            dismissDialog()
            val order = MoshiUtils.moshiBuild.adapter<Order>(object :
                TypeToken<Order>() {}.type).fromJson(data)
            // If the reply parses to null, the dialog is already gone and no sheet appears.
            if (order != null) {
                paymentIntentClientSecret = order.payment_intent
                customerConfig = PaymentSheet.CustomerConfiguration(
                    order.stripe_cus_id,
                    order.ephemeral_key
                )
                // The publishable key comes from each Order and is set before presenting, so the
                // sheet uses the key from the latest charge.
                PaymentConfiguration.init(
                    mActivity,
                    order.publishable_key
                )
                presentPaymentSheet()
            }
        }
    }

    fun presentPaymentSheet() {
        paymentSheet.presentWithPaymentIntent(
            paymentIntentClientSecret,
            PaymentSheet.Configuration(
                merchantDisplayName = "Example Store",
                customer = customerConfig,
                allowsDelayedPaymentMethods = true
            )
        )
    }

    /**
     * Sets the spacer view to the status bar height so the content starts below it.
     */
    private fun initMarginTop() {
        val lp = mDataBinding.statusBarView.layoutParams
        lp.height = ScreenUtils.getStatusBarHeight(mActivity)
        mDataBinding.statusBarView.layoutParams = lp
    }

    @AfterPermissionGranted(102)
    fun requestPermission() {
        // Checks the permission again before saving the address QR code through the view model.
        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mViewModel.saveAddressQRCode()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to EasyPermissions, which invokes the method annotated with the
        // matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Only records the choice; a payment starts later, when the recharge event fires.
     */
    override fun click(price: Price) {
        mViewModel.curPrice = price
    }

    fun onPaymentSheetResult(
        paymentSheetResult: PaymentSheetResult
    ) {
        // Cancel and failure are only printed. Only Completed refreshes the balance, so the VIP
        // days update after a successful charge.
        if (paymentSheetResult is PaymentSheetResult.Canceled) {
            print("Canceled")
        } else if (paymentSheetResult is PaymentSheetResult.Failed) {
            print("Error: ${paymentSheetResult.error}")
        } else if (paymentSheetResult is PaymentSheetResult.Completed) {
            print("Completed")
            mViewModel.getBalance()
        }
    }

    /**
     * Delivered on the main thread while the fragment is registered, from initView until
     * onDestroy, and reloads the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun authoricationSuccess(authorizationSuccess: EventAuthorizationSuccess) {
        mViewModel.getBalance()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
