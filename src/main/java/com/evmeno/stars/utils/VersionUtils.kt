/*
 * Keeps locally cached rule data in step with the server: it fetches a version record, stores it
 * and its dollar price, then, for each of five data sets, downloads fresh data only when the
 * server's version is higher than the one saved in MMKV. Each set's data is written before its
 * version number, so a download that throws leaves the old version in place and is retried on the
 * next call. It also loads the customer's basic record and sets the wallet expiry. All state lives
 * in MMKV keys shared with other code.
 */
package com.evmeno.stars.utils

import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.stars.R
import com.evmeno.stars.data.CustomerBasic
import com.evmeno.stars.data.Node
import com.evmeno.stars.data.RuleVer
import com.evmeno.stars.data.WalletManager
import com.evmeno.stars.goapi.GoApiWrapper

/**
 * updateText receives a string resource id just before each download, for progress text; passing
 * null skips it.
 */
suspend fun initVersion(updateText: ((Int) -> Unit)?) {
    val ruleVer: RuleVer? = GoApiWrapper.getRuleVerInt()
    // When the server returns no record, "ruler_data" becomes an empty string and the function
    // returns before any version check.
    MMKVManager.putString("ruler_data", ruleVer?.toJson()?:"")
    ruleVer?.apply {
        MMKVManager.putString("price_dollar", ruleVer.dollar)
    }?:return

    // A missing key reads as 0, so on first run every set whose server version is above 0 is
    // downloaded; for example, stored 3 against server 5 reloads and stores 5, while equal numbers
    // skip the set.
    var dnsVerInt = MMKVManager.getInteger("dns_Version", 0)
    var byPassVerInt = MMKVManager.getInteger("by_pass_version", 0)
    var mustHitVerInt = MMKVManager.getInteger("must_hit_version", 0)
    var minerConfigVerInt = MMKVManager.getInteger("miner_config_version", 0)
    var priceVerInt = MMKVManager.getInteger("price_version", 0)
    if (dnsVerInt < ruleVer.dns) {
        updateText?.invoke(R.string.update_dns)
        val data = GoApiWrapper.ruleDataLoad()
        MMKVManager.putString("dns_data", data)
        MMKVManager.putInteger("dns_Version", ruleVer.dns)
    }
    if (byPassVerInt < ruleVer.byPass) {
        updateText?.invoke(R.string.update_bypass)
        val data = GoApiWrapper.byPassDataLoad()
        MMKVManager.putString("by_pass_data", data)
        MMKVManager.putInteger("by_pass_version", ruleVer.byPass)
    }

    if (mustHitVerInt < ruleVer.mustHit) {
        updateText?.invoke(R.string.update_bypass)
        val data = GoApiWrapper.mustHitData()
        MMKVManager.putString("must_hit_data", data)
        MMKVManager.putInteger("must_hit_version", ruleVer.mustHit)
    }

    if (minerConfigVerInt < ruleVer.config) {
        updateText?.invoke(R.string.update_config)
        val data = GoApiWrapper.nodeConfigData()
        MMKVManager.putString("node_config_data", data)
        MMKVManager.putInteger("miner_config_version", ruleVer.config)
        // pick a random free node when none is selected yet
        if(MMKVManager.getString("cur_node", "").isEmpty()){
            // fromJson returns null for a JSON null body, and then no node is chosen.
            val list = MoshiUtils.moshiBuild.adapter<List<Node>>(object : TypeToken<List<Node>>() {}.type).fromJson(data)
            list?.let {
                // With no free node, none is stored and the price step still runs.
                val nodes = it.filter { it.free }
                nodes.randomOrNull()?.let { node -> MMKVManager.putString("cur_node", node.toJson()) }
            }
         }
    }

    if (priceVerInt < ruleVer.price) {
        updateText?.invoke(R.string.update_config)
        val data = GoApiWrapper.priceData()
        MMKVManager.putString("price_data", data)
        MMKVManager.putInteger("price_version", ruleVer.price)
    }
}

/**
 * Fetches the customer's basic record for the wallet's sub address; an empty reply changes
 * nothing. Any exception, including a parse failure or a null record hitting !!, is printed and
 * the earlier stored values stay.
 */
suspend fun loadBasic(customerId: String) {
    try {
        val data = GoApiWrapper.loadCustomerBasic(WalletManager.subAddress, customerId)
        if (data.isNotEmpty()) {
            val basic: CustomerBasic? =
                MoshiUtils.moshiBuild.adapter<CustomerBasic>(object :
                    TypeToken<CustomerBasic>() {}.type).fromJson(data)
            // The expiry is set before the raw JSON is stored, so a failure at this step stores
            // neither.
            WalletManager.expiryDay = basic!!.expire_day
            MMKVManager.putString("customer_base_data", data)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
