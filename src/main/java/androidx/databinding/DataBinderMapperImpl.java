package androidx.databinding;

/** The root mapper that DataBindingUtil loads (generated per app by Android's build). */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.nordevex.xlylyytest.DataBinderMapperImpl());
    }
}
