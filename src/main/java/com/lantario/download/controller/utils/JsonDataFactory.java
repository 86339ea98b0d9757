/*
 * Downloads the datastore JSON, turns it into database rows for data sets and their files, and
 * reports the outcome to an OfflineDataListener. initJsonData checks for an active network, starts
 * one "database" HandlerThread and runs JsonDataAsync with what = 1. The fetched Message reaches
 * MyHandlerThread.handleMessage, which calls mainJsonDataResolve on that thread.
 * mainJsonDataResolve writes through DownloadDB and posts a result code to mHandlers, which turns
 * the code into listener events. All state is static, so initJsonData must run before the other
 * methods, and the context, listener and database from its latest call apply to all later work.
 */
package com.lantario.download.controller.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.lantario.download.controller.data.DBDataItem;
import com.lantario.download.controller.data.DBDataItemAttr;
import com.lantario.download.controller.data.DBDataName;
import com.lantario.download.controller.data.DBRoot;
import com.lantario.download.controller.dataDB.DownloadDB;
import com.lantario.download.controller.task.ConnectedReceiver;
import com.lantario.download.controller.task.JsonDataAsync;
import com.lantario.download.offlinednload.OfflineDataListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDataFactory {
	
	private static Context mContext;
	private static DownloadDB db;
	private static OfflineDataListener mListener;
	/**
	 * Created on the first initJsonData call that finds a network, then reused. Messages posted to
	 * it run on the "database" thread.
	 */
	private static Handler dbHandler;
	
	  /**
	   * Runs on its own looper as the Handler.Callback for dbHandler. mHandler is mHandlers, which
	   * receives forwarded failures.
	   */
	  private static class MyHandlerThread extends HandlerThread implements
	  Handler.Callback{
		  private Handler mHandler;

		public MyHandlerThread(String name, Handler handler) {
			super(name);
			mHandler = handler;
		}

		
		@Override
		public boolean handleMessage(Message msg) {
			try{
				// Only what == 1, the value initJsonData gives JsonDataAsync, is handled. arg1 0
				// means a 200 body arrived.
				if (msg.what == 1) {
					switch (msg.arg1) {
					case 0:
						// String.valueOf(null) yields "null", which is not empty, so a null obj
						// reaches the JSONObject constructor and lands in the JSONException
						// branch.
						if(!TextUtils.isEmpty(String.valueOf(msg.obj))){
							mainJsonDataResolve(new JSONObject(msg.obj.toString()),mContext);
						}
						break;
					case 1:
						mHandler.sendEmptyMessage(1);
						break;
					case 2:
						mHandler.sendEmptyMessage(2);
						break;
					default:
						break;
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
				// A body that is not valid JSON becomes code 5, which mHandlers reports as event
				// (-1, 5).
				mHandler.sendEmptyMessage(5);
			}
			return true;
		}
	  }
	  
	  /**
	   * 解析部分
	   */
	  private static Handler mHandlers = new Handler(){
		  @Override
		  public void handleMessage(android.os.Message msg) {
			  super.handleMessage(msg);
			  // Maps result codes to listener events: 0 is success, 1 is (-1, 1), 5 is (-1, 5),
			  // and any other code is ignored. The no-argument Handler constructor binds to the
			  // looper of the thread that first initialises this class.
			  switch(msg.what){
			  case 0:
				  try {
					  // A message with non-empty text is parsed and stored here, on this handler's
					  // thread, before success is reported. Empty text reports (-1, 3).
					  if(msg.obj==null){
						  // mainJsonDataResolve has stored the datastore on the database thread
						  mListener.onOfflineDataEvent(0, 0, null);
					  }else if(!TextUtils.isEmpty(String.valueOf(msg.obj))){
						  mainJsonDataResolve(new JSONObject(msg.obj.toString()),mContext);
						  mListener.onOfflineDataEvent(0, 0, null);
					  }else{
						  mListener.onOfflineDataEvent(-1, 3, null);
					  }
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure while parsing or storing, including JSONException, ends as (-1,
					// 5).
					mListener.onOfflineDataEvent(-1, 5, null);
				}
				  break;
			   case 1:
				   mListener.onOfflineDataEvent(-1, 1, null);
				   break;
			   case 5:
				   mListener.onOfflineDataEvent(-1, 5, null);
				   break;
			   default:
				   break;
			  }
		  };
	  };
	  
	  /**
	   * Sets the static db used by every other method, so it must come first. With no active
	   * network it reports (-1, 1) and returns before the thread or the fetch starts.
	   */
	  public static void initJsonData(Context context, OfflineDataListener listener){
	    mListener = listener;
		mContext = context;
		db=DownloadDB.getInstance(mContext);
		ConnectivityManager cm = ConnectedReceiver.getInstance(mContext).getConnectivityManager();
		NetworkInfo info = cm.getActiveNetworkInfo();
		if(info == null)
	    {
			mListener.onOfflineDataEvent(-1, 1, null);
			return;
	    }
		// The thread and its handler are made only once and then kept, so repeated calls reuse the
		// same database thread.
		if(dbHandler==null){
			MyHandlerThread handlerThread=new MyHandlerThread("database",mHandlers);
			handlerThread.start();
			dbHandler=new Handler(handlerThread.getLooper(),handlerThread);
		}
		db.queryRoot();
		// The value 1 routes the response into MyHandlerThread.handleMessage rather than into
		// mHandlers.
		new JsonDataAsync(dbHandler,1).execute(Constant.SERVER_DATA_JSON_ROOT_URL);
	}
	  /**
	   * 解析服务器返回的数据Json
	   * root2:   是否升级
	   */
	public static void mainJsonDataResolve(JSONObject json,Context mContext){
		// A stored root with a non-empty json_ut counts as a previous import, so existing items
		// are only flagged. Otherwise the datastore array is imported in full. Both paths then
		// save the datastore text on the root and post code 0.
		try {
			DBRoot root=db.queryRoot();
			boolean root2 =false;
			// A root that exists but has an empty json_ut also takes the full-import path, without
			// adding a second root.
			if(root!=null){
				if(!TextUtils.isEmpty(root.getJson_ut())){
					root2=true;
				}
			}else{
				addRootVersion();
				root2=false;
			}
			// Holds the JSON array text that importBaseAndProvinceDataBean parses. A missing field
			// throws and becomes code 5.
			String datastoreString = json.getString("datastore");
			if(root2){
				db.updateItemInfoUpdateStatue(1, "1,2,3");
			}else{
					// On a false return, code 5 is posted and the method returns before the root's
					// JSON version is written.
					if(!importBaseAndProvinceDataBean(datastoreString,root2)){
						mHandlers.sendEmptyMessage(5);
						return;
					}
			}
			db.updateRootJsonVersion(datastoreString,0.0D,"0");
			mHandlers.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
			mHandlers.sendEmptyMessage(5);
		}
	}
	/**
	 * 添加 根节点
	 */
	private static boolean addRootVersion(){
		// The root id is the current time in milliseconds as text. mainJsonDataResolve ignores the
		// boolean result.
		try {
			DBRoot root=new DBRoot();
			root.setId(String.valueOf(System.currentTimeMillis()));
			db.addRoot(root);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * 导入电子眼数据
	 */
	private static boolean importCameraDataBean(String result,boolean upd){
		// Only the entry whose name equals the literal checked below is imported, and the method
		// returns true right after that entry's files, so later entries are never read. Its id is
		// the MD5 of its name and its files get type 4. An empty string, or no matching entry,
		// still returns true.
		try {
			if(!TextUtils.isEmpty(result)){
				JSONArray jsonArr=new JSONArray(new JSONObject(result).getString("data"));
				for(int o=0;o<jsonArr.length();o++){
					JSONObject jsonTemp=jsonArr.getJSONObject(o);
		    		//数据的id/name
		    		String datanName=jsonTemp.getString("name");
		    		DBDataName parentData=new DBDataName();
		    		parentData.setId(Tools.trans(datanName));
		    		if(!"增强版电子眼".equals(datanName)) {
		    			continue;
		    		}
		    		parentData.setData_name(datanName);
		    		parentData.setType(3);
					// In update mode no name row is added; only the file items are rewritten.
					if(!upd)db.addDataName(parentData);
		    		JSONArray datanNameJsonArr=new JSONArray(jsonTemp.getString("data"));
		    		//获取该数据下的文件数据
		    		for(int m=0;m<datanNameJsonArr.length();m++){
		    			downInfoResolve(datanNameJsonArr.getJSONObject(m),parentData,4,upd);
		        	}
		    		return true;
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

    /**
     * 导入基础数据，加载过程中的省级数据
     */
    private static boolean importBaseAndProvinceDataBean(String result, boolean upd){
        // Expects an array of data sets, each with name, dataId, version and updatePaths. Only
        // fileList of the first updatePaths element is read, and file m gets type 2 + m, so three
        // files get types 2, 3 and 4. version is read only so that a missing or non-numeric value
        // throws. The name row is added after its files, and only on a first import.
        try {
            if(!TextUtils.isEmpty(result)){
                JSONArray jsonArr=new JSONArray(result);
                for(int o=0;o<jsonArr.length();o++){
                    JSONObject jsonTemp=jsonArr.getJSONObject(o);
                    //基础数据的id/name
                    String n_datanName=jsonTemp.getString("name");
                    String n_id= jsonTemp.getString("dataId");
                    jsonTemp.getDouble("version");
                    DBDataName n_parentData=new DBDataName();
                    n_parentData.setId(n_id);
                    n_parentData.setData_name(n_datanName);
                    n_parentData.setType(2);
            		JSONArray datanNameJsonArr=new JSONArray(jsonTemp.getString("updatePaths"));
                    JSONArray fileList=new JSONArray(datanNameJsonArr.getJSONObject(0).get("fileList").toString());
                    for(int m=0;m<fileList.length();m++){
                        downInfoResolve(fileList.getJSONObject(m),n_parentData,2+m,upd);
                    }
					if(!upd)db.addDataName(n_parentData);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
	/**
	 *是否更新
	 *电子眼数据的更新
	 *Json数据
	 */
	public static boolean updateCameraDataBean(String result, boolean upd){
		return importCameraDataBean(result,upd);
	}
    /**
     *是否更新
     *省级数据的更新 和基础数据
     *Json数据
     */
    public  static boolean updateBaseAndProvinceDataBean(String result,String dataId, boolean upd){
        // Reads {"data":[...]} and, in each entry, stores only the item whose dataid minus its
        // dots equals dataId; for example "1.2.3" matches "123". The entry with the literal name
        // below stores its match as type 1, and every other entry uses 2 + the item's index. It
        // returns true even when nothing matches.
        try {
            if(!TextUtils.isEmpty(result)){
                JSONArray jsonArr=new JSONArray(new JSONObject(result).getString("data"));
                for(int o=0;o<jsonArr.length();o++){
                    JSONObject jsonTemp=jsonArr.getJSONObject(o);
                    //数据的id/name
                    String datanName=jsonTemp.getString("name");
                    DBDataName parentData=new DBDataName();
                    parentData.setId(Tools.trans(datanName));
                    parentData.setData_name(datanName);
                    JSONArray datanNameJsonArr=new JSONArray(jsonTemp.getString("data"));
                    //获取该数据下的文件数据
                    if("基础数据".equals(datanName)){
                        parentData.setType(1);
                        /**
                         * 选取一个当前更新的
                         */
                        for(int m=0;m<datanNameJsonArr.length();m++){

                            JSONObject jitem = datanNameJsonArr.getJSONObject(m);
                            String did = jitem.getString("dataid");
                            // "[.]" matches a literal dot; a bare "." would match every character.
                            did=did.replaceAll("[.]","");
                            if(did.equals(dataId)){
                                downInfoResolve(jitem,parentData,1,upd);
                                break;
                            }
                        }
                    }else{
                        parentData.setType(2);
                        for(int m=0;m<datanNameJsonArr.length();m++){
                            JSONObject jitem = datanNameJsonArr.getJSONObject(m);
                            String did = jitem.getString("dataid");
                            did=did.replaceAll("[.]","");
                            if(did.equals(dataId)){
                                downInfoResolve(jitem,parentData,2+m,upd);
                                break;
                            }
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
	/**
	 * 解析子节点数据的JSON数据
	 */
	private static boolean downInfoResolve(JSONObject json,DBDataName datanName,int type,boolean upd){
		// The item id is the current millisecond time. Returns false if any of url, name,
		// localPath, size, md5 or tables is missing.
		DBDataItem parentItem=new DBDataItem();
		parentItem.setId(String.valueOf(System.currentTimeMillis()));
		parentItem.setParentid(datanName.getId());
		try {
			String url = json.getString("url");
			String name = json.getString("name");
			String localpath = json.getString("localPath");
			long size = json.getLong("size");
			String md5 = json.getString("md5");
			// The data id is the part of url after its last "/", so "a/b/c.zip" gives "c.zip", and
			// a url with no "/" is used whole. Attribute rows and update lookups are keyed on this
			// value.
			String datastoreString = url.substring(url.lastIndexOf("/")+1);
			JSONArray otherUrlArr=new JSONArray(json.getString("tables"));
			// A single attribute object is refilled for each table name and passed to every add or
			// update call.
			DBDataItemAttr dataItemAttr=new DBDataItemAttr();
			for(int i=0;i<otherUrlArr.length();i++) {
				dataItemAttr.setId(String.valueOf(System.currentTimeMillis()));
				dataItemAttr.setFile(otherUrlArr.getString(i));
				dataItemAttr.setData_item_dataid(datastoreString);
				if(upd){
					db.updateItemAttr(datastoreString,dataItemAttr);
				}else{
					db.addDataItemAttr(dataItemAttr);
				}
			}
			parentItem.setDataid(datastoreString);
			parentItem.setName(name);
    		parentItem.setType(type);
    		parentItem.setDir(localpath);
    		parentItem.setUrl(url);
    		parentItem.setSize(size);
    		parentItem.setMd5(md5);
    		// New or updated items start as not downloaded, with zero bytes, status 0, is_update 0
    		// and unzip 1.
    		parentItem.setUnzip(1);
    		parentItem.setDown_size(0L);
    		parentItem.setDown_status(0);
    		parentItem.setIs_update(0);
    		if(upd){
				db.updateItemInfo(datastoreString,parentItem);
			}else{
				db.addDataItem(parentItem);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
