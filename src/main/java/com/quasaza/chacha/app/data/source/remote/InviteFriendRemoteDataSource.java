/*
 * Asks the server, using the user's token, for the phone numbers of the current user's contacts
 * who are friends, and passes them to the callback as strings. getContactFriend is the only method
 * that does any work, and it is not part of the implemented interface. Every interface method has
 * an empty body and never calls its callback. The request is enqueued, so the result arrives after
 * getContactFriend returns.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.InviteFriend;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetContactFriendPhoneNumberResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.InviteFriendDataSource;
import com.quasaza.chacha.app.util.ApiFactory;
import com.quasaza.chacha.app.util.ResponseChecker;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteFriendRemoteDataSource implements InviteFriendDataSource {


    /**
     * Has an empty body and never calls the callback, and neither do the other interface methods
     * below.
     */
    @Override
    public void getContactList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {

    }

    @Override
    public void getInviteFriendList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {

    }

    @Override
    public void getSuggestedContactList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {

    }

    @Override
    public void getRemainFriendList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {

    }

    @Override
    public void setInviteFriendList(OldUser currentUser, List<InviteFriend> item, BaseDataSource.SetDataSourceCallback<List<InviteFriend>> callback) {

    }

    @Override
    public void setInviteFriend(OldUser currentUser, InviteFriend item, BaseDataSource.SetDataSourceCallback<InviteFriend> callback) {

    }

    @Override
    public void refresh() {

    }

    /**
     * This method is not an interface override, so callers must hold this concrete class to reach
     * it.
     */
    public void getContactFriend(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<String>> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        // enqueue sends the request asynchronously, and the callback runs later from the HTTP
        // client.
        ApiFactory.getInstance().getContactFriendPhoneNumber(request).enqueue(new Callback<HttpResponse<GetContactFriendPhoneNumberResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetContactFriendPhoneNumberResponse>> call, Response<HttpResponse<GetContactFriendPhoneNumberResponse>> response) {
                if (ResponseChecker.isValid(response)) {
                    // The phone-number strings are delivered as the response holds them, with no
                    // parsing or normalising.
                    List<String> phoneNums = response.body().getData().getContactPhoneNums();
                    callback.onLoaded(phoneNums);
                } else {
                    // An invalid response and a transport failure both lead to onDataNotAvailable.
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetContactFriendPhoneNumberResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }
}
