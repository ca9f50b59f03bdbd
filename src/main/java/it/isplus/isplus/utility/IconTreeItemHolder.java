/*
 * Builds the row view for each node of a tree view: an optional icon, the node text, an expand
 * arrow and buttons to add a child folder or remove the node. The tree library calls
 * createNodeView with the node and its IconTreeItem, then calls toggle when the node opens or
 * closes. toggle relies on the arrow view saved by createNodeView.
 */
package it.isplus.isplus.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.github.johnkil.print.PrintView;
import com.unnamed.b.atv.model.TreeNode;

import it.isplus.isplus.R;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    private TextView tvValue;
    private PrintView arrowView;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_icon_node, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.getText());

        // The icon is a string resource id whose text is handed to PrintView.setIconText; a null
        // id hides the icon view instead.
        Integer iconRes = value.getIcon();
        PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        if (iconRes != null) {
            iconView.setIconText(context.getResources().getString(iconRes));
        } else {
            iconView.setVisibility(View.GONE);
        }

        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);

        //Gestione bottoni
        view.findViewById(R.id.btn_addFolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds a new child under this node with the folder icon, the label "New
                // Folder" and an empty data block.
                TreeNode newFolder = new TreeNode(new IconTreeItem(R.string.ic_folder, "New Folder", new CXRDataBlock()));
                getTreeView().addNode(node, newFolder);
            }
        });

        view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTreeView().removeNode(node);
            }
        });

        // Nodes at level 1 can still gain children but cannot be removed from this view.
        if (node.getLevel() == 1) view.findViewById(R.id.btn_delete).setVisibility(View.GONE);


        return view;
    }

    @Override
    public void toggle(boolean active) {
        // Open nodes show a down arrow and closed nodes a right arrow.
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
    }


    /**
     * Value carried by each node: a nullable icon resource id, the label, and the data block tied
     * to it.
     */
    public static class IconTreeItem {
        private Integer icon;
        private String text;
        private CXRDataBlock data;

        public IconTreeItem(Integer icon, String text, CXRDataBlock data) {
            this.icon = icon;
            this.text = text;
            this.data = data;
        }

        public Integer getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public CXRDataBlock getData() {
            return data;
        }

    }
}
