/*
 * Implements the account manager binding by mapping the inflated views into a bindings array,
 * nesting the binding of an included title_layout, and pushing click commands from
 * AccountManagerViewModel onto the five item views. Setting wallet or calling invalidateAll only
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears
 * those bits under the object lock, reads the commands, applies them, hands the same model to the
 * title binding and then runs that binding. The included binding shares the lifecycle owner, the
 * invalidation and the pending check, so both levels stay in step.
 */
package com.evmeno.stars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evmeno.lib_base.BR;
import com.evmeno.lib_base.command.BindingCommand;
import com.evmeno.lib_base.databinding.TitleLayoutBinding;
import com.evmeno.lib_base.viewadapter.view.ViewAdapterKt;
import com.evmeno.stars.ui.accountmanager.AccountManagerViewModel;
import com.evmeno.stars.view.AccountItemView;
import com.evmeno.lib_base.R;

@SuppressWarnings("all")
public class ActivityAccountManagerBindingImpl extends ActivityAccountManagerBinding {

    /**
     * Slot 0, the root, includes title_layout, whose binding lands at index 6; the size 7 matches
     * the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {6},
            new int[] {R.layout.title_layout});
        // Null because no view here is looked up by id alone; every kept view is found through its
        // layout tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView01;
    @NonNull
    private final TitleLayoutBinding mboundView0;

    public ActivityAccountManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and yields 7 entries: 0 the root
        // ConstraintLayout, 1 to 5 the item views, 6 the title binding; the casts below depend on
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAccountManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing in this layout is observed, which is why onFieldChange can
        // only return false. The casts give createWiv index 1, exportWiv 2, importWiv 3, scanWiv 4
        // and showWiv 5.
        super(bindingComponent, root, 0
            , (AccountItemView) bindings[1]
            , (AccountItemView) bindings[2]
            , (AccountItemView) bindings[3]
            , (AccountItemView) bindings[4]
            , (AccountItemView) bindings[5]
            );
        // Clears the layout tag by which mapBindings found each bound view; the same is done for
        // the root below.
        this.createWiv.setTag(null);
        this.exportWiv.setTag(null);
        this.importWiv.setTag(null);
        this.mboundView0 = (TitleLayoutBinding) bindings[6];
        // Registers this binding as the container of the title binding, whose updates are then run
        // from executeBindings via executeBindingsOn.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.scanWiv.setTag(null);
        this.showWiv.setTag(null);
        // Associates this binding with the root view so it can be found again from that view.
        setRootTag(root);
        // Forces an initial full pass, so the views are bound once even if setWallet is never
        // called (with a null wallet).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x2 means refresh everything and 0x1 is set by
                // setWallet, and executeBindings tests both through mask 0x3. The field starts as
                // all ones and is replaced by 0x2 here during construction.
                mDirtyFlags = 0x2L;
        }
        // The included title binding is invalidated too, so a full refresh reaches its views as
        // well.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding also counts, so the answer stays true while either
        // level still has bits set.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false so callers can try elsewhere.
        if (BR.wallet == variableId) {
            setWallet((AccountManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWallet(@Nullable AccountManagerViewModel Wallet) {
        this.mWallet = Wallet;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll; 0x1 alone still passes the 0x3 mask, so
            // the commands are re-read.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners on this binding hear about the wallet id before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.wallet);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the title binding observes with the same lifecycle as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is ever registered (count 0), so no change callback reaches this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock the setters use means a setWallet during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountManagerViewModel wallet = mWallet;
        BindingCommand<Object> walletClickScan = null;
        BindingCommand<Object> walletClickExport = null;
        BindingCommand<Object> walletClickImport = null;
        BindingCommand<Object> walletClickShow = null;
        BindingCommand<Object> walletClickCreate = null;

        // Both bits lead to the same work, so all five commands are re-read whether the model was
        // replaced (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null wallet all five commands stay null and are passed on as null, and
                // the title binding receives null as well.
                if (wallet != null) {
                    // read wallet.clickCreate
                    walletClickCreate = wallet.getClickCreate();
                    // read wallet.clickImport
                    walletClickImport = wallet.getClickImport();
                    // read wallet.clickExport
                    walletClickExport = wallet.getClickExport();
                    // read wallet.clickShow
                    walletClickShow = wallet.getClickShow();
                    // read wallet.clickScan
                    walletClickScan = wallet.getClickScan();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapterKt.onClickCommand(this.createWiv, walletClickCreate);
            ViewAdapterKt.onClickCommand(this.exportWiv, walletClickExport);
            ViewAdapterKt.onClickCommand(this.importWiv, walletClickImport);
            // The title layout gets the very same model object through its viewModel variable.
            this.mboundView0.setViewModel(wallet);
            ViewAdapterKt.onClickCommand(this.scanWiv, walletClickScan);
            ViewAdapterKt.onClickCommand(this.showWiv, walletClickShow);
        }
        // This comes after setViewModel so the included binding applies the model it was just
        // given in this same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
