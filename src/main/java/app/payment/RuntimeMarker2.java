/*
 * Declares an annotation with no members that is retained at runtime, so annotated elements can be
 * found through reflection.
 */
package app.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker2 {}
