/*
 * Declares an empty generic interface ICallback with type parameter T.
 */
package com.apkfuns.publicroomlibrary.callback

interface ICallback<T>
