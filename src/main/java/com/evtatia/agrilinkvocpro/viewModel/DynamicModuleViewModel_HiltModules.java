package com.evtatia.agrilinkvocpro.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The hilt module of {@link DynamicModuleViewModel}.
 */
public final class DynamicModuleViewModel_HiltModules {
  private DynamicModuleViewModel_HiltModules() {
  }

  /**
   * The Module that marks DynamicModuleViewModel as a keyed view model.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The map value is only a presence flag: every key bound here maps to true, marking the class
     * as a keyed view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DynamicModuleViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  /**
   * The Module that binds DynamicModuleViewModel.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model into a ViewModel map keyed by its class, so lookups by class
     * return this type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DynamicModuleViewModel.class)
    public abstract ViewModel binds(
        DynamicModuleViewModel viewmodel);
  }
}
