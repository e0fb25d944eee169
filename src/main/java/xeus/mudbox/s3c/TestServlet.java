/*
 * Attaches console listeners to slot "testSlot1" of cache "testCache", stores "Hello" under
 * "obj1", then reads it back; the slot must already be registered, or lookup throws.
 */
package xeus.mudbox.s3c;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import xeus.s3c.Cache;
import xeus.s3c.CacheManager;
import xeus.s3c.Slot;
import xeus.s3c.exception.CacheException;
import xeus.s3c.exception.SlotNotAvailableException;

public class TestServlet extends HttpServlet {
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            Cache cache = CacheManager.lookup("testCache");
            // A new handler is added on every GET, so after three requests each cache event prints
            // three lines.
            cache.addCacheListener(new CacheHandler());
            Slot slot = cache.lookup("testSlot1");
            slot.addSlotListener(new SlotHandler());
            // put fires elementAdded before returning, so the "Added" line prints before "Hello".
            slot.put("obj1", "Hello");
            System.out.println(slot.get("obj1"));
        } catch (SlotNotAvailableException e) {
            e.printStackTrace();
        } catch (CacheException e) {
            e.printStackTrace();
        }
    }
}
