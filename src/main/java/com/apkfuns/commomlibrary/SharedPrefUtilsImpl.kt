/*
 * Empty type that Config.sharedPrefUtils holds; it declares no members.
 */
package com.apkfuns.commomlibrary

interface SharedPrefUtilsImpl
