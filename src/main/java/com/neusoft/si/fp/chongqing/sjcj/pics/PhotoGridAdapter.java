/*
 * Backs a photo grid from a FileInfo list: getCount adds one trailing add cell unless read-only,
 * getView builds photo cells and the add cell, and onItemClick reacts to taps on the add cell.
 * deleteMode and readonly are read again each time the grid rebuilds its cells, so changing them
 * takes effect on the next rebuild.
 */
package com.neusoft.si.fp.chongqing.sjcj.pics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.MultiFunForProcessBaseAct;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.util.List;

/**
 * 照片网格：每张照片一格（网络地址优先，否则本地文件），末尾一格用来添加照片（只读时没有）；
 * 删除模式下每张照片显示删除，交给实现了 PicDeleteListener 的页面。
 * 网格没有设置条目点击时，点添加格打开页面的拍照/相册窗口
 */
public class PhotoGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public interface PicDeleteListener {
        void onDelete(int position);
    }

    private final Context context;
    /**
     * Held by reference, not copied, so photos the page adds or removes appear once the grid
     * rebuilds.
     */
    private final List<FileInfo> files;
    private boolean deleteMode;
    private boolean readonly;

    public PhotoGridAdapter(Context context, List<FileInfo> files) {
        this.context = context;
        this.files = files;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    /**
     * "1" 或 "true" 为只读
     */
    public void setIsreadonly(String isreadonly) {
        // Any other value, including null, leaves the grid editable: "TRUE" counts as read-only,
        // but "yes" does not.
        readonly = "1".equals(isreadonly) || "true".equalsIgnoreCase(isreadonly);
    }

    @Override
    public int getCount() {
        // For example, three photos give 4 cells when editable and 3 when read-only.
        return files.size() + (readonly ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no backing item, so its position returns null.
        return position < files.size() ? files.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The adapter is hooked in lazily while building a cell because it has no other reference
        // to its grid; a click listener the page already set is kept.
        if (parent instanceof AdapterView && ((AdapterView<?>) parent).getOnItemClickListener() == null) {
            ((AdapterView<?>) parent).setOnItemClickListener(this);
        }
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.pics_grid_item, parent, false);
        ImageView img = view.findViewById(R.id.pics_img);
        TextView mark = view.findViewById(R.id.pics_mark);
        // A recycled view may still carry the delete listener of an earlier photo cell, so it is
        // cleared before the cell type is decided.
        mark.setOnClickListener(null);
        mark.setClickable(false);
        // Positions at or past the list size are the add cell; in read-only mode getCount never
        // reaches this position.
        if (position >= files.size()) {
            Glide.with(context).load(R.drawable.pics_add).into(img);
            mark.setText(R.string.pics_add);
            mark.setVisibility(View.VISIBLE);
            return view;
        }
        FileInfo info = files.get(position);
        // A server url wins over the local file, and the image request carries the login token as
        // the access cookie, or an empty token when no token object is stored.
        if (StrUtil.isNotEmpty(info.url)) {
            String token = "";
            if (StorageFactory.getFactory("LOGIN").getSingleton(context, LoginSingleton.class).getToken() != null) {
                token = StorageFactory.getFactory("LOGIN").getSingleton(context, LoginSingleton.class).getToken().getToken();
            }
            Glide.with(context).load(new GlideUrl(info.url, new LazyHeaders.Builder().addHeader("Cookie", "access=" + token).build())).into(img);
        } else {
            Glide.with(context).load(info.file).into(img);
        }
        mark.setText(R.string.pics_delete);
        mark.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // The delete tap reaches only a page that implements PicDeleteListener; elsewhere the mark
        // is shown but a tap does nothing.
        if (deleteMode && context instanceof PicDeleteListener) {
            mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PicDeleteListener) context).onDelete(position);
                }
            });
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the add cell at index files.size() opens the picker window, and only when the grid
        // sits in a MultiFunForProcessBaseAct; taps on photo cells are ignored.
        if (position == files.size() && context instanceof MultiFunForProcessBaseAct) {
            ((MultiFunForProcessBaseAct) context).showSelectOrCaptureWindow();
        }
    }
}
