// Stand-in for androidx.databinding:databinding-runtime's DataBinderMapper (not served): the one member the app's mapper implements.
package androidx.databinding;

import android.view.View;

/**
 * Makes the binding for a layout whose root view has just been inflated; null for a layout it
 * does not know.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
