/*
 * Renders one tree-view node as a row with a label, an optional icon, an expand arrow and a
 * selection checkbox. createNodeView builds the row and keeps the arrow and checkbox in fields.
 * The tree later drives them through toggle for expansion and toggleSelectionMode for edit mode,
 * so both need createNodeView to have run first. Checking the box also selects or deselects the
 * node's direct children through the tree view.
 */
package it.isplus.isplus.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.unnamed.b.atv.model.TreeNode;

import it.isplus.isplus.R;

public class ArrowExpandSelectableHeaderHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    private TextView tvValue;
    private PrintView arrowView;
    private CheckBox nodeSelector;

    public ArrowExpandSelectableHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItemHolder.IconTreeItem value) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_selectable_header, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.getText());

        // The icon is a string resource id shown through setIconText; without one, the icon view
        // is removed from the layout.
        Integer icon = value.getIcon();
        final PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        if( icon != null )
            iconView.setIconText(context.getResources().getString(icon));
        else {
            iconView.setVisibility(View.GONE);
        }

        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        arrowView.setPadding(20,10,10,10);
        // Leaves have nothing to expand, so their arrow is hidden.
        if (node.isLeaf()) {
            arrowView.setVisibility(View.GONE);
        }
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.toggleNode(node);
            }
        });
        nodeSelector = ((CheckBox) view.findViewById(R.id.node_selector));
        nodeSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                node.setSelected(b);
                for( TreeNode children : node.getChildren() ) {
                    getTreeView().selectNode(children, b);
                }
            }
        });
        // Set after the listener is attached: when the node is already selected, the checkbox
        // changes state and the listener runs, reselecting the children as the row is built.
        nodeSelector.setChecked(node.isSelected());
        return view;
    }

    @Override
    public void toggle(boolean active) {
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down :
                R.string.ic_keyboard_arrow_right));
    }

    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {
        nodeSelector.setVisibility(editModeEnabled ? View.VISIBLE : View.GONE);
        // Resyncs the checkbox with the node, since the selection may have changed while the box
        // was hidden.
        nodeSelector.setChecked(mNode.isSelected());
    }
}
