/*
 * Two recommendation wall modes, each carrying its request type string.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl.data

enum class RecMode(val Requesttype: String) {
    BOY_WALL("boyRank"), GIRL_WALL("girlRank")
}
