/*
 * Replacement of dagger-android (no served release is androidx-typed with the 4-map dispatching
 * injector the committed graph calls): only the members the app calls.
 */
package dagger.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import dagger.MapKey;

/** Map key of an injector factory bound for a Activity class. */
@MapKey
@Target(ElementType.METHOD)
public @interface ActivityKey {
    Class<? extends android.app.Activity> value();
}
