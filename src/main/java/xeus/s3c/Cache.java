/*
 * Contract for a named cache of slots; S3Cache keeps slots by key, and register, unregister and
 * lookup throw SlotNotAvailableException.
 */
package xeus.s3c;

import java.util.Collection;

import xeus.s3c.event.CacheListener;
import xeus.s3c.exception.SlotNotAvailableException;

public interface Cache {
   public Slot register(String key) throws SlotNotAvailableException;

   /**
    * In S3Cache a timeout of -1 means the slot is never invalidated automatically.
    */
   public Slot register(String key,int timeout) throws SlotNotAvailableException;

   public void unregister(String key) throws SlotNotAvailableException;

   public void invalidate();

   public void updated();

   public void addCacheListener(CacheListener l);

   public void removeCacheListener(CacheListener l);

   public Collection slots();

   public Slot lookup(String key) throws SlotNotAvailableException;

   public String getName();
}
