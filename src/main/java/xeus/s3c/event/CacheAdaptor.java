/*
 * Provides empty CacheListener callbacks, so a subclass overrides only the cache events it needs.
 */
package xeus.s3c.event;

public class CacheAdaptor implements CacheListener {
	public CacheAdaptor() {
		super();
	}

  public void cacheInvalidated(CacheEvent event){}
  public void slotRegistered(CacheEvent event){}
  public void slotUnregistered(CacheEvent event){}
  public void cacheUpdated(CacheEvent event){}
}
