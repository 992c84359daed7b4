package com.quasaza.chacha.app.event;

/**
 * Marker with no fields, kept as a separate type from RegionVipChangeEvent.
 */
public class VideoRegionVipChangeEvent {    // vip region change
}
