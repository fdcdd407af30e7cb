/*
 * Binds a StoreViewModel to the store screen's views. The constructor collects 22 views into a
 * bindings array, passes most of them to the superclass fields, keeps the rest here, and marks
 * everything dirty. setStore and the four observable-change callbacks set bits in mDirtyFlags and
 * ask for a rebind. executeBindings then takes and clears those bits under the lock. For each set
 * bit it re-reads the view model's observables, re-registers their listeners, and pushes text and
 * click commands into the views. Bits 0x1 to 0x8 track version, blockchain address, address and
 * vip days, 0x10 tracks the view model itself, and 0x20 comes from invalidateAll.
 */
package com.evmeno.stars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evmeno.lib_base.BR;
import com.evmeno.stars.R;

public class FragmentStoreBindingImpl extends FragmentStoreBinding {

    /**
     * Passed to mapBindings as null, so no included layouts are expanded into the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry puts the view with that id at the given index of the bindings array. Indices
        // 13 to 21 sit above the 0 to 12 used for the bound views, so the array needs 22 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 13);
        sViewsWithIds.put(R.id.title_tv, 14);
        sViewsWithIds.put(R.id.address_title_tv, 15);
        sViewsWithIds.put(R.id.expiry_cl, 16);
        sViewsWithIds.put(R.id.price_cl, 17);
        sViewsWithIds.put(R.id.price_title_tv, 18);
        sViewsWithIds.put(R.id.price_rv, 19);
        sViewsWithIds.put(R.id.back_up_cl, 20);
        sViewsWithIds.put(R.id.line, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The superclass does not expose these views, so they are held here only to receive click
     * commands in executeBindings; mboundView0 is the root ConstraintLayout.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;

    public FragmentStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 must be at least the highest index used here, 21, plus one; a smaller count would
        // leave views outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching registration slots 0 to 3 in
        // executeBindings and the cases in onFieldChange. The casts pick views by array index, in
        // the order the superclass constructor expects them.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag each bound view carried in the layout, which mapBindings used to locate
        // it.
        this.addressTv.setTag(null);
        this.balanceTv.setTag(null);
        this.blockChainAddressTv.setTag(null);
        this.copyBlockChainAddressiv.setTag(null);
        this.copyIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.qrCodeIv.setTag(null);
        this.saveAccountTv.setTag(null);
        this.versionTv.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Schedules the first pass, so the views are filled even before setStore is called; with
        // no store, every text and command is bound as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is enough because every mask in
                // executeBindings (0x30, 0x31, 0x32, 0x34, 0x38) contains it; for example 0x20 &
                // 0x34 is 0x20, which is non-zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the store variable is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (BR.store == variableId) {
            setStore((com.evmeno.stars.ui.store.StoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStore(@Nullable com.evmeno.stars.ui.store.StoreViewModel Store) {
        // The field is set before the flag, so a rebind that reads mStore sees the new model. Bit
        // 0x10 is in every mask, so replacing the model refreshes all texts and commands.
        this.mStore = Store;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Lets anyone observing this binding hear that its store property changed.
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
        // executeBindings: slot 0 is the LiveData version, and slots 1 to 3 are ObservableFields.
        // A true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStoreVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStoreBlockchainAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStoreAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStoreVipDays((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoreVersion(androidx.lifecycle.MutableLiveData<java.lang.String> StoreVersion, int fieldId) {
        // BR._all means the whole observable changed. Other property ids are ignored and return
        // false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoreBlockchainAddress(androidx.databinding.ObservableField<java.lang.String> StoreBlockchainAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 falls only inside mask 0x32, so only blockChainAddressTv is
                    // refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoreAddress(androidx.databinding.ObservableField<java.lang.String> StoreAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 matches only mask 0x34, which re-reads the address and sets
                    // addressTv.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoreVipDays(androidx.databinding.ObservableField<java.lang.String> StoreVipDays, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 matches only mask 0x38, which re-reads vipDays and writes it into
                    // balanceTv.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so when store is null each text is set to null and each view
        // gets a null command.
        java.lang.String storeVersionGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> storeBlockchainAddress = null;
        java.lang.String storeBlockchainAddressGet = null;
        androidx.databinding.ObservableField<java.lang.String> storeAddress = null;
        com.evmeno.stars.ui.store.StoreViewModel store = mStore;
        java.lang.String storeAddressGet = null;
        androidx.databinding.ObservableField<java.lang.String> storeVipDays = null;
        java.lang.String storeVipDaysGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> storeVersion = null;
        com.evmeno.lib_base.command.BindingCommand clickCopyBlockChainAddressGetClickCopyBlockChainAddress = null;
        com.evmeno.lib_base.command.BindingCommand clickCopyGetClickCopy = null;
        com.evmeno.lib_base.command.BindingCommand clickvipGetClickvip = null;
        com.evmeno.lib_base.command.BindingCommand saveAccountGetSaveAccount = null;
        com.evmeno.lib_base.command.BindingCommand clickQRCodeGetClickQRCode = null;
        com.evmeno.lib_base.command.BindingCommand clickRefreshBalanceGetClickRefreshBalance = null;
        com.evmeno.lib_base.command.BindingCommand clickRechargeGetClickRecharge = null;
        com.evmeno.lib_base.command.BindingCommand clickToFriendsGetClickToFriends = null;

        // 0x3f is the union of all six bits, so any pending change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The commands depend only on the store reference (0x10) or a full invalidation
            // (0x20), not on any observable's value.
            if ((dirtyFlags & 0x30L) != 0) {

                if (store != null) {
                    // read store.clickCopyBlockChainAddress
                    clickCopyBlockChainAddressGetClickCopyBlockChainAddress = store.getClickCopyBlockChainAddress();
                    // read store.clickCopy
                    clickCopyGetClickCopy = store.getClickCopy();
                    // read store.clickvip
                    clickvipGetClickvip = store.getClickvip();
                    // read store.saveAccount
                    saveAccountGetSaveAccount = store.getSaveAccount();
                    // read store.clickQRCode
                    clickQRCodeGetClickQRCode = store.getClickQRCode();
                    // read store.clickRefreshBalance
                    clickRefreshBalanceGetClickRefreshBalance = store.getClickRefreshBalance();
                    // read store.clickRecharge
                    clickRechargeGetClickRecharge = store.getClickRecharge();
                    // read store.clickToFriends
                    clickToFriendsGetClickToFriends = store.getClickToFriends();
                }
            }
        // For example, if only the version LiveData fired, dirtyFlags is 0x1, so this branch runs
        // and the 0x32, 0x34 and 0x38 branches are skipped.
        if ((dirtyFlags & 0x31L) != 0) {


                if (store != null) {
                    // read store.version
                    storeVersion = store.getVersion();
                }
                // Moves the slot 0 listener to the current LiveData, or clears it when
                // storeVersion is null, so a replaced view model no longer triggers rebinds.
                updateLiveDataRegistration(0, storeVersion);


                if (storeVersion != null) {
                    // read store.version.getValue()
                    storeVersionGetValue = storeVersion.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {


                if (store != null) {
                    // read store.blockchainAddress
                    storeBlockchainAddress = store.getBlockchainAddress();
                }
                // Same re-registration for slot 1; it must run before get() so later changes to
                // this field reach onChangeStoreBlockchainAddress.
                updateRegistration(1, storeBlockchainAddress);


                if (storeBlockchainAddress != null) {
                    // read store.blockchainAddress.get()
                    storeBlockchainAddressGet = storeBlockchainAddress.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {


                if (store != null) {
                    // read store.address
                    storeAddress = store.getAddress();
                }
                // Slot 2 must stay in step with case 2 in onFieldChange, or changes would be
                // routed to the wrong handler.
                updateRegistration(2, storeAddress);


                if (storeAddress != null) {
                    // read store.address.get()
                    storeAddressGet = storeAddress.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {


                if (store != null) {
                    // read store.vipDays
                    storeVipDays = store.getVipDays();
                }
                updateRegistration(3, storeVipDays);


                if (storeVipDays != null) {
                    // read store.vipDays.get()
                    storeVipDaysGet = storeVipDays.get();
                }
        }
        }
        // The view updates use the same masks as the reads above, so a text is set only in a pass
        // where its value was re-read, never from a null left by a skipped read.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTv, storeAddressGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceTv, storeVipDaysGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blockChainAddressTv, storeBlockchainAddressGet);
        }
        // Each BindingCommand read from the store is attached to its view; all eight are
        // reattached together whenever the store or the whole binding changes.
        if ((dirtyFlags & 0x30L) != 0) {

            com.evmeno.lib_base.viewadapter.view.ViewAdapterKt.onClickCommand(this.copyBlockChainAddressiv, clickCopyBlockChainAddressGetClickCopyBlockChainAddress);
            com.evmeno.lib_base.viewadapter.view.ViewAdapterKt.onClickCommand(this.copyIv, clickCopyGetClickCopy);
            com.evmeno.lib_base.viewadapter.view.ViewAdapterKt.onClickCommand(this.mboundView5, clickRefreshBalanceGetClickRefreshBalance);
            com.evmeno.lib_base.viewadapter.view.ViewAdapterKt.onClickCommand(this.mboundView6, clickToFriendsGetClickToFriends);
            com.evmeno.lib_base.viewadapter.view.ViewAdapterKt.onClickCommand(this.mboundView7, clickvipGetClickvip);
            com.evmeno.lib_base.viewadapter.view.ViewAdapterKt.onClickCommand(this.mboundView8, clickRechargeGetClickRecharge);
            com.evmeno.lib_base.viewadapter.view.ViewAdapterKt.onClickCommand(this.qrCodeIv, clickQRCodeGetClickQRCode);
            com.evmeno.lib_base.viewadapter.view.ViewAdapterKt.onClickCommand(this.saveAccountTv, saveAccountGetSaveAccount);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // getValue() returns null until the LiveData has a value, so versionTv is set to null
            // until then.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionTv, storeVersionGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): store.version
        flag 1 (0x2L): store.blockchainAddress
        flag 2 (0x4L): store.address
        flag 3 (0x8L): store.vipDays
        flag 4 (0x10L): store
        flag 5 (0x20L): null
    flag mapping end*/
}
