// Stand-in for the data-binding runtime (not served here): the component type that generated
// bindings pass around. The project declares no binding adapters that need instances, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
