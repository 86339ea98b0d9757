/*
 * Queues offline map data downloads with NaviDownload and fetches them one at a time on a single
 * background worker. requestDL adds a unit and starts the worker if it is idle. The worker picks a
 * waiting unit, resumes from the size of any partial zip on disk, streams the rest into that file
 * and reports progress through the registered listener. When the transfer ends without a pause,
 * downloadFinish unzips the archive and marks the unit finished, or drops it if unzipping fails.
 * mZoneCode and mMapKind name the current unit, and DL_INVALID there tells the worker to choose
 * the next one. init must supply a Context before a download runs.
 */
package com.selverix.dbdownload;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.selverix.common.CLog;
import com.selverix.common.Depot;
import com.selverix.common.Utility;
import com.selverix.jni.NaviDownload;
import com.selverix.jni.NaviMain;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadService {
    public static final String TAG = "DownloadService";
    
    /**
     * Value of mZoneCode/mMapKind meaning "no current unit"; the worker loop then looks for the
     * next waiting unit.
     */
    public static final int DL_INVALID = -1;
    public static final int PROGRESS_STAT_DOING = 1;
	/**
	 * Terminal codes for doProgressStatus; PROGRESS_STAT_DOING is sent repeatedly while bytes
	 * arrive.
	 */
	public static final int PROGRESS_STAT_END_SUCC = 1000;
	public static final int PROGRESS_STAT_END_FAIL = 1001;
	public static final int PROGRESS_STAT_END_SDCARD_FULL = 1002;
	
    /**
     * A one-thread pool, so at most one transfer runs at a time.
     */
    private ExecutorService mExeService = null;
    private Context mContext = null;
    private IDownloadProgressListener mDownloadProgressListener = null;
    private static DownloadService mInstance = null;
    private String mURLStr;
    
    /**
     * Volatile because pauseDL reads these on the caller's thread while the worker writes them.
     */
    private volatile int mMapKind = -1;
    private volatile int mZoneCode = -1;
    /**
     * Zone of the unit last started; it is passed to the queue lookups that choose the next unit.
     */
    private int mBackupZoneCode = -1;
    
    /**
     * Creates the shared instance on first call and returns the same one afterwards.
     */
    public static DownloadService getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadService();   
        }
        return mInstance;
    }
    
    public DownloadService() {
        mExeService = Executors.newFixedThreadPool(1);
        
        MapDataFileManager.setNaviPath(Depot.getInstance().getDBPath() + File.separator + "tnavi/");
        MapDataFileManager.getPkgFolder();
    }
    
    /**
     * The worker's free-space check reads mContext, so this must run before the first download.
     */
    public void init(Context context) {
        mContext = context;
    }
    
    public void regsterProgress(IDownloadProgressListener listener) {
    	mDownloadProgressListener = listener;
    }
    
    /**
     * Synchronized on this, like the worker's final idle check, so a new entry is either seen by
     * the worker or finds the thread idle and starts a new run.
     */
    public synchronized void requestDL(int mapKind, int zoneCode, int distCode, String zoneName, String zoneNameFirst, CityUnit unit){
    	unit.mStatus = CityUnit.DOWNLOAD_LOAD_STAUS_INVALID;
    	
        NaviDownload.add(distCode, zoneCode, mapKind, zoneName, zoneNameFirst, unit);
        // The running worker will take this unit from the queue once its current transfer ends.
        if (threadStatus == THREAD_STATUS_RUN) {
        	return;
        }
        
        NaviDownload.start(zoneCode, mapKind);
        mMapKind = mapKind;
    	mZoneCode = zoneCode;
    	// Later queue lookups search from this zone.
    	mBackupZoneCode = mZoneCode;
    	
        isFinished = false;
        isPause = false;
        
        mExeService.execute(mDownloadRunnable); 
    }
    
    volatile boolean isPause = false;
    boolean isFinished = false;
    
    /**
     * Raises the flag only for the unit being downloaded; the download loop sees it after the next
     * chunk, stops, and frees the worker for the next unit.
     */
    public void pauseDL(int zoneCode, int mapKind) {  
    	if (zoneCode == mZoneCode && mapKind == mMapKind) {
    		isPause = true;
    	}
    	NaviDownload.pause(zoneCode, mapKind);
    }
    
    public void stopDL(int zoneCode, int mapKind){
    	pauseDL(zoneCode, mapKind);
    }
    
    public void resumeDL(int zoneCode, int mapKind){
        NaviDownload.resume(zoneCode, mapKind);
        CityRec rec = NaviDownload.getCityRecByCode(zoneCode, mapKind);
        if(rec == null){
        	return;
        }
        
        CityUnit unit = null;
    	// MAP, POI and RBMP have their own units; NAV and every other kind fall back to the NAV unit.
    	switch(mapKind){
        case CityUnit.MAP_KIND_MAP:
        	unit = rec.mMapUnit;
        	break;
        case CityUnit.MAP_KIND_POI:
        	unit = rec.mPoiUnit;
        	break;
        case CityUnit.MAP_KIND_RBMP:
        	unit = rec.mRbmpUnit;
        	break;
        case CityUnit.MAP_KIND_NAV:
        default:
        	unit = rec.mNavUnit;
        	break;
        }  
    	
    	requestDL(mapKind, zoneCode, rec.mDistCode, rec.mName, rec.mNameFirst, unit);
    }
    
    /**
     * Marker path swaps the last three characters, e.g. "maps/1100.zip" becomes "maps/1100.txt";
     * marker errors are swallowed so the archive is still deleted.
     */
    public void deleteFile(String path) {
    	File file = new File(path);
		if (file.exists()) {
		    try {
		        // leave a .txt marker beside the removed archive
		        String nomediaPath = path.substring(0, path.length() - 3) + "txt";
                File nomediaFile = new File(nomediaPath);
                if (!nomediaFile.exists()) {
                    nomediaFile.createNewFile();
                }
		    } catch (Exception ex) {
		    }
		    
			file.delete();
		}
    }
    
    /**
     * A thrown exception during transfer does not arrive here as finished, so the partial archive
     * stays for a resume; a failed unzip drops the entry.
     */
    private void downloadFinish() {
        // Only true after the whole stream was read without a pause.
        if (isFinished) {
            // subDir and filename are the fields the worker set for this unit.
            String zipPath = MapDataFileManager.getZipFileName(subDir, filename);
            String folderPath = MapDataFileManager.getFolder(subDir);
            boolean isUnZip = true;
            try {
                ZIP.UnZipFolder(zipPath, folderPath);
            } catch (Exception e) {
                isUnZip = false;
            }
            
            // The archive is removed whether or not unzipping worked.
            deleteFile(zipPath);
            if (isUnZip) {
                CityUnit unit = NaviDownload.getCityUnit(mZoneCode, mMapKind);
                unit.mStatus = CityUnit.DOWNLOAD_LOAD_STAUS_FINISH;
                // Status change is stored with true, unlike the per-chunk size updates.
                NaviDownload.update(mZoneCode, mMapKind, unit, true);
                NaviDownload.setMapUsing(mZoneCode, mMapKind);
                if (mDownloadProgressListener != null) {
                	mDownloadProgressListener.doProgressStatus(PROGRESS_STAT_END_SUCC, mMapKind, mZoneCode);
                }
            } else {
                NaviDownload.remove(mZoneCode, mMapKind);
                deleteFile(MapDataFileManager.getZipFileName(subDir, filename));
                if (mDownloadProgressListener != null) {
	            	mDownloadProgressListener.doProgressStatus(PROGRESS_STAT_END_FAIL, mMapKind, mZoneCode);
	            }
            }
        }
        
        // Clearing the current unit makes the worker loop pick the next waiting one.
        if (isPause || isFinished) {
        	mZoneCode = -1;
        	mMapKind = -1;
        }
    }
    
    String filename;
    String subDir;
    Integer type;
    Integer startLocation;
    int currentBytes;
    int totalBytes;
    /**
     * Builds the request from the worker's fields, e.g. filename "1100.zip", type 3 and
     * startLocation 2048 give "...file?reqTime=<now as
     * yyyyMMddHHmmss>&dataVersion=S1.1.7&fileName=1100&type=3&startLocation=2048". filename must
     * contain ".zip", or substring throws.
     */
    private void makeURL() {
        String url = NaviMain.getInstance().getOfflaneDBUrl() + "v1.0.1/file?";
        String tp;
		long curTime = System.currentTimeMillis();
		String pattern = "yyyyMMddHHmmss";
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
		String curDate = formatter.format(new Date(curTime));
		
		url +="reqTime=";
		url += curDate;
		
		url += "&";
		url +="dataVersion=";
		url += dataVersion;
		
		url += "&";
		
		tp = filename.substring(0, filename.indexOf(".zip"));
		url +="fileName=";
		url += tp;
		
		url += "&";
		url +="type=";
		url += type;
		
		url += "&";
		url +="startLocation=";
		url += startLocation;
		
		mURLStr = url;
		
		CLog.i(TAG, mURLStr);
	}
    
    /**
     * Used in the URL until setDataVer replaces it.
     */
    String dataVersion = "S1.1.7";
    String zoneVersion;
    /**
     * Also hands both versions to NaviDownload.
     */
    public void setDataVer(String dataVer, String zoneVer){
    	this.dataVersion = dataVer;
    	this.zoneVersion = zoneVer;
        NaviDownload.setDBVer(dataVer, zoneVer);
    }
    
    private Runnable mDownloadRunnable = new Runnable() {
        public void run() {
        	threadStatus = THREAD_STATUS_RUN;
            while(true) {
	            // While no unit is current, take the next waiting one; if none waits but some are
	            // paused, poll every 100 ms so a resumed unit is picked up; otherwise recheck
	            // under the lock and go idle.
	            while (mZoneCode == DL_INVALID || mMapKind == DL_INVALID) {
	                CityUnit unit = NaviDownload.getWaitCityUnit(mBackupZoneCode);
	                if (unit == null) {
	                    if (NaviDownload.getCityUnitWithStatus(mBackupZoneCode, CityUnit.DOWNLOAD_LOAD_STAUS_PAUSE) != null) {
	                        try {
	                            Thread.sleep(100);
	                        } catch (InterruptedException e) {
	                            e.printStackTrace();
	                        }
	                    } else {
	                        synchronized (DownloadService.this) {
	                            if (NaviDownload.getWaitCityUnit(mBackupZoneCode) == null) {
	                                threadStatus = THREAD_STATUS_IDLE;
	                                return;
	                            }
	                        }
	                    }
	                } else {
	                    mZoneCode = unit.mZoneCode;
	                    mMapKind = unit.mMapKind;
	                    mBackupZoneCode = mZoneCode;
	                }
	            }
	            
	            // Locals fix this unit's identity for the lookups below.
	            int zoneCode = mZoneCode;
	            int mapKind = mMapKind;
	            
	            // The entry may have been removed since it was chosen; clear the current unit and
	            // choose again.
	            CityUnit unit = NaviDownload.getCityUnit(zoneCode, mapKind);
	            if(unit == null){
	            	mZoneCode = DL_INVALID;
	            	mMapKind = DL_INVALID;
	            	continue;
	            }
	            
                // keep 20 MB free beyond the data size
                long freeSpace = Utility.getSDAvailableSize(mContext);
                // 20971520 is 20 × 1024 × 1024. For a 50,000,000-byte unit, more than 70,971,520
                // bytes must be free, or SDCARD_FULL is reported and the worker stops with the
                // unit still queued.
                if(freeSpace <= unit.mDataSize + 20971520) {
                	if(mDownloadProgressListener != null)
                		mDownloadProgressListener.doProgressStatus(PROGRESS_STAT_END_SDCARD_FULL, mMapKind, mZoneCode);
                    threadStatus = THREAD_STATUS_IDLE;
                    return;
                }
	            
	            // makeURL and downloadFinish read these fields.
	            filename = unit.mFileName;
	            subDir = unit.mSubDir;
	            
	            String zipFile = MapDataFileManager.getZipFileName(unit.mSubDir, unit.mFileName);
	            // Converts the kind bit flag (1, 2, 4, …, 32) to the server's index 0 to 5; an
	            // unlisted kind keeps the previous unit's type.
	            switch(unit.mMapKind){
	            case CityUnit.MAP_KIND_MAN:
	            	type = 0;
	            	break;
	            case CityUnit.MAP_KIND_NATOL:
	            	type = 1;
	            	break;
	            case CityUnit.MAP_KIND_MAP:
	            	type = 2;
	            	break;
	            case CityUnit.MAP_KIND_NAV:
	            	type = 3;
	            	break;
	            case CityUnit.MAP_KIND_POI:
	            	type = 4;
	            	break;
	            case CityUnit.MAP_KIND_RBMP:
	            	type = 5;
	            	break;
	            }
	            
	            // Resume offset: a 2048-byte partial zip asks the server to start at byte 2048,
	            // and a missing file keeps 0.
	            startLocation = 0;
	            try {
	                int size = MapDataFileManager.fileSizeAtPath(zipFile);
	                if (size >= 0) {
	               	 startLocation = size;
	                }
                } catch (Exception ex) {
                	mZoneCode = DL_INVALID;
                	mMapKind = DL_INVALID;
                    continue;    
                }
	            
	    		makeURL();
	    		unit.mStatus = CityUnit.DOWNLOAD_LOAD_STAUS_DOING;
	    		// Progress therefore starts from the bytes already on disk.
	    		unit.mDownloadSize = startLocation;
	    		NaviDownload.update(mZoneCode, mMapKind, unit, true);
	    		
	    		currentBytes = unit.mDownloadSize;
	    		totalBytes = unit.mDataSize;
	    		
	            zipFile = MapDataFileManager.getZipFileName(unit.mSubDir, unit.mFileName);
    			isFinished = false;
    			isPause = false;
	            download(currentBytes, totalBytes, zipFile);
	        }
        } 
    };
    
    /**
     * requestDL reads this to decide whether to submit the runnable again.
     */
    volatile int threadStatus = THREAD_STATUS_IDLE;
    public static final int THREAD_STATUS_IDLE = 0;
    public static final int THREAD_STATUS_RUN = 1;
    
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
    
    /**
     * Appends to the zip. The total is the bytes already present plus the response length: with
     * 2048 on disk and 8192 sent, fileSize is 10240, so progress at 4096 bytes is 0.4.
     */
    private void download(int currentBytes, int totalBytes, String zipFile) {
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            File file = new File(zipFile);
    		if(!file.exists()){
    			file.createNewFile();
    		}
    		fos = new FileOutputStream(file, true);
    		URL url = new URL(mURLStr);
    		conn = (HttpURLConnection)url.openConnection();
    		conn.setReadTimeout(10000);
    		bis = new BufferedInputStream(conn.getInputStream());
    		int fileSize = currentBytes + conn.getContentLength();
    		
            
    		bos = new BufferedOutputStream(fos);
    		byte data[] = new byte[1024];
    		int size = 0;
    		int progressBar = 0;
    		// Reads in 1024-byte chunks and updates the stored download size after each chunk.
    		while((size = bis.read(data)) != -1){
    			bos.write(data, 0, size);
    			currentBytes += size;
    			
    			CityUnit unit = NaviDownload.getCityUnit(mZoneCode, mMapKind);
    			if(unit != null){
    				unit.mDownloadSize = currentBytes;
    				// Passes false, unlike the status changes, which pass true.
    				NaviDownload.update(mZoneCode, mMapKind, unit, false);
    			}
    			
                float progress = currentBytes / ((float) fileSize);
                Log.i(TAG, "->" + currentBytes + ":" + fileSize + ":" + progress);
                progressBar ++;
                // The counter reaches 16 before this fires, so the listener hears progress every
                // 16th chunk, about 16 KB.
                if (mDownloadProgressListener != null && progressBar > 15 ) {
                    mDownloadProgressListener.doProgressValue(progress, mMapKind, mZoneCode);
                    mDownloadProgressListener.doProgressStatus(PROGRESS_STAT_DOING, mMapKind, mZoneCode);
                    progressBar = 0;
                }
    			
                // Checked after the chunk is written, so a pause never loses received bytes.
                if (isPause) {
                    break;   
                }
    		}
    		
    		// Flushes buffered bytes to disk before the outcome is decided.
    		bos.close();
    		
            // A paused transfer keeps its partial file, and the worker moves to the next unit.
            if (isPause) {
            	mZoneCode = DL_INVALID;
            	mMapKind = DL_INVALID;
            } else {
            	isFinished = true;
            }
    		
        } catch (Exception e) {
            // On any error the unit is paused in the queue and FAIL is reported. isFinished stays
            // false, so the partial archive survives for a resume.
            NaviDownload.pause(mZoneCode, mMapKind);
            if (mDownloadProgressListener != null) {
                mDownloadProgressListener.doProgressStatus(PROGRESS_STAT_END_FAIL, mMapKind, mZoneCode);
            }
            mZoneCode = DL_INVALID;
            mMapKind = DL_INVALID;
        } finally {
            closeQuietly(bis);
            // Closing the buffered stream also closes fos; fos is closed directly only if the
            // buffer was never made.
            closeQuietly(bos != null ? bos : fos);
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Runs after every path, including errors, and acts only on isFinished and isPause.
        downloadFinish();
    }
}
