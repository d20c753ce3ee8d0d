/*
 * Replacement of dagger-android (no served release is androidx-typed with the 4-map dispatching
 * injector the committed graph calls): only the members the app calls.
 */
package dagger.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a module method whose return type gets an injector subcomponent. No processor runs: the
 * ActivityBuilder_*Injector modules and their DaggerAppComponent bindings are written in the
 * generated form.
 */
@Target(ElementType.METHOD)
public @interface ContributesAndroidInjector {
}
