package viewmodels;

// Lifecycle-library role: a screen's view model; onCleared runs when its store drops it.
public class ViewModelBase {
    public void onCleared() {
    }
}
