/*
 * Tracks the phone's Wi-Fi hotspot state and switches the native layer to match. A lazily created
 * singleton reads the hotspot state from WifiManager through reflection. init maps that state to a
 * service connection kind in Depot and calls NaviWifi's enable or disable. A separate helper lists
 * addresses from the kernel ARP table for logging.
 */
package com.selverix.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.selverix.common.CLog;
import com.selverix.common.Depot;
import com.selverix.jni.NaviWifi;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class WifiService {
    private static final String TAG = "WifiService";
    
    /**
     * Compared with the integer getWifiApState returns; FAILED is also the fallback when the
     * reflective call throws.
     */
    public static final int WIFI_AP_STATE_DISABLING = 10;
    public static final int WIFI_AP_STATE_DISABLED = 11;
    public static final int WIFI_AP_STATE_ENABLING = 12;
    public static final int WIFI_AP_STATE_ENABLED = 13;
    public static final int WIFI_AP_STATE_FAILED = 14;
    
    private static WifiService mInstance = null;
    
    public static WifiService getInstance(){
        if (mInstance == null) {
            mInstance = new WifiService();
        }
        return mInstance;
    }
    
    public int getWifiApState(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            // getWifiApState is not public SDK API, so it is looked up by name at run time; a
            // missing method or a failed invoke lands in the catch.
            Method method = manager.getClass().getMethod("getWifiApState");
            int tmp = ((Integer) method.invoke(manager)).intValue();
            
            CLog.i(TAG, "wifi state: "+" " + tmp);
                        
            return tmp;
            
        } catch (Exception e) {
            CLog.e(TAG, "Cannot get WiFi AP state" + e);
            return WIFI_AP_STATE_FAILED;
        }
    }
    
    public boolean isApEnabled(Context context){
        int state = getWifiApState(context);
        // A hotspot that is still starting counts as on: state 12 or 13 gives true, while 10, 11
        // or 14 gives false.
        return (WIFI_AP_STATE_ENABLING == state || WIFI_AP_STATE_ENABLED == state);
    }
    
    /**
     * 获取所有连接该手机热点的ip地址
     */
   private ArrayList<String> getConnectedHotIP() {
       ArrayList<String> connectedIP = new ArrayList<String>();
       try (BufferedReader br = new BufferedReader(new FileReader(
                   "/proc/net/arp"))) {
           String line;
           while ((line = br.readLine()) != null) {
               // Splits on runs of spaces and keeps the first column of any line with at least
               // four fields; a read error returns the addresses gathered so far.
               String[] splitted = line.split(" +");
               if (splitted != null && splitted.length >= 4) {
                   String ip = splitted[0];
                   connectedIP.add(ip);
               }
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
       return connectedIP;
   }   
   
   public void printHotIp(){
       ArrayList<String> connectedIP = getConnectedHotIP();  
       StringBuilder resultList = new StringBuilder();
       for(int i=0;i<connectedIP.size();i++){   
           resultList.append(connectedIP.get(i)).append("\n");
       }
       System.out.print(resultList);
       CLog.d(TAG, "---->>heww resultList="+resultList);
   }
   
   public void init(Context context){
       // Connection kind 2 marks the hotspot as on and 0 marks it as off; Depot is updated before
       // the native call.
       if (isApEnabled(context)) {
           Depot.getInstance().getSvcConnKind();
           Depot.getInstance().setSvcConnKind(2);
           CLog.i(TAG, "svcWifiApEnable();");
           NaviWifi.getInstance().svcWifiApEnable();
       }else{   
           Depot.getInstance().getSvcConnKind();
           Depot.getInstance().setSvcConnKind(0);
           CLog.i(TAG, "svcWifiApDisable();");
           NaviWifi.getInstance().svcWifiApDisable();
       }
   }
}
