package androidx.databinding;

/**
 * What the data-binding generator writes for the app: the component interface that hands out
 * instance binding adapters. The app's adapters are all static, so it declares none.
 */
public interface DataBindingComponent {
}
