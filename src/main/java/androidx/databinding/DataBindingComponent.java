package androidx.databinding;

/** The app's binding component (generated per app by Android's build): this app's bindings use no adapters of their own. */
public interface DataBindingComponent {
}
