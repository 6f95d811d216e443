package androidx.databinding;

/**
 * What data binding writes for the app: the mapper that DataBindingUtil loads, holding the app
 * module's mapper (com.valdero.vtccustomer.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valdero.vtccustomer.DataBinderMapperImpl());
    }
}
