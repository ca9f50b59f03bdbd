package android.databinding;

/**
 * The mapper DataBindingUtil creates: hands each layout to the app's own mapper (which brings in
 * the mappers of the libraries it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in this package, such as DataBindingUtil, can create it.
     */
    DataBinderMapperImpl() {
        addMapper(new it.isplus.isplus.DataBinderMapperImpl());
    }
}
