// Stand-in for coil internals (coil, not usable as served: the two coil files in the tree need them in-module): an image request (its data and the context it loads for).
package coil.request

import android.content.Context

class ImageRequest(val context: Context, val data: Any?)
