/*
 * Holds four untyped slots whose contents depend on the constructor: loaders built with a context
 * and cache options, q.d_2 objects built with 256 plus a q.g_2 array of 32, or four views.
 * getInstance lazily creates one shared context-based instance.
 */
package view;

public class ViewRegistry {

    public static ViewRegistry instance;
    public Object bitmapCache;
    public Object gifCache;
    public Object layerCache;
    public Object pathCache;

    public ViewRegistry(android.content.Context context, cache.CacheOptions cacheOptions) {
        android.content.Context applicationContext = context.getApplicationContext();
        // Every loader receives the application context, not the context passed in.
        bitmapCache = new BitmapLoader(applicationContext, cacheOptions);
        gifCache = new GifLoader(applicationContext, cacheOptions);
        layerCache = new LayerLoader(applicationContext, cacheOptions);
        pathCache = new PathLoader(applicationContext, cacheOptions);
    }
    
    public ViewRegistry() {
        bitmapCache = new q.d_2<>(256);
        gifCache = new q.d_2<>(256);
        layerCache = new q.d_2<>(256);
        pathCache = new q.g_2[32];
    }
    
    public ViewRegistry(
        android.view.View view,
        android.widget.LinearLayout linearLayout,
        android.widget.TextView textView,
        android.widget.Space space
    ) {
        bitmapCache = view;
        gifCache = linearLayout;
        layerCache = textView;
        pathCache = space;
    }

    /**
     * Synchronized so only the first call constructs; later calls return that instance and ignore
     * their arguments.
     */
    public synchronized static ViewRegistry getInstance(android.content.Context context, cache.CacheOptions cacheOpts) {
        if (instance == null) {
            instance = new ViewRegistry(context, cacheOpts);
        }
        return instance;
    }
}
