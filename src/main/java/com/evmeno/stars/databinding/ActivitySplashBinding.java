package com.evmeno.stars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmeno.stars.R;
import com.evmeno.stars.ui.splash.SplashViewModel;

/**
 * Binding for the splash layout; its single bindable variable is the splash view model, whose
 * loading text and version it shows.
 */
@SuppressWarnings("all")
public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final TextView loadTv;

    @NonNull
    public final TextView versionTv;

    @Bindable
    protected SplashViewModel mViewModel;

    /**
     * Both text views are fixed at construction; the subclass passes them from its slots 1 and 2.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView loadTv, TextView versionTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadTv = loadTv;
        this.versionTv = versionTv;
    }

    /**
     * Implementations must also re-register the version and loadTextEvent LiveData of the new
     * model.
     */
    public abstract void setViewModel(@Nullable SplashViewModel viewModel);

    @Nullable
    public SplashViewModel getViewModel() {
        // Returns the last model given to setViewModel, or null; the texts may lag until the
        // scheduled rebind runs.
        return mViewModel;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any custom adapters must be registered on it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the splash layout and builds the binding in one step; root is a parent for
        // layout params.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent the root view has no layout params until it is attached.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }

    /**
     * Wraps an already inflated activity_splash view instead of inflating, using the default
     * component.
     */
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of the splash layout, or the cast fails.
        return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
    }
}
