/*
 * Keeps one shared instance that sends a keyword and city code to MNaviPoi as an input-tip query
 * and returns the results through an InputtipsListener. The caller runs init once to build the
 * result callback, then calls setOption and setListener, then requestInputtips. Results arrive
 * later in the callback, which converts them to PoiItem objects. The option, listener, callback
 * and last error number are shared fields, and clean drops the first three.
 */
package com.talrirex.minenavi.search.tip;

import android.content.Context;

import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.search.common.PoiItem;
import com.lantario.minenavi.MNaviPoi;
import com.lantario.minenavi.poi.OnTipsSearchFinishListener;
import com.lantario.minenavi.poi.PoiRec;
import com.lantario.minenavi.poi.TipsOption;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    /**
     * Volatile so that the double-checked locking in getInstance never gives another thread a
     * partly built object.
     */
    private static volatile Inputtips inputtips;
    private InputtipsOption option;
    private InputtipsListener listener;
    private int recommendCode;
    private OnTipsSearchFinishListener onTipsSearchFinishListener;

    public static Inputtips getInstance(){
        if (inputtips == null) {
            synchronized(Inputtips.class) {
                if (inputtips == null) {
                    inputtips = new Inputtips();
                }
            }
        }
        return inputtips;
    }

    /**
     * 给onTipsSearchFinishListener设定参数
     */
    public void init(Context context){
        if(onTipsSearchFinishListener == null) {
            onTipsSearchFinishListener = new OnTipsSearchFinishListener() {
                @Override
                public void tipsSearchFinish(List<PoiRec> poiRecs, int errorNo) {
                    // The raw error number is stored even when results follow, and
                    // getRecommendCode returns it later.
                    recommendCode = errorNo;
                    List<PoiItem> recommends = new ArrayList<>();
                    if (poiRecs != null && poiRecs.size() > 0) {
                        for (int i = 0; i < poiRecs.size(); i++) {
                            PoiRec skRecommend = poiRecs.get(i);
                            // pos and guidePos each become a GeoPoint, the fifth argument is
                            // always an empty string, and poiId is passed as its string form.
                            recommends.add(new PoiItem(new GeoPoint(skRecommend.pos.latitude, skRecommend.pos.longitude),
                                    new GeoPoint(skRecommend.guidePos.latitude, skRecommend.guidePos.longitude),
                                    skRecommend.name,
                                    skRecommend.addr, "",
                                    skRecommend.poiId.toString(),
                                    skRecommend.tel,
                                    skRecommend.district,
                                    skRecommend.distance
                            ));
                            // Caps the list at 10 items: with 25 records, the loop stops right
                            // after adding the tenth.
                            if (recommends.size() >= 10) {
                                break;
                            }
                        }
                    }
                    // Read once into a local so that a clean or setListener on another thread
                    // cannot change it between the null check and the call.
                    InputtipsListener currentListener = listener;
                    if (currentListener == null) {
                        return;
                    }
                    if (recommends.size() > 0) {
                        currentListener.onGetInputtips(recommends, 0);
                    } else {
                        // When there are no usable records, because the list was null or empty,
                        // the listener gets a null list with code 15.
                        currentListener.onGetInputtips(null, 15);
                    }
                }
            };
        }
    }

    public void setOption(InputtipsOption option){
        this.option = option;
    }

    /**
     * 设置搜索监听
     *
     * @param listener 返回的poi需要将其封装到这个listener里面
     */
    public void setListener(InputtipsListener listener){
        this.listener = listener;
    }


    public InputtipsOption getOption(){
        return this.option;
    }

    /**
     * 发起 获取关键词输入提示的检索请求，结果通过 InputtipsListener设置的监听，返回关键词提示检索结果
     */
    public void requestInputtips(){
        // With no listener there is nowhere to report, so the request is dropped without any
        // callback.
        if (listener == null){
            return;
        }
        if (option == null){
            // A missing option is reported with code 2, and no query is sent.
            listener.onGetInputtips(null,2);
            return;
        }
        if (isStringValid(option.getKeyword())){
            try{
                TipsOption tipsOption = new TipsOption();
                int cityId = 0;
                try {
                    // A null or non-numeric city makes parseInt throw, so the stack trace is
                    // printed and distCode stays 0; for example, "abc" is sent as 0.
                    cityId = Integer.parseInt(option.getCity());
                }catch (Exception e){
                    e.printStackTrace();
                }
                tipsOption.distCode = cityId;
                tipsOption.keyword = option.getKeyword();
                // init must have run first, or onTipsSearchFinishListener is null when it is
                // handed to tipsQuery; after clean, init must run again.
                MNaviPoi.getInstance().tipsQuery(tipsOption,onTipsSearchFinishListener);
            }catch (Exception e){
                // If building or sending the query throws, the trace is printed and the listener
                // never hears back.
                e.printStackTrace();
            }
        }else {
            /*返回关键字无效*/
            listener.onGetInputtips(null,3);
        }
    }

    public int getRecommendCode(){
        return recommendCode;
    }

    /**
     * A query already in flight still calls the old callback object, which then finds listener
     * null and returns without reporting.
     */
    public void clean(){
        option = null;
        listener = null;
        onTipsSearchFinishListener = null;
    }

    /**
     * 判断字符串是否有效
     */
    private boolean isStringValid(String data) {
        // Null, blank and the literal text null after trimming all count as invalid; "  null "
        // fails while " cafe " passes.
        return (data != null
                && !data.trim().equals("")
                && !data.trim().equals("null"));
    }
}
