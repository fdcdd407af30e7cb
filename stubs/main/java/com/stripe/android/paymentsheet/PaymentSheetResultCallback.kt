// Stand-in for Stripe's PaymentSheetResultCallback (com.stripe.android.paymentsheet); billing is
// not rebuilt here: receives the result of a payment sheet.
package com.stripe.android.paymentsheet

fun interface PaymentSheetResultCallback {
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult)
}
