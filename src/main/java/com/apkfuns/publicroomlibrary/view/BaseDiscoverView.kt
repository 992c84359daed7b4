/*
 * Declares BaseDiscoverView, an interface with no members for types to implement.
 */
package com.apkfuns.publicroomlibrary.view

interface BaseDiscoverView
