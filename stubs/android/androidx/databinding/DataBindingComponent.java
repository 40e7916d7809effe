// Stands in for androidx.databinding.DataBindingComponent (databinding-runtime, not served).
package androidx.databinding;

/**
 * Holder of binding adapters. The app declares none, so the default component is null.
 */
public interface DataBindingComponent {
}
