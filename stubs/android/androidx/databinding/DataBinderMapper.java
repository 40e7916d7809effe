// Stands in for androidx.databinding.DataBinderMapper (databinding-runtime, not served).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Finds the binding class of a layout. Only the single-view lookup is used at run time; the
 * other lookups answer "not found" unless a mapper overrides them.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
