// Stand-in for androidx.databinding:databinding-runtime's ViewDataBinding (not served): only what the app's *Binding classes call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's generated bindings. It finds the layout's views once (mapBindings), keeps the
 * root, and runs executeBindings on the main thread after requestRebind.
 */
public abstract class ViewDataBinding {

    private final View mRoot;

    private boolean mPendingRebind;

    /**
     * Posted by requestRebind. View.post holds it until the root is attached, as the real runtime
     * waits for the root to be attached before binding.
     */
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (hasPendingBindings()) {
                executeBindings();
            }
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // bindingComponent and localFieldCount are ignored; the library keeps the component and
        // sets up one observer slot per local field.
        mRoot = root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    /**
     * Marks the root as belonging to this binding.
     */
    protected void setRootTag(View view) {
        // Sets the plain tag, replacing the root's layout tag; the library stores the binding
        // under its own tag key instead.
        view.setTag(this);
    }

    /**
     * Schedules one executeBindings; further calls before it runs are folded into it.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mRoot.post(mRebindRunnable);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Walks the view tree from root and returns the views by slot: the root, tagged
     * "layout/&lt;name&gt;_0", takes the slot its tag ends with, and every view whose id is in
     * viewsWithIds takes that id's slot. The first view found for a slot keeps it. This app's
     * layouts include no other binding layouts, so includes is always null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapViews(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        boolean isBound = false;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            String layoutTag = (String) tag;
            int index = Integer.parseInt(layoutTag.substring(layoutTag.lastIndexOf('_') + 1));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            isBound = true;
        }
        // Child views tagged "binding_N" take no slot here; the library maps them to slot N.
        if (!isBound && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
