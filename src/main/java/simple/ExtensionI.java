/*
 * Declares the calls the implementer answers: logging, writing packets to a tun and closing it, a
 * boolean check per file descriptor, and lookups of the MTU, key, address and rule strings.
 */
package simple;

public abstract interface ExtensionI {
    void log(java.lang.String message);
    long mtu();
    java.lang.String aesKeyBase64();
    void tunClosed() throws Exception;
    long writeToTun(byte[] packet) throws Exception;
    boolean safeConn(int fd);
    java.lang.String address();
    java.lang.String minerNetAddr();
    java.lang.String loadRule();
    java.lang.String loadInnerIps();
    java.lang.String loadMustHitIps();
}
