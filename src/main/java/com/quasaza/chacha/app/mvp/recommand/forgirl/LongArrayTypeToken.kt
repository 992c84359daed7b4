/*
 * Gives Gson a type token for reading a JSON array of Longs.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl

import com.google.gson.reflect.TypeToken

class LongArrayTypeToken : TypeToken<Array<Long>>() {}
