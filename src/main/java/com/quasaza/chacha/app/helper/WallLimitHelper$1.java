package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;

/**
 * Account-info callback that copies the wall config into owner. Both owner and callback must be
 * assigned before it fires. A null callback only skips notification.
 */
class WallLimitHelper$1 implements BaseGetObjectCallback<GetAccountInfoResponse> {
  WallLimitHelper owner;
  
  BaseGetObjectCallback callback;
  
  @Override
  public void onFetched(GetAccountInfoResponse paramGetAccountInfoResponse) {
    // Without a wall config, nothing is stored and callback is not called.
    if (paramGetAccountInfoResponse != null && paramGetAccountInfoResponse.getWallConfigsResponse() != null) {
      // Here the times are stored first. WallLimitTimesEvent handlers therefore still see the
      // previous price and filter flag.
      this.owner.setRefreshTimes(paramGetAccountInfoResponse.getWallConfigsResponse().getRefreshTimes(), null);
      this.owner.setRefreshPrice(paramGetAccountInfoResponse.getWallConfigsResponse().getRefreshPrice(), null);
      this.owner.setFiltersEnable(paramGetAccountInfoResponse.getWallConfigsResponse().isFiltersEnable());
      if (this.callback != null)
        this.callback.onFetched(paramGetAccountInfoResponse.getWallConfigsResponse().getRefreshTimes()); 
    } 
  }
  
  @Override
  public void onError(String paramString) {
    if (this.callback != null)
      this.callback.onError(paramString); 
  }
}
