package androidx.databinding;

/** DataBindingUtil does "new androidx.databinding.DataBinderMapperImpl()"; AGP generates this class in the app. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Without this the merged mapper knows none of the app's layouts.
        addMapper(new com.soltatia.doctor.DataBinderMapperImpl());
    }
}
