/*
 * Fixed integer ids for binding variable names; only 0 and 5 are mapped back to names below.
 */
package com.evmeno.lib_base;

public class BR {
    public static final int _all = 0;
    public static final int home = 1;
    public static final int login = 2;
    public static final int main = 3;
    public static final int store = 4;
    public static final int viewModel = 5;
    public static final int wallet = 6;
}
