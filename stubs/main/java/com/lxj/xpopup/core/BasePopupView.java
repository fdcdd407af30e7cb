// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: a full-screen overlay
// with a dimmed background, added over the activity's content view. It inflates the subclass's
// layout once and calls onCreate() once, and goes away on dismiss(), on a back press or on a touch
// outside its content, as its PopupInfo allows.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public abstract class BasePopupView extends FrameLayout {

    /**
     * Set by XPopup.Builder; a popup shown without a builder keeps the defaults.
     */
    public PopupInfo popupInfo = new PopupInfo();

    private final int contentGravity;
    private boolean created;
    private boolean touchStartedOutside;
    private OnBackPressedCallback backPressedCallback;

    BasePopupView(Context context, int contentGravity) {
        super(context);
        this.contentGravity = contentGravity;
        setBackgroundColor(0x80000000);
        // Focus lets the popup see the back key before the activity does.
        setFocusableInTouchMode(true);
        // Drawn above any elevated view of the activity's content, and without a shadow.
        setOutlineProvider(null);
        setTranslationZ(10000f);
    }

    /**
     * The layout inflated into the popup the first time it is shown; 0 inflates nothing.
     */
    protected abstract int getImplLayoutId();

    /**
     * Called once, after the layout has been inflated, the first time the popup is shown.
     */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup can only be shown from an Activity context");
        }
        ViewGroup host = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The popup appears at once, with no opening animation or background fade, unlike XPopup,
        // which animates it in.
        host.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                LayoutParams lp = (LayoutParams) content.getLayoutParams();
                if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                    lp.gravity = contentGravity;
                }
                addView(content, lp);
            }
            onCreate();
        }
        if (activity instanceof ComponentActivity) {
            // Covers back presses that reach the activity's onBackPressed() instead of this view.
            backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackKey();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher()
                    .addCallback(backPressedCallback);
        }
        EditText input = popupInfo.autoOpenSoftInput ? findEditText(this) : null;
        if (input != null) {
            input.requestFocus();
            input.post(() -> {
                InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
                imm.showSoftInput(input, 0);
            });
        } else {
            requestFocus();
        }
        return this;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        if (backPressedCallback != null) {
            backPressedCallback.remove();
            backPressedCallback = null;
        }
        // The popup is removed at once, with no closing animation, unlike XPopup, which animates
        // it out before removing it.
        parent.removeView(this);
        if (popupInfo.destroyOnDismiss) {
            removeAllViews();
            created = false;
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }

    /**
     * Takes every touch the content does not, so nothing under the popup is reached; a tap that
     * starts and ends outside the content dismisses it when the options allow.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartedOutside = !isOverContent(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (touchStartedOutside && !isOverContent(event.getX(), event.getY())
                        && popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
                touchStartedOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchStartedOutside = false;
                break;
        }
        return true;
    }

    /**
     * The back key is always consumed while the popup has focus; it dismisses the popup when the
     * options allow.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                onBackKey();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void onBackKey() {
        if (popupInfo.dismissOnBackPressed) {
            dismiss();
        }
    }

    private boolean isOverContent(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE
                    && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return true;
            }
        }
        return false;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
