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
import com.evmeno.stars.ui.login.scan.ScanViewModel;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Binding for the scan layout; it exposes the barcode scanner view, and its view model variable
 * is only stored.
 */
@SuppressWarnings("all")
public abstract class ActivityScanBinding extends ViewDataBinding {

    @NonNull
    public final DecoratedBarcodeView zxingBarcodeScanner;

    /**
     * Held only so getViewModel can return it; the scan layout binds nothing from it.
     */
    @Bindable
    protected ScanViewModel mViewModel;

    /**
     * The scanner view is fixed at construction; the subclass passes it from its slot 1.
     */
    protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DecoratedBarcodeView zxingBarcodeScanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zxingBarcodeScanner = zxingBarcodeScanner;
    }

    /**
     * Implementations only store the model; null is accepted.
     */
    public abstract void setViewModel(@Nullable ScanViewModel viewModel);

    @Nullable
    public ScanViewModel getViewModel() {
        // Returns the last stored model, or null.
        return mViewModel;
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any custom adapters must be registered on it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the scan layout and builds the binding in one step; root is a parent for
        // layout params.
        return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent the root view has no layout params until it is attached.
        return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
    }

    /**
     * Wraps an already inflated activity_scan view instead of inflating, using the default
     * component.
     */
    public static ActivityScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of the scan layout, or the cast fails.
        return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
    }
}
