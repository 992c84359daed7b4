/*
 * Carries no data; an instance conveys meaning only by its type.
 */
package com.quasaza.chacha.app.mvp.vipstore;

public class PrimeGuideBarEvent {

    public PrimeGuideBarEvent(){
        super();
    }
}
