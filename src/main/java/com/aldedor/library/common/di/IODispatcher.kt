/*
 * Marker annotation with no members, retained at runtime for reflective lookup.
 */
package com.aldedor.library.common.di

@Retention(AnnotationRetention.RUNTIME)
annotation class IODispatcher
