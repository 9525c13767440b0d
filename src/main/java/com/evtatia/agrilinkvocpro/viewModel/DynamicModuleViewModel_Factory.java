/*
 * Builds DynamicModuleViewModel objects for Dagger: get() takes a DynamicModuleRepository from the
 * stored provider and passes it to newInstance, which calls the constructor.
 */
package com.evtatia.agrilinkvocpro.viewModel;

import com.evtatia.agrilinkvocpro.di.DynamicModuleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DynamicModuleViewModel_Factory implements Factory<DynamicModuleViewModel> {
  private final Provider<DynamicModuleRepository> repositoryProvider;

  public DynamicModuleViewModel_Factory(Provider<DynamicModuleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DynamicModuleViewModel get() {
    // Each call constructs a new view model, and the repository is requested from the provider on
    // every call.
    return newInstance(repositoryProvider.get());
  }

  public static DynamicModuleViewModel_Factory create(
      Provider<DynamicModuleRepository> repositoryProvider) {
    return new DynamicModuleViewModel_Factory(repositoryProvider);
  }

  public static DynamicModuleViewModel newInstance(DynamicModuleRepository repository) {
    return new DynamicModuleViewModel(repository);
  }
}
