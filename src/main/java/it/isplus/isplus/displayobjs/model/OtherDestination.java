/*
 * Mutable settings for one extra navigation destination: icon and title resource ids, an optional
 * action view value, a type (Default or Cart) and two callbacks, one fired when the destination is
 * chosen and one handed a MenuItem. Without arguments it starts with id 0, the search icon, the
 * see-all title, type Default and no listeners; the setters replace any of these.
 */
package it.isplus.isplus.displayobjs.model;

import android.view.MenuItem;

import it.isplus.isplus.R;

public class OtherDestination {
    private int id = 0;
    private int icon = R.drawable.android_ic_search_white;
    private int title = R.string.see_all;
    /**
     * Integer rather than int, so null can stand for no action view; it stays null unless
     * setActionView is called.
     */
    private Integer actionView = null;
    private OtherDestinationType type = OtherDestinationType.Default;
    private OnDestinationSelectedListener destinationSelectedListener;
    private ActionViewListener actionViewListener;

    public OtherDestination() {
    }

    /**
     * Changes only icon and title; id, type and both listeners keep their defaults of 0, Default
     * and null.
     */
    public OtherDestination(int icon, int title) {
        this.icon = icon;
        this.title = title;
    }

    /**
     * Sets everything except the action view and its listener, which stay null until their setters
     * are called.
     */
    public OtherDestination(int id, int icon, int title, OtherDestinationType type, OnDestinationSelectedListener destinationSelectedListener) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.type = type;
        this.destinationSelectedListener = destinationSelectedListener;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public Integer getActionView() {
        return actionView;
    }

    public void setActionView(Integer actionView) {
        this.actionView = actionView;
    }

    public OtherDestinationType getType() {
        return type;
    }

    public void setType(OtherDestinationType type) {
        this.type = type;
    }

    public OnDestinationSelectedListener getDestinationSelectedListener() {
        return destinationSelectedListener;
    }

    public void setDestinationSelectedListener(OnDestinationSelectedListener destinationSelectedListener) {
        this.destinationSelectedListener = destinationSelectedListener;
    }

    public ActionViewListener getActionViewListener() {
        return actionViewListener;
    }

    public void setActionViewListener(ActionViewListener actionViewListener) {
        this.actionViewListener = actionViewListener;
    }

    public enum OtherDestinationType {
        Default,
        Cart
    }

    public interface OnDestinationSelectedListener {
        void onDestinationSelected();
    }

    /**
     * Callers give this listener the MenuItem whose action view should receive handlers.
     */
    public interface ActionViewListener {
        void attachActionViewListener(MenuItem menuItem);
    }
}
