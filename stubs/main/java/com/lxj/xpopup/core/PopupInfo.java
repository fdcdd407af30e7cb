// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: the options that
// XPopup.Builder collects and hands to the popup it builds.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    /**
     * When set, dismiss() also drops the inflated content, so a later show() inflates it again and
     * calls onCreate() again.
     */
    public boolean destroyOnDismiss = false;
    /**
     * When set, show() focuses the first EditText of the popup and opens the soft keyboard.
     */
    public boolean autoOpenSoftInput = false;
}
