package com.dallelix.andserver.asset;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists and opens the files bundled in the APK's assets.
 */
public class AssetSource {
    private AssetManager assetManager;

    public AssetSource(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Every file under basePath, at any depth, as a path relative to the assets root
     * ("web/index.html"). An asset path with no children is a file.
     */
    public List<String> scanFiles(String basePath) {
        List<String> files = new ArrayList<>();
        try {
            String[] names = assetManager.list(basePath);
            if (names != null) {
                for (String name : names) {
                    String path = basePath.isEmpty() ? name : basePath + File.separator + name;
                    String[] children = assetManager.list(path);
                    if (children != null && children.length > 0) {
                        files.addAll(scanFiles(path));
                    } else {
                        files.add(path);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return files;
    }

    public InputStream open(String assetPath) throws IOException {
        return assetManager.open(assetPath);
    }
}
