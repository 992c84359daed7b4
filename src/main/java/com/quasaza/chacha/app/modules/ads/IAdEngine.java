package com.quasaza.chacha.app.modules.ads;

/**
 * Declares no methods; implementing it or Listener requires nothing.
 */
public interface IAdEngine {
    interface Listener {
    }
}
