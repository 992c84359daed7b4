/*
 * Event carrying one text string, stored exactly as given, null included.
 */
package com.quasaza.chacha.app.event;

public class TextMatchConvoBackEvent {
    private String text ;
    public TextMatchConvoBackEvent(String s){
        text = s;
    }

    public String getText() {
        return text;
    }
}
