/*
 * Event that carries one boolean finished flag, set at construction.
 */
package com.quasaza.chacha.app.event;

public class PhotoGalleryFinishEvent {

    private boolean finished;

    public PhotoGalleryFinishEvent(boolean finished){
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }
}
