/*
 * Keeps one static map from name to LinkEventProxy, so every getProxy call with the same name
 * returns the same instance until removeProxy drops it.
 */
package android.ys.com.monitor_util;

import java.util.HashMap;

public class LinkEventProxyManager {
	
	private static final HashMap<String, LinkEventProxy>  hmLink;
	
	static {
		hmLink=new HashMap<String, LinkEventProxy>();
	}
	
	public static LinkEventProxy getProxy(String name){
		
		LinkEventProxy proxy= hmLink.get(name);
		// A missing name creates and stores a new proxy.
		if(proxy==null){
			proxy=new LinkEventProxy();
			hmLink.put(name, proxy);
		}
		return proxy;
		
	}
	
	public static boolean removeProxy(String name){
		if(hmLink.containsKey(name)){
			hmLink.remove(name);
			return true;
		}else {
			return false;
		}
	}
}
