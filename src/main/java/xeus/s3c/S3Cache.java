package xeus.s3c;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import xeus.s3c.event.CacheEvent;
import xeus.s3c.event.CacheListener;
import xeus.s3c.exception.SlotNotAvailableException;

/**
 * Sample implementation of an extendable Cache.
 */

public class S3Cache implements Serializable, Cache {

    /**
     * Slot name to Slot; slotCount tracks its size against the limit held in slots.
     */
    private HashMap cache;
    private List listeners;
    private String name;
    /**
     * Milliseconds between automatic invalidations; values of 0 or less mean no Invalidator thread
     * is started.
     */
    private int timeout;
    private int slots;
    private int slotCount;
    private Invalidator iThread;

    /**
     * Fires cacheInvalidated every timeout milliseconds, so 60000 gives one event a minute. It
     * loops until destroy(); any other interrupt only restarts the wait.
     */
    private static class Invalidator extends Thread implements Serializable {
        S3Cache cache;

        public Invalidator(S3Cache c) {
            cache = c;
        }

        public void run() {
            while (true) {
                try {
                    sleep(cache.getTimeout());
                } catch (InterruptedException e) {
                    // interrupted by destroy(): stop; else start the countdown again without firing
                    if (cache.iThread != this)
                        return;
                    continue;
                }
                cache.fireCacheInvalidatedEvent(new CacheEvent(cache));
            }
        }
    }


    /**
     * Does not start the Invalidator; initialize() must follow, as CacheManager.create does.
     */
    public S3Cache(String n, int t, int s) {
        this(n);
        timeout = t;
        slots = s;
    }

    /**
     * contructs a cache with timeout -1 which means the cache is not automatically invalidated.
     * The number of slots is defaulted to 10.
     *
     * @param cache_name Name of the cache.
     */
    public S3Cache(String cache_name) {
        name = cache_name;
        timeout = -1;
        slots = 10;
        slotCount = 0;
        cache = new HashMap();
        listeners = new ArrayList();
    }

    public void initialize(){
        // Only a positive timeout starts a thread; calling this twice starts two.
        if(timeout > 0){
            iThread = new Invalidator(this);
            iThread.start();
        }
    }

    /**
     * Stops the automatic invalidation threads of the cache and of its slots.
     */
    public void destroy() {
        Invalidator t = iThread;
        iThread = null;
        if (t != null)
            t.interrupt();
        for (Iterator i = cache.values().iterator(); i.hasNext();)
            ((Slot) i.next()).destroy();
    }

    /**
     * Invalidate the cache manually. The cache is not refreshed before an event
     * is fired to listeners indicating the Cache needs to be refreshed.
     *
     */
    public void invalidate() {
        if (iThread != null) {
            // Interrupting restarts the wait, so with timeout 60000 a manual call at 50 s pushes
            // the next automatic event to 110 s.
            iThread.interrupt(); //restart the Invalidator countdown
        }
        fireCacheInvalidatedEvent(new CacheEvent(this));
    }

    /**
     * Manually indicate that the cache needs to be refreshed to listeners.
     *
     */
    public void updated() {
        fireCachUpdatedEvent(new CacheEvent(this));
    }

    /**
     * Registers a new slot.
     *
     * @param key Name of the slot
     * @return slot that was registered
     * @throws SlotNotAvailableException if no more slots are available or the name is already registered.
     */
    public Slot register(String key) throws SlotNotAvailableException {
        // With the default limit of 10 the eleventh register throws; unregister frees a place
        // again.
        if (slotCount == slots) {
            throw new SlotNotAvailableException("No more slots available");
        } else if (cache.get(key) != null) {
            throw new SlotNotAvailableException("Slot with this name already registered");
        } else {
            Slot s = new Slot(key);
            cache.put(key, s);
            ++slotCount;
            fireSlotRegisteredEvent(new CacheEvent(this, key));
            return s;
        }
    }

    /**
     * Registers a new slot and sets its automatic invalidation timeout.
     *
     * @param key     Name of the slot
     * @param timeout Time after which the slot automatically get invalidated. (Default = -1 = Never)
     * @return slot that was registered
     * @throws SlotNotAvailableException if no more slots are available or the name is already registered.
     */
    public Slot register(String key, int timeout) throws SlotNotAvailableException {
        if (slotCount == slots) {
            throw new SlotNotAvailableException("No more slots available");
        } else if (cache.get(key) != null) {
            throw new SlotNotAvailableException("Slot with this name already registered");
        } else {
            Slot s = new Slot(key);
            // Only records the timeout; the slot's Invalidator starts only if initialize() is
            // called on it.
            s.setTimeout(timeout);
            cache.put(key, s);
            ++slotCount;
            fireSlotRegisteredEvent(new CacheEvent(this, key));
            return s;
        }
    }

    /**
     * Unregisters a Slot.
     *
     * @param key Name of the slot to unregister.
     * @throws SlotNotAvailableException if the slot is not found.
     */
    public void unregister(String key) throws SlotNotAvailableException {
        if (cache.get(key) != null) {
            ((Slot) cache.remove(key)).destroy();
            // Decremented only when the key was present, so slotCount stays equal to the map size.
            --slotCount;
            fireSlotUnregisteredEvent(new CacheEvent(this, key));
        } else {
            throw new SlotNotAvailableException("Slot not found");
        }
    }

    public synchronized void addCacheListener(CacheListener l) {
        listeners.add(l);
    }

    public synchronized void removeCacheListener(CacheListener l) {
        listeners.remove(l);
    }

    /**
     * Listeners are called synchronously, in the order they were added.
     */
    protected synchronized void fireSlotRegisteredEvent(CacheEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ((CacheListener) listeners.get(i)).slotRegistered(e);
        }
    }

    protected synchronized void fireSlotUnregisteredEvent(CacheEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ((CacheListener) listeners.get(i)).slotUnregistered(e);
        }
    }

    /**
     * For automatic events this runs on the Invalidator thread, so listeners may be called outside
     * any request thread.
     */
    protected synchronized void fireCacheInvalidatedEvent(CacheEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ((CacheListener) listeners.get(i)).cacheInvalidated(e);
        }
    }

    protected synchronized void fireCachUpdatedEvent(CacheEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ((CacheListener) listeners.get(i)).cacheUpdated(e);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSlots() {
        return slots;
    }

    public void setSlots(int slots) {
        this.slots = slots;
    }

    public Slot lookup(String key) throws SlotNotAvailableException {
        if (cache.get(key) != null) {
            return (Slot) cache.get(key);
        } else {
            throw new SlotNotAvailableException();
        }
    }

    public Collection slots() {
        // Returns the map's live values view; later registrations and removals show through it.
        return cache.values();
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
