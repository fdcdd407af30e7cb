/*
 * Shows the splash view model's loading text and version string in two text views, redrawing each
 * only when its own LiveData, the model or a full refresh calls for it. A LiveData change arrives
 * through onFieldChange and a new model through setViewModel; each sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears the flags, reads only the LiveData its
 * masks select, moves the observer in slot 0 or 1 onto that LiveData, and writes the matching
 * view.
 */
package com.evmeno.stars.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.evmeno.lib_base.BR;
import com.evmeno.stars.ui.splash.SplashViewModel;

/**
 * Dirty bits: 0x1 loadTextEvent LiveData, 0x2 version LiveData, 0x4 view model, 0x8 full
 * refresh. Mask 0xd is loadTextEvent plus model plus refresh, 0xe is version plus model plus
 * refresh.
 */
@SuppressWarnings("all")
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Every view is found through its binding tag.
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 the loading text, 2 the version text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed LiveData fields, loadTextEvent in slot 0 and version in slot 1; the slot
        // order must match onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Bound views carried tags only so mapBindings could find them; clearing each one leaves
        // their tags free once lookup is done.
        this.loadTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.versionTv.setTag(null);
        setRootTag(root);
        // Sets the refresh bit so the first pass writes both views, leaving them with null text
        // when no model has been set yet.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x8 sits in both the 0xd and 0xe masks, so any bits it drops would
     * be handled by the refresh anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is known here; any other id returns false and leaves the binding
     * untouched, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 re-reads both LiveData of the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, so case 0 must stay
     * loadTextEvent and case 1 version; a true result makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadTextEvent((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVersion((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) counts; any other field id returns false, so no rebind
     * follows.
     */
    private boolean onChangeViewModelLoadTextEvent(MutableLiveData<java.lang.String> ViewModelLoadTextEvent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersion(MutableLiveData<java.lang.String> ViewModelVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: loadTextEvent gets a new value, so the flags are 0x1; 0x1 & 0xd is nonzero, so
     * loadTv is re-read and written, while 0x1 & 0xe is zero, so versionTv and its observer are
     * left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving during this pass sets a new
        // bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLoadTextEventValue = null;
        MutableLiveData<java.lang.String> viewModelLoadTextEvent = null;
        SplashViewModel viewModel = mViewModel;
        java.lang.String viewModelVersionValue = null;
        MutableLiveData<java.lang.String> viewModelVersion = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loadTextEvent
                        viewModelLoadTextEvent = viewModel.getLoadTextEvent();
                    }
                    // Runs even when the LiveData is null, which drops the observer on a previous
                    // model's LiveData; a non-null one is observed in slot 0 from now on.
                    updateLiveDataRegistration(0, viewModelLoadTextEvent);


                    if (viewModelLoadTextEvent != null) {
                        // read viewModel.loadTextEvent.value
                        viewModelLoadTextEventValue = viewModelLoadTextEvent.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.version
                        viewModelVersion = viewModel.getVersion();
                    }
                    updateLiveDataRegistration(1, viewModelVersion);


                    if (viewModelVersion != null) {
                        // read viewModel.version.value
                        viewModelVersionValue = viewModelVersion.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter compares against the current text and returns without writing when they
            // match.
            TextViewBindingAdapter.setText(this.loadTv, viewModelLoadTextEventValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.versionTv, viewModelVersionValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadTextEvent
        flag 1 (0x2L): viewModel.version
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
