/*
 * Renders a tree node as a label with an optional icon and an expand arrow. It reuses the
 * selectable header layout but wires no selection. The arrow toggles the node through the tree
 * view, and toggle swaps its glyph between down and right; toggle relies on createNodeView having
 * stored the arrow first.
 */
package it.isplus.isplus.utility;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.unnamed.b.atv.model.TreeNode;

import it.isplus.isplus.R;

public class ArrowExpandibleTreeHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    private PrintView arrowView;

    public ArrowExpandibleTreeHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItemHolder.IconTreeItem value) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_selectable_header, null, false);
        TextView tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.getText());

        Integer icon = value.getIcon();
        final PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        if( icon != null )
            iconView.setIconText(context.getResources().getString(icon));
        else {
            iconView.setVisibility(View.GONE);
        }

        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        arrowView.setPadding(20,10,10,10);
        if (node.isLeaf()) {
            // Unlike GONE, a transparent arrow still takes up its space, so leaf labels stay
            // aligned with their parents' labels.
            arrowView.setIconColorRes(R.color.transparent);
            // Context.getColor exists only from API 23; older devices use the Resources overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvValue.setTextColor(view.getContext().getColor(R.color.colorBlack));
            } else {
                tvValue.setTextColor(view.getResources().getColor(R.color.colorBlack));
            }
            // This float overload uses scaled pixels, so 18 means 18sp.
            tvValue.setTextSize(18);
        }
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.toggleNode(node);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
    }
}
