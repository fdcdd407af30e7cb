// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: the listener a bottom
// list popup calls with the tapped item.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
