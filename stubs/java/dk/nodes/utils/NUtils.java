package dk.nodes.utils;

/**
 * Replacement for the dk.nodes utilities: the cache age check.
 */
public class NUtils {
    public static boolean isOutdated(long cacheTime, long lastLoaded) {
        return System.currentTimeMillis() - lastLoaded > cacheTime;
    }
}
