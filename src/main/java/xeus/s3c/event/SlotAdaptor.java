/*
 * Gives every SlotListener callback an empty body, so subclasses override only the slot events
 * they handle.
 */
package xeus.s3c.event;

public class SlotAdaptor implements SlotListener {
  public void slotInvalidated(SlotEvent event){}
  public void slotUpdated(SlotEvent event){}
  public void elementAdded(SlotEvent event){}
  public void elementRemoved(SlotEvent event){}
  public void slotEmptied(SlotEvent event){}
}
