/*
 * Shows the home view model's status, node location and node address as text and its open state on
 * the status checkbox, and hands the miner row click and the checkbox change to the model's
 * commands. The four LiveData are observed in slots 0 to 3 and mark bits 0x1 to 0x8 through
 * onFieldChange; setHome marks 0x10 and invalidateAll 0x20. executeBindings takes and clears the
 * flags, re-reads and re-observes only the LiveData whose bit, or the 0x10 or 0x20 bit, is set,
 * and then writes only those views.
 */
package com.evmeno.stars.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.evmeno.lib_base.BR;
import com.evmeno.lib_base.command.BindingCommand;
import com.evmeno.lib_base.viewadapter.view.ViewAdapterKt;
import com.evmeno.stars.ui.home.HomeViewModel;

/**
 * Binds the home screen to a HomeViewModel. Each observed LiveData owns one bit in mDirtyFlags,
 * and executeBindings reruns only the reads and setters whose bits are set.
 */
@SuppressWarnings("all")
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views 6 and 7 have ids but no binding expressions; they are exposed only as the nodeIconIv
     * and statusBarView fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 root, 1 to 5 bound views, 6 and 7 views found only by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evmeno.stars.R.id.status_bar_view, 6);
        sViewsWithIds.put(com.evmeno.stars.R.id.node_icon_iv, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Status text, written from home.status.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Miner row; its click is handed to home.clickMiner.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Node location text.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Node address text.
     */
    @NonNull
    private final TextView mboundView5;

    /**
     * mapBindings fills an eight-entry array by tag and by the id table; the private constructor
     * relies on those fixed indexes.
     */
    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData fields, matching the four onChange handlers and
        // flags 0 to 3.
        super(bindingComponent, root, 4
            , (ImageView) bindings[7]
            , (View) bindings[6]
            , (CheckBox) bindings[1]
            );
        // Tags on bound views were needed only for the lookup, so each is cleared; views 6 and 7
        // were found by id and are left as they are.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.statusIv.setTag(null);
        setRootTag(root);
        // Sets the refresh bit so the first pass writes every bound view, with null text and an
        // unchecked box if no model is set.
        invalidateAll();
    }

    /**
     * Assigning 0x20 discards other pending bits, which is harmless because the refresh bit
     * already selects every read and write.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 5 is set, and every mask tested in executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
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
     * Only BR.home is handled; other ids return false, and a value of another type fails at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.home == variableId) {
            setHome((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed: the next pass drops all four observers and writes null text, an
     * unchecked box and null commands.
     */
    @Override
    public void setHome(@Nullable HomeViewModel Home) {
        this.mHome = Home;
        synchronized(this) {
            // Bit 4 marks that the whole model changed; every block tests a mask that includes
            // 0x10.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.home);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings, so
     * these cases and those calls must keep the same order; true makes the base class schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeStatus((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHomeCurrentNodeLocation((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHomeIsOpen((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeHomeCurrentNodeAddr((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the whole-value change a LiveData reports, and sets the
     * one bit of its slot.
     */
    private boolean onChangeHomeStatus(MutableLiveData<java.lang.String> HomeStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeCurrentNodeLocation(MutableLiveData<java.lang.String> HomeCurrentNodeLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeIsOpen(MutableLiveData<java.lang.Boolean> HomeIsOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeCurrentNodeAddr(MutableLiveData<java.lang.String> HomeCurrentNodeAddr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: isOpen changes, so the flags are 0x4. 0x4 & 0x3f is nonzero, but against 0x30,
     * 0x31, 0x32 and 0x38 it is zero, so only isOpen is re-read under 0x34 and only setChecked
     * runs; the texts, the click and the change command keep their earlier values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock lets a change that lands during this pass set
        // a fresh bit and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeStatusGetValue = null;
        MutableLiveData<java.lang.String> homeStatus = null;
        HomeViewModel home = mHome;
        java.lang.String homeCurrentNodeLocationGetValue = null;
        MutableLiveData<java.lang.String> homeCurrentNodeLocation = null;
        java.lang.Boolean homeIsOpenGetValue = null;
        MutableLiveData<java.lang.Boolean> homeIsOpen = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHomeIsOpenGetValue = false;
        java.lang.String homeCurrentNodeAddrGetValue = null;
        MutableLiveData<java.lang.String> homeCurrentNodeAddr = null;
        BindingCommand<java.lang.Boolean> homeCheckedChangeVpnStatus = null;
        BindingCommand<Object> homeClickMiner = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // The commands are not observed, so they are read only on a new model or a full
            // refresh.
            if ((dirtyFlags & 0x30L) != 0) {

                if (home != null) {
                    // read home.checkedChangeVpnStatus
                    homeCheckedChangeVpnStatus = home.getCheckedChangeVpnStatus();
                    // read home.clickMiner
                    homeClickMiner = home.getClickMiner();
                }
            }
        if ((dirtyFlags & 0x31L) != 0) {


                if (home != null) {
                    // read home.status
                    homeStatus = home.getStatus();
                }
                // Called even with null so the observer leaves the previous model's LiveData; with
                // a non-null one it starts observing it in slot 0.
                updateLiveDataRegistration(0, homeStatus);


                // Without a model or LiveData the value stays null, and the status text is set to
                // null.
                if (homeStatus != null) {
                    // read home.status.getValue()
                    homeStatusGetValue = homeStatus.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {


                if (home != null) {
                    // read home.currentNodeLocation
                    homeCurrentNodeLocation = home.getCurrentNodeLocation();
                }
                updateLiveDataRegistration(1, homeCurrentNodeLocation);


                if (homeCurrentNodeLocation != null) {
                    // read home.currentNodeLocation.getValue()
                    homeCurrentNodeLocationGetValue = homeCurrentNodeLocation.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {


                if (home != null) {
                    // read home.isOpen
                    homeIsOpen = home.isOpen();
                }
                updateLiveDataRegistration(2, homeIsOpen);


                // safeUnbox turns a null Boolean into false, so a missing model, LiveData or value
                // leaves the checkbox unchecked.
                if (homeIsOpen != null) {
                    // read home.isOpen.getValue()
                    homeIsOpenGetValue = homeIsOpen.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(home.isOpen.getValue())
                androidxDatabindingViewDataBindingSafeUnboxHomeIsOpenGetValue = ViewDataBinding.safeUnbox(homeIsOpenGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {


                if (home != null) {
                    // read home.currentNodeAddr
                    homeCurrentNodeAddr = home.getCurrentNodeAddr();
                }
                // Slot 3 must match case 3 in onFieldChange; changing one without the other routes
                // address changes to the wrong bit.
                updateLiveDataRegistration(3, homeCurrentNodeAddr);


                if (homeCurrentNodeAddr != null) {
                    // read home.currentNodeAddr.getValue()
                    homeCurrentNodeAddrGetValue = homeCurrentNodeAddr.getValue();
                }
        }
        }
        // The setters reuse the same masks as the reads, so a view is written only when its value
        // was just read.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, homeStatusGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Receives null when no model is set, since homeClickMiner is only filled from a
            // non-null model.
            ViewAdapterKt.onClickCommand(this.mboundView3, homeClickMiner);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, homeCurrentNodeLocationGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, homeCurrentNodeAddrGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setChecked only writes when the state differs, so an unchanged value fires no
            // checked-change callback.
            CompoundButtonBindingAdapter.setChecked(this.statusIv, androidxDatabindingViewDataBindingSafeUnboxHomeIsOpenGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Within one pass this runs after setChecked, so on a refresh or new model the checked
            // state is written before the model's change command is handed to the checkbox.
            com.evmeno.lib_base.viewadapter.checkbox.ViewAdapterKt.setCheckedChanged(this.statusIv, homeCheckedChangeVpnStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): home.status
        flag 1 (0x2L): home.currentNodeLocation
        flag 2 (0x4L): home.isOpen
        flag 3 (0x8L): home.currentNodeAddr
        flag 4 (0x10L): home
        flag 5 (0x20L): null
    flag mapping end*/
}
