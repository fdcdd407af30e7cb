/*
 * Binds the login layout to a LoginViewModel. The two password fields show and write back the
 * model's password and confirmPassword LiveData, and three views run the model's create,
 * clickImport and clickTest commands on click. setLogin, invalidateAll and onFieldChange each
 * record a change as a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the bits in one step and updates only the views whose inputs changed. Typing goes the
 * other way through the two InverseBindingListeners, which copy the field text into the current
 * model's LiveData; the LiveData registrations then report that change back as a dirty bit.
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
import androidx.lifecycle.MutableLiveData;

import com.evmeno.lib_base.BR;
import com.evmeno.lib_base.command.BindingCommand;
import com.evmeno.lib_base.viewadapter.view.ViewAdapterKt;
import com.evmeno.stars.ui.login.LoginViewModel;

/**
 * Dirty bits: 0x1 password LiveData, 0x2 confirmPassword LiveData, 0x4 login model, 0x8 full
 * refresh. Mask 0xd is password plus model plus refresh, 0xe is confirmPassword plus model plus
 * refresh, 0xc is model plus refresh.
 */
@SuppressWarnings("all")
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * There are no included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 root, 1 to 5 bound views, 6 to 8 views found only by id.
        sViewsWithIds = new SparseIntArray();
        // mapBindings stores the view with R.id.logo_iv at index 6, and the constructor passes
        // bindings[6] to the superclass.
        sViewsWithIds.put(com.evmeno.stars.R.id.logo_iv, 6);
        sViewsWithIds.put(com.evmeno.stars.R.id.titleTv, 7);
        sViewsWithIds.put(com.evmeno.stars.R.id.bottom_iv, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordAgainEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.confirmPassword.value
            //         is login.confirmPassword.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordAgainEt);
            // localize variables for thread safety
            // login.confirmPassword
            MutableLiveData<java.lang.String> loginConfirmPassword = null;
            // login != null
            boolean loginJavaLangObjectNull = false;
            // login.confirmPassword != null
            boolean loginConfirmPasswordJavaLangObjectNull = false;
            // login
            LoginViewModel login = mLogin;



            // Both the model and its LiveData are checked, so an edit made before setLogin, or
            // while confirmPassword is null, changes nothing.
            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {


                loginConfirmPassword = login.getConfirmPassword();

                loginConfirmPasswordJavaLangObjectNull = (loginConfirmPassword) != (null);
                if (loginConfirmPasswordJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which is where text watcher
                    // callbacks run.
                    loginConfirmPassword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same write-back for passwordEt into login.password.
     */
    private InverseBindingListener passwordEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.password.value
            //         is login.password.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEt);
            // localize variables for thread safety
            // login.password
            MutableLiveData<java.lang.String> loginPassword = null;
            // login != null
            boolean loginJavaLangObjectNull = false;
            // login.password != null
            boolean loginPasswordJavaLangObjectNull = false;
            // login
            LoginViewModel login = mLogin;



            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {


                loginPassword = login.getPassword();

                loginPasswordJavaLangObjectNull = (loginPassword) != (null);
                if (loginPasswordJavaLangObjectNull) {




                    // This marks dirty bit 0x1 through onChangeLoginPassword, so the next
                    // executeBindings sets passwordEt again from the same value.
                    loginPassword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of view slots mapBindings fills: the root, five bound views and three
        // views known by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed LiveData fields, password in slot 0 and confirmPassword in slot 1; the slot
        // order must match onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[8]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (ImageView) bindings[6]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        // Each bound view's tag is needed only for mapBindings to find it, so it is cleared here;
        // setRootTag then ties this binding to the root.
        this.importBtn.setTag(null);
        this.loginBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordAgainEt.setTag(null);
        this.passwordEt.setTag(null);
        this.testAccountTv.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings fills every view and attaches
        // the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned, not ORed: 0x8 alone reaches every branch, because 0xc, 0xd,
                // 0xe and 0xf all contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is owed, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the login id is accepted; for example, setVariable(5, vm) for viewModel returns
        // false, so the caller knows nothing was set.
        if (BR.login == variableId) {
            setLogin((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogin(@Nullable LoginViewModel Login) {
        this.mLogin = Login;
        synchronized(this) {
            // 0x4 selects the command, password and confirmPassword branches, because 0xc, 0xd and
            // 0xe all contain it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.login);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 for
        // password, 1 for confirmPassword.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginPassword((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoginConfirmPassword((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginPassword(MutableLiveData<java.lang.String> LoginPassword, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id returns false, and then no
        // rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginConfirmPassword(MutableLiveData<java.lang.String> LoginConfirmPassword, int fieldId) {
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
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginPasswordValue = null;
        MutableLiveData<java.lang.String> loginPassword = null;
        LoginViewModel login = mLogin;
        BindingCommand<Object> loginCreate = null;
        BindingCommand<Object> loginClickImport = null;
        BindingCommand<Object> loginClickTest = null;
        java.lang.String loginConfirmPasswordValue = null;
        MutableLiveData<java.lang.String> loginConfirmPassword = null;

        // 0xf is any of the four bits; with none set, no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {



                // The commands are read only when the model changed or on a full refresh; with a
                // null model they stay null, and onClickCommand then installs listeners that do
                // nothing.
                if ((dirtyFlags & 0xcL) != 0 && login != null) {
                    // read login.create
                    loginCreate = login.getCreate();
                    // read login.clickImport
                    loginClickImport = login.getClickImport();
                    // read login.clickTest
                    loginClickTest = login.getClickTest();
                }
            // For example, a password edit sets only 0x1, so this branch runs and the 0xe branch
            // does not, which leaves passwordAgainEt untouched.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (login != null) {
                        // read login.password
                        loginPassword = login.getPassword();
                    }
                    // Slot 0 now follows the current model's password LiveData, replacing any
                    // earlier one; with null it follows nothing.
                    updateLiveDataRegistration(0, loginPassword);


                    if (loginPassword != null) {
                        // read login.password.value
                        loginPasswordValue = loginPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (login != null) {
                        // read login.confirmPassword
                        loginConfirmPassword = login.getConfirmPassword();
                    }
                    // Slot 1 is re-registered the same way for confirmPassword.
                    updateLiveDataRegistration(1, loginConfirmPassword);


                    if (loginConfirmPassword != null) {
                        // read login.confirmPassword.value
                        loginConfirmPasswordValue = loginConfirmPassword.getValue();
                    }
            }
        }
        // Listeners are replaced only when the model changed or on a full refresh; a LiveData edit
        // leaves them alone.
        if ((dirtyFlags & 0xcL) != 0) {

            // importBtn runs clickImport, loginBtn runs create and testAccountTv runs clickTest.
            ViewAdapterKt.onClickCommand(this.importBtn, loginClickImport);
            ViewAdapterKt.onClickCommand(this.loginBtn, loginCreate);
            ViewAdapterKt.onClickCommand(this.testAccountTv, loginClickTest);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs after a confirmPassword change, a new model or a full refresh.
            TextViewBindingAdapter.setText(this.passwordAgainEt, loginConfirmPasswordValue);
        }
        // Watchers are attached only on a full refresh; a new model reuses them, since they read
        // mLogin at edit time.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the last argument is set, so each text change just runs the matching
            // InverseBindingListener.
            TextViewBindingAdapter.setTextWatcher(this.passwordAgainEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordAgainEtandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs after a password change, a new model or a full refresh.
            TextViewBindingAdapter.setText(this.passwordEt, loginPasswordValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): login.password
        flag 1 (0x2L): login.confirmPassword
        flag 2 (0x4L): login
        flag 3 (0x8L): null
    flag mapping end*/
}
