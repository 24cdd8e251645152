/*
 * Empty annotation, kept at run time and listed in generated Javadoc.
 */
package app.payment;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Marker {
}
