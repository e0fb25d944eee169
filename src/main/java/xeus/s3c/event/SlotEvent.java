/*
 * Slot notification holding its source plus an optional element name, which stays null under the
 * one-argument constructor.
 */
package xeus.s3c.event;

import java.util.EventObject;

public class SlotEvent extends EventObject  {
	private String elementName;
  public SlotEvent(Object source) {
    super(source);
  }
  public SlotEvent(Object source, String elementName){
  	super(source);
	  this.elementName = elementName;
  }

	public String getElementName() {
		return elementName;
	}
}
