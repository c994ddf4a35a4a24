package viewmodels;

import extras.ExtrasBase;

// Lifecycle-library role: makes view models (e: with creation extras; a: without).
public interface ViewModelFactory {
    <T extends ViewModelBase> T e(Class<T> modelClass, ExtrasBase extras);

    <T extends ViewModelBase> T a(Class<T> modelClass);
}
