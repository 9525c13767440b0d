package com.evtatia.agrilinkvocpro.viewModel;

public final class DynamicModuleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Holds a reference to the key class type.
  static DynamicModuleViewModel keepFieldType;

  /**
   * Must match the fully qualified name of the key class exactly, or the lazy key lookup will not
   * find it.
   */
  public static String lazyClassKeyName = "com.evtatia.agrilinkvocpro.viewModel.DynamicModuleViewModel";
}
