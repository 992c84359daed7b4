// Stand-in for coil internals (coil, not usable as served: the two coil files in the tree need them in-module): where an image came from.
package coil.decode

enum class DataSource {
    MEMORY_CACHE, MEMORY, DISK, NETWORK
}
