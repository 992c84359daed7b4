/*
 * Request that adds only a page number to BaseRequest.
 */
package com.quasaza.chacha.app.data.request

data class PublicMatchListRequest(val page: Int) : BaseRequest()
