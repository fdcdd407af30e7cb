/*
 * Exposes the views of the store screen layout as fields and carries one bindable StoreViewModel.
 * The static inflate overloads build R.layout.fragment_store and return the binding in one call,
 * while bind wraps a root view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it. A concrete subclass
 * supplies the views to the constructor and implements setStore, which fills the mStore field that
 * getStore reads.
 */
package com.evmeno.stars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeno.stars.R;
import com.evmeno.stars.ui.store.StoreViewModel;

/**
 * Binding for the store layout; its single bindable variable is the store view model.
 */
@SuppressWarnings("all")
public abstract class FragmentStoreBinding extends ViewDataBinding {

    @NonNull
    public final TextView addressTitleTv;

    @NonNull
    public final TextView addressTv;

    @NonNull
    public final ConstraintLayout backUpCl;

    @NonNull
    public final TextView balanceTv;

    @NonNull
    public final TextView blockChainAddressTv;

    @NonNull
    public final ImageView copyBlockChainAddressiv;

    @NonNull
    public final ImageView copyIv;

    @NonNull
    public final ConstraintLayout expiryCl;

    /**
     * line and statusBarView are typed as plain View, so only View members are reachable through
     * them without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ConstraintLayout priceCl;

    /**
     * This binding sets no adapter on priceRv; the screen must attach one before any rows appear.
     */
    @NonNull
    public final RecyclerView priceRv;

    @NonNull
    public final TextView priceTitleTv;

    @NonNull
    public final ImageView qrCodeIv;

    @NonNull
    public final TextView saveAccountTv;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView versionTv;

    /**
     * Holds whatever model was last passed to setStore; it stays null until then, and getStore
     * simply returns it.
     */
    @Bindable
    protected StoreViewModel mStore;

    /**
     * The seventeen views are fixed at construction; the subclass supplies them in its own slot
     * order.
     */
    protected FragmentStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView addressTitleTv, TextView addressTv, ConstraintLayout backUpCl, TextView balanceTv,
        TextView blockChainAddressTv, ImageView copyBlockChainAddressiv, ImageView copyIv,
        ConstraintLayout expiryCl, View line, ConstraintLayout priceCl, RecyclerView priceRv,
        TextView priceTitleTv, ImageView qrCodeIv, TextView saveAccountTv, View statusBarView,
        TextView titleTv, TextView versionTv) {
        // The base class is set up first with the binding component, the root view and the count
        // of observable slots the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressTitleTv = addressTitleTv;
        this.addressTv = addressTv;
        this.backUpCl = backUpCl;
        this.balanceTv = balanceTv;
        this.blockChainAddressTv = blockChainAddressTv;
        this.copyBlockChainAddressiv = copyBlockChainAddressiv;
        this.copyIv = copyIv;
        this.expiryCl = expiryCl;
        this.line = line;
        this.priceCl = priceCl;
        this.priceRv = priceRv;
        this.priceTitleTv = priceTitleTv;
        this.qrCodeIv = qrCodeIv;
        this.saveAccountTv = saveAccountTv;
        this.statusBarView = statusBarView;
        this.titleTv = titleTv;
        this.versionTv = versionTv;
    }

    /**
     * Implementations store the model, re-register its observable fields and schedule a rebind;
     * null is accepted.
     */
    public abstract void setStore(@Nullable StoreViewModel store);

    /**
     * Returns null both before setStore is called and after null has been set.
     */
    @Nullable
    public StoreViewModel getStore() {
        return mStore;
    }

    @NonNull
    public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the store layout and builds the binding in one step; root is a parent for
        // layout params.
        return ViewDataBinding.<FragmentStoreBinding>inflateInternal(inflater, R.layout.fragment_store, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout's root is not attached and its layout params
        // are not resolved against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentStoreBinding>inflateInternal(inflater, R.layout.fragment_store, null, false, component);
    }

    public static FragmentStoreBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of the store layout, or the cast fails.
        return (FragmentStoreBinding)bind(component, view, R.layout.fragment_store);
    }
}
