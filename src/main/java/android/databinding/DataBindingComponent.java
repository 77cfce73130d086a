package android.databinding;

/** What the binding processor generates: the app declares no binding adapters that need a component. */
public interface DataBindingComponent {
}
