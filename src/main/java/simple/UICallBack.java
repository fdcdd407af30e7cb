/*
 * Callback contract handed to initSystem for log text and exit notices.
 */
package simple;

public interface UICallBack {
    void log(String msg);

    void sysExit(Exception why);
}
