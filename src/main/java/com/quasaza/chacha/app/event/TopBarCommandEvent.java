/*
 * Passes a TopBarCommandParameter through unchanged: the reference is stored as given and exposed
 * only by a getter.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.parameter.TopBarCommandParameter;

public class TopBarCommandEvent {
    private TopBarCommandParameter parameter;

    public TopBarCommandEvent(TopBarCommandParameter parameter) {
        this.parameter = parameter;
    }

    public TopBarCommandParameter getParameter() {
        return parameter;
    }
}
