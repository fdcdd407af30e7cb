/*
 * Wraps the native Simple bindings for wallet setup, packet handling by the extension, server list
 * and version lookups, rule and config loading, and billing calls. Most suspend functions move the
 * blocking native call onto Dispatchers.IO. The plain functions run on whatever thread calls them.
 * Byte-array results are copied into an okio Buffer and parsed with the shared Moshi instance. The
 * object keeps no state of its own.
 */
package com.evmeno.stars.goapi

import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.stars.data.AppVersion
import com.evmeno.stars.data.Miner
import com.evmeno.stars.data.RuleVer
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.utils.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Buffer
import simple.ExtensionI
import simple.Simple
import simple.UICallBack
import java.io.ByteArrayInputStream

object GoApiWrapper {

    suspend fun initSystem(uiCallBack: UICallBack) {
        withContext(Dispatchers.IO) {
            Simple.initSystem(uiCallBack, false, "http://settings.service.example:8888")
        }
    }

    suspend fun newWallet(auth: String) = withContext(Dispatchers.IO) {
        // The native call returns raw bytes, which are decoded as UTF-8 text before being
        // returned.
        String(Simple.newWallet(auth), Charsets.UTF_8)
    }

    suspend fun openWallet(auth: String) {
        withContext(Dispatchers.IO) {
            // Turns the native false result into an exception, so callers handle failure with
            // try/catch instead of checking a flag.
            if (!Simple.openWallet(auth)) throw Exception("open wallet failed")
        }
    }

    suspend fun isWalletOpen() = withContext(Dispatchers.IO) {
        Simple.isOpen()
    }

    suspend fun importWallet(data: String, auth: String) = withContext(Dispatchers.IO) {
        Simple.importWallet(data, auth)
    }

    /**
     * 返回某矿工地址对应 AES 密钥的 Base64 字符串。
     */
    fun aesKeyBase64ForMiner(minerAddr: String): String {
        // This does not suspend, so it blocks the calling thread for the duration of the native
        // call.
        return Simple.aesKeyBase64ForMiner(minerAddr)
    }

    /**
     * 从矿工地址查询端口。
     */
    fun minerPort(minerAddr: String): Int {
        return Simple.minerPort(minerAddr)
    }

    @Throws(Exception::class)
    fun initEx(exi: ExtensionI, logLevel: Byte) {
        Simple.initEx(exi, logLevel)
    }

    fun destroyEx() {
        Simple.closeEx()
    }

    @Throws(Exception::class)
    fun writePackets(data: ByteArray): Long {
        return Simple.writePackets(data)
    }

    suspend fun loadMiners() = withContext(Dispatchers.IO) {
        MoshiUtils
            .moshiBuild
            .adapter<List<Miner>>(object : TypeToken<List<Miner>>() {}.type)
            .fromJson(
                Buffer().readFrom(ByteArrayInputStream(Simple.syncServerList()))
            ) ?: arrayListOf()
    }

    fun testPing(ip: String, addr: String): Float {
        // Simple takes the address first and the IP second, the reverse of this function's
        // parameter order.
        return Simple.getPingVal(addr, ip)
    }

    suspend fun checkApkVersion(): AppVersion? = withContext(Dispatchers.IO) {
        MoshiUtils
            .moshiBuild
            .adapter<AppVersion>(object : TypeToken<AppVersion>() {}.type)
            .fromJson(Simple.androidApkVersion())
    }

    suspend fun getRuleVerInt(): RuleVer? = withContext(Dispatchers.IO) {
        MoshiUtils
            .moshiBuild
            .adapter<RuleVer>(object : TypeToken<RuleVer>() {}.type)
            .fromJson(
                Buffer().readFrom(ByteArrayInputStream(Simple.ruleVerInt()))
            )
    }

    suspend fun ruleDataLoad(): String = withContext(Dispatchers.IO) {
        Simple.ruleDataLoad()
    }

    suspend fun byPassDataLoad(): String = withContext(Dispatchers.IO) {
        Simple.byPassDataLoad()
    }

    suspend fun mustHitData(): String = withContext(Dispatchers.IO) {
        Simple.mustHitData()
    }

    suspend fun nodeConfigData(): String = withContext(Dispatchers.IO) {
        Simple.nodeConfigData()
    }

    suspend fun priceData(): String = withContext(Dispatchers.IO) {
        Simple.priceConfigData()
    }

    suspend fun loadCustomerBasic(subAddr: String, cusId: String): String =
        withContext(Dispatchers.IO) {
            Simple.loadCustomerBasic(subAddr, cusId)
        }

    fun balanceInDays(time: Long): Float = Simple.balanceInDays(time)

    suspend fun prepareCharge(
        amount: Double,
        chargeDays: Long,
        cusId: String
    ): String = withContext(Dispatchers.IO) {
        Simple.prepareCharge(
            amount,
            chargeDays,
            cusId,
            MMKVManager.getString("price_dollar", "usd")
        )
    }

    suspend fun transferToFriend(
        from: String,
        to: String,
        days: Long
    ) = withContext(Dispatchers.IO) {
        Simple.transferToFriend(from, to, days)
    }
}
