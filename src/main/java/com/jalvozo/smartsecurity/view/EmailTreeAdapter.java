/*
 * A RecyclerView adapter that shows RvTree items as an indented, expandable tree with a checkbox
 * on each row. TreeHelper produces the full sorted node list, and mNodes is the flattened list of
 * rows currently shown. Expanding or collapsing a row splices the node's children into or out of
 * mNodes and sends the matching range notification. Ticking a box cascades to the node's
 * descendants and ancestors, then rebinds every row.
 */
package com.jalvozo.smartsecurity.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvozo.smartsecurity.R;

import java.util.ArrayList;
import java.util.List;

public class EmailTreeAdapter<T extends RvTree> extends RecyclerView.Adapter<EmailTreeAdapter.TreeViewHolder> {

    private static final int PADDING = 30;
    private TreeItemClickListener mListener;
    private TreeItemcheboxClickListener mcheListener;

    /**
     * Visible rows in display order; every position passed to or from RecyclerView indexes into
     * this list.
     */
    private List<Node<T>> mNodes;
    private List<Node<T>> allNodes;
    private List<Node> alls;


    private Context mContext;
    private ImageView icon;
    private View itemView;

    public EmailTreeAdapter(Context context) {
        this.mContext = context;
    }

    public EmailTreeAdapter(Context context, List<T> data) {
        this.mContext = context;

        setNodes(data);

    }

    public void setListener(TreeItemClickListener listener) {
        this.mListener = listener;
    }

    public void setcheboxClickListener(TreeItemcheboxClickListener listener){
        this.mcheListener = listener;
    }

    public T getItem(int position) {
        return (T) mNodes.get(position).getItem();
    }

    public T getItemById(int id) {
        for (Node<T> node : mNodes) {
            if (node.getId() == id) {
                return node.getItem();
            }
        }
        return null;
    }

    /**
     * Returns null when there are no nodes; otherwise returns a new list holding all sorted nodes,
     * not just the visible ones.
     */
    public List<Node> getallNodes(){

        alls = new ArrayList<>();
        if(allNodes==null || allNodes.size()==0){
            return null;
        }
        alls.addAll(allNodes);
        return alls;

    }

    public void setNodes(List<T> data) {
        allNodes = TreeHelper.getSortedNode(data, 0);
        mNodes = TreeHelper.filterVisibleNode(allNodes);
    }


    /**
     * 根据位置，增加子节点
     */
    public void addChildrenByIndex(int position, List<T> data){
        Node<T> addTopNode = mNodes.get(position);
        List<Node<T>> sort = TreeHelper.getSortedNode(data, 0);
        List<Node<T>> children = addTopNode.getChildren();
        // An already expanded node first has its shown descendants removed and counted. Existing
        // children stay, the new nodes are appended, and the whole child list is then reinserted.
        // Example: a node at 3 with 2 visible children, given 1 new item, gets a removal of 2 rows
        // and an insertion of 3 rows, both at 4.
        int removeNodeCount = addTopNode.isExpand() ? removeChildNodes(addTopNode) : 0;
        addTopNode.setExpand(true);
        for ( Node<T> node : sort ) {
            node.setParent(addTopNode);
            children.add(node);
        }
        int addNodeCount = addChildNodes(addTopNode, position+1);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position+1, removeNodeCount);
        notifyItemRangeInserted(position+1, addNodeCount);
    }

    /**
     *  根据id，增加子节点
     */
    public void addChildrenById(int id, List<T> data){
        int position = findNode(id);
        if ( position == -1 ) { return; }
        addChildrenByIndex(position, data);
    }

    /**
     * Searches only the visible rows and returns -1 if the id is not among them.
     */
    public int findNode(int id){
        int size = mNodes.size();
        for (int i = 0; i < size; i++) {
            if(mNodes.get(i).getId() == id){
                return i;
            }
        }
        return -1;
    }

    @Override
    public TreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_email_tree_item, parent, false);
        return new TreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TreeViewHolder holder, final int position) {
        Node node = mNodes.get(position);

        itemView=holder.itemView;
        icon =holder.icon;

        setClicked(holder, position,node);
        setControl(node, holder);
    }

    private void setClicked(final TreeViewHolder holder, final int position, final Node node) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Node node = mNodes.get(position);
                if (node != null) {
                    if (!node.isLeaf()) {
                        // The row tag holds the last accepted click time, so a second click within
                        // 200 ms is ignored.
                        long current= (long) itemView.getTag();
                        if(System.currentTimeMillis() - current < 200){
                            return;
                        }
                        itemView.setTag(System.currentTimeMillis());
                        // The rotation step matches setControl, which shows 90 degrees when a node
                        // is expanded and 0 when it is collapsed.
                        int orgrotation = node.isExpand() ? -90 : 90;
                        holder.icon.animate().setDuration(100).rotationBy(orgrotation).start();
                        boolean isExpand = node.isExpand();
                        node.setExpand(!isExpand);
                        if (isExpand) {
                            notifyItemRangeRemoved(position + 1, removeChildNodes(node));
                        } else {
                            notifyItemRangeInserted(position + 1, addChildNodes(node, position + 1));
                        }
                    }
                }
                if (mListener != null) {
                    mListener.OnClick(node, position);
                }
                // A full rebind follows, so the positions captured by every row's listeners are
                // refreshed after the splice.
                notifyDataSetChanged();
            }
        });

        holder.selectTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(node, holder.selectTree.isChecked());
                if (mcheListener != null) {
                    mcheListener.checkListener(position);
                }
            }
        });

        if ( node.isChecked() ) {
            holder.selectTree.setChecked(true);
        }else{
            holder.selectTree.setChecked(false);
        }

    }

    protected void setChecked(Node node, boolean isChecked) {
        node.setChecked(isChecked);

        setChildChecked(node, isChecked);
        if(node.getParent()!=null){
            setNodeParentChecked(node.getParent(), isChecked);
        }
        notifyDataSetChanged();

    }

    public void setChildChecked(Node node, boolean isChecked){
        if (!node.isLeaf()){
            node.setChecked(isChecked);
            List<Node<T>> children = node.getChildren();
            for (int i = 0; i < node.getChildren().size() ; i++) {
                setChildChecked(children.get(i), isChecked);
            }
        }else{
            node.setChecked(isChecked);
        }
    }

    /**
     * Checking a node marks every ancestor. Unchecking clears an ancestor only if none of its
     * children is still checked, yet it keeps walking upward. Example: with sibling A still
     * checked, unchecking B leaves their parent checked.
     */
    private void setNodeParentChecked(Node node, boolean isChecked) {
        if ( isChecked ) {
            node.setChecked(isChecked);
            if ( node.getParent() != null ) {
                setNodeParentChecked(node.getParent(), isChecked);
            }
        } else {
            //是否需要取消选中父节点
            List<Node<T>> children = node.getChildren();
            boolean hasSelect = false;
            for ( Node child : children ) {
                if ( child.isChecked() ) {
                    hasSelect = true;
                    break;
                }
            }

            //如果没有子节点被选中
            if ( !hasSelect ) {     //不选中
                node.setChecked(isChecked);
            }
            if ( node.getParent() != null ) {
                setNodeParentChecked(node.getParent(), isChecked);
            }
        }

    }


    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    /**
     * Inserts the children in order from position onward and recurses into expanded children, so
     * their rows follow their parent. Example at 5: children A (expanded, with A1 and A2) and B
     * land at 5, 6, 7 and 8, and the method returns 4.
     */
    public int addChildNodes(Node<T> node, int position) {
        int addNum = 0;
        for ( Node<T> tmpNode : node.getChildren() ) {
            addNum++;
            mNodes.add(addNum - 1 + position, tmpNode);
            if ( tmpNode.isExpand() ) { // 当打开时，其孩子也应当打开
                addNum += addChildNodes(tmpNode, position + addNum);
            }
        }
        return addNum;
    }

    /**
     * Removes the direct children by identity, then recurses into those that were expanded; the
     * count is the number of rows removed.
     */
    private int removeChildNodes(Node<T> node) {
        if ( node.isLeaf() ) { return 0; }
        List<Node<T>> children = node.getChildren();
        int delnum = children.size();
        mNodes.removeAll(children);
        for ( Node<T> child : children ) {
            if ( child.isExpand() ) {   // 展开的孩子节点，其子节点也一并移除
                delnum += removeChildNodes(child);
            }
        }
        return delnum;
    }

    private void setControl(Node node, TreeViewHolder holder) {

        holder.title.setText(node.getName());
        // Indentation is 30 px per level, so a node at level 2 starts 60 px in.
        holder.itemView.setPadding(PADDING * node.getLevel(), 3, 3, 3);

        if ( node.isLeaf() ) {
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            int initialNum = node.isExpand() ? 90 : 0;
            holder.icon.setRotation(initialNum);

            holder.icon.setImageResource(R.drawable.close_icon);
        }
    }

    public static class TreeViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private CheckBox selectTree;

        private TreeViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.id_treenode_label);
            selectTree = (CheckBox) itemView.findViewById(R.id.cb_select_tree);

            // Seeds the debounce tag with the creation time, so a click within 200 ms of the row's
            // creation is also ignored.
            itemView.setTag(System.currentTimeMillis());
        }
    }

    public interface TreeItemcheboxClickListener{
        void checkListener(int position);
    }

}
