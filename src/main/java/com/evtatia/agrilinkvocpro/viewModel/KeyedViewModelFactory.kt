/*
 * Creates view models from two maps of generated Hilt parts, both keyed by class name: one holds
 * Boolean flags and one holds view model providers. Only DynamicModuleViewModel is in either map,
 * and it is built on the repository given to the constructor.
 */
package com.evtatia.agrilinkvocpro.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatia.agrilinkvocpro.di.DynamicModuleRepository
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider
import kotlin.reflect.KClass

/** Joins the generated Dagger pieces: creates only a class whose KeyModule flag is set. */
class KeyedViewModelFactory(repository: DynamicModuleRepository) : ViewModelProvider.Factory {
    private val keys = LazyClassKeyMap.of(mapOf(
        DynamicModuleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName to
            DynamicModuleViewModel_HiltModules_KeyModule_ProvideFactory.provide()
    ))
    private val viewModels = LazyClassKeyMap.of(mapOf<String, Provider<out ViewModel>>(
        DynamicModuleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName to
            DynamicModuleViewModel_Factory.create { repository }
    ))

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // An unlisted class gives null, which also fails; for example, ViewModel::class throws
        // IllegalStateException "androidx.lifecycle.ViewModel has no key".
        check(keys[modelClass.java] == true) { "${modelClass.java.name} has no key" }
        // The cast is unchecked because the provider map is typed by out ViewModel, and the check
        // above keeps getValue from missing.
        @Suppress("UNCHECKED_CAST")
        return viewModels.getValue(modelClass.java).get() as T
    }
}
