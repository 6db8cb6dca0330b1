/*
 * Keeps a remotely configured image ad and the exchange data and images on local storage up to
 * date, working off the main thread. Each onStart stores the application and starts a new worker
 * thread that runs run(). run first refreshes the image ad, then takes a `.lock` file in the cache
 * directory, fetches the exchange JSON, hands it to the application and downloads every image that
 * is not yet cached. Concurrent or repeated runs are held back by the volatile `running` flag, the
 * one-day lock file and the shared GameApplication.fetchingImages map.
 */
package com.peltatra.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.peltatra.framework.utils.JsonParser;
import com.peltatra.framework.utils.NetworkChecker;
import com.peltatra.framework.moreexchange.cache.ExchangeCache;
import com.peltatra.framework.moreexchange.model.ExchangeItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class KenelService extends Service implements Runnable {
    /**
     * Volatile so that a worker thread started by a later onStart sees the value written by an
     * earlier one; it is set only after the lock-file step and cleared in run's finally block.
     */
    volatile boolean running = false;
    GameApplication application;

    @Override
    public IBinder onBind(Intent intent) { return null; }
    
    @Override
    public void onStart(Intent intent, int startId) {
        // Must be assigned before the thread starts, because downloadImageAd and run reach the
        // settings and exchange data through this field.
        application = (GameApplication) getApplicationContext();
        
        Log.i("KenelService", "FetchDataReceiver start.....");
        
        // Every start creates a new thread, and overlapping runs are turned away inside run.
        new Thread(this).start();
    }

    private void downloadImageAd() {
        Map<String, String> imageAdMap = JsonParser.parse(MobclickAgent.getConfigParams(this, "image_ad_params"));
        String imageUrl = imageAdMap.get("image_url");

        final String storageDirectory = application.getSettings().getStorageDirectory();
        String imagePath = storageDirectory + File.separator + "image_ad.jpg";
        // needsDownload starts true only when no image file exists yet.
        boolean needsDownload = !new File(imagePath).exists();
            
        if (!TextUtils.isEmpty(imageUrl)) {
        	int localVersion = application.getSettings().getImageAdVersion();
        	// The URL's hashCode acts as the version number, so a new URL on the server forces a
        	// download. If the stored version matches, a download still happens when image_ad.jpg
        	// is missing.
        	int serverVersion = imageUrl.hashCode();
        	DEBUG.debug("localVersion:" + localVersion + ",server:" + serverVersion);
        	needsDownload = localVersion == serverVersion ? needsDownload : true;
        	if (needsDownload) {
    	        HttpURLConnection conn = null;
    	        try {
    	        	DEBUG.debug("fetch image ad to run..." );
    	        	// The transfer goes to a temp file, and only a finished transfer is renamed
    	        	// onto image_ad.jpg, so the live image is never half written.
    	        	File tmp = new File(storageDirectory + File.separator + "image_ad_tmp.jpg");
    	        	if (tmp.exists()) {
    	        		tmp.delete();
    	        	}
    	            URL website = new URL(imageUrl);
    	            conn = (HttpURLConnection) website.openConnection();
    	            InputStream in = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(storageDirectory + File.separator + "image_ad_tmp.jpg");
                    byte[] buf = new byte[1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    out.flush();
                    out.close();
                    in.close();
                    
                    try {
                        File oldFile = new File(storageDirectory,"image_ad_tmp.jpg");
                        File newFile = new File(imagePath);
                        oldFile.renameTo(newFile);
                        
                		// The version is saved only after the rename step, so an exception during
                		// the transfer leaves the old version and the next run tries again.
                		application.getSettings().setImageAdVersion(imageUrl.hashCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


    	        } catch (Exception e) {
    	            e.printStackTrace();
    	        } finally {
    	            if (conn != null) {
    	                conn.disconnect();
    	            }
    	        }
        	}
        }
    }
    
    /**
     * Writes the body at the link to cacheDirectory/"net-" + link.hashCode(), which is the same
     * key run checks through ExchangeCache.getCached.
     */
    private void downloadFile(String link) {
        HttpURLConnection conn = null;
        try {
            URL website = new URL(link);
            conn = (HttpURLConnection) website.openConnection();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(GameApplication.cacheDirectory + File.separator
                    + "net-" + link.hashCode());
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
            out.close();
            in.close();
        } catch (Exception e) {
            // A partial file would count as cached and never be fetched again.
            new File(GameApplication.cacheDirectory + File.separator + "net-" + link.hashCode()).delete();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
    
    
    /**
     * Entry of down file.
     */
    @Override
    public void run() {
        // Declared outside the first try so that the second block and the final cleanup can delete
        // the lock.
        File lock;
        try {
            if (!NetworkChecker.isNetworkAvailable(this)) {
                return;
            }
            
            
            if (running) {
                return;
            }
            
            // Runs before the lock check, so the image ad is refreshed on every networked run and
            // is not limited by the daily lock.
            downloadImageAd();
            
            // The lock file expires after one day
            lock = new File(GameApplication.cacheDirectory + File.separator + ".lock");
            // 24 * 60 * 60 * 1000 is 86,400,000 ms. A lock at least that old is treated as stale
            // and removed, so a run that died before deleting it blocks later runs for at most one
            // day.
            if (lock.exists() && (System.currentTimeMillis() - lock.lastModified() >= 24 * 60 * 60 * 1000)) {
                lock.delete();
            }
            
            if (lock.exists()) {
                return;
            }
            
            try {
                // A failed create is only logged, and the run goes on without a lock.
                lock.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            return;
        }

        try {
            this.running = true;
            MobclickAgent.updateOnlineConfig(this);
            Map<String, String> baseMap = JsonParser.parse(MobclickAgent.getConfigParams(this, "base_params"));
            
            // Deleting the lock here lets the next run try again instead of waiting up to a day.
            if (!NetworkChecker.isNetworkAvailable(this)) {
                lock.delete();
                return;
            }
            
            // If json_url is missing, the URL constructor throws, the catch below logs it and
            // fileBuilder stays empty.
            String link = baseMap.get("json_url");
            HttpURLConnection conn = null;
            StringBuilder fileBuilder = new StringBuilder();
            try {
                URL website = new URL(link);
                conn = (HttpURLConnection) website.openConnection();
                InputStream in = conn.getInputStream();
                Scanner scanner = new Scanner(in);
                while (scanner.hasNextLine()) {
                    // nextLine drops the line breaks, so the lines are joined with no separator.
                    fileBuilder.append(scanner.nextLine());
                }
                scanner.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
             
   
            // Runs even when the download failed, in which case it receives an empty string.
            application.parseExchangeData(fileBuilder.toString());
            Map<String, List<ExchangeItem>> appWalls = application.getExchangeItems();
            for (Map.Entry<String, List<ExchangeItem>> entry : appWalls.entrySet()) {
                List<ExchangeItem> exItems = entry.getValue();
                
                for (ExchangeItem exItem : exItems) {
                    // An image is skipped when it is already cached or when another thread has it
                    // in fetchingImages, and both checks use the key "net-" + hash.
                    if (ExchangeCache.getCached("net-" + exItem.imageUrl.hashCode()) == null
                            && !GameApplication.fetchingImages.containsKey("net-" + exItem.imageUrl.hashCode())) {
                        GameApplication.fetchingImages.put("net-" + exItem.imageUrl.hashCode(), true);
                        DEBUG.debug("fetch:" + exItem.imageUrl);
                        downloadFile(exItem.imageUrl);
                        // Always removed after the call, because downloadFile catches its own
                        // errors and always returns.
                        GameApplication.fetchingImages.remove("net-" + exItem.imageUrl.hashCode());
                    }
                }
            }
        } catch (Exception e) {
            // This return skips the lock delete below, so a failure here leaves the lock for up to
            // a day, while finally still clears running.
            return;
        } finally {
            this.running = false;
        }
        
        try {
            lock.delete();
        } catch (Exception e) {
        }
    }
}
