/*
 * Stand-in for the DataBindingComponent that the data-binding compiler generates (the served
 * library 1.3.1 leaves it to the app): this app binds no adapters, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
