/*
 * Declares the typed binding for activity_authorization_account: nine public view references (two
 * EditTexts, a Button, four TextViews and two ConstraintLayouts) and a bindable
 * AuthorizationAccountViewModel in mViewModel. setViewModel is abstract, and the concrete binding
 * chosen by the library's mapper supplies it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_authorization_account, and bind(view)
 * ends in ViewDataBinding.bind with the same layout id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.evmeno.stars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmeno.stars.R;
import com.evmeno.stars.ui.authorization.AuthorizationAccountViewModel;

@SuppressWarnings("all")
public abstract class ActivityAuthorizationAccountBinding extends ViewDataBinding {

    /**
     * Some of these views carry bindings in the subclass while others are only found by id, but
     * all are exposed the same way: final, non-null and assigned once in the constructor.
     */
    @NonNull
    public final TextView allAuthorizationTv;

    @NonNull
    public final Button authorizationrBtn;

    @NonNull
    public final ConstraintLayout bottomCl;

    @NonNull
    public final EditText daysEt;

    @NonNull
    public final EditText idEt;

    @NonNull
    public final TextView inputDaysLab;

    @NonNull
    public final TextView labelTv;

    @NonNull
    public final TextView remainingActivationDaysTv;

    @NonNull
    public final ConstraintLayout topCl;

    /**
     * Holds the model the subclass reads on every binding pass and from its text listeners; null
     * until setViewModel is called.
     */
    @Bindable
    protected AuthorizationAccountViewModel mViewModel;

    /**
     * _localFieldCount tells the superclass how many observer slots to reserve; the subclass
     * passes 2 for its two LiveData values.
     */
    protected ActivityAuthorizationAccountBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView allAuthorizationTv, Button authorizationrBtn,
        ConstraintLayout bottomCl, EditText daysEt, EditText idEt, TextView inputDaysLab,
        TextView labelTv, TextView remainingActivationDaysTv, ConstraintLayout topCl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allAuthorizationTv = allAuthorizationTv;
        this.authorizationrBtn = authorizationrBtn;
        this.bottomCl = bottomCl;
        this.daysEt = daysEt;
        this.idEt = idEt;
        this.inputDaysLab = inputDaysLab;
        this.labelTv = labelTv;
        this.remainingActivationDaysTv = remainingActivationDaysTv;
        this.topCl = topCl;
    }

    /**
     * Implementations store the model and schedule a rebind; views change on the next binding
     * pass, not during this call.
     */
    public abstract void setViewModel(@Nullable AuthorizationAccountViewModel viewModel);

    @Nullable
    public AuthorizationAccountViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated root is added to root, and the binding is still returned
     * for that inflated layout.
     */
    @NonNull
    public static ActivityAuthorizationAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Callers that pass their own component get it forwarded to inflateInternal unchanged; the
     * non-deprecated overloads use the default one.
     */
    @NonNull
    @Deprecated
    public static ActivityAuthorizationAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAuthorizationAccountBinding>inflateInternal(inflater, R.layout.activity_authorization_account, root, attachToRoot, component);
    }

    /**
     * Produces a detached layout with no parent, which suits setContentView-style use where the
     * caller adds the root.
     */
    @NonNull
    public static ActivityAuthorizationAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthorizationAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityAuthorizationAccountBinding>inflateInternal(inflater, R.layout.activity_authorization_account, null, false, component);
    }

    /**
     * The layout id is fixed, so the view must be the root of an inflated
     * activity_authorization_account layout.
     */
    public static ActivityAuthorizationAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthorizationAccountBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityAuthorizationAccountBinding)bind(component, view, R.layout.activity_authorization_account);
    }
}
