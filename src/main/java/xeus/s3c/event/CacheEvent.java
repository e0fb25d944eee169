/*
 * Cache notification holding its source plus an optional slot name, which stays null under the
 * one-argument constructor.
 */
package xeus.s3c.event;

import java.util.EventObject;

public class CacheEvent extends EventObject {
	
  private String slotName;
	
	public String getSlotName() {
		return slotName;
	}


	public CacheEvent(Object source) {
	  super(source);
	}
  
	public CacheEvent(Object source, String slotName){
		super(source);
		this.slotName = slotName;
	}

}
