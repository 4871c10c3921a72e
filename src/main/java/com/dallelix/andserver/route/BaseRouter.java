/*
 * Base for routers that derive an index page path from a base folder, with helpers that normalize
 * separators.
 */
package com.dallelix.andserver.route;

import android.text.TextUtils;

import java.io.File;

public abstract class BaseRouter implements RouteRegistry {
   protected final String indexPath;


   public BaseRouter(String indexPath) {
      // Null or empty gives "index.html"; "web" gives "web/index.html".
      this.indexPath = TextUtils.isEmpty(indexPath)? "index.html": indexPath + File.separator + "index.html";
   }


   /**
    * Strips every leading and trailing separator but no inner ones: "//a/b/" becomes "a/b".
    */
   public static String trimSeparators(String path) {
      while (path.startsWith(File.separator)) {
         path = path.substring(1);
      }

      while (path.endsWith(File.separator)) {
         path = path.substring(0, path.length() - 1);
      }

      return path;
   }


   public static String withLeadingSeparator(String path) {
      if (!path.startsWith(File.separator)) {
         return File.separator + path;
      }

      return path;
   }

}
