package com.aldedor.app.di

import dagger.Module

/**
 * The app-wide module that AppComponent names. The Application is bound by the component's
 * builder and the other modules provide the rest, so the generated DaggerAppComponent asks this
 * module for nothing.
 */
@Module
internal object AppModule
