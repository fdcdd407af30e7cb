/*
 * Keeps wallet state in one shared object; assigning walletJson parses it and refreshes address
 * and subAddress from its keys.
 */
package com.evmeno.stars.data

import org.json.JSONObject

object WalletManager {
    var walletJson = ""
        set(value) {
            // The raw string is stored before parsing, so walletJson keeps the new value even if
            // JSONObject throws on malformed input; optString yields an empty string for a missing
            // key.
            field = value
            JSONObject(value).run {
                address = optString("mainAddress")
                subAddress =optString("subAddress")
            }
        }
    var address = ""
    var subAddress = ""
    var expiryDay = 0L
}
