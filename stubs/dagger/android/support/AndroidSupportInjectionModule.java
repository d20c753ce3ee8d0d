/*
 * Replacement of dagger-android-support (androidx-typed): only the members the app calls.
 */
package dagger.android.support;

import dagger.Module;

/** Installed in the app component; the injector maps are written out in DaggerAppComponent. */
@Module
public abstract class AndroidSupportInjectionModule {
    private AndroidSupportInjectionModule() {}
}
