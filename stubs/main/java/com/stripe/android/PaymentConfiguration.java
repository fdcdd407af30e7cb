// Stand-in for Stripe's PaymentConfiguration (com.stripe.android); billing is not rebuilt here, and
// the payment sheet stand-in answers every payment as unpaid. init does nothing.
package com.stripe.android;

import android.content.Context;

public class PaymentConfiguration {

    private PaymentConfiguration() {
    }

    public static void init(Context context, String publishableKey) {
    }
}
