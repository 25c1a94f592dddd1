/*
 * Turns layout resource ids and view tags into the binding classes for five layouts, and turns
 * binding ids into names. A layout id is first changed into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag picks the exact binding class, so a layout
 * with a large-screen variant yields two classes. getLayoutId runs the reverse path, from tag
 * string to layout id, through InnerLayoutIdLookup. The two tables must stay in step: every tag
 * accepted in getDataBinder needs an entry in InnerLayoutIdLookup, and every layout there needs a
 * local number.
 */
package com.tallavia.barberapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallavia.barberapp.databinding.ActivityNotificationSettingsBindingImpl;
import com.tallavia.barberapp.databinding.DiscoverbarbersadapterBindingImpl;
import com.tallavia.barberapp.databinding.MybarbersBindingImpl;
import com.tallavia.barberapp.databinding.ServicesItemLayoutBindingImpl;
import com.tallavia.barberapp.databinding.TopnewrbyBarbersBindingImpl;
import com.tallavia.barberapp.databinding.TopnewrbyBarbersBindingLargeImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 has to
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTINGS = 1;

  private static final int LAYOUT_DISCOVERBARBERSADAPTER = 2;

  private static final int LAYOUT_MYBARBERS = 3;

  private static final int LAYOUT_SERVICESITEMLAYOUT = 4;

  private static final int LAYOUT_TOPNEWRBYBARBERS = 5;

  /**
   * Keyed by layout resource id, valued by one of the LAYOUT_ constants above, sized for its five
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_settings, LAYOUT_ACTIVITYNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discoverbarbersadapter, LAYOUT_DISCOVERBARBERSADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mybarbers, LAYOUT_MYBARBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.services_item_layout, LAYOUT_SERVICESITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topnewrby_barbers, LAYOUT_TOPNEWRBYBARBERS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table gives 0, fails the test below, and the method falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag tells which resource folder the inflated layout came from; a view without one
      // cannot be matched and fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNOTIFICATIONSETTINGS: {
          if ("layout/activity_notification_settings_0".equals(tag)) {
            return new ActivityNotificationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOVERBARBERSADAPTER: {
          if ("layout/discoverbarbersadapter_0".equals(tag)) {
            return new DiscoverbarbersadapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discoverbarbersadapter is invalid. Received: " + tag);
        }
        case  LAYOUT_MYBARBERS: {
          if ("layout/mybarbers_0".equals(tag)) {
            return new MybarbersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mybarbers is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESITEMLAYOUT: {
          if ("layout/services_item_layout_0".equals(tag)) {
            return new ServicesItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for services_item_layout is invalid. Received: " + tag);
        }
        // Both the large-screen and the default folder provide topnewrby_barbers, so the tag alone
        // picks the class: "layout-large/topnewrby_barbers_0" yields
        // TopnewrbyBarbersBindingLargeImpl, "layout/topnewrby_barbers_0" yields
        // TopnewrbyBarbersBindingImpl, and any other tag throws.
        case  LAYOUT_TOPNEWRBYBARBERS: {
          if ("layout-large/topnewrby_barbers_0".equals(tag)) {
            return new TopnewrbyBarbersBindingLargeImpl(component, view);
          }
          if ("layout/topnewrby_barbers_0".equals(tag)) {
            return new TopnewrbyBarbersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topnewrby_barbers is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the five layouts is handled in this multi-view form, so after the tag check on the
    // first view the method always returns null, even for a known layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers see no layout in either
    // case.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every id except 0, which maps to "_all" as in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters library mapper is this mapper's single dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built on the first call to convertBrIdToString, not
   * when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse map from tag to layout id; two tags share the topnewrby_barbers id, one per resource
   * folder, and the table is built on first use like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_notification_settings_0", R.layout.activity_notification_settings);
      sKeys.put("layout/discoverbarbersadapter_0", R.layout.discoverbarbersadapter);
      sKeys.put("layout/mybarbers_0", R.layout.mybarbers);
      sKeys.put("layout/services_item_layout_0", R.layout.services_item_layout);
      sKeys.put("layout-large/topnewrby_barbers_0", R.layout.topnewrby_barbers);
      sKeys.put("layout/topnewrby_barbers_0", R.layout.topnewrby_barbers);
    }
  }
}
