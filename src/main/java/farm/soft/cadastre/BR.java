package farm.soft.cadastre;

/**
 * What the data-binding generator writes for the app: the ids of the bindable properties and
 * layout variables, as the bindings pass them to notifyPropertyChanged.
 */
public class BR {
    public static final int _all = 0;

    public static final int hidden = 3;

    public static final int viewModel = 17;
}
