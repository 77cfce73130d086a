// Stand-in for OkGo's cache.CacheMode (com.lzy.okgo, not served by any registry): how OkGo caches responses.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
