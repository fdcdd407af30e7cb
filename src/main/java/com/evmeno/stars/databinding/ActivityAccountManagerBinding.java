/*
 * Declares the typed binding for the activity_account_manager layout: five public AccountItemView
 * references plus a bindable AccountManagerViewModel kept in mWallet. The class is abstract, and
 * setWallet is left to the concrete binding that the data binding library's mapper creates for
 * this layout. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_account_manager. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package com.evmeno.stars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmeno.stars.R;
import com.evmeno.stars.ui.accountmanager.AccountManagerViewModel;
import com.evmeno.stars.view.AccountItemView;

@SuppressWarnings("all")
public abstract class ActivityAccountManagerBinding extends ViewDataBinding {

    /**
     * Each view reference is final and set exactly once by the constructor; the NonNull marks mean
     * the layout has to provide all five.
     */
    @NonNull
    public final AccountItemView createWiv;

    @NonNull
    public final AccountItemView exportWiv;

    @NonNull
    public final AccountItemView importWiv;

    @NonNull
    public final AccountItemView scanWiv;

    @NonNull
    public final AccountItemView showWiv;

    /**
     * Written only by the subclass's setWallet; the getter below just returns it, so it is null
     * until a wallet is set.
     */
    @Bindable
    protected AccountManagerViewModel mWallet;

    /**
     * _localFieldCount is the number of observable slots the subclass reserves; the view arguments
     * arrive already cast from its bindings array.
     */
    protected ActivityAccountManagerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AccountItemView createWiv, AccountItemView exportWiv,
        AccountItemView importWiv, AccountItemView scanWiv, AccountItemView showWiv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createWiv = createWiv;
        this.exportWiv = exportWiv;
        this.importWiv = importWiv;
        this.scanWiv = scanWiv;
        this.showWiv = showWiv;
    }

    /**
     * The implementation stores the model, marks it dirty and schedules a rebind rather than
     * updating views immediately.
     */
    public abstract void setWallet(@Nullable AccountManagerViewModel wallet);

    @Nullable
    public AccountManagerViewModel getWallet() {
        return mWallet;
    }

    /**
     * The parent and attachToRoot flag go straight through, so with attachToRoot false the caller
     * must add the root view itself.
     */
    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so root layout params from the XML are not
     * resolved against any container.
     */
    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, null, false, component);
    }

    /**
     * The view passed in must be the root of an already inflated activity_account_manager layout,
     * because the layout id is fixed.
     */
    public static ActivityAccountManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountManagerBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityAccountManagerBinding)bind(component, view, R.layout.activity_account_manager);
    }
}
