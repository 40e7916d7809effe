// Stands in for the build-generated androidx.databinding.DataBinderMapperImpl (normally written
// by the data-binding compiler): the merged mapper of the app and its dependencies.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the app's mapper, then each mapper it depends on, for the binding of a layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private final List<DataBinderMapper> mMappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        addMapper(new com.dornetec.kristabApp.DataBinderMapperImpl());
    }

    private void addMapper(DataBinderMapper mapper) {
        mMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
