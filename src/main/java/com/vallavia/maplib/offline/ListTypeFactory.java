/*
 * Maps each row model class to a layout resource id and maps those ids back to view holders. Each
 * model calls typeFactory.type(this), where this has the model's own static class, so the matching
 * overload is picked at compile time.
 */
package com.vallavia.maplib.offline;

import android.view.View;

import com.vallavia.maplib.R;
import com.vallavia.maplib.offline.holder.BetterViewHolder;
import com.vallavia.maplib.offline.holder.CommonTitleViewHolder;
import com.vallavia.maplib.offline.holder.DownloadListViewHolder;
import com.vallavia.maplib.offline.holder.ManageDownFinishListViewHolder;
import com.vallavia.maplib.offline.holder.ManageDowningListViewHolder;
import com.vallavia.maplib.offline.holder.SettingTitleViewHolder;

public class ListTypeFactory implements RouteTypeFactory{

    public int type(CommonTitle model){
        return R.layout.down_common_title_item;
    }

    public int type(DownloadBeanList model){
        return R.layout.down_data_list_item;
    }
    public int type(SettingTitle model){
        return R.layout.down_setting_title_item;
    }
    public int type(ManageDowningBeanList model){
        return R.layout.down_manage_doing_list_item;
    }
    public int type(ManageFinishBeanList model){
        return R.layout.down_manage_finish_list_item;
    }
    /**
     * The type must be one of the five layout ids returned above; any other id returns null.
     * Adding a row kind means adding both a type overload and a branch here.
     */
    public BetterViewHolder onCreateViewHolder(View root, int type){
        if (type == R.layout.down_common_title_item) {
            return new CommonTitleViewHolder(root);
        } else if (type ==  R.layout.down_data_list_item) {
            return new DownloadListViewHolder(root);
        }else if(type ==  R.layout.down_setting_title_item){
            return new SettingTitleViewHolder(root);
        }else if(type == R.layout.down_manage_doing_list_item){
            return new ManageDowningListViewHolder(root);
        }else if(type == R.layout.down_manage_finish_list_item){
            return new ManageDownFinishListViewHolder(root);
        }
        return null;
    }


}
