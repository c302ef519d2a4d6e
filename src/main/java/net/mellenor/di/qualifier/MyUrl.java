/*
 * Marks a runtime-retained injection qualifier that tells apart bindings of the same type.
 */
package net.mellenor.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface MyUrl {
}
