package androidx.databinding;

/**
 * What data binding writes for an app that declares no binding adapters: the component interface
 * with no getters, which the runtime's ViewDataBinding and the layouts' bindings take.
 */
public interface DataBindingComponent {
}
