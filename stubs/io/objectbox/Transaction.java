// Stand-in for ObjectBox (io.objectbox), whose native library for Linux on Arm is not served: the transaction a cursor
// writes in; the in-memory store writes under its lock, so there is nothing to commit.
package io.objectbox;

public class Transaction {
}
