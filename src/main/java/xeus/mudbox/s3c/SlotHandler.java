/*
 * Prints a console line for each slot event; Slot calls these methods synchronously from put,
 * remove, empty, invalidate and updated, or from its Invalidator thread.
 */
package xeus.mudbox.s3c;

import xeus.s3c.Slot;
import xeus.s3c.event.SlotEvent;
import xeus.s3c.event.SlotListener;

public class SlotHandler implements SlotListener{
    public void slotInvalidated(SlotEvent event)  {
        System.out.println("Slot " + ((Slot) event.getSource()).getName() + " invalidated");
    }
    public void slotUpdated(SlotEvent event)  {
        System.out.println("Slot " + ((Slot) event.getSource()).getName() + " Updated");
    }
    /**
     * The element name is the key that put or remove gave to the two-argument SlotEvent;
     * slotEmptied carries none.
     */
    public void elementAdded(SlotEvent event)  {
        System.out.println("Slot " + ((Slot) event.getSource()).getName() + ": Elements " + event.getElementName() + " Added");
    }
    public void elementRemoved(SlotEvent event)  {
        System.out.println("Slot " + ((Slot) event.getSource()).getName() + ": Elements " + event.getElementName() + " Removed");
    }
    public void slotEmptied(SlotEvent event) {
        System.out.println("Slot " + ((Slot) event.getSource()).getName() + " Emptied");
    }
}
