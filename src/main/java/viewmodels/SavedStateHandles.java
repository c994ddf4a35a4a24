package viewmodels;

// Lifecycle-library role: ties a cached view model's saved state to the owner again (a); the stand-in keeps no saved state.
public final class SavedStateHandles {
    private SavedStateHandles() {}

    public static void a(ViewModelBase viewModel, Object savedStateRegistry, Object lifecycle) {
    }
}
