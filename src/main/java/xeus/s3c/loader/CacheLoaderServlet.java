package xeus.s3c.loader;

import java.io.File;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import xeus.s3c.CacheManager;
import xeus.s3c.exception.CacheException;

public class CacheLoaderServlet extends HttpServlet {
  protected String config;
  public void init(ServletConfig config)
    throws ServletException{
    this.config = config.getInitParameter("config");
    String path = config.getServletContext().getRealPath("/");
    String validconfig = "";
    // Use the init parameter as given, then relative to the web root, else WEB-INF/s3c.xml.
    if(!confirmConfig(this.config)){
      if(confirmConfig(path + "/" + this.config)){
        validconfig = path + "/" + this.config;
        }
      else
        validconfig = path + "/WEB-INF/s3c.xml";
    }
    else
      validconfig = this.config;
    // Load failures are only printed, so servlet init still succeeds.
    try{
      CacheManager.loadCache(validconfig);
    }
    catch(CacheException ce){
      ce.printStackTrace();
    }
  }
  public boolean confirmConfig(String configfile){
    if(new File(configfile).exists())
      return true;
    return false;
  }
}
