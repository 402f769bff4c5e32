// Replacement (stubs/) of the old android.databinding 3.x runtime, which no registry serves: only the members the app's binding classes call.
package android.databinding;

/**
 * The root mapper that DataBindingUtil uses. The real build generates this class into the app; here
 * it is written by hand and names the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.milevan.onenoticebusiness.DataBinderMapperImpl());
    }
}
