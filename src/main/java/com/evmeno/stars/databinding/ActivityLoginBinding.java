/*
 * Declares the typed binding for the activity_login layout: eight public view references (two
 * ImageViews, two Buttons, two EditTexts and two TextViews) and a bindable LoginViewModel held in
 * mLogin. setLogin is abstract and is supplied by the concrete binding that the data binding
 * library's mapper creates for this layout. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_login. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.evmeno.stars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmeno.stars.R;
import com.evmeno.stars.ui.login.LoginViewModel;

@SuppressWarnings("all")
public abstract class ActivityLoginBinding extends ViewDataBinding {

    /**
     * All view fields are final, marked non-null and filled once by the constructor, so the layout
     * has to contain each of them.
     */
    @NonNull
    public final ImageView bottomIv;

    @NonNull
    public final Button importBtn;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final ImageView logoIv;

    @NonNull
    public final EditText passwordAgainEt;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final TextView testAccountTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Returned as-is by getLogin, and only the subclass's setLogin writes it, so it reads null
     * until a model is set.
     */
    @Bindable
    protected LoginViewModel mLogin;

    /**
     * The subclass passes its observer slot count in _localFieldCount, along with the views
     * already cast from its mapped bindings.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView bottomIv, Button importBtn, Button loginBtn, ImageView logoIv,
        EditText passwordAgainEt, EditText passwordEt, TextView testAccountTv, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomIv = bottomIv;
        this.importBtn = importBtn;
        this.loginBtn = loginBtn;
        this.logoIv = logoIv;
        this.passwordAgainEt = passwordAgainEt;
        this.passwordEt = passwordEt;
        this.testAccountTv = testAccountTv;
        this.titleTv = titleTv;
    }

    /**
     * The concrete binding stores the model and schedules a rebind; the views are updated on the
     * next binding pass.
     */
    public abstract void setLogin(@Nullable LoginViewModel login);

    @Nullable
    public LoginViewModel getLogin() {
        return mLogin;
    }

    /**
     * The caller's parent and attach flag are forwarded, together with the default component.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent and attachToRoot false.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    /**
     * The layout id is fixed, so the view has to be the root of an inflated activity_login layout.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The given component goes to ViewDataBinding.bind, and the result is cast to this type.
     */
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
