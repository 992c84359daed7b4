// Stand-in for coil internals (coil, not usable as served: the two coil files in the tree need them in-module): the memory cache's key.
package coil.memory

interface MemoryCache {
    data class Key(val key: String, val extras: Map<String, String> = emptyMap())
}
