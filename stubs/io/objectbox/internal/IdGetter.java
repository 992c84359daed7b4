// Stand-in for ObjectBox (io.objectbox), whose native library for Linux on Arm is not served: reads an entity's id.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
