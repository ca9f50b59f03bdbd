/*
 * Builds a navigation drawer's menu as nested inflated rows, up to three levels deep, and appends
 * them to a given container. Each item's name is an int that serves both as the string resource
 * shown and as the key into the children map for its sub-items. Items with sub-items get a
 * drop-down arrow and have their header, child container and arrow passed to CollapseView, while
 * items without sub-items get a click listener. A click sends the item's key to a DrawerRouter and
 * then closes the drawer.
 */
package it.isplus.isplus.drawer;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.Model.ItemMenuDrawer;
import it.isplus.isplus.utility.CollapseView;

import java.util.HashMap;
import java.util.List;

public class DrawerMenuAdapter {
    
    /**
     * menuDrawer gives the top-level items in display order, and children maps a parent's name key
     * to its sub-items; the rows are added to parentDrawer after any views it already holds.
     */
    public static void createMenuDrawer(Activity context, List<ItemMenuDrawer> menuDrawer, HashMap<Integer, List<ItemMenuDrawer>> children, LinearLayout parentDrawer) {
        
        // One router and one drawer are shared by every listener created below; if the activity
        // has no drawer_layout view, drawer is null and clicks only route.
        DrawerRouter router = new DrawerRouter(context);
        DrawerLayout drawer = (DrawerLayout) context.findViewById(R.id.drawer_layout);
        
        for (int i = 0; i < menuDrawer.size(); i++) {
            
            // The row is inflated without a parent, so it is attached only by the addView calls
            // that follow.
            final View drawerItem = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_item_drawer, null);
            
            ((TextView) drawerItem.findViewById(R.id.txt_item_drawer)).setText(menuDrawer.get(i).getName());
            // Wrapping makes the icon tintable through DrawableCompat; every level repeats this
            // wrap-and-tint step for its own row.
            Drawable wrappedDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, menuDrawer.get(i).getImgId()));
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, R.color.dark_grey));
            ((TextView) drawerItem.findViewById(R.id.txt_item_drawer)).setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null, null, null);
            
            // For example, with key 7 mapped to an empty list, hasChildren returns false and the
            // row becomes a clickable leaf, not an expandable header.
            if (hasChildren(menuDrawer.get(i).getName(), children)) {
                
                ((ImageView) drawerItem.findViewById(R.id.expandable_item_drawer)).setImageResource(R.drawable.android_ic_arrow_drop_down_black);
                
                // children.get runs again on each pass; it cannot return null here because
                // hasChildren just checked this key.
                for (int j = 0; j < children.get(menuDrawer.get(i).getName()).size(); j++) {
                    
                    ItemMenuDrawer childItem = children.get(menuDrawer.get(i).getName()).get(j);
                    
                    // A second-level item with its own sub-items becomes a nested header that
                    // keeps its divider and gets no click listener.
                    if (hasChildren(childItem.getName(), children)) {
                        
                        final View submenuItem = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_item_drawer, null);
                        
                        if (submenuItem != null) {
                            
                            ((TextView) submenuItem.findViewById(R.id.txt_item_drawer)).setText(childItem.getName());
                            Drawable wrappedDrawableChild = DrawableCompat.wrap(AppCompatResources.getDrawable(context, childItem.getImgId()));
                            DrawableCompat.setTint(wrappedDrawableChild, ContextCompat.getColor(context, R.color.dark_grey));
                            ((TextView) submenuItem.findViewById(R.id.txt_item_drawer)).setCompoundDrawablesWithIntrinsicBounds(wrappedDrawableChild, null, null, null);
                            
                            ((ImageView) submenuItem.findViewById(R.id.expandable_item_drawer)).setImageResource(R.drawable.android_ic_arrow_drop_down_black);
                            
                            ((LinearLayout) drawerItem.findViewById(R.id.children_item_drawer)).addView(submenuItem);
                            CollapseView.gestioneCollapseView((LinearLayout) drawerItem.findViewById(R.id.item_drawer), (LinearLayout) drawerItem.findViewById(R.id.children_item_drawer), (ImageView) drawerItem.findViewById(R.id.expandable_item_drawer));
                            
                            // Third-level items are never checked for children, so any entries the
                            // map holds for their keys are not drawn.
                            for (int k = 0; k < children.get(childItem.getName()).size(); k++) {
                                
                                ItemMenuDrawer childItemSmall = children.get(childItem.getName()).get(k);
                                
                                final View smallSubmenuItem = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_item_drawer, null);
                                
                                ((TextView) smallSubmenuItem.findViewById(R.id.txt_item_drawer)).setText(childItemSmall.getName());
                                Drawable wrappedDrawableChildSmall = DrawableCompat.wrap(AppCompatResources.getDrawable(context, childItemSmall.getImgId()));
                                DrawableCompat.setTint(wrappedDrawableChildSmall, ContextCompat.getColor(context, R.color.dark_grey));
                                ((TextView) smallSubmenuItem.findViewById(R.id.txt_item_drawer)).setCompoundDrawablesWithIntrinsicBounds(wrappedDrawableChildSmall, null, null, null);
                                
                                // Hiding dividers on leaf sub-rows leaves them only on top-level
                                // rows and second-level headers.
                                smallSubmenuItem.findViewById(R.id.divider_drawer).setVisibility(View.GONE);
                                
                                ((LinearLayout) submenuItem.findViewById(R.id.children_item_drawer)).addView(smallSubmenuItem);
                                
                                // childItemSmall is a new local on each pass, so each listener
                                // routes to its own row's key.
                                smallSubmenuItem.findViewById(R.id.item_drawer).setOnClickListener(view -> actionOnClickItem(router, drawer, childItemSmall.getName()));
                                
                                // Runs once for every third-level child, always with the same
                                // submenu views.
                                CollapseView.gestioneCollapseView((LinearLayout) submenuItem.findViewById(R.id.item_drawer), (LinearLayout) submenuItem.findViewById(R.id.children_item_drawer), (ImageView) submenuItem.findViewById(R.id.expandable_item_drawer));
                            }
                        }
                    } else {
                        // A second-level leaf becomes a tappable row inside the top-level item's
                        // child container.
                        final View submenuItem = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_item_drawer, null);
                        
                        ((TextView) submenuItem.findViewById(R.id.txt_item_drawer)).setText(childItem.getName());
                        Drawable wrappedDrawableChild = DrawableCompat.wrap(AppCompatResources.getDrawable(context, childItem.getImgId()));
                        DrawableCompat.setTint(wrappedDrawableChild, ContextCompat.getColor(context, R.color.dark_grey));
                        ((TextView) submenuItem.findViewById(R.id.txt_item_drawer)).setCompoundDrawablesWithIntrinsicBounds(wrappedDrawableChild, null, null, null);
                        
                        submenuItem.findViewById(R.id.divider_drawer).setVisibility(View.GONE);
                        
                        ((LinearLayout) drawerItem.findViewById(R.id.children_item_drawer)).addView(submenuItem);
                        
                        submenuItem.findViewById(R.id.item_drawer).setOnClickListener(view -> actionOnClickItem(router, drawer, childItem.getName()));
                        
                        // Called once per child with the top-level item's views, here and for a
                        // submenu child above.
                        CollapseView.gestioneCollapseView((LinearLayout) drawerItem.findViewById(R.id.item_drawer), (LinearLayout) drawerItem.findViewById(R.id.children_item_drawer), (ImageView) drawerItem.findViewById(R.id.expandable_item_drawer));
                    }
                }
            } else {
                // A lambda can capture only an effectively final variable, so the loop counter is
                // copied; menuDrawer is read again when the row is clicked, not when it is built.
                final int index = i;
                drawerItem.findViewById(R.id.item_drawer).setOnClickListener(view -> actionOnClickItem(router, drawer, menuDrawer.get(index).getName()));
            }
            // Each top-level row is appended only after all its sub-rows are attached, in list
            // order.
            parentDrawer.addView(drawerItem);
        }
    }
    
    /**
     * Routing happens before the drawer closes, and each null check skips its step on its own.
     */
    private static void actionOnClickItem(DrawerRouter router, DrawerLayout drawer, int itemKey) {
        if (router != null)
            router.goToRoute(itemKey);
        if (drawer != null)
            drawer.closeDrawers();
    }
    
    /**
     * True only when the map holds a non-null, non-empty list for the key; the int key is boxed
     * for the lookup.
     */
    private static boolean hasChildren(int key, HashMap<Integer, List<ItemMenuDrawer>> submenu) {
        return submenu.get(key) != null && submenu.get(key).size() > 0;
    }
}
