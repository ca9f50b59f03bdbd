/*
 * Concrete binding for the filters list layout. It maps the single tagged view, the RecyclerView
 * container, passes it up to the abstract class, and keeps one dirty bit for rebind requests. With
 * no variables and no observed fields, setVariable, onFieldChange and executeBindings update no
 * views; a rebind pass only clears the pending flags.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class EcommerceHomeFiltersListBindingImpl extends EcommerceHomeFiltersListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All bits set at start, so the binding reports pending work until the first pass; afterwards
     * only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;

    public EcommerceHomeFiltersListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's tagged views into an array of length 1, whose slot 0 holds the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EcommerceHomeFiltersListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence a local field count of zero.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );
        // Removes the tag mapBindings relied on to locate the view, so the view's tag can be used
        // freely.
        this.ecommerceHomeFiltersListContainer.setTag(null);
        // Records this binding on the root view so binding lookups on that view find it.
        setRootTag(root);
        // Forces an initial rebind request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so an invalidation racing with this pass stays
            // recorded for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
