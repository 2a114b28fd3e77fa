package cache;

/**
 * Stand-in for the HTTP helper library's cache modes (not served): the one mode the app uses.
 * REQUEST_FAILED_READ_CACHE: when a request fails, answer with the last good response to it.
 */
public enum AdCachePolicy {
    REQUEST_FAILED_READ_CACHE
}
