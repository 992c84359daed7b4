package com.quasaza.chacha.app.util;

/**
 * Has no members of its own. VideoViewUtil$1 is the listener that loops playback.
 */
public class VideoViewUtil {
}
