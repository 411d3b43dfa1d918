/*
 * Its only work is the addMapper call in the constructor; without it no app layout would resolve
 * to a binding class.
 */
package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates; Android's build generates it for each app. It
 * hands every lookup to the app's mapper and the mappers that one lists.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.nordevex.xlylyytest.DataBinderMapperImpl());
  }
}
