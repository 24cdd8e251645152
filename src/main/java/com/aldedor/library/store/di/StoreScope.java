package com.aldedor.library.store.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The scope of the stores that StoreComponent hands out.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StoreScope {
}
