// Stand-in for the app-level mapper that the data-binding build step generates (no processor runs
// here): it joins the project's module mappers. The plug-in's own mapper names the others as its
// dependencies; the modules are named by class so that a module left out of the build is skipped.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.samsung.android.waterplugin.DataBinderMapperImpl");
        addMapper("com.samsung.android.companionapps.DataBinderMapperImpl");
        addMapper("com.samsung.android.companionservice.DataBinderMapperImpl");
        addMapper("com.samsung.android.bixby.companionui.DataBinderMapperImpl");
    }
}
