/*
 * Forwards each long click to a shared Listener with the fixed source id; the Listener's boolean
 * is returned unchanged, telling Android whether the long click was consumed.
 */
package it.isplus.isplus.generated.callback;

import android.view.View;

public final class OnLongClickListener implements View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callerView) {
        return mListener._internalCallbackOnLongClick(mSourceId, callerView);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId, android.view.View callerView);
    }
}
