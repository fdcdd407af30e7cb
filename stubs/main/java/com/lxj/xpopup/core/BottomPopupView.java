// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: a popup whose content
// sits at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * Cannot be dragged down to dismiss, unlike XPopup's bottom popup.
 */
public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
