/*
 * Runtime-retained scope annotation; Dagger keeps one instance per scoped component.
 */
package com.aldedor.app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {}
