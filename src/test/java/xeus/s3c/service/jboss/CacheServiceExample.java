/*
 * Drives a CacheService through its MBean interface: it registers the service, sets its config
 * path as an attribute and steps it through the lifecycle operations by name. After start it
 * prints the loaded cache and its slots. After stop and destroy it expects the lookup to fail and
 * prints the exception message.
 */
package xeus.s3c.service.jboss;

import java.lang.management.ManagementFactory;
import java.util.Iterator;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import xeus.s3c.Cache;
import xeus.s3c.CacheManager;
import xeus.s3c.Slot;
import xeus.s3c.exception.CacheException;

/**
 * Stands in for JBoss: does what its service controller does with a CacheService MBean
 * (register, set ConfigURL, create, start, stop, destroy) on the platform MBeanServer.
 * Usage: CacheServiceExample path/to/s3c.xml
 */
public class CacheServiceExample {
    public static void main(String[] args) throws Exception {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("xeus.s3c:service=CacheService");
        server.registerMBean(new CacheService(), name);
        // args[0] must be given, so run without arguments this throws before anything is loaded.
        server.setAttribute(name, new Attribute("ConfigURL", args[0]));
        lifecycle(server, name, "create");
        lifecycle(server, name, "start");
        Cache cache = CacheManager.lookup("testCache");
        System.out.println("Loaded cache: " + cache.getName());
        for (Iterator i = cache.slots().iterator(); i.hasNext();) {
            System.out.println("  slot: " + ((Slot) i.next()).getName());
        }
        lifecycle(server, name, "stop");
        lifecycle(server, name, "destroy");
        try {
            CacheManager.lookup("testCache");
            // Reached only if stop or destroy left the cache bound.
            System.out.println("testCache is still bound");
        } catch (CacheException e) {
            System.out.println("After stop: " + e.getMessage());
        }
    }

    /**
     * MBeanServer.invoke matches the operation by name and by the parameter type names given, so
     * the single String argument must be declared as java.lang.String.
     */
    private static void lifecycle(MBeanServer server, ObjectName name, String method) throws Exception {
        server.invoke(name, "jbossInternalLifecycle", new Object[] {method}, new String[] {String.class.getName()});
    }
}
