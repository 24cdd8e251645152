package com.aldedor.library.store.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The scope of the stores that StoreComponent hands out.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface StoreScope {
}
