// Stands in for androidx.databinding.DataBindingUtil (databinding-runtime, not served).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and hands back the binding of its root view, found through the merged mapper.
 */
public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    // The app sets no default component.
    private static DataBindingComponent sDefaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // When attached, inflate returns the parent; the new layout is its last child.
        if (attachToParent && parent != null) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(component, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        // The data-binding compiler would have tagged the root "layout/<name>_0"; a plain layout
        // gets that tag here so the mapper can tell which binding class it needs.
        if (root.getTag() == null) {
            root.setTag("layout/" + root.getResources().getResourceEntryName(layoutId) + "_0");
        }
        return (T) sMapper.getDataBinder(component, root, layoutId);
    }
}
