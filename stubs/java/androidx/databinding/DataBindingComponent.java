/*
 * Stand-in for androidx.databinding:databinding-runtime (DataBindingComponent). The project binds
 * with the default component, which is null.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
