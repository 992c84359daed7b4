// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc): the EGL wrapper's context handle.
package io.agora.rtc.gl;

public abstract class EglBase {
    public interface Context {
    }
}
