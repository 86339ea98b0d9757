/*
 * Single lazily created wrapper, reachable only through getInstance, around a native call that
 * takes a word and returns a String.
 */
package com.selverix.jni;

public class NaviAssoword {
    public native String getAssociateWord(String word);
    
    private static NaviAssoword mInstance = null;
    public static NaviAssoword getInstance() {
    	if(mInstance == null){
    		mInstance = new NaviAssoword();
    	}
    	
    	return mInstance;
    }
    
    private NaviAssoword(){
    	
    }
}
