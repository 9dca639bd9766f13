// Small replacement for OkGo 2.x (com.lzy.okgo), written for this project from its callers.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Always the network, nothing kept. */
    NO_CACHE,
    /** The network first; when it fails, the last good result of the same url and params (kept in memory). */
    REQUEST_FAILED_READ_CACHE
}
