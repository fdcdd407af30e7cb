package com.evmeno.stars.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evmeno.lib_base.BR;
import com.evmeno.lib_base.command.BindingCommand;
import com.evmeno.lib_base.viewadapter.view.ViewAdapterKt;
import com.evmeno.stars.ui.main.MainViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Generated binding: bit 0x1 means the main model changed, bit 0x2 means a full refresh; mask 0x3
 * covers both.
 */
@SuppressWarnings("all")
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 the miners button, 2 and 3 views found only by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: slot 2 becomes the pager
        // and slot 3 the tab bar.
        sViewsWithIds.put(com.evmeno.stars.R.id.viewPager, 2);
        sViewsWithIds.put(com.evmeno.stars.R.id.tabLayout, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills bindings[0] to bindings[3] from the view tags and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since the click command is not observable; the slot order must
        // match the tags in the layout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TabLayout) bindings[3]
            , (ViewPager) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags used to find the views are cleared once each view is held in a field.
        this.mboundView0.setTag(null);
        this.minerIv.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind everything, even with a null model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: a pending 0x1 is dropped, which loses nothing because 0x2
                // alone passes the 0x3 mask.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.main == variableId) {
            setMain((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMain(@Nullable MainViewModel Main) {
        this.mMain = Main;
        synchronized(this) {
            // Only the model bit is set; it passes the same 0x3 mask as a full refresh, so the
            // click command is read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.main);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a change arriving during the pass sets bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel main = mMain;
        BindingCommand<Object> mainClickShowMiners = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the command stays null, which clears the click handler.
                if (main != null) {
                    // read main.clickShowMiners
                    mainClickShowMiners = main.getClickShowMiners();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapterKt.onClickCommand(this.minerIv, mainClickShowMiners);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): main
        flag 1 (0x2L): null
    flag mapping end*/
}
