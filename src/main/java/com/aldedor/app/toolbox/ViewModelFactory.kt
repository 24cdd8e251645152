/*
 * Builds ViewModels by looking up the requested class in an injected map of providers and calling
 * get on the matching provider.
 */
package com.aldedor.app.toolbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldedor.app.di.AppScope
import javax.inject.Provider

@AppScope
class ViewModelFactory(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup uses the exact class as the key, so a subclass or superclass does not match.
        val provider = viewModels[modelClass]
        val model = provider?.get() as T
        return model
    }
}
