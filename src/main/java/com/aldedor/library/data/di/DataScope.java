package com.aldedor.library.data.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Runtime-retained scope annotation for bindings held once per component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface DataScope {
}
