package com.aldedor.app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime, so the scope annotation stays readable through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {}
