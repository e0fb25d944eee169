/*
 * Prints a console line for each cache event; S3Cache calls these methods from its fire methods,
 * and invalidations can also come from its background thread when its timeout is positive.
 */
package xeus.mudbox.s3c;

import xeus.s3c.Cache;
import xeus.s3c.event.CacheEvent;
import xeus.s3c.event.CacheListener;

public class CacheHandler implements CacheListener{
    public void cacheInvalidated(CacheEvent event)  {
        System.out.println("Cache " + ((Cache) event.getSource()).getName() + " Invalidated");
    }
    public void cacheUpdated(CacheEvent event)  {
        System.out.println("Cache " + ((Cache) event.getSource()).getName() + " Updated");
    }
    /**
     * The slot name is the key that S3Cache passed to the two-argument CacheEvent after a
     * successful register.
     */
    public void slotRegistered(CacheEvent event)  {
        System.out.println("In Cache " + ((Cache) event.getSource()).getName() + ": Slot " + event.getSlotName() + " Registered");
    }
    public void slotUnregistered(CacheEvent event)  {
        System.out.println("In Cache " + ((Cache) event.getSource()).getName() + ": Slot " + event.getSlotName() + " Unregistered");
    }
}
