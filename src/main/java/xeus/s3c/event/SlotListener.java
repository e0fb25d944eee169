/*
 * Callbacks for slot changes: invalidation, update, element addition and removal, and emptying,
 * each receiving a SlotEvent.
 */
package xeus.s3c.event;

import java.util.EventListener;

public interface SlotListener extends EventListener {
  public void slotInvalidated(SlotEvent event);
  public void slotUpdated(SlotEvent event);
  public void elementAdded(SlotEvent event);
  public void elementRemoved(SlotEvent event);
  public void slotEmptied(SlotEvent event);
}
