/*
 * Shows offline-map downloads as one flat RecyclerView list in which parent rows can expand to
 * show their child rows. Each item's getType picks the holder: ParentViewHolder for parents, and
 * ChildViewHolder for children. A parent with children works as an expand/collapse header, and a
 * parent without children shows its own download state. Expanding inserts the parent's children
 * into the shared list right after it, and collapsing removes that many rows again, so the list
 * holds children only while their parent is open. Taps on download controls go out through
 * OnDownListener, and scroll requests go out through OnScrollListener.
 */
package com.vallavia.maplib.offline;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.offline.holder.BaseViewHolder;
import com.vallavia.maplib.utils.FileUtil;
import com.vallavia.maplib.utils.ValueUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfflineDownExpandAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The rows shown on screen, in order, with children present only while their parent is
     * expanded; add and remove change this list in place.
     */
    private List<OfflinDownItem> list;
    private OnDownListener downListener;

    private OnScrollListener mOnScrollListener;

    public OfflineDownExpandAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list itself, not a copy, so expanding and collapsing also change the
     * caller's list. It sends no change notice. It must be called before the RecyclerView asks for
     * a count, because getItemCount reads list directly.
     */
    public void setDatas(List<OfflinDownItem> list) {
        this.list = list;
    }

    public void setListener(OnDownListener downListener) {
        this.downListener = downListener;
    }

    /**
     * Both parent types and any unknown type inflate the same parent layout. onBindViewHolder then
     * picks the header or the download binding from the same type value.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这个viewType则是我们进入list集合中所返回来的item
        switch (viewType) {
            case OfflineUtil.CHILD_ITEM:
                View child_view = mInflater.inflate(R.layout.down_item_child, parent, false);
                return new ChildViewHolder(mContext, child_view);
            case OfflineUtil.PARENT_ITEM:
                View parent_view = mInflater.inflate(R.layout.down_item_parent, parent, false);
                return new ParentViewHolder(mContext, parent_view);
            case OfflineUtil.PARENT_ITEM_NO_CHILD:
                View parent_view_no_child = mInflater.inflate(R.layout.down_item_parent, parent, false);
                return new ParentViewHolder(mContext, parent_view_no_child);
            default:
                View parent_view_default = mInflater.inflate(R.layout.down_item_parent, parent, false);
                return new ParentViewHolder(mContext, parent_view_default);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        int type = getItemViewType(position);
        switch (type) {
            case OfflineUtil.CHILD_ITEM:
                ChildViewHolder childVH = (ChildViewHolder) holder;
                final OfflinDownItem childBean = list.get(position);
                childVH.bindView(childBean, downListener);
                break;
            case OfflineUtil.PARENT_ITEM:
                ParentViewHolder parentVHL = (ParentViewHolder) holder;
                final OfflinDownItem parentBeanForListener = list.get(position);
                // A parent's ID is overwritten with its position at bind time; the expand and
                // collapse callbacks find the row again by the item itself.
                parentBeanForListener.setID("" + position);
                // The holder gets the adapter's itemClickListener, so clicks come back to
                // onExpandChildren/onHideChildren, which change list.
                parentVHL.bindView(parentBeanForListener, position, itemClickListener);
                break;
            case OfflineUtil.PARENT_ITEM_NO_CHILD:
                ParentViewHolder parentVH = (ParentViewHolder) holder;
                final OfflinDownItem parentBean = list.get(position);
                // A parent without children binds like a download row and reports taps to
                // downListener instead of expanding.
                parentVH.bindViewDown(parentBean, position, downListener);
                break;
        }
    }

    //在onBindViewHolder()方法之前调用
    @Override
    public int getItemViewType(int position) {
        // The type stored on each item is the view type, so it must be one of the OfflineUtil item
        // constants for the switch in onBindViewHolder to bind it.
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //负责把他们分别方法相应的holder中去，并绑定事件
    class ParentViewHolder extends BaseViewHolder {
        private TextView name;
        private TextView info;

        private TextView state;
        private TextView size;
        private ImageView image;
        private ImageView arrowImage;

        /**
         * The size/state/button area; only bindViewDown shows it.
         */
        private View downLayout;

        /**
         * The tap target that toggles a header parent.
         */
        private View content;

        private Context mContext;

        public ParentViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            name = itemView.findViewById(R.id.name);
            info = itemView.findViewById(R.id.info);

            state = itemView.findViewById(R.id.state);
            size = itemView.findViewById(R.id.size);
            image = itemView.findViewById(R.id.image);
            arrowImage = itemView.findViewById(R.id.arrow_icon);

            downLayout = itemView.findViewById(R.id.down_layout);

            content = itemView.findViewById(R.id.content);
        }

        /**
         * Binds a parent as an expand/collapse header. The view is recycled, so the download area
         * is hidden and the arrow is shown on every bind.
         */
        public void bindView(final OfflinDownItem bean, int position, final ItemClickListener itemClickListener) {
            name.setText(bean.getName());

            if (ValueUtil.isStringValid(bean.getInfo())) {
                info.setText(bean.getInfo());
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }

            downLayout.setVisibility(View.GONE);
            arrowImage.setVisibility(View.VISIBLE);

            // The expand flag lives on the item, so a recycled view gets the arrow angle back
            // without animating: 180 when open and 0 when closed.
            if (bean.isExpand()) {
                arrowImage.setRotation(180);
            } else {
                arrowImage.setRotation(0);
            }

            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The callback runs before the flag flips. onExpandChildren and
                        // onHideChildren read the children from the item, not the flag. The flag
                        // and arrow still change when the child list is empty and nothing is
                        // inserted.
                        if (bean.isExpand()) {
                            itemClickListener.onHideChildren(bean);
                            bean.setExpand(false);
                            closeArrow(arrowImage);
                        } else {
                            itemClickListener.onExpandChildren(bean);
                            bean.setExpand(true);
                            openArrow(arrowImage);
                        }
                    }
                }
            });
        }

        /**
         * Binds a parent that has no children as a download row. The arrow is hidden, and tapping
         * the download area reports the item.
         */
        public void bindViewDown(final OfflinDownItem bean, int position, final OnDownListener downListener) {
            downLayout.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.GONE);
            name.setText(bean.getName());

            if (ValueUtil.isStringValid(bean.getInfo())) {
                info.setText(bean.getInfo());
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }

            // The size text comes from FileUtil.getFormatSize on the item's raw size.
            size.setText(FileUtil.getFormatSize(bean.getSize()));
            int loadState = bean.getState();
            // Cases 1 to 4 match OfflineUtil's LOAD_STAUS_EX_DOING, WAIT, PAUSE and FINISH, and
            // all other values use the default branch.
            switch (loadState) {
                // This covers 0 (invalid) and any unknown state. The state text is blank, only the
                // size is greyed, and the blue start icon appears.
                default:
                    state.setText("");
                    size.setTextColor(ContextCompat.getColor(mContext, R.color.grey_text_color));
                    image.setImageResource(R.mipmap.offline_down_start_blue);
                    image.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    state.setText("正在下载");
                    setDownLayoutColor(ContextCompat.getColor(mContext, R.color.main_colors));
                    image.setImageResource(R.mipmap.offline_down_pause);
                    image.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    state.setText("等待下载");
                    setDownLayoutColor(ContextCompat.getColor(mContext, R.color.main_colors));
                    image.setImageResource(R.mipmap.offline_down_wait);
                    image.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    state.setText("已暂停");
                    setDownLayoutColor(ContextCompat.getColor(mContext, R.color.red));
                    image.setImageResource(R.mipmap.offline_down_start_red);
                    image.setVisibility(View.VISIBLE);
                    break;
                // A finished download hides the action icon, so a tap on this row's icon is no
                // longer possible.
                case 4:
                    state.setText("已下载");
                    setDownLayoutColor(ContextCompat.getColor(mContext, R.color.grey_text_color));
                    image.setVisibility(View.GONE);
                    break;
            }
            // The listener is checked for null here, so a row bound without a listener ignores
            // taps.
            downLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downListener != null) {
                        downListener.onDown(bean);
                    }
                }
            });
        }

        private void setDownLayoutColor(int color) {
            state.setTextColor(color);
            size.setTextColor(color);
        }

        /**
         * Animates over 150 ms to the same absolute angle that bindView sets without animation, so
         * a row that is animated and then rebound ends at the same angle.
         */
        public void openArrow(View view) {
            view.animate().setDuration(150).rotation(180);
        }

        public void closeArrow(View view) {
            view.animate().setDuration(150).rotation(0);
        }
    }

    /**
     * A child row always shows download state. Its text and colour rules match bindViewDown, and
     * its icon reports taps.
     */
    class ChildViewHolder extends BaseViewHolder {
        private TextView name;
        private TextView info;
        private TextView state;

        private TextView size;
        private ImageView image;

        private View content;

        /**
         * The context argument is not kept. Colour lookups in bindView use the adapter's mContext,
         * because this inner class has no context field of its own.
         */
        public ChildViewHolder(Context context, View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            info = itemView.findViewById(R.id.info);
            state = itemView.findViewById(R.id.state);
            size = itemView.findViewById(R.id.size);
            image = itemView.findViewById(R.id.image);
            content = itemView.findViewById(R.id.content);
        }

        //在这个方法中把需要显示的数据写进去
        public void bindView(final OfflinDownItem bean, final OnDownListener downListener) {
            name.setText(bean.getName());

            if (ValueUtil.isStringValid(bean.getInfo())) {
                info.setText(bean.getInfo());
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }

            size.setText(FileUtil.getFormatSize(bean.getSize()));
            int loadState = bean.getState();
            switch (loadState) {
                default:
                    state.setText("");
                    size.setTextColor(ContextCompat.getColor(mContext, R.color.grey_text_color));
                    image.setImageResource(R.mipmap.offline_down_start_blue);
                    image.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    state.setText("正在下载");
                    setDownLayoutColor(ContextCompat.getColor(mContext, R.color.main_colors));
                    image.setImageResource(R.mipmap.offline_down_pause);
                    image.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    state.setText("等待下载");
                    setDownLayoutColor(ContextCompat.getColor(mContext, R.color.main_colors));
                    image.setImageResource(R.mipmap.offline_down_wait);
                    image.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    state.setText("已暂停");
                    setDownLayoutColor(ContextCompat.getColor(mContext, R.color.red));
                    image.setImageResource(R.mipmap.offline_down_start_red);
                    image.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    state.setText("已下载");
                    setDownLayoutColor(ContextCompat.getColor(mContext, R.color.grey_text_color));
                    image.setVisibility(View.GONE);
                    break;
            }
            // Only the icon is clickable here, not the whole row. downListener is called without a
            // null check, unlike the parent's download area.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downListener.onDown(bean);
                }
            });
        }

        private void setDownLayoutColor(int color) {
            state.setTextColor(color);
            size.setTextColor(color);
        }
    }

    //点击事件接口，所需要的方法可以在改接口里面添加
    private ItemClickListener itemClickListener = new ItemClickListener() {
        //展开子类别
        @Override
        public void onExpandChildren(OfflinDownItem parent) {
            // Finds the parent with list.indexOf, which depends on OfflinDownItem.equals. If the
            // parent is missing, this gives -1 and the children go in at index 0.
            int position = list.indexOf(parent);
            List<OfflinDownItem> childList = parent.getChildBean();
            //当点击父类时，其下的子类别有可能为空，那么我们也再不开子类别
            if (childList == null || childList.size() == 0) {
                return;
            } else {
                List<OfflinDownItem> addAll = new ArrayList<OfflinDownItem>(childList);
                // Each child goes in at the same slot, position + 1, so inserting in reverse
                // leaves them in their first order. For a parent at 4 with children [A,B,C], the
                // inserts are C then B then A at index 5, which gives A at 5, B at 6 and C at 7.
                Collections.reverse(addAll); //将我们的子类别集合倒转
                for (int i = 0; i < addAll.size(); i++) {
                    OfflinDownItem bean = addAll.get(i);//这样就能得到每一个条目的实体bean，我们也就能得到当前的type
                    add(bean, position + 1);//在父类别后面加上子类别
                }

                // This check runs after the inserts, so it is true only when exactly one row
                // follows the parent. That happens when the parent was the last row and had a
                // single child, and then the view scrolls to that child.
                if (position == list.size() - 2 && mOnScrollListener != null) {
                    mOnScrollListener.scrollTo(position + 1);
                }

            }
        }

        //影藏子类别
        @Override
        public void onHideChildren(OfflinDownItem parentBean) {
            // Collapsing assumes the children still sit right after the parent and that their
            // count has not changed since they were inserted.
            int position = list.indexOf(parentBean);

            List<OfflinDownItem> childList = parentBean.getChildBean();
            if (childList == null || childList.size() == 0) {
                return;
            } else {
                int size = childList.size(); //得到子类别的大小
                // The removal index stays fixed because each removal moves the next child up into
                // position + 1.
                for (int i = 0; i < size; i++) {
                    remove(position + 1); //当前无需展示子类别了，将其从列表中移除
                }
                if (mOnScrollListener != null) {
                    mOnScrollListener.scrollTo(position);
                }
            }
        }

    };

    //在相应的位置添加子类别同时通过notifyItemInserted（）差异动画
    public void add(OfflinDownItem content, int position) {
        // Inserts one row and sends an insert notice for just that index, so RecyclerView animates
        // it.
        list.add(position, content);
        notifyItemInserted(position);
    }

    //获取到当前父类别的下标，这样在哪个位置加类别
    protected int getCurrentPosition(String id) {
        // Returns the first index whose ID matches id, ignoring case, or -1 if none does. id must
        // not be null. Parent IDs are the positions they had at their last bind.
        OfflinDownItem bean;
        for (int i = 0; i < list.size(); i++) {
            bean = list.get(i);
            String bean_ID = bean.getID();//通过ID来寻找
            if (id.equalsIgnoreCase(bean_ID)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes one row and sends a remove notice for that index, which keeps the adapter and
     * RecyclerView in step.
     */
    protected void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnScrollListener(OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    /**
     * Gets the item whose download control was tapped, from a child icon or from a parent without
     * children.
     */
    public interface OnDownListener {
        void onDown(OfflinDownItem bean);
    }

    /**
     * Gets an adapter position to bring into view after a row expands or collapses.
     */
    public interface OnScrollListener {
        void scrollTo(int position);
    }
}
