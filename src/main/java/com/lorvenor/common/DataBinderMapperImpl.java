/*
 * Turns a data-bound layout into its binding object, in the form the androidx data binding runtime
 * asks for. getDataBinder looks the layout id up in layoutIdMap, checks the root view's tag
 * against the one expected for that layout, and builds the matching Impl class. getLayoutId works
 * the other way, from tag to layout id, using LayoutIdLookup. BR ids are turned into names through
 * BindingNameLookup, and the base adapters mapper is declared as a dependency so that its layouts
 * resolve too.
 */
package com.lorvenor.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.RecyclerPanelBindingImpl;
import app.binding.ScrollDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's two data-bound layouts to their binding classes. Each R.layout id is first
 * turned into a local id 1..2 so the switch can use constants.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int recyclerPanelLayoutId = 1;

  private static final int scrollDetailLayoutId = 2;

  /**
   * SparseIntArray.get returns 0 for a key that is not present, so any layout id from outside this
   * module reads as 0, and the id > 0 checks below depend on that.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.recycler_panel, recyclerPanelLayoutId);
    layoutIdMap.put(R.layout.scroll_detail, scrollDetailLayoutId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id gets null from SparseArray.get.
    return BindingNameLookup.idToName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int id = layoutIdMap.get(layoutId);
    if(id > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(id) {
        case  recyclerPanelLayoutId: {
          // The tag has to match exactly, so a recycler_panel view tagged with anything else fails
          // here and no binding is built.
          if ("layout/recycler_panel_0".equals(tag)) {
            return new RecyclerPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_panel is invalid. Received: " + tag);
        }
        case  scrollDetailLayoutId: {
          if ("layout/scroll_detail_0".equals(tag)) {
            return new ScrollDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scroll_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutIdMap.get(layoutId);
    if(id > 0) {
      // For either known layout, only the first view's tag is checked, and the method then returns
      // null as well.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    // An unknown tag gives 0, the same "not mine" value the layout lookups use.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * BR id 0 is the "_all" variable, matching BR._all.
   */
  public static class BindingNameLookup {
    public static final SparseArray<String> idToName = new SparseArray<String>(1);
    static {
      idToName.put(0, "_all");
    }

    private BindingNameLookup() {}
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> tagToLayoutId;
    static {
      tagToLayoutId = new HashMap<String, Integer>(2);
      tagToLayoutId.put("layout/recycler_panel_0", R.layout.recycler_panel);
      tagToLayoutId.put("layout/scroll_detail_0", R.layout.scroll_detail);
    }

    private LayoutIdLookup() {}
  }
}
