/*
 * Generic response wrapper holding a result code, a message and a typed data payload.
 */
package com.quasaza.chacha.data.bean;

public class BaseBean<T> {
    public int result;
    public String message;

    public T data;
    @Override
    public String toString() {
        return "BaseBean{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
