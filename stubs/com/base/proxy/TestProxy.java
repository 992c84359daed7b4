// Stand-in for the debug test-tools proxy (com.base.proxy, not in the tree or served): no test tools are bundled,
// so open() only tells that the named tool is missing.
package com.base.proxy;

import android.content.Context;
import android.widget.Toast;

public final class TestProxy {
    private TestProxy() {
    }

    public static void open(Context context, String tool) {
        Toast.makeText(context, "Test tool not available: " + tool, Toast.LENGTH_SHORT).show();
    }
}
