/*
 * Creates ViewModels from an injected map of classes to providers, so a ViewModelProvider can
 * build view models that have constructor dependencies. Lookup tries the exact class first, then
 * the first registered class that can be assigned to the requested type. It throws for a class
 * with no match.
 */
package com.quavador.dev.assistant.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.annotation.NonNull;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * ViewModel 依赖注入工厂。
 */
@Singleton
public class DiViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public DiViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        // key 是 ViewModel 类，value 是其 Provider
        this.creators = creators;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Provider<ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            // Falls back to a subtype binding: a request for a base class gets the first
            // registered subclass, in map iteration order.
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }

        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }

        try {
            // Any failure of the provider is rethrown unchecked, wrapped in a RuntimeException.
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
