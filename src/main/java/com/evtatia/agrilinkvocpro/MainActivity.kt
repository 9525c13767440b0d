/*
 * Shows, as TextView text, the install state of the module named by the intent extra "module":
 * Installed at once if it is already present, otherwise each downloadState value while the
 * download runs. onDestroy stops the collection and clears the view model store.
 */
package com.evtatia.agrilinkvocpro

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.evtatia.agrilinkvocpro.di.DynamicModuleRepository
import com.evtatia.agrilinkvocpro.viewModel.DynamicModuleViewModel
import com.evtatia.agrilinkvocpro.viewModel.KeyedViewModelFactory
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MainActivity : Activity() {
    /**
     * A plain Activity supplies no ViewModelStore, so one lives here for the activity's lifetime.
     */
    private val viewModelStore = ViewModelStore()
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repository = DynamicModuleRepository(SplitInstallManagerFactory.create(this))
        val viewModel = ViewModelProvider.create(viewModelStore, KeyedViewModelFactory(repository))[DynamicModuleViewModel::class]
        // A missing extra becomes the empty module name.
        val module = intent.getStringExtra("module").orEmpty()
        val view = TextView(this)
        setContentView(view)
        if (viewModel.isModuleDownloaded(module)) {
            view.text = DownloadState.Installed.toString()
        } else {
            scope.launch { viewModel.downloadState.collect { view.text = it.toString() } }
            viewModel.downloadModule(module)
        }
    }

    override fun onDestroy() {
        scope.cancel()
        // Clearing the store clears the view model, which the view model test shows removes its
        // install listener.
        viewModelStore.clear()
        super.onDestroy()
    }
}
