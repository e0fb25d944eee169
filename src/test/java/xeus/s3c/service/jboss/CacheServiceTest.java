/*
 * Checks the CacheService lifecycle called directly, without an MBeanServer: start loads the
 * shared config and binds its cache, and stop unbinds it, so a lookup after stop throws. destroy
 * is called last to finish the create, start, stop, destroy order.
 */
package xeus.s3c.service.jboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import xeus.s3c.CacheManager;
import xeus.s3c.CacheManagerTest;
import xeus.s3c.exception.CacheException;

public class CacheServiceTest {
    @Test
    public void startLoadsAndStopUnloads() throws Exception {
        CacheService service = new CacheService();
        service.setConfigURL(CacheManagerTest.CONFIG);
        service.create();
        service.start();
        assertEquals("testCache", CacheManager.lookup("testCache").getName());
        service.stop();
        try {
            CacheManager.lookup("testCache");
            fail("lookup after stop");
        } catch (CacheException e) {
        }
        service.destroy();
    }
}
