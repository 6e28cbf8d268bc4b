package androidx.databinding;

/**
 * The mapper that DataBindingUtil uses: the app's own (the data-binding compiler writes this
 * class into each app).
 */
public class DataBinderMapperImpl extends com.dallatia.camviewplus.DataBinderMapperImpl {
}
