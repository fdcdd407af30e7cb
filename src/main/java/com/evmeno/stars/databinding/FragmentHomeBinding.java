package com.evmeno.stars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmeno.stars.R;
import com.evmeno.stars.ui.home.HomeViewModel;

/**
 * Binding for the home layout; its single bindable variable is the home view model.
 */
@SuppressWarnings("all")
public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Found by id, not bound; nothing in this binding writes to it.
     */
    @NonNull
    public final ImageView nodeIconIv;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final CheckBox statusIv;

    @Bindable
    protected HomeViewModel mHome;

    /**
     * The three views are fixed at construction; the subclass supplies them in its own slot order.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView nodeIconIv, View statusBarView, CheckBox statusIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nodeIconIv = nodeIconIv;
        this.statusBarView = statusBarView;
        this.statusIv = statusIv;
    }

    /**
     * Implementations store the model, re-register its LiveData and schedule a rebind; null is
     * accepted.
     */
    public abstract void setHome(@Nullable HomeViewModel home);

    @Nullable
    public HomeViewModel getHome() {
        // Returns the last model given to setHome, or null; the views may lag until the scheduled
        // rebind runs.
        return mHome;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any custom adapters must be registered on it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the home layout and builds the binding in one step; root is a parent for
        // layout params.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent the root view has no layout params until it is attached.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    /**
     * Wraps an already inflated fragment_home view instead of inflating, using the default
     * component.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of the home layout, or the cast fails.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
