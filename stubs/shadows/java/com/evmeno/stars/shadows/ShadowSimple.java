// Stand-in for the app's Go core, the gomobile library (libgojni) behind simple.Simple's native
// methods, which cannot be had here: a Robolectric shadow (named in robolectric.properties) of
// the natives that GoApiWrapper and SplashViewModel call. Natives without a method here return
// Robolectric's defaults. The core's state lives here: what initSystem was given, the wallet,
// the server's customers and the running tunnel. The served data (rules, nodes, prices, app
// version, server list) is read from the files under gocore/ on the test classpath, which a
// test may replace with setData. The tunnel is a loopback: packets written to the core come back
// through the extension's writeToTun, and nothing leaves this machine (addresses are 127.0.0.x).
package com.evmeno.stars.shadows;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardProtocolFamily;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.channels.DatagramChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import simple.ExtensionI;
import simple.Simple;
import simple.UICallBack;

@Implements(value = Simple.class, isInAndroidSdk = false)
public class ShadowSimple {

    /**
     * The data files under gocore/, by the native that serves each.
     */
    public static final String RULE_VER = "rule_ver.json";
    public static final String RULE_DATA = "rule_data.txt";
    public static final String BY_PASS_DATA = "by_pass_data.txt";
    public static final String MUST_HIT_DATA = "must_hit_data.txt";
    public static final String NODE_CONFIG = "node_config.json";
    public static final String PRICE_CONFIG = "price_config.json";
    public static final String ANDROID_APK_VERSION = "android_apk_version.json";
    public static final String SERVER_LIST = "server_list.json";

    private static final List<String> DATA_FILES = List.of(RULE_VER, RULE_DATA, BY_PASS_DATA,
            MUST_HIT_DATA, NODE_CONFIG, PRICE_CONFIG, ANDROID_APK_VERSION, SERVER_LIST);

    private static final long SECONDS_OF_ONE_DAY = (long) Simple.SecondsOfOneDay;
    private static final Pattern ON_THIS_MACHINE = Pattern.compile("127\\.0\\.0\\.(\\d{1,3})(?::(\\d{1,5}))?");
    private static final String TOKEN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    private static final Map<String, String> dataOverrides = new HashMap<>();
    private static SystemInit systemInit;
    private static Wallet wallet;
    private static boolean walletOpen;
    private static final Map<String, Customer> customersBySubAddress = new HashMap<>();
    private static final Map<String, Customer> customersById = new HashMap<>();
    private static String publishableKey;
    private static Tunnel tunnel;

    /**
     * The arguments initSystem was called with.
     */
    public static final class SystemInit {
        public final UICallBack ui;
        public final boolean test;
        public final String dataPath;

        SystemInit(UICallBack ui, boolean test, String dataPath) {
            this.ui = ui;
            this.test = test;
            this.dataPath = dataPath;
        }
    }

    // region system

    @Implementation
    protected static synchronized void initSystem(UICallBack ui, boolean test, String dataPath) {
        systemInit = new SystemInit(ui, test, dataPath);
    }

    /**
     * Where this stand-in serves the app version from: its data file.
     */
    @Implementation
    protected static String getAndroidVerUrl() {
        return resource(ANDROID_APK_VERSION).toString();
    }

    // endregion

    // region wallet

    @Implementation
    protected static synchronized byte[] newWallet(String pw) {
        String salt = hex(randomBytes(16));
        wallet = new Wallet("0x" + hex(randomBytes(20)), hex(randomBytes(32)), salt, passwordHash(salt, pw));
        walletOpen = false;
        return wallet.json().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * True, and the wallet becomes the core's (closed), only for a wallet JSON this core can read
     * together with its password.
     */
    @Implementation
    protected static synchronized boolean importWallet(String json, String pw) {
        Wallet imported = Wallet.parse(json);
        if (imported == null || !imported.accepts(pw)) {
            return false;
        }
        wallet = imported;
        walletOpen = false;
        return true;
    }

    /**
     * The binding declares no exception, so a wrong password, or no wallet, answers false.
     */
    @Implementation
    protected static synchronized boolean openWallet(String pw) {
        if (wallet == null || !wallet.accepts(pw)) {
            return false;
        }
        walletOpen = true;
        return true;
    }

    @Implementation
    protected static synchronized boolean isOpen() {
        return walletOpen;
    }

    // endregion

    // region server

    /**
     * The customer with customerId, else the one for subAddress, created on first sight.
     */
    @Implementation
    protected static synchronized String loadCustomerBasic(String subAddress, String customerId) throws Exception {
        Customer customer = customersById.get(customerId);
        if (customer == null) {
            if (subAddress == null || subAddress.isEmpty()) {
                throw new Exception("no customer " + customerId + " and no sub address");
            }
            customer = customer(subAddress);
        }
        return customer.json();
    }

    /**
     * Days left until expireDay (seconds); 0 for no expiry, negative once past.
     */
    @Implementation
    protected static float balanceInDays(long expireDay) {
        if (expireDay == 0) {
            return 0f;
        }
        return (expireDay - nowSeconds()) / Simple.SecondsOfOneDay;
    }

    /**
     * Moves days from the customer from to the customer to; the recipient's days run on from
     * its expiry, or from now when it has none left.
     */
    @Implementation
    protected static synchronized void transferToFriend(String from, String to, long days) throws Exception {
        Customer sender = customersById.get(from);
        Customer recipient = customersById.get(to);
        if (sender == null) {
            throw new Exception("unknown customer " + from);
        }
        if (recipient == null) {
            throw new Exception("unknown recipient " + to);
        }
        if (days <= 0 || balanceInDays(sender.expireDay) < days) {
            throw new Exception(from + " cannot give " + days + " days");
        }
        long now = nowSeconds();
        sender.expireDay -= days * SECONDS_OF_ONE_DAY;
        sender.updateTime = now;
        recipient.expireDay = Math.max(recipient.expireDay, now) + days * SECONDS_OF_ONE_DAY;
        recipient.updateTime = now;
    }

    /**
     * An order for the payment sheet: amount in the currency's cents, keys fresh per order except
     * the publishable key, which stays until reset.
     */
    @Implementation
    protected static synchronized String prepareCharge(double amount, long days, String customerId, String currency) throws Exception {
        Customer customer = customersById.get(customerId);
        if (customer == null) {
            throw new Exception("unknown customer " + customerId);
        }
        if (publishableKey == null) {
            publishableKey = "pk_test_" + token(24);
        }
        return json("amount", Math.round(amount * 100),
                "charge_days", days,
                "ephemeral_key", "ek_test_" + token(24),
                "payment_intent", "pi_" + token(24) + "_secret_" + token(24),
                "publishable_key", publishableKey,
                "stripe_cus_id", customer.id,
                "success", true);
    }

    // endregion

    // region served data

    @Implementation
    protected static byte[] ruleVerInt() throws Exception {
        return data(RULE_VER).getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected static String ruleDataLoad() throws Exception {
        return data(RULE_DATA);
    }

    @Implementation
    protected static String byPassDataLoad() throws Exception {
        return data(BY_PASS_DATA);
    }

    @Implementation
    protected static String mustHitData() throws Exception {
        return data(MUST_HIT_DATA);
    }

    @Implementation
    protected static String nodeConfigData() throws Exception {
        return data(NODE_CONFIG);
    }

    @Implementation
    protected static String priceConfigData() throws Exception {
        return data(PRICE_CONFIG);
    }

    @Implementation
    protected static String androidApkVersion() throws Exception {
        return data(ANDROID_APK_VERSION);
    }

    @Implementation
    protected static byte[] syncServerList() {
        return data(SERVER_LIST).getBytes(StandardCharsets.UTF_8);
    }

    // endregion

    // region tunnel

    /**
     * Starts the tunnel: takes the extension's rules, MTU, key and miner, and opens this core's
     * socket to the miner (which must be on this machine), protected through safeConn.
     */
    @Implementation
    protected static void initEx(ExtensionI extension, byte runMode) throws Exception {
        extension.loadRule();
        extension.loadInnerIps();
        extension.loadMustHitIps();
        extension.mtu();
        extension.aesKeyBase64();
        extension.address();
        String minerNetAddr = extension.minerNetAddr();
        InetSocketAddress miner = onThisMachine(minerNetAddr);
        if (miner == null) {
            throw new Exception("miner " + minerNetAddr + " is not on this machine (127.0.0.x)");
        }
        DatagramChannel uplink = DatagramChannel.open(StandardProtocolFamily.INET);
        uplink.bind(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 0));
        if (miner.getPort() != 0) {
            uplink.connect(miner);
        }
        if (!extension.safeConn(ChannelDescriptors.number(uplink))) {
            // The socket only reaches this machine, which a tunnel does not capture.
            extension.log("socket to miner " + minerNetAddr + " not protected");
        }
        Tunnel previous;
        synchronized (ShadowSimple.class) {
            previous = tunnel;
            tunnel = new Tunnel(extension, uplink);
        }
        if (previous != null) {
            previous.close();
        }
    }

    /**
     * Hands the packets back through the extension's writeToTun.
     */
    @Implementation
    protected static long writePackets(byte[] buf) throws Exception {
        ExtensionI extension;
        synchronized (ShadowSimple.class) {
            if (tunnel == null) {
                throw new Exception("tunnel not started");
            }
            extension = tunnel.extension;
        }
        extension.writeToTun(buf);
        return buf.length;
    }

    @Implementation
    protected static void closeEx() {
        Tunnel closing;
        synchronized (ShadowSimple.class) {
            closing = tunnel;
            tunnel = null;
        }
        if (closing == null) {
            return;
        }
        closing.close();
        try {
            closing.extension.tunClosed();
        } catch (Exception e) {
            closing.extension.log("tunClosed failed: " + e.getMessage());
        }
    }

    @Implementation
    protected static String aesKeyBase64ForMiner(String minerAddress) {
        return Base64.getEncoder().encodeToString(sha256("aes-key:" + minerAddress));
    }

    @Implementation
    protected static int minerPort(String minerAddress) {
        byte[] digest = sha256("port:" + minerAddress);
        return 20000 + (((digest[0] & 0xff) << 8) | (digest[1] & 0xff)) % 40000;
    }

    /**
     * Milliseconds a reachability check of the node's address took, or -1 when it is not on this
     * machine or does not answer.
     */
    @Implementation
    protected static float getPingVal(String minerAddress, String nodeIp) {
        InetSocketAddress node = onThisMachine(nodeIp);
        if (node == null) {
            return -1f;
        }
        long start = System.nanoTime();
        try {
            if (!node.getAddress().isReachable(1000)) {
                return -1f;
            }
        } catch (IOException e) {
            return -1f;
        }
        return (System.nanoTime() - start) / 1_000_000f;
    }

    // endregion

    // region test hooks

    /**
     * Replaces the content of one data file (named by a constant above); null restores the
     * file's own.
     */
    public static synchronized void setData(String name, String text) {
        if (!DATA_FILES.contains(name)) {
            throw new IllegalArgumentException("no data file " + name);
        }
        if (text == null) {
            dataOverrides.remove(name);
        } else {
            dataOverrides.put(name, text);
        }
    }

    /**
     * Sets the expiry (seconds, 0 for none) of the customer for subAddress, creating it on
     * first sight, and returns its cus_id.
     */
    public static synchronized String setExpireDay(String subAddress, long expireDay) {
        Customer customer = customer(subAddress);
        customer.expireDay = expireDay;
        customer.updateTime = nowSeconds();
        return customer.id;
    }

    /**
     * What initSystem was last called with, or null.
     */
    public static synchronized SystemInit systemInit() {
        return systemInit;
    }

    /**
     * Forgets all state: data overrides, initSystem, wallet, customers and the tunnel.
     */
    public static synchronized void reset() {
        dataOverrides.clear();
        systemInit = null;
        wallet = null;
        walletOpen = false;
        customersBySubAddress.clear();
        customersById.clear();
        publishableKey = null;
        if (tunnel != null) {
            tunnel.close();
            tunnel = null;
        }
    }

    // endregion

    private static final class Wallet {
        final String mainAddress;
        final String subAddress;
        final String salt;
        final String passwordHash;

        Wallet(String mainAddress, String subAddress, String salt, String passwordHash) {
            this.mainAddress = mainAddress;
            this.subAddress = subAddress;
            this.salt = salt;
            this.passwordHash = passwordHash;
        }

        /**
         * The wallet in json, or null when json is not a wallet.
         */
        static Wallet parse(String json) {
            try {
                JSONObject object = new JSONObject(json);
                Wallet parsed = new Wallet(object.optString("mainAddress"), object.optString("subAddress"),
                        object.optString("salt"), object.optString("passwordHash"));
                if (parsed.mainAddress.isEmpty() || parsed.subAddress.isEmpty()
                        || parsed.salt.isEmpty() || parsed.passwordHash.isEmpty()) {
                    return null;
                }
                return parsed;
            } catch (JSONException e) {
                return null;
            }
        }

        boolean accepts(String pw) {
            return pw != null && passwordHash.equals(passwordHash(salt, pw));
        }

        String json() {
            return ShadowSimple.json("mainAddress", mainAddress, "subAddress", subAddress,
                    "salt", salt, "passwordHash", passwordHash);
        }
    }

    private static final class Customer {
        final String id;
        long expireDay;
        long updateTime;

        Customer(String id, long updateTime) {
            this.id = id;
            this.updateTime = updateTime;
        }

        String json() {
            return ShadowSimple.json("cus_id", id, "expire_day", expireDay, "update_time", updateTime);
        }
    }

    private static final class Tunnel {
        final ExtensionI extension;
        final DatagramChannel uplink;

        Tunnel(ExtensionI extension, DatagramChannel uplink) {
            this.extension = extension;
            this.uplink = uplink;
        }

        void close() {
            try {
                uplink.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static Customer customer(String subAddress) {
        Customer customer = customersBySubAddress.get(subAddress);
        if (customer == null) {
            customer = new Customer("cus_" + token(14), nowSeconds());
            customersBySubAddress.put(subAddress, customer);
            customersById.put(customer.id, customer);
        }
        return customer;
    }

    private static String data(String name) {
        synchronized (ShadowSimple.class) {
            String override = dataOverrides.get(name);
            if (override != null) {
                return override;
            }
        }
        try (InputStream in = resource(name).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static URL resource(String name) {
        URL url = ShadowSimple.class.getResource("/gocore/" + name);
        if (url == null) {
            throw new IllegalStateException("data file gocore/" + name + " is not on the classpath");
        }
        return url;
    }

    /**
     * "127.0.0.x" or "127.0.0.x:port" (port 0 when absent); null for anything else.
     */
    private static InetSocketAddress onThisMachine(String address) {
        Matcher matcher = ON_THIS_MACHINE.matcher(address == null ? "" : address);
        if (!matcher.matches()) {
            return null;
        }
        int host = Integer.parseInt(matcher.group(1));
        int port = matcher.group(2) == null ? 0 : Integer.parseInt(matcher.group(2));
        if (host > 255 || port > 65535) {
            return null;
        }
        try {
            return new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, (byte) host}), port);
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String json(Object... keysAndValues) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return object.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String passwordHash(String salt, String pw) {
        return hex(sha256(salt + ":" + pw));
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String token(int length) {
        StringBuilder token = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            token.append(TOKEN_CHARS.charAt(random.nextInt(TOKEN_CHARS.length())));
        }
        return token.toString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
