/*
 * Exposes a Go-implemented package to Java as static native methods covering wallets and keys,
 * string settings, data loading, packet writing, pings and payments. The static initializer runs
 * once when the class loads, so every native method here is reached only after Seq.touch and _init
 * have run. The host passes a UICallBack to initSystem and an ExtensionI to initEx. Go-side
 * implementations of those two interfaces reach Java as proxy objects identified by an integer
 * refnum that is registered with Seq.
 */
package simple;

import go.Seq;

public abstract class Simple {
    // Load the Go runtime and register this package's bindings.
    static {
        // The order matters: _init is native and depends on the Go library that Seq.touch loads.
        Seq.touch();
        _init();
    }

    /**
     * The private constructor together with abstract means no instance can be created; the class
     * only holds statics.
     */
    private Simple() {
    }

    private static native void _init();

    /**
     * The empty body is deliberate, because calling it forces class loading and so runs the static
     * initializer ahead of any other call.
     */
    public static void touch() {
    }

    /* const */
    public static final float SecondsOfOneDay = 86400.0F;

    public static native float balanceInDays(long ethGet);

    public static native void initSystem(UICallBack ui, boolean test, String dataPath);

    /**
     * A failure on the Go side comes back to the caller as the thrown Exception rather than as a
     * return value.
     */
    public static native void initEx(ExtensionI core, byte runMode) throws Exception;

    public static native boolean isOpen();

    public static native boolean loadWallet(String json);

    public static native String address();

    public static native boolean importWallet(String oldPri, String pw);

    public static native byte[] newWallet(String pw);

    public static native boolean openWallet(String pw);

    public static native void closeEx();

    public static native byte[] aesKeyForMiner(String account);

    public static native String aesKeyBase64ForMiner(String account);

    public static native byte[] advertiseList();

    public static native byte[] priKeyData();

    public static native String loadCustomerBasic(String password, String oldPri) throws Exception;

    public static native long writePackets(byte[] buf) throws Exception;

    public static native float getPingVal(String id, String service);

    public static native int minerPort(String service);

    /* var */
    public static native String nodeConfigData() throws Exception;
    public static native String mustHitData() throws Exception;
    public static native String priceConfigData() throws Exception;
    public static native String ruleDataLoad() throws Exception;
    public static native String byPassDataLoad() throws Exception;

    public static native byte[] ruleVerInt() throws Exception;


    //region 配置
    public static native String getByPassDataUrl();


    public static native String getNodeConfigUrl();

    public static native void setNodeConfigUrl(String s);


    public static native String getWebHookDomain();

    public static native void setWebHookDomain(String s);

    public static native String getTestWebHookDomain();

    public static native void setTestWebHookDomain(String s);

    public static native String getMustHitDataUrl();

    public static native void setMustHitDataUrl(String s);

    public static native String getPriceConfigUrl();

    public static native void setPriceConfigUrl(String s);


    public static native String getRuleVerUrl();

    public static native void setRuleVerUrl(String s);

    public static native String getRuleDataUrl();

    public static native void setRuleDataUrl(String s);

    public static native void setByPassDataUrl(String s);

    public static native String getAndroidVerUrl();

    public static native void setAndroidVerUrl(String s);

    public static native String androidApkVersion() throws Exception;
    //endregion 配置


    public static native byte[] testPing(String domain);

    public static native byte[] syncServerList();

    public static native byte[] syncServerList2();

    public static native byte[] verify(byte[] data, byte[] sign);

    public static native String subAddress();

    public static native byte[] subPriKeyData();

    public static native void transferToFriend(String recipient, String value, long amount) throws Exception;

    public static native boolean isValidSubAddr(String addr);

    public static native String prepareCharge(double amountEth, long days, String token, String note) throws Exception;

    public static native String refreshHostByAddr(String addr);

    public static native String getSimpleNodeUrl();

    public static native void setSimpleNodeUrl(String s);

    // Java handle for an ExtensionI implemented on the Go side.
    private static final class proxyExtensionI implements Seq.Proxy, ExtensionI {
        /**
         * The final refnum binds this handle to one Go object for its whole life.
         */
        private final int refnum;

        /**
         * Raises the Go-side reference count for refnum, passing this handle, and returns the same
         * number so it can be sent across the boundary.
         */
        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        /**
         * trackGoRef registers the handle with Seq as soon as it exists, so the Go object is
         * tracked from creation onward.
         */
        proxyExtensionI(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        /**
         * Each native method forwards its call to the Go object identified by refnum.
         */
        public native void log(String s);

        public native boolean safeConn(int fd);

        public native String address();

        public native String aesKeyBase64();

        public native String minerNetAddr();

        public native long writeToTun(byte[] packet) throws Exception;

        public native void tunClosed() throws Exception;

        public native long mtu();

        public native String loadRule();

        public native String loadInnerIps();

        public native String loadMustHitIps();
    }

    // Java handle for a UICallBack implemented on the Go side.
    private static final class proxyUICallBack implements Seq.Proxy, UICallBack {
        /**
         * Same refnum pattern as proxyExtensionI, but with only two forwarded methods.
         */
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyUICallBack(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        public native void log(String s);

        public native void sysExit(Exception exception);
    }

}
