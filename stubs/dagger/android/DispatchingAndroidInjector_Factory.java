/*
 * Replacement of dagger-android (no served release is androidx-typed with the 4-map dispatching
 * injector the committed graph calls): only the members the app calls.
 */
package dagger.android;

import java.util.Map;

import javax.inject.Provider;

/** Generated-form factory of {@link DispatchingAndroidInjector}. */
public final class DispatchingAndroidInjector_Factory {
    private DispatchingAndroidInjector_Factory() {}

    public static <T> DispatchingAndroidInjector<T> newDispatchingAndroidInjector(
            Map<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>> classKeys,
            Map<String, Provider<AndroidInjector.Factory<? extends T>>> stringKeys,
            Map<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>> typedClassKeys,
            Map<String, Provider<AndroidInjector.Factory<? extends T>>> typedStringKeys) {
        return new DispatchingAndroidInjector<T>(classKeys, stringKeys, typedClassKeys, typedStringKeys);
    }
}
