/*
 * Supplies KeyModule.provide()'s constant true, the map entry keyed by DynamicModuleViewModel,
 * through one shared factory instance.
 */
package com.evtatia.agrilinkvocpro.viewModel;

import dagger.internal.Factory;

/**
 * The Factory that provides the map key flag for {@link DynamicModuleViewModel}.
 */
public final class DynamicModuleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DynamicModuleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DynamicModuleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create() first loads this holder, and JVM class initialization
   * makes that happen once.
   */
  private static final class InstanceHolder {
    static final DynamicModuleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DynamicModuleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
