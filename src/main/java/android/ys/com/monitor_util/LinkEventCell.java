/*
 * Forms one node in a parent chain: callBack runs this node's listener, if set, then repeats on
 * each ancestor up to the root.
 */
package android.ys.com.monitor_util;

public class LinkEventCell {

	public OnLinkListener event;
	protected LinkEventCell parent;  //当前节点的父节点
	protected LinkEventCell child;   //当前节点的子节点
	
	public void callBack(Object obj,int result) {
		
		if(event!=null)  //如果有事件，则调用  否则不调用
		    event.callBackEvent(obj,result); //调用方法
		if(parent!=null)
			parent.callBack(obj, result);		
	}
	
}
