/*
 * Looks up cache "testCache" under "java:/testCache", prints the "obj1" element of slot
 * "testSlot1" to the console, then invalidates that slot; the HTTP response is left empty.
 */
package xeus.mudbox.s3c;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import xeus.s3c.CacheManager;
import xeus.s3c.Slot;
import xeus.s3c.exception.CacheException;
import xeus.s3c.exception.SlotNotAvailableException;

public class LookupTestServlet extends HttpServlet {
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            Slot slot = CacheManager.lookup("testCache").lookup("testSlot1");
            // This prints null if "obj1" was never put.
            System.out.println(slot.get("obj1"));
            // Fires slotInvalidated at once to the slot's listeners, and restarts its Invalidator
            // countdown if one is running.
            slot.invalidate();
        } catch (SlotNotAvailableException e) {
            e.printStackTrace();
        } catch (CacheException e) {
            e.printStackTrace();
        }
    }
}
