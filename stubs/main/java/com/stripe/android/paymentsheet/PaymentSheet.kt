// Stand-in for Stripe's PaymentSheet (com.stripe.android.paymentsheet); billing is not rebuilt
// here. No sheet is shown and nothing is charged: every payment is answered as unpaid
// (PaymentSheetResult.Canceled), unless a test has set the next result with setNextResultForTest.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

class PaymentSheet(
    private val fragment: Fragment,
    private val callback: PaymentSheetResultCallback
) {

    data class Configuration(
        val merchantDisplayName: String,
        val customer: CustomerConfiguration? = null,
        val allowsDelayedPaymentMethods: Boolean = false
    )

    data class CustomerConfiguration(
        val id: String,
        val ephemeralKeySecret: String
    )

    /**
     * The result reaches the callback later on the main thread, as a sheet's would, and only if
     * the fragment is still added by then.
     */
    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration) {
        val result = nextResultForTest ?: PaymentSheetResult.Canceled
        nextResultForTest = null
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded) {
                callback.onPaymentSheetResult(result)
            }
        }
    }

    companion object {
        @Volatile
        private var nextResultForTest: PaymentSheetResult? = null

        /**
         * For tests only: the next presentWithPaymentIntent answers with result instead of
         * Canceled, once.
         */
        @JvmStatic
        fun setNextResultForTest(result: PaymentSheetResult) {
            nextResultForTest = result
        }
    }
}
