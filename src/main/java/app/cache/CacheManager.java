package app.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import f.a.b.p;
import f.a.b.x.b;
import f.a.b.x.d_2;
import f.a.b.x.f_2;

import java.util.HashMap;

/**
 * This class is a singleton.
 * It holds a request queue backed by a disk cache in the app's cache directory.
 */
public class CacheManager {

    private static final int MAX_CAPACITY = 20;

    public final Context context;

    public p cache;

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

    public p getCache() {
        if (cache == null) {
            // Instantiate the queue with a 10 MB disk cache and a network.
            d_2 diskCache = new d_2(context.getCacheDir(), 1024 * 1024 * 10);
            b network = new b(new f_2());
            cache = new p(diskCache, network);
            // Start the queue
            cache.a();
        }

        return cache;
    }
}
