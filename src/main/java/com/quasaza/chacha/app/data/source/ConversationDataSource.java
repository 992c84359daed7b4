/*
 * Marker data source that adds nothing beyond the refresh contract of BaseDataSource.
 */
package com.quasaza.chacha.app.data.source;

public interface ConversationDataSource extends BaseDataSource {
}
