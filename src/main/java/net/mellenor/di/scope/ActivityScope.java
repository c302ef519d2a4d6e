/*
 * Runtime-retained javax.inject scope annotation that lets an injector reuse instances within it.
 */
package net.mellenor.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
