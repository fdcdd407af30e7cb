package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil creates on first use; it merges the app's mapper with the
 * mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app module's mapper is added; the mappers it depends on come from its
    // collectDependencies.
    addMapper(new com.evmeno.stars.DataBinderMapperImpl());
  }
}
