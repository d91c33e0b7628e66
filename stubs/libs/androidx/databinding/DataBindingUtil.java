// Stand-in for androidx.databinding:databinding-runtime's DataBindingUtil (not served): only what the app's *Binding classes call.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a binding layout and makes its binding through the app's mapper from layout id to
 * *BindingImpl.
 */
public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new com.fennodor.outdoorexp.DataBinderMapperImpl();

    /**
     * The app sets no default component (it has no binding adapters), so there is none.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        // When attached, this maps the parent that inflate returns; the library instead binds the
        // newly added child.
        View root = inflater.inflate(layoutId, parent, attachToParent);
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
