// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): the props on the render kit (add c, list d, clear f, replace h).
package com.faceunity.core.faceunity;

import com.faceunity.core.model.prop.Prop;
import java.util.ArrayList;
import java.util.List;

public final class FUPropContainer {
    private final List<Prop> props = new ArrayList<>();

    FUPropContainer() {
    }

    public synchronized boolean c(Prop prop) {
        return prop != null && !props.contains(prop) && props.add(prop);
    }

    public synchronized List<Prop> d() {
        return new ArrayList<>(props);
    }

    public synchronized void f() {
        props.clear();
    }

    public synchronized boolean h(Prop oldProp, Prop newProp) {
        if (oldProp != null) {
            props.remove(oldProp);
        }
        return newProp == null || c(newProp);
    }
}
