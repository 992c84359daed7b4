/*
 * Declares an empty class LikesActivityKt with no members or behavior.
 */
package com.quasaza.chacha.app.mvp.likelist

class LikesActivityKt {
}
