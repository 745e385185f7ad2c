package app.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.util.HashMap;

/**
 * This class is a singleton.
 * It holds a request queue backed by a disk cache in the app's cache directory.
 */
public class CacheManager {

    private static final int MAX_CAPACITY = 20;

    public final Context context;

    public RequestQueue cache;

    /**
     * Singleton Instance Holder
     */
    public static CacheManager instance;

    public CacheManager(Context context) {
        this.context = context;
        this.cache = getCache();

        new LruCache<>(MAX_CAPACITY);

        new HashMap<>();

        new HashMap<>();

        new Handler(Looper.getMainLooper());
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public RequestQueue getCache() {
        if (cache == null) {
            // Instantiate the queue with a 10 MB disk cache and a network.
            DiskBasedCache diskCache = new DiskBasedCache(context.getCacheDir(), 1024 * 1024 * 10);
            BasicNetwork network = new BasicNetwork(new HurlStack());
            cache = new RequestQueue(diskCache, network);
            // Start the queue
            cache.start();
        }

        return cache;
    }
}
