/*
 * Replacement of dagger-android (no served release is androidx-typed with the 4-map dispatching
 * injector the committed graph calls): only the members the app calls.
 */
package dagger.android;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Looks up the injector factory bound for the runtime class of an instance, creates the injector
 * and injects the instance with it.
 */
public final class DispatchingAndroidInjector<T> implements AndroidInjector<T> {

    /** Every factory of the four maps, keyed by the class name. */
    private final Map<String, Provider<AndroidInjector.Factory<? extends T>>> injectorFactories;

    DispatchingAndroidInjector(
            Map<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>> classKeys,
            Map<String, Provider<AndroidInjector.Factory<? extends T>>> stringKeys,
            Map<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>> typedClassKeys,
            Map<String, Provider<AndroidInjector.Factory<? extends T>>> typedStringKeys) {
        injectorFactories = new HashMap<>();
        putClassKeys(classKeys);
        injectorFactories.putAll(stringKeys);
        putClassKeys(typedClassKeys);
        injectorFactories.putAll(typedStringKeys);
    }

    private void putClassKeys(Map<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>> map) {
        for (Map.Entry<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>> e : map.entrySet()) {
            injectorFactories.put(e.getKey().getName(), e.getValue());
        }
    }

    /** Throws IllegalArgumentException when no factory is bound for the instance's class. */
    @Override
    @SuppressWarnings("unchecked")
    public void inject(T instance) {
        Provider<AndroidInjector.Factory<? extends T>> factoryProvider =
                injectorFactories.get(instance.getClass().getName());
        if (factoryProvider == null) {
            throw new IllegalArgumentException(
                    "No injector factory bound for Class<" + instance.getClass().getCanonicalName() + ">");
        }
        AndroidInjector.Factory<T> factory = (AndroidInjector.Factory<T>) factoryProvider.get();
        factory.create(instance).inject(instance);
    }
}
