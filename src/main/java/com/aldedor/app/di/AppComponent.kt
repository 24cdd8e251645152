/*
 * Root Dagger graph of the app: it combines the listed modules with the bindings that
 * DataComponent exposes, and its @AppScope bindings live as long as the component.
 * One4AllApplication receives its injected members through inject.
 */
package com.aldedor.app.di

import android.app.Application
import com.aldedor.app.One4AllApplication
import com.aldedor.library.data.di.DataComponent
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

@AppScope
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        DejaModule::class,
        ApiModule::class,
        RepositoryModule::class,
        StoreModule::class,
        UseCaseModule::class,
        ActivityBuilder::class,
        FragmentBuilder::class,
        ServiceModule::class,
        ViewModelModule::class,
        BroadcastReceiverBuilder::class,
        SystemModule::class
    ],
    dependencies = [
        DataComponent::class
    ]
)
interface AppComponent {

    fun inject(application: One4AllApplication)

    /**
     * Both application and dataComponent must be set before build(); the generated builder throws
     * IllegalStateException if either is missing.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder
        fun dataComponent(dataComponent: DataComponent): Builder

        fun build(): AppComponent
    }
}
