// Stand-in for FabSpeedDial (io.github.yavski.fabspeeddial), which is not served here; written
// from the app's callers. A MenuListener that does nothing; callers override what they need.
package io.github.yavski.fabspeeddial;

import android.view.MenuItem;

public class SimpleMenuListenerAdapter implements FabSpeedDial.MenuListener {

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
