/*
 * A ViewModelProvider factory that builds ViewModels from a Dagger multibound map of class to
 * provider. create first looks for the exact class and then for any map key that is a subtype of
 * the requested class. It fails when neither lookup matches, and wraps any failure of the
 * provider.
 */
package com.quavador.dev.assistant.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * <p>description:dagger 抽象 ViewModel 工厂</p>
 */
@Singleton
public class DiViewModelFactory implements ViewModelProvider.Factory{
    /**
     * The map is keyed by ViewModel class; each provider creates an instance when create asks for
     * it.
     */
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public DiViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The fast path is an exact key match, for example asking for a ViewModel class that was
        // bound under that same class.
        Provider<? extends ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            // The fallback takes the first entry whose key is a subtype of modelClass. If several
            // keys match, the map's iteration order decides which one wins.
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            // Neither an exact nor a subtype key matched, so no provider can build this class.
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            // The unchecked cast holds as long as each provider returns an instance of its key
            // class; the key equals or extends T.
            return (T) creator.get();
        } catch (Exception e) {
            // Wraps any exception from the provider, so callers see one unchecked exception type.
            throw new RuntimeException(e);
        }
    }
}
