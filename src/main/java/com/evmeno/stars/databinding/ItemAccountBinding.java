/*
 * Declares the binding type for the account item layout, with its arrow image and two text views
 * as public final fields filled by the constructor. Static inflate and bind methods create or
 * attach a binding for R.layout.item_account. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.evmeno.stars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmeno.stars.R;

public abstract class ItemAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView labTv;

  /**
   * _localFieldCount is the number of observable slots the subclass uses; ItemAccountBindingImpl
   * passes 0.
   */
  protected ItemAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, TextView contentTv, TextView labTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.contentTv = contentTv;
    this.labTv = labTv;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag go straight to inflateInternal, so the attach behaviour follows
    // the usual LayoutInflater rules.
    return ViewDataBinding.<ItemAccountBinding>inflateInternal(inflater, R.layout.item_account, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new views are not added to any container; the
    // caller must add them.
    return ViewDataBinding.<ItemAccountBinding>inflateInternal(inflater, R.layout.item_account, null, false, component);
  }

  public static ItemAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views that are already inflated; the cast assumes the view came from item_account.
    return (ItemAccountBinding)bind(component, view, R.layout.item_account);
  }
}
