/*
 * Implements the authorization binding with two-way text: idEt and daysEt both display and write
 * back String LiveData from AuthorizationAccountViewModel (address and days). Click commands, a
 * text-change command and the model for an included title_layout are pushed one way only.
 * mDirtyFlags uses four bits: 0x1 days LiveData changed, 0x2 address LiveData changed, 0x4
 * viewModel replaced, 0x8 full invalidation. Setters and LiveData callbacks only set bits and
 * request a rebind, and executeBindings snapshots them under the lock and recomputes only the
 * groups whose masks they hit. User edits flow back through the two InverseBindingListener fields
 * into the same LiveData.
 */
package com.evmeno.stars.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.evmeno.lib_base.BR;
import com.evmeno.lib_base.command.BindingCommand;
import com.evmeno.lib_base.databinding.TitleLayoutBinding;
import com.evmeno.lib_base.viewadapter.view.ViewAdapterKt;
import com.evmeno.stars.ui.authorization.AuthorizationAccountViewModel;
import com.evmeno.lib_base.R;

@SuppressWarnings("all")
public class ActivityAuthorizationAccountBindingImpl extends ActivityAuthorizationAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots in all; title_layout is included under the root (slot 0) and its
        // binding sits at index 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {6},
            new int[] {R.layout.title_layout});
        // Views that have ids but no bound expressions are found by id and stored at indexes 7 to
        // 11; they are exposed as fields only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evmeno.stars.R.id.topCl, 7);
        sViewsWithIds.put(com.evmeno.stars.R.id.labelTv, 8);
        sViewsWithIds.put(com.evmeno.stars.R.id.bottomCl, 9);
        sViewsWithIds.put(com.evmeno.stars.R.id.inputDaysLab, 10);
        sViewsWithIds.put(com.evmeno.stars.R.id.remainingActivationDaysTv, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView01;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TitleLayoutBinding mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener daysEtandroidTextAttrChanged = new InverseBindingListener() {
        // Fired by the text watcher that executeBindings installs on daysEt; it copies the current
        // text into viewModel.days and reads mViewModel afresh on each call, so a replaced model
        // needs no new watcher.
        @Override
        public void onChange() {
            // Inverse of viewModel.days.value
            //         is viewModel.days.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(daysEt);
            // localize variables for thread safety
            // viewModel.days
            MutableLiveData<java.lang.String> viewModelDays = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.days != null
            boolean viewModelDaysJavaLangObjectNull = false;
            // viewModel
            AuthorizationAccountViewModel viewModel = mViewModel;



            // If the model or its days LiveData is null, the edit is simply not stored in the
            // model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDays = viewModel.getDays();

                viewModelDaysJavaLangObjectNull = (viewModelDays) != (null);
                if (viewModelDaysJavaLangObjectNull) {




                    // setValue runs on the main thread here, as text watchers do; the slot-0
                    // observer then sets 0x1 and a rebind writes the same text back to daysEt.
                    viewModelDays.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Works the same way as the days listener, but for idEt and viewModel.address; the resulting
     * observer callback sets bit 0x2.
     */
    private InverseBindingListener idEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address.value
            //         is viewModel.address.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(idEt);
            // localize variables for thread safety
            // viewModel.address
            MutableLiveData<java.lang.String> viewModelAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.address != null
            boolean viewModelAddressJavaLangObjectNull = false;
            // viewModel
            AuthorizationAccountViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddress = viewModel.getAddress();

                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {




                    viewModelAddress.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public ActivityAuthorizationAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots: 0 the root ConstraintLayout, 1 idEt, 2 an ImageView, 3
        // daysEt, 4 allAuthorizationTv, 5 authorizationrBtn, 6 the title binding, and 7 to 11 the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAuthorizationAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for days and slot 1 for address, the
        // same ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (Button) bindings[5]
            , (ConstraintLayout) bindings[9]
            , (EditText) bindings[3]
            , (EditText) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[7]
            );
        // Only tagged views get their tags cleared; the id-only views at indexes 7 to 11 are left
        // as they are.
        this.allAuthorizationTv.setTag(null);
        this.authorizationrBtn.setTag(null);
        this.daysEt.setTag(null);
        this.idEt.setTag(null);
        this.mboundView0 = (TitleLayoutBinding) bindings[6];
        // Makes this binding the container of the title binding, which executeBindings later runs
        // with executeBindingsOn.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first full pass is what installs the text watchers and the initial text and
        // commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, which passes each of the 0xc, 0xd and 0xe masks so every group
                // recomputes; 0x8 is also the only bit that attaches the text watchers.
                mDirtyFlags = 0x8L;
        }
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AuthorizationAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AuthorizationAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 passes the same three masks as 0x8, so a new model re-reads both the commands
            // and both LiveData values, but the watchers are not attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for days and 1 for
        // address; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDays((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAddress((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDays(MutableLiveData<java.lang.String> ViewModelDays, int fieldId) {
        // Only the whole-value notification, BR._all, counts here; returning true makes the caller
        // request a rebind for bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock means bits set during this pass start a new pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDaysValue = null;
        MutableLiveData<java.lang.String> viewModelDays = null;
        AuthorizationAccountViewModel viewModel = mViewModel;
        BindingCommand<Object> viewModelClickDismissKeyboard = null;
        BindingCommand<Object> viewModelClickSure = null;
        BindingCommand<Object> viewModelClickScan = null;
        BindingCommand<java.lang.String> viewModelIdChange = null;
        java.lang.String viewModelAddressValue = null;
        MutableLiveData<java.lang.String> viewModelAddress = null;
        BindingCommand<Object> viewModelClickAllAuthorization = null;

        // 0xf covers all four bits; each nested mask then decides which values are read.
        if ((dirtyFlags & 0xfL) != 0) {



                // Commands depend only on the model, so they are read for 0x4 or 0x8 and not when
                // a LiveData value alone changed. Example: a days update gives flags 0x1, and 0x1
                // & 0xc is 0, so both this read and the click block below are skipped.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.clickDismissKeyboard
                    viewModelClickDismissKeyboard = viewModel.getClickDismissKeyboard();
                    // read viewModel.clickSure
                    viewModelClickSure = viewModel.getClickSure();
                    // read viewModel.clickScan
                    viewModelClickScan = viewModel.getClickScan();
                    // read viewModel.idChange
                    viewModelIdChange = viewModel.getIdChange();
                    // read viewModel.clickAllAuthorization
                    viewModelClickAllAuthorization = viewModel.getClickAllAuthorization();
                }
            // Mask 0xd matches a days change, a new model or a full pass. For flags 0x1, 0x1 & 0xd
            // is 1 and this block runs, while 0x1 & 0xe is 0 and the address block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.days
                        viewModelDays = viewModel.getDays();
                    }
                    // Moves the slot-0 observer to the current days LiveData and drops any earlier
                    // one; with null it only unregisters. LiveData is observed only while a
                    // lifecycle owner is set.
                    updateLiveDataRegistration(0, viewModelDays);


                    if (viewModelDays != null) {
                        // read viewModel.days.value
                        viewModelDaysValue = viewModelDays.getValue();
                    }
            }
            // Mirrors the days block for address, using observer slot 1 and mask 0xe (0x2, 0x4 or
            // 0x8).
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(1, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.value
                        viewModelAddressValue = viewModelAddress.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapterKt.onClickCommand(this.allAuthorizationTv, viewModelClickAllAuthorization);
            ViewAdapterKt.onClickCommand(this.authorizationrBtn, viewModelClickSure);
            // Hands the model's idChange command to lib_base's edittext adapter; this is re-run
            // only when the model changes or everything is invalidated.
            com.evmeno.lib_base.viewadapter.edittext.ViewAdapterKt.addTextChangedListener(this.idEt, viewModelIdChange);
            this.mboundView0.setViewModel(viewModel);
            // The root ConstraintLayout receives clickDismissKeyboard and the ImageView at index 2
            // receives clickScan.
            ViewAdapterKt.onClickCommand(this.mboundView01, viewModelClickDismissKeyboard);
            ViewAdapterKt.onClickCommand(this.mboundView2, viewModelClickScan);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the value echoed back from the inverse listener does not reset what the user is
            // typing.
            TextViewBindingAdapter.setText(this.daysEt, viewModelDaysValue);
        }
        // Only a full invalidation attaches the watchers, which normally happens once from the
        // constructor; the listeners are fields, so the same instances are reused each time.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.daysEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, daysEtandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.idEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, idEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for an address change, a new model or a full pass, with the same unchanged-text
            // check as daysEt.
            TextViewBindingAdapter.setText(this.idEt, viewModelAddressValue);
        }
        // This comes last so the title binding applies the model handed to it above in this same
        // pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
