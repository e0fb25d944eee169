/*
 * Tests CacheManager, which binds caches by name, by loading, creating, looking up and unloading
 * them. Every test unloads what it bound, in a finally block or at its end, because a name still
 * bound makes a later create or load of it fail. CONFIG is the shared config path that other test
 * classes also load. Bad configs are written to temporary files so that each parse failure can be
 * checked on its own.
 */
package xeus.s3c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import xeus.s3c.event.CacheAdaptor;
import xeus.s3c.event.CacheEvent;
import xeus.s3c.event.SlotAdaptor;
import xeus.s3c.event.SlotEvent;
import xeus.s3c.exception.CacheException;

public class CacheManagerTest {
    public static final String CONFIG = "src/main/webapp/WEB-INF/s3c.xml";

    @Test
    public void loadCacheBindsCacheAndSlots() throws Exception {
        Cache c = CacheManager.loadCache(CONFIG);
        try {
            assertSame(c, CacheManager.lookup("testCache"));
            // These values are pinned to the shared config file and must change with it: a cache
            // with 5 slots and a 60000 timeout holding two slots with timeouts of 30000 and -1.
            assertEquals(5, ((S3Cache) c).getSlots());
            assertEquals(60000, ((S3Cache) c).getTimeout());
            assertEquals(2, c.slots().size());
            assertEquals(30000, c.lookup("testSlot1").getTimeout());
            assertEquals(-1, c.lookup("testSlot2").getTimeout());
        } finally {
            CacheManager.unload(c);
        }
    }

    @Test
    public void badConfigsEndInCacheException() throws Exception {
        // In order, these configs have a cache with no name, a non-numeric cache timeout, a
        // non-numeric slot count, a slot with no name, a non-numeric slot timeout and an unclosed
        // element.
        String[] bad = {
            "<cache timeout='10'/>",
            "<cache name='bad' timeout='soon'/>",
            "<cache name='bad' slots='many'/>",
            "<cache name='bad'><slot timeout='10'/></cache>",
            "<cache name='bad'><slot name='s' timeout='soon'/></cache>",
            "<cache name='bad'>",
        };
        for (int i = 0; i < bad.length; i++) {
            File f = File.createTempFile("s3c", ".xml");
            f.deleteOnExit();
            FileWriter w = new FileWriter(f);
            w.write(bad[i]);
            w.close();
            assertLoadFails(f.getPath());
            // When nothing named "bad" was bound, lookup throws CacheException, and that is
            // swallowed here.
            try {
                // a bad slot ends the parse after the cache was bound
                CacheManager.unload(CacheManager.lookup("bad"));
            } catch (CacheException e) {
            }
        }
        // A missing file must also end in CacheException rather than a raw I/O error.
        assertLoadFails("no-such-file.xml");
    }

    /**
     * fail throws an AssertionError, which the catch does not take, so a load that succeeds fails
     * the test.
     */
    private void assertLoadFails(String path) {
        try {
            CacheManager.loadCache(path);
            fail(path);
        } catch (CacheException e) {
        }
    }

    @Test
    public void createLookupAndUnload() throws Exception {
        Cache c = CacheManager.create("plain");
        assertSame(c, CacheManager.lookup("plain"));
        try {
            // The name alone decides the clash: different timeout and slot arguments still fail.
            CacheManager.create("plain", 10, 1);
            fail("name bound twice");
        } catch (CacheException e) {
        }
        CacheManager.unload(c);
        try {
            CacheManager.lookup("plain");
            fail("lookup after unload");
        } catch (CacheException e) {
        }
    }

    @Test
    public void timersRunUntilUnload() throws Exception {
        final CountDownLatch cacheFired = new CountDownLatch(2);
        final CountDownLatch slotFired = new CountDownLatch(1);
        final Thread[] timers = new Thread[2];
        Cache c = CacheManager.create("timed", 50, 1);
        c.addCacheListener(new CacheAdaptor() {
            public void cacheInvalidated(CacheEvent event) {
                timers[0] = Thread.currentThread();
                cacheFired.countDown();
            }
        });
        Slot s = c.register("s", 50);
        s.addSlotListener(new SlotAdaptor() {
            public void slotInvalidated(SlotEvent event) {
                timers[1] = Thread.currentThread();
                slotFired.countDown();
            }
        });
        s.initialize();
        assertTrue(cacheFired.await(10, TimeUnit.SECONDS));
        assertTrue(slotFired.await(10, TimeUnit.SECONDS));
        CacheManager.unload(c);
        for (int i = 0; i < timers.length; i++) {
            // If a listener ran on more than one thread, only the last one is checked.
            timers[i].join(10000);
            assertFalse(timers[i].isAlive());
        }
    }
}
