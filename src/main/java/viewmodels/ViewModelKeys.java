package viewmodels;

// Lifecycle-library role: the creation-extras key under which a view model's key is passed (d).
public final class ViewModelKeys {
    public static final Object d = "androidx.lifecycle.ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY";

    private ViewModelKeys() {}
}
