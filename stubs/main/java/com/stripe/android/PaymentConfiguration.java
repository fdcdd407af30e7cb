// Stand-in for Stripe's PaymentConfiguration (com.stripe.android); billing is not rebuilt here, and
// the payment sheet stand-in answers every payment as unpaid. init only keeps the publishable key.
package com.stripe.android;

import android.content.Context;

public class PaymentConfiguration {

    private static volatile String publishableKey;

    private PaymentConfiguration() {
    }

    public static void init(Context context, String publishableKey) {
        PaymentConfiguration.publishableKey = publishableKey;
    }
}
