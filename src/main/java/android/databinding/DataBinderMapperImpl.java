package android.databinding;

/** What the binding processor generates: the app's mapper, looked up by DataBindingUtil. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brarevio.lotteryman.DataBinderMapperImpl());
    }
}
