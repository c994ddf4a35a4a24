package viewmodels;

import extras.ExtrasBase;

// Lifecycle-library role: a factory whose view models may keep saved state (g: the owner's lifecycle; i: its saved-state registry).
public class SavedStateFactory implements ViewModelFactory {
    public Object g;
    public Object i;

    @Override
    public <T extends ViewModelBase> T e(Class<T> modelClass, ExtrasBase extras) {
        return a(modelClass);
    }

    @Override
    public <T extends ViewModelBase> T a(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
