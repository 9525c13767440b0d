package com.evtatia.agrilinkvocpro.viewModel;

public final class DynamicModuleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Holds a reference to the key class type.
  static DynamicModuleViewModel keepFieldType;

  /**
   * Must equal the fully qualified key class name, the same string used by the binds-side key.
   */
  public static String lazyClassKeyName = "com.evtatia.agrilinkvocpro.viewModel.DynamicModuleViewModel";
}
