package androidx.databinding;

/**
 * What the data-binding generator writes for the app: the mapper DataBindingUtil loads, which
 * hands each layout to the app module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new farm.soft.cadastre.DataBinderMapperImpl());
    }
}
