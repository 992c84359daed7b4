/*
 * Common type for the all-products data sources, adding nothing to BaseDataSource.
 */
package com.quasaza.chacha.app.modules.billing;

import com.quasaza.chacha.app.data.source.BaseDataSource;

public interface AllProductsDataSource extends BaseDataSource {
}
