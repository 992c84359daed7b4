package com.quasaza.chacha.app.event;

/**
 * Marker with no fields; only its type tells subscribers what changed.
 */
public class RegionVipChangeEvent {    // vip region change
}
