// Replacement (stubs/) of the old android.databinding 3.x runtime, which no registry serves: only the members the app's binding classes call.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps layout ids and root tags to generated binding classes (one mapper per module). */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** @return the layout id for a root tag such as "layout/activity_home_0", or 0 if unknown. */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on; they are asked when this one answers null or 0. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
