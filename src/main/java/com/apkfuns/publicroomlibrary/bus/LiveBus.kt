/*
 * Declares an empty singleton object named LiveBus.
 */
package com.apkfuns.publicroomlibrary.bus

object LiveBus
