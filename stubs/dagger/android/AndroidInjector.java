/*
 * Replacement of dagger-android (no served release is androidx-typed with the 4-map dispatching
 * injector the committed graph calls): only the members the app calls.
 */
package dagger.android;

import dagger.BindsInstance;

/** Injects the members of one instance of {@code T}. */
public interface AndroidInjector<T> {

    void inject(T instance);

    /** Creates the injector for one instance. */
    interface Factory<T> {
        AndroidInjector<T> create(T instance);
    }

    /** A factory made of a seeded subcomponent builder: create = seedInstance + build. */
    abstract class Builder<T> implements AndroidInjector.Factory<T> {
        @Override
        public final AndroidInjector<T> create(T instance) {
            seedInstance(instance);
            return build();
        }

        @BindsInstance
        public abstract void seedInstance(T instance);

        public abstract AndroidInjector<T> build();
    }
}
