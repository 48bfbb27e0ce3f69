package androidx.databinding;

/**
 * The app's binding component. The data binding compiler normally generates this interface; the
 * layouts here use no binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
