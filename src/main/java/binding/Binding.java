package binding;

import androidx.viewbinding.ViewBinding;

/** The view holders that stand in for generated bindings. */
public interface Binding extends ViewBinding {
}
