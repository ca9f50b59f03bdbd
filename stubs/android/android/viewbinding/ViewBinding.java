// Stand-in for android.viewbinding.ViewBinding (the view-binding runtime), which is not served
// here; the data-binding runtime's ViewDataBinding implements it.
package android.viewbinding;

import android.view.View;

/** A generated binding: it hands back the root of the views it binds. */
public interface ViewBinding {

    View getRoot();
}
