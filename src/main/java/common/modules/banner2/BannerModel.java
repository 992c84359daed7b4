/*
 * A process-wide singleton that fetches the banner list for a location key from the API and
 * publishes only the banners whose time window contains the present moment. Both request methods
 * send the location and the current user token, filter the reply, and set a LiveData and
 * homePageBannerInfo only when the filtered list is non-empty. getBanners hands back a fresh
 * LiveData on each call. refresh instead replaces the banInfo field, so observers must re-read
 * banInfo after each refresh. Failed calls, unsuccessful replies and empty or fully expired lists
 * leave the LiveData with no value and homePageBannerInfo null.
 */
package common.modules.banner2;

import androidx.lifecycle.MutableLiveData;

import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.TimeUtil;

import common.modules.banner2.data.BannerRequest;
import common.modules.banner2.data.BannerResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerModel {

    /**
     * Location keys sent in the request to pick which banner set the server returns.
     */
    public static final String HomePage_Location = "homepage";
    public static final String ChatTop_Location = "chattop";
    public static final String ChatMessage_Location = "chatmessage";


    public static final String MatchRoom_Location = "matchroom";
    public static final String PcRoom_Location = "pcroom";

    /**
     * Replaced by every refresh call and null until the first one.
     */
    public MutableLiveData<BannerResponse> banInfo;

    /**
     * The last non-empty filtered result from either method, whatever its location; it is cleared
     * at the start of every request.
     */
    public BannerResponse homePageBannerInfo;

    /**
     * The instance is created once, when getInstance first loads this holder class.
     */
    private static class LazyHolder {
        private static final BannerModel INSTANCE = new BannerModel();
    }

    public static BannerModel getInstance() {
        return BannerModel.LazyHolder.INSTANCE;
    }

    /**
     * 获取banner数据
     */
    public MutableLiveData<BannerResponse> getBanners(final String location) {
        // Cleared up front so a failed or empty request leaves no earlier banners behind.
        homePageBannerInfo = null;
        MutableLiveData<BannerResponse> bannerData = new MutableLiveData<>();
        BannerRequest bannerRequest = new BannerRequest();
        bannerRequest.setLocation(location);
        bannerRequest.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        // The call runs asynchronously; Retrofit on Android delivers the callback on the main
        // thread, which setValue requires.
        ApiEndpointClient.getApiService().getBanners(bannerRequest).enqueue(new Callback<HttpResponse<BannerResponse>>() {

            @Override
            public void onResponse(Call<HttpResponse<BannerResponse>> call, Response<HttpResponse<BannerResponse>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // An empty list from the server ends here without publishing anything.
                    if (response.body().getData().getList().isEmpty()) return;
                    long nowTime = TimeUtil.getCurrentTime();
                    BannerResponse data = response.body().getData();
                    BannerResponse bannerResponse = new BannerResponse();
                    bannerResponse.setLocation(location);
                    ArrayList<BannerResponse.ListBean> list = new ArrayList<>();
                    for (BannerResponse.ListBean bean : data.getList()) {
                        // Both bounds are strict: with a start of 100 and an end of 200, a current
                        // time of 100 or 200 is excluded and 150 is included, all in the units
                        // TimeUtil.getCurrentTime uses.
                        if (bean.getStart_time() < nowTime && bean.getEnd_time() > nowTime) {
                            list.add(bean);
                        }
                    }
                    bannerResponse.setList(list);
                    // If every banner is outside its window, nothing is published.
                    if (!list.isEmpty()) {
                        bannerData.setValue(bannerResponse);
                        homePageBannerInfo = bannerResponse;
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BannerResponse>> call, Throwable t) {

            }
        });

        // Returned at once, so it holds no value until a successful response arrives.
        return bannerData;
    }

    /**
     * 刷新banner数据
     */
    public void refresh(final String location) {
        homePageBannerInfo = null;
        final MutableLiveData<BannerResponse> target = new MutableLiveData<>();
        // banInfo is swapped before the request goes out.
        banInfo = target;
        BannerRequest bannerRequest = new BannerRequest();
        bannerRequest.setLocation(location);
        bannerRequest.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiEndpointClient.getApiService().getBanners(bannerRequest).enqueue(new Callback<HttpResponse<BannerResponse>>() {

            @Override
            public void onResponse(Call<HttpResponse<BannerResponse>> call, Response<HttpResponse<BannerResponse>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().getData().getList().isEmpty()) {
                        return;
                    }
                    long nowTime = TimeUtil.getCurrentTime();
                    BannerResponse data = response.body().getData();
                    BannerResponse bannerResponse = new BannerResponse();
                    bannerResponse.setLocation(location);
                    ArrayList<BannerResponse.ListBean> list = new ArrayList<>();
                    for (BannerResponse.ListBean bean : data.getList()) {
                        if (bean.getStart_time() < nowTime && bean.getEnd_time() > nowTime) {
                            list.add(bean);
                        }
                    }

                    bannerResponse.setList(list);
                    if (!list.isEmpty()) {
                        // Posts to the LiveData captured for this call, not to the banInfo field,
                        // so a later refresh's LiveData never receives this earlier result.
                        target.setValue(bannerResponse);
                        homePageBannerInfo = bannerResponse;
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BannerResponse>> call, Throwable t) {
            }
        });
    }
}
