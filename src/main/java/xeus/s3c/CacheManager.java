package xeus.s3c;

import java.io.IOException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.xml.sax.SAXException;

import xeus.s3c.exception.CacheException;
import xeus.s3c.xml.parser.CacheXMLReader;

/**
 * Keeps caches in JNDI under "java:/" plus the cache name, so "testCache" becomes
 * "java:/testCache".
 */
public class CacheManager {
    /**
     * Loads the cache from an external xml file.
     * @param name the name of the file that contains
     * the cache's configuration data.
     */
    public static Cache loadCache(String name) throws CacheException {
        CacheXMLReader r = new  CacheXMLReader();
        try {
            r.read(name);
        } catch (SAXException e) {
            e.printStackTrace();
            // Parse and IO failures are both rethrown as CacheException, so callers see a single
            // exception type.
            throw new CacheException("Cache could not be loaded because of parsing errors in configuration file");
        } catch (IOException e) {
            e.printStackTrace();
            throw new CacheException("Cache could not be loaded because of IO errors in configuration file");
        }
        return r.getCache();
    }

    /**
     * Creates a cache where the invalidation interval default to -1, which means that
     * the cache doesn't automatically get invalidated and the number of slots
     * defaults to 10.
     *
     * @param      name  the name of the cache.
     * @return     the newly created Cache.
     * @exception  CacheException installtion of the cache in the jndi registry failed.
     * @see        xeus.s3c.CacheManager#create(String, int, int)
     */
    public static Cache create(String name) throws CacheException {
        // No initialize() call here; with the default timeout of -1 it would start no invalidation
        // thread anyway.
        S3Cache cache = new S3Cache(name);
        try {
            InitialContext ic = new InitialContext();
            // bind fails if the name is already bound, which surfaces as the CacheException below.
            ic.bind("java:/" + name, cache);
        } catch (NamingException e) {
            e.printStackTrace();
            throw new CacheException("Cache could not be create: Cache with the given name may already have been loaded");
        }
        return cache;
    }

    /**
     * Creates a cache with timeout and slot specifications.
     *
     * @param      name  the name of the cache.
     * @param      timeout time after which the cache gets invalidated automatically.
     * @param      slots the number of slots in this specific Cache.
     * @return     the newly created Cache.
     * @exception  CacheException installtion of the cache in the jndi registry failed.
     * @see        xeus.s3c.CacheManager#create(String)
     */
    public static Cache create(String name, int timeout, int slots) throws CacheException {
        S3Cache c = new S3Cache(name, timeout, slots);
        // Starts the invalidation thread only when timeout > 0; this happens before the bind, so a
        // failed bind stops it again.
        c.initialize();
        try {
            InitialContext ic = new InitialContext();
            ic.bind("java:/" + name, c);
        } catch (NamingException e) {
            c.destroy();
            e.printStackTrace();
            throw new CacheException("Cache could not be create: Cache with the given name may already have been loaded");
        }
        return c;
    }

    public static void unload(Cache c) throws CacheException {
        try {
            InitialContext ic = new InitialContext();
            // The cast requires an S3Cache; any other Cache implementation throws
            // ClassCastException.
            ic.unbind("java:/" + ((S3Cache)c).getName());
            ((S3Cache)c).destroy();
        } catch (NamingException e) {
            e.printStackTrace();
            throw new CacheException("Could not unload cache");
        }
    }


    /**
     * Looks up a cache which gets through jndi.
     *
     * @param     name  the name of the cache.
     * @return    the Cache.
     * @exception CacheException lookup of the cache failed.
     */
    public static Cache lookup(String name) throws CacheException {
        try {
            InitialContext ctx = new InitialContext();
            // Throws CacheException rather than returning null when the name is unbound.
            return (Cache) ctx.lookup("java:/" + name);
        } catch (NamingException e) {
            e.printStackTrace();
            throw new CacheException("Could not lookup cache: The cache may not have been loaded");
        }
    }
}
