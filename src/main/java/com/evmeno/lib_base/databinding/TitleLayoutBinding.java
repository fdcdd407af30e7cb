/*
 * Describes the title bar layout (title_layout) as a data-binding object: six view references plus
 * a BaseViewModel variable that a concrete subclass observes and renders. Every static inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with the title_layout resource.
 * The non-deprecated overloads supply DataBindingUtil's default component, and the deprecated ones
 * let the caller pass a component explicitly. Callers get this abstract type back and set the
 * model through setViewModel or setVariable.
 */
package com.evmeno.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmeno.lib_base.R;
import com.evmeno.lib_base.base.BaseViewModel;

public abstract class TitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View titleBottomLine;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView titleRightIv;

  @NonNull
  public final TextView titleRightTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only read here through getViewModel; writes happen in the subclass's setViewModel, which also
   * records the change and schedules a rebind.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  protected TitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, View titleBottomLine, ConstraintLayout titleLayout, ImageView titleRightIv,
      TextView titleRightTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.titleBottomLine = titleBottomLine;
    this.titleLayout = titleLayout;
    this.titleRightIv = titleRightIv;
    this.titleRightTv = titleRightTv;
    this.titleTv = titleTv;
  }

  /**
   * In TitleLayoutBindingImpl this stores the model, sets the model's dirty bit, notifies
   * observers of the viewModel property and requests a rebind, so a null model is accepted and
   * clears the bar's values.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegating to ViewDataBinding lets the data-binding library pick the concrete binding class
    // mapped to title_layout and return it under this abstract type.
    return ViewDataBinding.<TitleLayoutBinding>inflateInternal(inflater, R.layout.title_layout,
              root, attachToRoot, component);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<TitleLayoutBinding>inflateInternal(inflater, R.layout.title_layout, null, false, component);
  }

  public static TitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from title_layout, since the library chooses the binding
    // class from the given layout ID.
    return (TitleLayoutBinding)bind(component, view, R.layout.title_layout);
  }
}
