/*
 * Callbacks for cache invalidation, slot registration and unregistration, and cache updates, each
 * receiving a CacheEvent.
 */
package xeus.s3c.event;

import java.util.EventListener;

public interface CacheListener extends EventListener {
  public void cacheInvalidated(CacheEvent event);
  public void slotRegistered(CacheEvent event);
  public void slotUnregistered(CacheEvent event);
  public void cacheUpdated(CacheEvent event);
}
