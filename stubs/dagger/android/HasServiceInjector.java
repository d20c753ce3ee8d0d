/*
 * Replacement of dagger-android (no served release is androidx-typed with the 4-map dispatching
 * injector the committed graph calls): only the members the app calls.
 */
package dagger.android;

import android.app.Service;

/** Holds the injector that {@link AndroidInjection#inject(Service)} uses. */
public interface HasServiceInjector {
    AndroidInjector<Service> serviceInjector();
}
