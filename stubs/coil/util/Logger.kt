// Stand-in for coil internals (coil, not usable as served: the two coil files in the tree need them in-module): the logger contract.
package coil.util

interface Logger {
    var level: Int

    fun log(tag: String, priority: Int, message: String?, throwable: Throwable?)
}
