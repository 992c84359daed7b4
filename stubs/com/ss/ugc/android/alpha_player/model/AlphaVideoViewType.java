// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player, JitPack only): the view kind the alpha video is drawn in.
package com.ss.ugc.android.alpha_player.model;

public enum AlphaVideoViewType {
    GL_SURFACE_VIEW, GL_TEXTURE_VIEW
}
