package com.apkfuns.publicroomlibrary.dialog

/**
 * Empty singleton object that declares no members and holds no state.
 */
object DialogUtils
