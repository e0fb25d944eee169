/*
 * Loads a cache when the container initializes this servlet and unloads it on destroy, both
 * through CacheManager. init picks the config path in order: the config init parameter as given if
 * that file exists, else that parameter relative to the web app's real root, else WEB-INF/s3c.xml
 * under that root. A load failure is only printed and leaves cache null, so destroy skips
 * unloading.
 */
package xeus.s3c.loader;

import java.io.File;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import xeus.s3c.Cache;
import xeus.s3c.CacheManager;
import xeus.s3c.exception.CacheException;

public class CacheLoaderServlet extends HttpServlet {
  protected String config;
  protected Cache cache;
  public void init(ServletConfig config)
    throws ServletException{
    this.config = config.getInitParameter("config");
    String path = config.getServletContext().getRealPath("/");
    String validconfig = "";
    if(!confirmConfig(this.config)){
      if(confirmConfig(path + "/" + this.config)){
        validconfig = path + "/" + this.config;
        }
      else
        validconfig = path + "/WEB-INF/s3c.xml";
    }
    else
      validconfig = this.config;
    try{
      cache = CacheManager.loadCache(validconfig);
    }
    catch(CacheException ce){
      ce.printStackTrace();
    }
  }
  public void destroy(){
    // Unloads the cache that init loaded, which stops its timers; failures are printed.
    try{
      if(cache != null)
        CacheManager.unload(cache);
    }
    catch(CacheException ce){
      ce.printStackTrace();
    }
  }
  /**
   * True only for a non-null path that names an existing file.
   */
  public boolean confirmConfig(String configfile){
    if(configfile != null && new File(configfile).exists())
      return true;
    return false;
  }
}
