/*
 * Every public call is passed unchanged to one delegate mapper, so the delegate supplies the
 * bindings built from views, the layout ids looked up by tag, and the names of BR ids. The first
 * call to any method creates that delegate, and every later call reuses it.
 */
package android.databinding;

import android.view.View;

/**
 * The mapper that DataBindingUtil of library 1.3.1 creates by name; the compiler that would
 * generate it is not part of this build, so it answers through the app's DataBinderMapperImpl.
 */
public class DataBinderMapper {

    static final int TARGET_MIN_SDK = 19;

    private DataBinderMapper impl;

    private DataBinderMapper impl() {
        // The delegate is created on first use rather than in a constructor. All four public
        // methods go through here, so they share the single instance kept in impl.
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
