/*
 * Maps this app's data-binding layouts to their binding classes, so DataBindingUtil can build a
 * binding from inflated views. A layout resource id is first turned into a small local number
 * through INTERNAL_LAYOUT_ID_LOOKUP. Then the root's tag, compared with the expected tag string,
 * picks the class to construct. getLayoutId goes the other way, from a tag string to a layout id,
 * and convertBrIdToString names variable ids. collectDependencies hands the base-adapter and
 * lib_base mappers to the merged mapper, so those can be asked as well.
 */
package com.evmeno.stars;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evmeno.stars.databinding.ActivityAccountManagerBindingImpl;
import com.evmeno.stars.databinding.ActivityAuthorizationAccountBindingImpl;
import com.evmeno.stars.databinding.ActivityLoginBindingImpl;
import com.evmeno.stars.databinding.ActivityMainBindingImpl;
import com.evmeno.stars.databinding.ActivityScanBindingImpl;
import com.evmeno.stars.databinding.ActivitySplashBindingImpl;
import com.evmeno.stars.databinding.FragmentHomeBindingImpl;
import com.evmeno.stars.databinding.FragmentStoreBindingImpl;
import com.evmeno.stars.databinding.ItemAccountBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 1;

  private static final int LAYOUT_ACTIVITYAUTHORIZATIONACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYSCAN = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_FRAGMENTHOME = 7;

  private static final int LAYOUT_FRAGMENTSTORE = 8;

  private static final int LAYOUT_ITEMACCOUNT = 9;

  /**
   * Capacity 9 matches the nine layouts put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Layout resource ids are the keys; for example, get(R.layout.activity_login) gives 3, which
    // selects the LAYOUT_ACTIVITYLOGIN branch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmeno.stars.R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmeno.stars.R.layout.activity_authorization_account, LAYOUT_ACTIVITYAUTHORIZATIONACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmeno.stars.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmeno.stars.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmeno.stars.R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmeno.stars.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmeno.stars.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmeno.stars.R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmeno.stars.R.layout.item_account, LAYOUT_ITEMACCOUNT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag alone decides which class is built; a view without a tag cannot be matched
      // and is refused with an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must match exactly; any other tag for a known layout throws rather than binding
      // the wrong class. item_account is a merge layout and is only bound through the View[] path.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTMANAGER: {
          if ("layout/activity_account_manager_0".equals(tag)) {
            return new ActivityAccountManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHORIZATIONACCOUNT: {
          if ("layout/activity_authorization_account_0".equals(tag)) {
            return new ActivityAuthorizationAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authorization_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORE: {
          if ("layout/fragment_store_0".equals(tag)) {
            return new FragmentStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the merged mapper that this mapper has no binding for the layout, so it can try
    // the others.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first root to read a tag from, so null is returned before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view path: 0 means the layout is not one of these.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the merge layout has several roots; the first root carries its tag.
      switch(localizedLayoutId) {
        // Only item_account is listed, so any other known layout falls out of the switch and
        // returns null.
        case  LAYOUT_ITEMACCOUNT: {
          if("layout/item_account_0".equals(tag)) {
            return new ItemAccountBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This reverses the tag checks above: "layout/activity_login_0" gives R.layout.activity_login,
    // and an unknown tag gives 0, the same value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table; for example, 5 gives "viewModel"
    // and 7 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances; the capacity of 2 fits the two added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The lib_base mapper covers its layouts, such as the loading dialog's.
    result.add(new com.evmeno.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder classes fill their tables only when first used. The ids are those of
   * com.evmeno.lib_base.BR.
   */
  private static class InnerBrLookup {
    /**
     * Seven names for ids 0 to 6; id 0, "_all", is the field id used when a whole observable
     * changed rather than one property.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "home");
      sKeys.put(2, "login");
      sKeys.put(3, "main");
      sKeys.put(4, "store");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "wallet");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Nine entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings
     * that getDataBinder compares.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_account_manager_0", com.evmeno.stars.R.layout.activity_account_manager);
      sKeys.put("layout/activity_authorization_account_0", com.evmeno.stars.R.layout.activity_authorization_account);
      sKeys.put("layout/activity_login_0", com.evmeno.stars.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.evmeno.stars.R.layout.activity_main);
      sKeys.put("layout/activity_scan_0", com.evmeno.stars.R.layout.activity_scan);
      sKeys.put("layout/activity_splash_0", com.evmeno.stars.R.layout.activity_splash);
      sKeys.put("layout/fragment_home_0", com.evmeno.stars.R.layout.fragment_home);
      sKeys.put("layout/fragment_store_0", com.evmeno.stars.R.layout.fragment_store);
      sKeys.put("layout/item_account_0", com.evmeno.stars.R.layout.item_account);
    }
  }
}
