/*
 * Registers the binding mappers of the app, its shared libraries and its feature modules with
 * MergedDataBinderMapper, each by package name. The merged mapper then asks each of them in turn
 * for the binding class of a layout.
 */
package androidx.databinding;

/**
 * The app's merged binding mapper, which DataBindingUtil creates: the app module's mapper and each
 * module's (named by package, so a module whose mapper is not in the build is passed over).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding, such as DataBindingUtil, can create it.
   */
  DataBinderMapperImpl() {
    addMapper("com.drabevel.phone");
    addMapper("com.drabevel.common");
    addMapper("com.drabevel.lib_ad");
    addMapper("com.drabevel.lib_ucenter");
    addMapper("com.drabevel.module_detail");
    addMapper("com.drabevel.module_epg");
    addMapper("com.drabevel.module_live");
    addMapper("com.drabevel.module_me");
    addMapper("com.drabevel.module_original");
  }
}
