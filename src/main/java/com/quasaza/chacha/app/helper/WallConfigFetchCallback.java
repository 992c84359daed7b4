/*
 * Package-private callback that copies the wall settings from an account-info response into its
 * owner WallLimitHelper and then hands the refresh times to an optional caller callback. Both
 * fields are assigned by the creator, since there is no constructor, and owner must be set before
 * onFetched runs.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;

class WallConfigFetchCallback implements BaseGetObjectCallback<GetAccountInfoResponse> {
  WallLimitHelper owner;
  
  BaseGetObjectCallback callback;
  
  @Override
  public void onFetched(GetAccountInfoResponse accountInfo) {
    // A null response or missing wall config updates nothing and calls neither onFetched nor
    // onError on the caller callback.
    if (accountInfo != null && accountInfo.getWallConfigsResponse() != null) {
      this.owner.setRefreshTimes(accountInfo.getWallConfigsResponse().getRefreshTimes(), null);
      this.owner.setRefreshPrice(accountInfo.getWallConfigsResponse().getRefreshPrice(), null);
      this.owner.setFiltersEnable(accountInfo.getWallConfigsResponse().isFiltersEnable());
      if (this.callback != null)
        this.callback.onFetched(accountInfo.getWallConfigsResponse().getRefreshTimes()); 
    } 
  }
  
  @Override
  public void onError(String reason) {
    if (this.callback != null)
      this.callback.onError(reason); 
  }
}
