/*
 * Builds the path-to-handler map for files reached through an AssetSource under one base folder.
 * The constructor trims the base path and lets BaseRouter derive indexPath from it. register then
 * maps the root, base and index keys to one shared index handler, and adds one handler for each
 * file that AssetSource scans.
 */
package com.dallelix.andserver.route;

import android.content.res.AssetManager;

import com.dallelix.andserver.RequestHandler;
import com.dallelix.andserver.asset.AssetSource;
import com.dallelix.andserver.handler.AssetFileHandler;

import java.io.File;
import java.util.List;
import java.util.Map;

public class AssetRouter extends BaseRouter {


   private String basePath;
   private AssetSource assetSource;

   public AssetRouter(AssetManager assetManager, String basePath) {
        // The trimmed basePath goes to BaseRouter, so "/web/" gives the indexPath "web/index.html".
        super(trimSeparators(basePath != null ? basePath : ""));
      // This is kept apart from indexPath because BaseRouter stores only the derived index; a null
      // base becomes the empty string.
      this.basePath = trimSeparators(basePath != null ? basePath : "");
      this.assetSource = new AssetSource(assetManager);
    }

   @Override
   public void register(Map<String, RequestHandler> pages) {
      AssetFileHandler assetFileHandler = new AssetFileHandler(assetSource, indexPath);


      // /
      pages.put("", assetFileHandler);


      // /{basePath}
      pages.put(basePath, assetFileHandler);

      // /{basePath}/
      pages.put(basePath + File.separator, assetFileHandler);

      // /{indexPath}, which already starts with basePath
      pages.put(indexPath, assetFileHandler);


      // one handler per asset file under basePath
      List<String> files = assetSource.scanFiles(basePath);
      for (String file : files) {
         assetFileHandler = new AssetFileHandler(assetSource, file);
         // A scanned file equal to indexPath replaces the shared index handler under that key.
         pages.put(file, assetFileHandler);
      }
   }
}
