// Replacement (stubs/) of the old android.databinding 3.x runtime, which no registry serves: only the members the app's binding classes call.
package android.databinding;

/**
 * Stand-in for the interface the data binding compiler generates per app. It is empty because the
 * app declares no instance binding adapters.
 */
public interface DataBindingComponent {
}
