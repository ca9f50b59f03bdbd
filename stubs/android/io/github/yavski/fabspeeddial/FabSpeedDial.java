// Stand-in for FabSpeedDial (io.github.yavski.fabspeeddial), which is not served here; written
// from the app's callers. A FrameLayout holding a FloatingActionButton: a click on it pops up the
// menu's items in a list, and the chosen MenuItem goes to the MenuListener. The menu comes from
// the XML attribute app:fabMenu (declared in stubs/android-res/values/attrs_fabspeeddial.xml) or
// is filled from Java through getMenu().
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

/**
 * Unlike the library, which opens labelled mini buttons above the main one, this shows the menu as
 * a plain popup list.
 */
public class FabSpeedDial extends FrameLayout {

    /** Told which item of the menu was chosen. */
    public interface MenuListener {
        boolean onMenuItemSelected(MenuItem menuItem);
    }

    private final FloatingActionButton fab;
    private final PopupMenu popup;
    private MenuListener menuListener;

    public FabSpeedDial(Context context) {
        this(context, null);
    }

    public FabSpeedDial(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FabSpeedDial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fab = new FloatingActionButton(appCompatContext(context));
        // The icon is fixed here, while the library takes it from app:fabDrawable.
        fab.setImageResource(android.R.drawable.ic_input_add);
        int margin = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        addView(fab, params);

        popup = new PopupMenu(context, fab);
        int menuRes = menuResource(attrs);
        if (menuRes != 0) {
            popup.getMenuInflater().inflate(menuRes, popup.getMenu());
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (menuListener != null) {
                    menuListener.onMenuItemSelected(item);
                }
                return true;
            }
        });
        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup.getMenu().size() > 0) {
                    popup.show();
                }
            }
        });
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /** The items offered; Java callers can add to it. */
    public Menu getMenu() {
        return popup.getMenu();
    }

    /** The app:fabMenu menu resource, looked up by name so no generated R is needed here. */
    private static int menuResource(AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("fabMenu".equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    /** The design library's button wants an AppCompat theme; one is lent if the host lacks it. */
    private static Context appCompatContext(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorAccent});
        boolean appCompat = a.hasValue(0);
        a.recycle();
        return appCompat ? context : new android.view.ContextThemeWrapper(context,
                android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
    }
}
