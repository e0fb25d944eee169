package xeus.s3c;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import xeus.s3c.event.SlotEvent;
import xeus.s3c.event.SlotListener;

/**
 * Sample implementation of a extendable Slot.
 */
public class Slot implements Serializable {

    /**
     * Element name to value; one Slot holds many elements under its own name.
     */
    private HashMap slot;
    private String name;
    private int timeout;
    private List listeners;
    private Invalidator iThread;

    /**
     * Fires slotInvalidated every timeout milliseconds until destroy(); any other interrupt only
     * restarts the wait.
     */
    private static class Invalidator extends Thread implements Serializable {
        Slot slot;

        public Invalidator(Slot s) {
            slot = s;
        }

        public void run() {
            while (true) {
                try {
                    sleep(slot.getTimeout());
                } catch (InterruptedException e) {
                    // interrupted by destroy(): stop; else start the countdown again without firing
                    if (slot.iThread != this)
                        return;
                    continue;
                }
                slot.fireSlotInvalidatedEvent(new SlotEvent(slot));
            }
        }
    }

    /**
     * Slot constructor.
     *
     * @param key Name of the slot
     */
    public Slot(String key) {
        slot = new HashMap();
        listeners = new ArrayList();
        name = key;
        // -1 means no automatic invalidation; initialize() starts a thread only for timeout > 0.
        timeout = -1;
    }

    /**
     * Slot constructor. Defines the timeout. The Invalidator thread that automatically
     * invalidates the slot at defined timeout intervals is started by initialize().
     * 
     * @param key Name of the slot
     * @param t timeout
     */
    public Slot(String key, int t) {
        this(key);
        timeout = t;
    }


    /**
     * Initialization of the slot. Launches the automatic cache invalidation thread
     * if the slot's timeout value is > 0
     *
     */
    public void initialize(){
        if(timeout > 0){
            iThread = new Invalidator(this);
            iThread.start();
        }
    }

    /**
     * Stops the automatic invalidation thread started by initialize(), if any.
     */
    public void destroy() {
        Invalidator t = iThread;
        iThread = null;
        if (t != null)
            t.interrupt();
    }

    /**
     * Manually invalidate the cache. The refreshing of the cache gets delegated
     * to the listeners of this slot
     *
     */
    public void invalidate() {
        if (iThread != null) {
            // With timeout 30000, invalidating 20 s into the wait moves the next automatic event
            // to 50 s.
            iThread.interrupt(); //restart the Invalidator countdown
        }
        fireSlotInvalidatedEvent(new SlotEvent(this));
    }

    /**
     * Manually indicate that the cache has been updated. Listeners can
     * refresh their data when there is an update of the cache
     *
     */
    public void updated() {
        fireSlotUpdatedEvent(new SlotEvent(this));
    }

    public void put(String key, Object value) {
        // Fires elementAdded also when the key already held a value, which is replaced.
        slot.put(key, value);
        fireElementAddedEvent(new SlotEvent(this, key));
    }

    public Object get(String key) {
        return slot.get(key);
    }

    public Collection values() {
        // Live view of the map; later changes to the slot show through it.
        return slot.values();
    }

    public void remove(String key) {
        // Fires elementRemoved even if the key was absent.
        slot.remove(key);
        fireElementRemovedEvent(new SlotEvent(this, key));
    }

    public void empty() {
        // Fires one slotEmptied event, not one elementRemoved per element.
        slot.clear();
        fireSlotEmptiedEvent(new SlotEvent(this));
    }

    /**
     * Add a SlotListener to the Slot
     *
     * @param l SlotListener to add
     */
    public synchronized void addSlotListener(SlotListener l) {
        listeners.add(l);
    }

    /**
     * Remove a previously set SlotListener
     *
     * @param l SlotListener to remove
     */
    public synchronized void removeSlotListener(SlotListener l) {
        listeners.remove(l);
    }

    protected synchronized void fireSlotEmptiedEvent(SlotEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ((SlotListener) listeners.get(i)).slotEmptied(e);
        }
    }

    protected synchronized void fireElementRemovedEvent(SlotEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ((SlotListener) listeners.get(i)).elementRemoved(e);
        }
    }

    protected synchronized void fireElementAddedEvent(SlotEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ((SlotListener) listeners.get(i)).elementAdded(e);
        }
    }

    protected synchronized void fireSlotInvalidatedEvent(SlotEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ((SlotListener) listeners.get(i)).slotInvalidated(e);
        }
    }

    protected synchronized void fireSlotUpdatedEvent(SlotEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ((SlotListener) listeners.get(i)).slotUpdated(e);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        // Takes effect at the Invalidator's next wait; it does not start or stop the thread.
        this.timeout = timeout;
    }
}
