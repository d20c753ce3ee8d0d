/*
 * Replacement of dagger-android (no served release is androidx-typed with the 4-map dispatching
 * injector the committed graph calls): only the members the app calls.
 */
package dagger.android;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

/** Injects activities and services through the injectors their application holds. */
public final class AndroidInjection {
    private AndroidInjection() {}

    public static void inject(Activity activity) {
        Application application = activity.getApplication();
        if (!(application instanceof HasActivityInjector)) {
            throw new RuntimeException(application.getClass().getCanonicalName()
                    + " does not implement " + HasActivityInjector.class.getCanonicalName());
        }
        ((HasActivityInjector) application).activityInjector().inject(activity);
    }

    public static void inject(Service service) {
        Application application = service.getApplication();
        if (!(application instanceof HasServiceInjector)) {
            throw new RuntimeException(application.getClass().getCanonicalName()
                    + " does not implement " + HasServiceInjector.class.getCanonicalName());
        }
        ((HasServiceInjector) application).serviceInjector().inject(service);
    }
}
