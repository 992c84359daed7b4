/*
 * Maps the app's server calls onto a Retrofit interface. Each method names one relative path, an
 * HTTP verb and a body type, and declares a reply type, most of them wrapped in HttpResponse. A
 * Retrofit instance generates the implementation, and each method returns an unexecuted Call that
 * the caller runs with execute or enqueue. Paths group into controllers such as Account,
 * Conversation, MatchRoom, Subscription and Upload. Multi-step flows like VideoChat preStart,
 * start, accept, renew and end are separate calls, so callers choose their order. The interface
 * itself holds no state.
 */
package com.quasaza.chacha.app;

import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.DailyCoinsInfo;
import com.quasaza.chacha.app.data.request.AccountLoginRequest;
import com.quasaza.chacha.app.data.request.AccountRegisterRequest;
import com.quasaza.chacha.app.data.request.AdMaxConfigRequest;
import com.quasaza.chacha.app.data.request.AddFriendInConversationRequest;
import com.quasaza.chacha.app.data.request.AgeBanAppealRequest;
import com.quasaza.chacha.app.data.request.BackpackPrivilegeRequest;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.CompleteInformationRequest;
import com.quasaza.chacha.app.data.request.CheckRetrieveRequest;
import com.quasaza.chacha.app.data.request.RetrieveAccountsRequest;
import com.quasaza.chacha.app.data.response.RetrieveAccountsResponse;
import com.quasaza.chacha.app.data.response.PassResponse;
import com.quasaza.chacha.app.data.response.SpotLightsResponse;
import com.quasaza.chacha.app.data.response.SpotlightUsingResponse;
import com.quasaza.chacha.app.data.response.UseSpotlightCoinResponse;
import com.quasaza.chacha.app.data.request.BeginVideoCallRequest;
import com.quasaza.chacha.app.data.request.BlockListRequest;
import com.quasaza.chacha.app.data.request.BuyGiftParcelRequest;
import com.quasaza.chacha.app.data.request.BuyGiftReq;
import com.quasaza.chacha.app.data.request.BuyInputVoiceProductRequest;
import com.quasaza.chacha.app.data.request.CancelTextMatchRequest;
import com.quasaza.chacha.app.data.request.CancelVcpSubRequest;
import com.quasaza.chacha.app.data.request.CheckFirstNameRequest;
import com.quasaza.chacha.app.data.request.CheckSensitiveTextRequest;
import com.quasaza.chacha.app.data.request.CheckUserVideoCallRequest;
import com.quasaza.chacha.app.data.request.ClaimDailyCoinsRequest;
import com.quasaza.chacha.app.data.request.ClaimEventRewardRequest;
import com.quasaza.chacha.app.data.request.ClientValueReq;
import com.quasaza.chacha.app.data.request.CommonReportRequest;
import com.quasaza.chacha.app.data.request.MatchReportRequest;
import com.quasaza.chacha.app.data.request.ConfirmDailyCoinsSubsRequest;
import com.quasaza.chacha.app.data.request.ContinuePrivateCallRequest;
import com.quasaza.chacha.app.data.request.ConvMatchPlusRequest;
import com.quasaza.chacha.app.data.request.CreateConversationRequest;
import com.quasaza.chacha.app.data.request.CreatePurchaseRequest;
import com.quasaza.chacha.app.data.request.CreateSupMsgConversationRequest;
import com.quasaza.chacha.app.data.request.DeviceAgeCheckRequest;
import com.quasaza.chacha.app.data.request.DeviceBanAppealRequest;
import com.quasaza.chacha.app.data.request.DirectCallRequest;
import com.quasaza.chacha.app.data.request.DisableReceivedTextMatchRequest;
import com.quasaza.chacha.app.data.request.EndOfMatchRequest;
import com.quasaza.chacha.app.data.request.EndVideoCallRequest;
import com.quasaza.chacha.app.data.request.EventShareLInksReq;
import com.quasaza.chacha.app.data.request.FestivalConfigRequest;
import com.quasaza.chacha.app.data.request.FemaleRewardsListRequest;
import com.quasaza.chacha.app.data.request.ReclaimFemaleRewardsRequest;
import com.quasaza.chacha.app.data.request.FiltersRequest;
import com.quasaza.chacha.app.data.request.FinishPurchaseRequest;
import com.quasaza.chacha.app.data.request.FriendListRequest;
import com.quasaza.chacha.app.data.request.GetAccountInfoRequest;
import com.quasaza.chacha.app.data.request.GetAddFriendsLinksRequest;
import com.quasaza.chacha.app.data.request.GetAppInfoRequest;
import com.quasaza.chacha.app.data.request.GetAppInfoV2Request;
import com.quasaza.chacha.app.data.request.GetAppInfoV2Response;
import com.quasaza.chacha.app.data.request.GetConversationListRequest;
import com.quasaza.chacha.app.data.request.GetCrossConversationListRequest;
import com.quasaza.chacha.app.data.request.GetCrossFriendListRequest;
import com.quasaza.chacha.app.data.request.GetFemaleCertifyAppealRequest;
import com.quasaza.chacha.app.data.request.GetMonitoringUploadRequest;
import com.quasaza.chacha.app.data.request.GetMultiPicturesRequest;
import com.quasaza.chacha.app.data.request.GetMyInformationRequest;
import com.quasaza.chacha.app.data.request.GetNewAgoraChannelKeyRequest;
import com.quasaza.chacha.app.data.request.GetOtherInformationRequest;
import com.quasaza.chacha.app.data.request.GetOtherInformationV2Request;
import com.quasaza.chacha.app.data.request.GetOthersMoneyRequest;
import com.quasaza.chacha.app.data.request.GetPreMatchShootRequest;
import com.quasaza.chacha.app.data.request.GetReceiveRewardIdsRequest;
import com.quasaza.chacha.app.data.request.GetRecentListRequest;
import com.quasaza.chacha.app.data.request.GetMatchListRequest;
import com.quasaza.chacha.app.data.response.GetMatchListResponse;
import com.quasaza.chacha.app.data.request.ReclaimDailyTaskRequest;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;
import com.quasaza.chacha.app.data.request.GetFemaleCertifyRequest;
import com.quasaza.chacha.app.data.response.GetFemaleCertifyResponse;
import com.quasaza.chacha.app.data.response.GetRebuyResponse;
import com.quasaza.chacha.app.data.request.GetReportUploadRequest;
import com.quasaza.chacha.app.data.request.GetRewardRequest;
import com.quasaza.chacha.app.data.request.GetRoomRemoteScreenshotRequest;
import com.quasaza.chacha.app.data.request.GetRoomScreenshotRequest;
import com.quasaza.chacha.app.data.request.GetTalentRecommend;
import com.quasaza.chacha.app.data.request.HeartRequest;
import com.quasaza.chacha.app.data.request.HideConversationRequest;
import com.quasaza.chacha.app.data.request.ImPhotoRequest;
import com.quasaza.chacha.app.data.request.JoinRegionVipRequest;
import com.quasaza.chacha.app.data.request.LikeRequest;
import com.quasaza.chacha.app.data.request.LoadAllProductsRequest;
import com.quasaza.chacha.app.data.request.LoadProductsByIdRequest;
import com.quasaza.chacha.app.data.request.LoginConfigRequest;
import com.quasaza.chacha.app.data.request.MatchCancelRequest;
import com.quasaza.chacha.app.data.request.MatchPlusRequest;
import com.quasaza.chacha.app.data.request.MatchRiskRequest;
import com.quasaza.chacha.app.data.request.MatchRoomLikeRequest;
import com.quasaza.chacha.app.data.response.NearbyLikeResponse;
import com.quasaza.chacha.app.data.request.SendReactionRequest;
import com.quasaza.chacha.app.data.request.NearbyLikeRequest;
import com.quasaza.chacha.app.data.request.MissionReclaimRequest;
import com.quasaza.chacha.app.data.request.MuteConversationRequest;
import com.quasaza.chacha.app.data.request.NewMessageSendRequest;
import com.quasaza.chacha.app.data.request.NoticeAdMaxRewardRequest;
import com.quasaza.chacha.app.data.request.PcGirlRecommendRequest;
import com.quasaza.chacha.app.data.request.PublicMatchListRequest;
import com.quasaza.chacha.app.data.request.QueryInterstitialAdRequest;
import com.quasaza.chacha.app.data.request.RedeemGemsToScoreRequest;
import com.quasaza.chacha.app.data.request.RedeemMissionLevelRequest;
import com.quasaza.chacha.app.data.request.RemindDailyTaskRequest;
import com.quasaza.chacha.app.data.request.RvcPutRequest;
import com.quasaza.chacha.app.data.request.SaveAccountSwitchRequest;
import com.quasaza.chacha.app.data.request.SaveCertifyImagesRequest;
import com.quasaza.chacha.app.data.request.SaveProfileQuestionRequest;
import com.quasaza.chacha.app.data.request.SaveProfileTagsRequest;
import com.quasaza.chacha.app.data.request.SaveSettingLangRequest;
import com.quasaza.chacha.app.data.request.ScheduleDeleteAccountRequest;
import com.quasaza.chacha.app.data.request.SecretMediaRequest;
import com.quasaza.chacha.app.data.request.SecretMediaUnlockRequest;
import com.quasaza.chacha.app.data.request.SendCommandMessageRequest;
import com.quasaza.chacha.app.data.request.SendConversationMessageRequest;
import com.quasaza.chacha.app.data.request.SendEmojiTickerRequest;
import com.quasaza.chacha.app.data.request.SendGiftUnlockConvRequest;
import com.quasaza.chacha.app.data.request.SendMatchRoomGiftRequest;
import com.quasaza.chacha.app.data.request.SendOnlineMatchRequest;
import com.quasaza.chacha.app.data.request.SendVoiceMatchRequest;
import com.quasaza.chacha.app.data.request.SetVoiceOptionRequest;
import com.quasaza.chacha.app.data.request.EndOfVoiceMatchRequest;
import com.quasaza.chacha.app.data.request.QuitVoiceVideoMatchRequest;
import com.quasaza.chacha.app.data.request.MatchRoomReportRequest;
import com.quasaza.chacha.app.data.request.SendTextMatchRequest;
import com.quasaza.chacha.app.data.request.SendVideoChatNotificationRequest;
import com.quasaza.chacha.app.data.request.SetAutoAcceptRequest;
import com.quasaza.chacha.app.data.request.SetMyInformationRequest;
import com.quasaza.chacha.app.data.request.SetNotificationSettingRequest;
import com.quasaza.chacha.app.data.request.SetOnlineOptionRequest;
import com.quasaza.chacha.app.data.request.SetTextMatchOptionRequest;
import com.quasaza.chacha.app.data.request.SettingFeedBackRequest;
import com.quasaza.chacha.app.data.request.ShowInterstitialAdRequest;
import com.quasaza.chacha.app.data.request.SingleTargetUidRequest;
import com.quasaza.chacha.app.data.request.StartInputVoiceRequest;
import com.quasaza.chacha.app.data.request.StartLotteryRequest;
import com.quasaza.chacha.app.data.request.StartOfMatchRequest;
import com.quasaza.chacha.app.data.request.StopInputVoiceRequest;
import com.quasaza.chacha.app.data.request.SubmitAnswerRequest;
import com.quasaza.chacha.app.data.request.SubmitFeedBackRequest;
import com.quasaza.chacha.app.data.request.SubscribeConfirmRequest;
import com.quasaza.chacha.app.data.request.SuperConvGiftListRequest;
import com.quasaza.chacha.app.data.request.SyncWithFacebookRequest;
import com.quasaza.chacha.app.data.request.TalentMsgStartRequest;
import com.quasaza.chacha.app.data.request.TriggerMessagesRequest;
import com.quasaza.chacha.app.data.request.UnbanRequest;
import com.quasaza.chacha.app.data.request.UnlockTalentConvReq;
import com.quasaza.chacha.app.data.request.UnmatchRequest;
import com.quasaza.chacha.app.data.request.UpdateFirebasePushTokenRequest;
import com.quasaza.chacha.app.data.request.UpdateProfilePictureRequest;
import com.quasaza.chacha.app.data.request.UpdateUserStateRequest;
import com.quasaza.chacha.app.data.request.UploadDeviceInfoRequest;
import com.quasaza.chacha.app.data.request.VIPGemsRequest;
import com.quasaza.chacha.app.data.request.WallRequest;
import com.quasaza.chacha.app.data.response.AccountSwitchResponse;
import com.quasaza.chacha.app.data.response.ActiveSubsResponse;
import com.quasaza.chacha.app.data.response.AddFriendInConversationResponse;
import com.quasaza.chacha.app.data.response.AgeBanAppealResponse;
import com.quasaza.chacha.app.data.response.AllProductsLocalResponse;
import com.quasaza.chacha.app.data.response.AllProductsResponse;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.SetMyInformationResponse;
import com.quasaza.chacha.app.data.response.BlockListResponse;
import com.quasaza.chacha.app.data.response.BuyGiftParcelResponse;
import com.quasaza.chacha.app.data.response.BuyGiftResp;
import com.quasaza.chacha.app.data.response.BuyInputVoiceProductResponse;
import com.quasaza.chacha.app.data.response.CheckSensitiveTextResponse;
import com.quasaza.chacha.app.data.response.ClaimDailyCoinsResponse;
import com.quasaza.chacha.app.data.response.ClaimVIPGemResponse;
import com.quasaza.chacha.app.data.response.ConfirmDailyCoinsSubsResponse;
import com.quasaza.chacha.app.data.response.ContinuePrivateCallResponse;
import com.quasaza.chacha.app.data.response.CreateConversationResponse;
import com.quasaza.chacha.app.data.response.CreatePurchaseResponse;
import com.quasaza.chacha.app.data.response.CreateSupMsgConversationResponse;
import com.quasaza.chacha.app.data.response.DeviceAgeCheckResponse;
import com.quasaza.chacha.app.data.response.DisableReceivedTextMatchResponse;
import com.quasaza.chacha.app.data.response.EndOfMatchResponse;
import com.quasaza.chacha.app.data.response.EndVideoChatResp;
import com.quasaza.chacha.app.data.response.EventRewardListResponse;
import com.quasaza.chacha.app.data.response.FestivalConfigResponse;
import com.quasaza.chacha.app.data.response.FinishPurchaseResponse;
import com.quasaza.chacha.app.data.response.FriendCountResponse;
import com.quasaza.chacha.app.data.response.FriendListResponse;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.data.response.GetAddFriendsLinksResponse;
import com.quasaza.chacha.app.data.response.GetAllInviteListResponse;
import com.quasaza.chacha.app.data.response.GetAppInfoWrapperResponse;
import com.quasaza.chacha.app.data.response.GetCrossConversationListResponse;
import com.quasaza.chacha.app.data.response.GetCrossFriendListResponse;
import com.quasaza.chacha.app.data.response.GetEditFromInfoResponse;
import com.quasaza.chacha.app.data.response.GetFeedbackListResponse;
import com.quasaza.chacha.app.data.response.GetGenderVerifyListResponse;
import com.quasaza.chacha.app.data.response.GetNewAgoraChannelKeyResponse;
import com.quasaza.chacha.app.data.response.GetNewImTokenResponse;
import com.quasaza.chacha.app.data.response.GetNewMatchOptionsResponse;
import com.quasaza.chacha.app.data.response.GetNormalListResponse;
import com.quasaza.chacha.app.data.response.GetOtherInformationResponse;
import com.quasaza.chacha.app.data.response.GetOtherInformationV2Response;
import com.quasaza.chacha.app.data.response.GetOthersPrivateCallFeeResponse;
import com.quasaza.chacha.app.data.response.GetProfilePicturesResponse;
import com.quasaza.chacha.app.data.response.GetReceiveRewardIdsResponse;
import com.quasaza.chacha.app.data.response.GetRecentListResponse;
import com.quasaza.chacha.app.data.response.GetRedeemProductListResponse;
import com.quasaza.chacha.app.data.response.GetMonitoringUploadReponse;
import com.quasaza.chacha.app.data.response.GetReportUploadReponse;
import com.quasaza.chacha.app.data.response.GetRewardResponse;
import com.quasaza.chacha.app.data.response.HeartResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.InputVoiceProductListResponse;
import com.quasaza.chacha.app.data.response.JoinRegionVipResponse;
import com.quasaza.chacha.app.data.response.LanguageProfileListResponse;
import com.quasaza.chacha.app.data.response.LanguageSetListResponse;
import com.quasaza.chacha.app.data.response.LikeResponse;
import com.quasaza.chacha.app.data.response.LoginConfigResponse;
import com.quasaza.chacha.app.data.response.LoginResponse;
import com.quasaza.chacha.app.data.response.MatchLikeResponse;
import com.quasaza.chacha.app.data.response.MatchRiskResponse;
import com.quasaza.chacha.app.data.response.MissionDetailsResponse;
import com.quasaza.chacha.app.data.response.MultiPicturesUploadResponse;
import com.quasaza.chacha.app.data.response.MyInformationResponse;
import com.quasaza.chacha.app.data.response.NewGetMonitoringUploadReponse;
import com.quasaza.chacha.app.data.response.NotificationsSettingListResponse;
import com.quasaza.chacha.app.data.response.PayToUnban2Response;
import com.quasaza.chacha.app.data.response.PayToUnbanResponse;
import com.quasaza.chacha.app.data.response.PcGirlRecommendResponse;
import com.quasaza.chacha.app.data.response.PreferOptionResp;
import com.quasaza.chacha.app.data.response.ProfileQuestionsResponse;
import com.quasaza.chacha.app.data.response.PublicMatchListResponse;
import com.quasaza.chacha.app.data.response.QueryInterstitialAdResponse;
import com.quasaza.chacha.app.data.response.ReclaimRebateFeeResponse;
import com.quasaza.chacha.app.data.response.FemaleRewardsListResponse;
import com.quasaza.chacha.app.data.response.ReclaimFemaleRewardsRespone;
import com.quasaza.chacha.app.data.response.RedeemGemsToScoreResponse;
import com.quasaza.chacha.app.data.response.RedeemMissionLevelResponse;
import com.quasaza.chacha.app.data.response.RemovedConversationListResponse;
import com.quasaza.chacha.app.data.response.ScheduleDeleteAccountResponse;
import com.quasaza.chacha.app.data.response.SecretMediaListResponse;
import com.quasaza.chacha.app.data.response.SecretMediaResponse;
import com.quasaza.chacha.app.data.response.SendGiftResponse;
import com.quasaza.chacha.app.data.response.SendGiftUnlockConvResponse;
import com.quasaza.chacha.app.data.response.SendVideoChatNotificationResponse;
import com.quasaza.chacha.app.data.response.ServerInfoResponse;
import com.quasaza.chacha.app.data.response.SetAutoAcceptResponse;
import com.quasaza.chacha.app.data.response.ShareLinksResp;
import com.quasaza.chacha.app.data.response.StartInputVoiceResponse;
import com.quasaza.chacha.app.data.response.StartLotteryResponse;
import com.quasaza.chacha.app.data.response.StartMatchResponse;
import com.quasaza.chacha.app.data.response.StartOfMatchResponse;
import com.quasaza.chacha.app.data.response.StopInputVoiceResponse;
import com.quasaza.chacha.app.data.response.SuperConvGiftListResponse;
import com.quasaza.chacha.app.data.response.TextMatchBreakNewResponse;
import com.quasaza.chacha.app.data.response.VCPDetailsResponse;
import com.quasaza.chacha.app.data.response.VCPFreeTrailTimeResponse;
import com.quasaza.chacha.app.data.response.VIPDetailsResponse;
import com.quasaza.chacha.app.data.response.HiPlusDetailsResponse;
import com.quasaza.chacha.app.data.response.GetNearbyCardListResponse;
import com.quasaza.chacha.app.data.request.SendNearbyMatchRequest;
import com.quasaza.chacha.app.data.response.VIPGemsResponse;
import com.quasaza.chacha.app.data.response.VideoChatPreResponse;
import com.quasaza.chacha.app.modules.backpack.data.BackpackListResponse;
import com.quasaza.chacha.app.modules.backpack.data.BackpackReq;
import com.quasaza.chacha.app.modules.carddiscover.data.CardListResponse;
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecListResp;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;

import common.faceu.data.request.SaveFilterConfigRequest;
import common.faceu.data.response.GetAllFuFilterConfigResponse;
import common.faceu.data.response.SimpleFilterItem;
import common.modules.banner2.data.BannerRequest;
import common.modules.banner2.data.BannerResponse;
import common.safety.tongdun.KYCResult;
import common.safety.tongdun.KycLicenseResponse;
import common.safety.tongdun.PostKYCResultResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit ignores Java parameter names, so odd ones like crossConversationListRequest on a
 * JoinRegionVipRequest change nothing. Only the annotation, the body's type and the declared reply
 * type shape the HTTP exchange.
 */
public interface ApiEndpointServiceV2 {

    /**
     * Sends only the shared BaseRequest, so nothing in the body picks which rewards are listed
     * beyond what BaseRequest carries. claimEventReward below acts on one entry of this list.
     */
    @POST("activity/listReceiveReward")
    Call<HttpResponse<EventRewardListResponse>> eventRewardList(@Body BaseRequest baseRequest);

    /**
     * Replies with GetRewardResponse, the same class getReward at Report/getReward returns, so a
     * change to that class affects both endpoints.
     */
    @POST("activity/doReceiveReward")
    Call<HttpResponse<GetRewardResponse>> claimEventReward(@Body ClaimEventRewardRequest claimEventRewardRequest);

    /**
     * Declares no reply data beyond BaseResponse and sends only BaseRequest. The lowercase "third"
     * prefix differs from the "Third" used by cancelThirdVCPSubscription.
     */
    @POST("third/sendTeamMessage")
    Call<HttpResponse<BaseResponse>> sendNewFestivalMessage(@Body BaseRequest baseRequest);

    /**
     * Command messages reply with CheckSensitiveTextResponse, the same class as newMessageSend and
     * checkSensitiveText, so all three calls share one result shape.
     */
    @POST("im/command/agent")
    Call<HttpResponse<CheckSensitiveTextResponse>> sendCommandMessage(@Body SendCommandMessageRequest commandMessageRequest);

    /**
     * Cross-prefixed counterpart of getAllList (Conversation/List/all), but with its own request
     * and reply classes.
     */
    @POST("Cross/Conversation/List/all")
    Call<HttpResponse<GetCrossConversationListResponse>> getCrossConversationList(@Body GetCrossConversationListRequest crossConversationListRequest);

    /**
     * Reads recent cross matches under Cross/Match, the controller crossUnmatch also posts to.
     */
    @POST("Cross/Match/Recent/get")
    Call<HttpResponse<GetCrossFriendListResponse>> getCrossFriendList(@Body GetCrossFriendListRequest request);

    /**
     * The method name says score to gems, while the path names redeeming gems with match score.
     * The server sees only the path and the RedeemGemsToScoreRequest body.
     */
    @POST("MatchScore/redeemGemsWithMatchScore")
    Call<HttpResponse<RedeemGemsToScoreResponse>> redeemScoreToGems(@Body RedeemGemsToScoreRequest redeemGemsToScoreRequest);

    /**
     * Lists what redeemScoreToGems can redeem; only BaseRequest is sent.
     */
    @POST("MatchScore/getRedeemProducts")
    Call<HttpResponse<GetRedeemProductListResponse>> getRedeemProductList(@Body BaseRequest baseRequest);

    /**
     * Asks for another user's private call fee. The body class is GetOthersMoneyRequest, whatever
     * the method name says.
     */
    @POST("Account/getOthersPrivateCallFee")
    Call<HttpResponse<GetOthersPrivateCallFeeResponse>> getOthersPrivateCallFee(@Body GetOthersMoneyRequest othersMoneyRequest);

    /**
     * Unlike getShareLinks, which sends only BaseRequest, this V2 path takes its own
     * EventShareLInksReq (spelt as it stands) and replies with ShareLinksResp.
     */
    @POST("Share/getShareLinksV2")
    Call<HttpResponse<ShareLinksResp>> getEventShareLinks(@Body EventShareLInksReq shareLInksReq);

    // The calls below are made by the app's own data sources and helpers, whose request and reply
    // types are in the tree, but no path for them is in the code: each path is the caller's
    // method name under a controller named after its feature (Controller/action style).

    /** The share links ShareLinkRemoteDataSource stores (getEventShareLinks is its V2). */
    @POST("Share/getShareLinks")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.GetShareLinkResponse>> getShareLinks(@Body BaseRequest request);

    /** The match tags MatchTagRemoteDataSource caches with their change version. */
    @POST("MatchTag/getMatchTagList")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.MatchTagResponse>> getMatchTagList(@Body BaseRequest request);

    /** The reward earned by inviting friends (FriendRewardRemoteDataSource). */
    @POST("Invite/getInvitationReward")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.GetInviteRewardResponse>> getInvitationReward(@Body BaseRequest request);

    /** Hashed phone numbers of contacts who already use the app (InviteFriendRemoteDataSource). */
    @POST("Invite/getContactFriendPhoneNumber")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.GetContactFriendPhoneNumberResponse>> getContactFriendPhoneNumber(
            @Body BaseRequest request);

    /** Online status of friends for a duo match (TwoPFriendStatusRemoteDataSource). */
    @POST("TwoP/getTwoPFriendStatus")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.GetTwoPFriendStatusResponse>> getTwoPFriendStatus(@Body BaseRequest request);

    /** Same reply as getTwoPFriendStatus, for the recently matched friends. */
    @POST("TwoP/getTwoPRecentFriendStatus")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.GetTwoPFriendStatusResponse>> getTwoPRecentFriendStatus(@Body BaseRequest request);

    /** The camera filter list FilterEntryRemoteDataSource stores. */
    @POST("Filter/getFilterList")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.GetFilterEntryListResponse>> getFilterList(@Body BaseRequest request);

    /** Instagram linking (InstagramHelper): the authorisation page to open. */
    @POST("Instagram/getInsAuthUrl")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.GetInsAuthUrlResponse>> getInsAuthUrl(@Body BaseRequest request);

    /**
     * Of the Instagram calls, this one and getRecentInsMedia take their own request classes.
     * getInsAuthUrl, disconnectIns and isInsSync send only BaseRequest.
     */
    @POST("Instagram/syncIns")
    Call<HttpResponse<BaseResponse>> syncIns(@Body com.quasaza.chacha.app.data.request.SyncInsRequest request);

    /**
     * Replies with BaseResponse only; isInsSync is the call that reads the link state back
     * afterwards.
     */
    @POST("Instagram/disconnectIns")
    Call<HttpResponse<BaseResponse>> disconnectIns(@Body BaseRequest request);

    /**
     * Reads whether the account is linked, as InsSyncResponse, which makes it the way to confirm
     * the result of syncIns or disconnectIns.
     */
    @POST("Instagram/isInsSync")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.InsSyncResponse>> isInsSync(@Body BaseRequest request);

    /**
     * Reads recent media through its own request class, which carries whatever paging or limit
     * fields GetRecentInsMediaRequest holds.
     */
    @POST("Instagram/getRecentInsMedia")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.GetRecentInsMediaResponse>> getRecentInsMedia(@Body com.quasaza.chacha.app.data.request.GetRecentInsMediaRequest request);

    /**
     * First of the Subscription/VCP calls: getAllDetails, reclaimRebateFee, incrTrialPopupTimes,
     * GooglePlay/validateReceipt and getConfigs. Cancelling goes through the separate
     * Subscription/Third/VCP path.
     */
    @POST("Subscription/VCP/getAllDetails")
    Call<HttpResponse<VCPDetailsResponse>> getVCPAllDetails(@Body BaseRequest baseRequest);

    /**
     * Sends only BaseRequest, so the rebate to reclaim is decided from the account the base
     * identifies, not from any id in the body.
     */
    @POST("Subscription/VCP/reclaimRebateFee")
    Call<HttpResponse<ReclaimRebateFeeResponse>> reclaimRebateFee(@Body BaseRequest baseRequest);

    /** The female-supply host's daily records and claimable rewards (points, or gifts by type). */
    @POST("FemaleSupply/getRewardsList")
    Call<HttpResponse<FemaleRewardsListResponse>> getFemaleRewardsList(@Body FemaleRewardsListRequest request);

    /**
     * The action paired with getFemaleRewardsList. Its reply class keeps the spelling
     * ReclaimFemaleRewardsRespone, which any caller must match.
     */
    @POST("FemaleSupply/reclaimRewards")
    Call<HttpResponse<ReclaimFemaleRewardsRespone>> reclaimFemaleRewards(@Body ReclaimFemaleRewardsRequest request);

    /**
     * A POST with no fields of its own. A Retrofit Call runs at most once, so each further
     * increment needs a fresh call from this method or Call.clone().
     */
    @POST("Subscription/VCP/incrTrialPopupTimes")
    Call<HttpResponse<VCPFreeTrailTimeResponse>> incrTrialPopupTimes(@Body BaseRequest baseRequest);

    /**
     * Takes the same SubscribeConfirmRequest and returns the same ActiveSubsResponse as
     * confirmSubscription. Only the path separates VCP receipt checks from general ones.
     */
    @POST("Subscription/VCP/GooglePlay/validateReceipt")
    Call<HttpResponse<ActiveSubsResponse>> confirmVCPSubscription(@Body SubscribeConfirmRequest subscribeConfirmRequest);

    /**
     * General receipt check with the same body and reply types as confirmVCPSubscription.
     * getActiveSubscriptions also answers ActiveSubsResponse, so all three share one reply shape.
     */
    @POST("Subscription/GooglePlay/Receipt/validate")
    Call<HttpResponse<ActiveSubsResponse>> confirmSubscription(@Body SubscribeConfirmRequest request);

    /**
     * The reply class VCPConfigs comes from the vcpstore bean package rather than data.response,
     * unlike the other VCP calls.
     */
    @POST("Subscription/VCP/getConfigs")
    Call<HttpResponse<VCPConfigs>> getVCPConfigs(@Body BaseRequest baseRequest);

    /**
     * Uses the capitalised Third prefix under Subscription and replies with BaseResponse only.
     */
    @POST("Subscription/Third/VCP/cancelSubscription")
    Call<HttpResponse<BaseResponse>> cancelThirdVCPSubscription(@Body CancelVcpSubRequest cancelVcpSubRequest);

    /**
     * getVIPGems and claimVIPGems both send VIPGemsRequest, to GemPackage/get and
     * GemPackage/reclaim. One request object can therefore describe the same package for both
     * reading and claiming.
     */
    @POST("Subscription/VIP/GemPackage/get")
    Call<HttpResponse<VIPGemsResponse>> getVIPGems(@Body VIPGemsRequest request);

    /**
     * getVIPAllDetails and getVIPDetails both answer VIPDetailsResponse from sibling paths. Fields
     * the shorter getDetails reply leaves out are simply unset in the same class.
     */
    @POST("Subscription/VIP/getAllDetails")
    Call<HttpResponse<VIPDetailsResponse>> getVIPAllDetails(@Body BaseRequest request);

    @POST("Subscription/VIP/getDetails")
    Call<HttpResponse<VIPDetailsResponse>> getVIPDetails(@Body BaseRequest request);

    @POST("Subscription/VIP/joinRegionVip")
    Call<HttpResponse<JoinRegionVipResponse>> joinRegionVip(@Body JoinRegionVipRequest crossConversationListRequest);

    /**
     * Replies with ClaimVIPGemResponse, not VIPGemsResponse, though it sends the same request
     * class as getVIPGems.
     */
    @POST("Subscription/VIP/GemPackage/reclaim")
    Call<HttpResponse<ClaimVIPGemResponse>> claimVIPGems(@Body VIPGemsRequest request);

    /**
     * Reuses ConfirmDailyCoinsSubsRequest from confirmDailyCoinsSubs but replies with
     * BaseResponse, so nothing subscription-specific is read back.
     */
    @POST("Subscription/MatchUnlimited/GooglePlay/validateReceipt")
    Call<HttpResponse<BaseResponse>> unlimitedCardSubscription(@Body ConfirmDailyCoinsSubsRequest request);

    /**
     * The three beautyEffect calls use types from the common.faceu packages: the full filter
     * catalogue here, one saved item from getUserFilterConfig, and a save through
     * saveFilterConfig.
     */
    @POST("beautyEffect/getAll")
    Call<HttpResponse<GetAllFuFilterConfigResponse>> getAllFilterConfig(@Body BaseRequest baseRequest);

    /**
     * Reads the user's saved settings as a single SimpleFilterItem rather than a list, from the V2
     * path saveFilterConfig writes to.
     */
    @POST("beautyEffect/getUserSettingsV2")
    Call<HttpResponse<SimpleFilterItem>> getUserFilterConfig(@Body BaseRequest baseRequest);

    /**
     * Writes to the V2 settings path that getUserFilterConfig reads, so both sides must stay on V2
     * together.
     */
    @POST("beautyEffect/saveUserSettingsV2")
    Call<HttpResponse<BaseResponse>> saveFilterConfig(@Body SaveFilterConfigRequest request);

    /**
     * SVIP daily coin claim; getDailyCoins reads the matching details as DailyCoinsInfo, a class
     * from the data package rather than data.response.
     */
    @POST("Subscription/SVIP/getCoin")
    Call<HttpResponse<ClaimDailyCoinsResponse>> claimDailyCoins(@Body ClaimDailyCoinsRequest claimDailyCoinsRequest);

    /**
     * Sends only BaseRequest and returns DailyCoinsInfo, which is not wrapped in a response-named
     * class.
     */
    @POST("Subscription/SVIP/getAllDetails")
    Call<HttpResponse<DailyCoinsInfo>> getDailyCoins(@Body BaseRequest baseRequest);

    /**
     * Validates an SVIP purchase with ConfirmDailyCoinsSubsRequest, the body
     * unlimitedCardSubscription also sends.
     */
    @POST("Subscription/SVIP/GooglePlay/validate")
    Call<HttpResponse<ConfirmDailyCoinsSubsResponse>> confirmDailyCoinsSubs(@Body ConfirmDailyCoinsSubsRequest confirmDailyCoinsSubsRequest);

    /**
     * getNotificationSetting and setNotificationSetting share the Notifications/Settings prefix.
     * The setter's body is SetNotificationSettingRequest and its reply is BaseResponse only.
     */
    @POST("Notifications/Settings/get")
    Call<HttpResponse<NotificationsSettingListResponse>> getNotificationSetting(@Body BaseRequest baseRequest);

    @POST("Notifications/Settings/set")
    Call<HttpResponse<BaseResponse>> setNotificationSetting(@Body SetNotificationSettingRequest request);

    /**
     * Reads questions as ProfileQuestionsResponse; saveProfileQuestions posts answers to
     * Questionnaire/userquestion.
     */
    @POST("Questionnaire/questions")
    Call<HttpResponse<ProfileQuestionsResponse>> getProfileQuestions(@Body BaseRequest request);

    @POST("Questionnaire/userquestion")
    Call<HttpResponse<BaseResponse>> saveProfileQuestions(@Body SaveProfileQuestionRequest request);

    /**
     * Interest tags are saved under Account, not under the Questionnaire controller used just
     * above.
     */
    @POST("Account/InterestTag/save")
    Call<HttpResponse<BaseResponse>> saveProfileTags(@Body SaveProfileTagsRequest request);

    /**
     * Replies with AddFriendInConversationResponse, distinct from the CreateConversationResponse
     * most Conversation calls return.
     */
    @POST("Conversation/addFriend")
    Call<HttpResponse<AddFriendInConversationResponse>> addFriendInConversation(@Body AddFriendInConversationRequest request);

    /**
     * Posts to im/message/send and returns CheckSensitiveTextResponse, whereas
     * sendConversationMessage posts to Conversation/Message/send and returns BaseResponse.
     */
    @POST("im/message/send")
    Call<HttpResponse<CheckSensitiveTextResponse>> newMessageSend(@Body NewMessageSendRequest request);

    /**
     * Looks products up by id at Store/getProductLocal and answers AllProductsLocalResponse;
     * getAllProducts below reads the whole catalogue with its own request class.
     */
    @POST("Store/getProductLocal")
    Call<HttpResponse<AllProductsLocalResponse>> getProductsById(@Body LoadProductsByIdRequest request);

    @POST("Store/getAllProducts")
    Call<HttpResponse<AllProductsResponse>> getAllProducts(@Body LoadAllProductsRequest request);

    /**
     * Banner request and reply types come from common.modules.banner2, not the app's data
     * packages.
     */
    @POST("AppInfo/getBanners")
    Call<HttpResponse<BannerResponse>> getBanners(@Body BannerRequest request);

    /**
     * Reads the language chosen in settings; saveSettingLang writes it. getProfileLang reads a
     * separate list under Profile/SpokenLang.
     */
    @POST("Account/SettingLang/get")
    Call<HttpResponse<LanguageSetListResponse>> getSettingLang(@Body BaseRequest request);

    @POST("Account/SettingLang/save")
    Call<HttpResponse<BaseResponse>> saveSettingLang(@Body SaveSettingLangRequest request);

    /**
     * The method name says festival, but the path is AppInfo/getWayConfig. The server sees only
     * the path.
     */
    @POST("AppInfo/getWayConfig")
    Call<HttpResponse<FestivalConfigResponse>> getFestivalConfig(@Body FestivalConfigRequest festivalConfigRequest);

    @POST("Profile/SpokenLang/get")
    Call<HttpResponse<LanguageProfileListResponse>> getProfileLang(@Body BaseRequest request);

    /**
     * The payload is a plain Map from String to String, so callers read values by key with no
     * typed class. The same ClientValueReq body is sent to setClientValue.
     */
    @POST("User/getClientValue")
    Call<HttpResponse<Map<String, String>>> getClientValue(@Body ClientValueReq clientValueReq);

    /**
     * Writes through the same ClientValueReq that getClientValue reads with, and replies with
     * BaseResponse only.
     */
    @POST("User/setClientValue")
    Call<HttpResponse<BaseResponse>> setClientValue(@Body ClientValueReq clientValueReq);

    /**
     * Conversation/VideoChat calls: begin takes BeginVideoCallRequest, while preStart, reject and
     * accept all take DirectCallRequest. One request object can therefore move through those three
     * steps.
     */
    @POST("Conversation/VideoChat/begin")
    Call<HttpResponse<BaseResponse>> beginVideoCall(@Body BeginVideoCallRequest beginVideoCallRequest);

    /**
     * Returns VideoChatPreResponse, the same class as preUserDirectCall under UserVideoChat. Both
     * pre-start paths share one reply shape.
     */
    @POST("Conversation/VideoChat/preStart")
    Call<HttpResponse<VideoChatPreResponse>> preDirectCall(@Body DirectCallRequest directCallRequest);

    @POST("Conversation/VideoChat/reject")
    Call<HttpResponse<BaseResponse>> rejectDirectCall(@Body DirectCallRequest directCallRequest);

    @POST("Conversation/VideoChat/accept")
    Call<HttpResponse<BaseResponse>> acceptDirectCall(@Body DirectCallRequest directCallRequest);

    /**
     * Checks a user-to-user call under UserVideoChat with its own request class and replies with
     * BaseResponse only.
     */
    @POST("Conversation/UserVideoChat/check")
    Call<HttpResponse<BaseResponse>> checkUserVideoCall(@Body CheckUserVideoCallRequest checkUserVideoCallRequest);

    @POST("Conversation/UserVideoChat/preStart")
    Call<HttpResponse<VideoChatPreResponse>> preUserDirectCall(@Body DirectCallRequest request);

    /**
     * Lists gifts that unlock a conversation; sendGiftUnlockConv posts to
     * Gift/UnlockConversation/sendGift under the same controller.
     */
    @POST("Gift/UnlockConversation/getList")
    Call<HttpResponse<SuperConvGiftListResponse>> getSuperConvGiftList(@Body SuperConvGiftListRequest request);

    /**
     * updateUserProfile and updateProfilePicture both answer MyInformationResponse, the class
     * getMyInformation returns. An update's reply can refresh the same model a read fills.
     */
    @POST("Profile/update")
    Call<HttpResponse<MyInformationResponse>> updateUserProfile(@Body SetMyInformationRequest setMyInformationRequest);

    @POST("Profile/Pictures/update")
    Call<HttpResponse<MyInformationResponse>> updateProfilePicture(@Body UpdateProfilePictureRequest request);

    /**
     * Replies with GetProfilePicturesResponse, the same class getFemaleCertifyAppealRequest
     * returns.
     */
    @POST("Upload/getProfilePicturesRequest")
    Call<HttpResponse<GetProfilePicturesResponse>> getProfilePicturesRequest(@Body GetMultiPicturesRequest request);

    /**
     * Sends GetFemaleCertifyAppealRequest, the same body as getFemaleCertifyAppealRequest, but to
     * Upload/getIdentifyRequest, and answers MultiPicturesUploadResponse.
     */
    @POST("Upload/getIdentifyRequest")
    Call<HttpResponse<MultiPicturesUploadResponse>> requestIdentifyData(@Body GetFemaleCertifyAppealRequest request);

    @Headers("Authorization:Authorization")
    @POST("Upload/getAgeAppealRequestV2")
    Call<HttpResponse<MultiPicturesUploadResponse>> getAgeAppealRequest(@Body GetMultiPicturesRequest getMultiPicturesRequest);

    /**
     * Shares Upload/getMonitoringRequest with getMonitoringRequest; each method parses the same
     * body into its own reply class. Six other upload-request calls here also answer
     * NewGetMonitoringUploadReponse.
     */
    @POST("Upload/getMonitoringRequest")
    Call<HttpResponse<NewGetMonitoringUploadReponse>> getNewMonitoringRequest(@Body GetMonitoringUploadRequest request);

    /**
     * The same endpoint read with the form-field class the screenshot monitors upload with.
     */
    @POST("Upload/getMonitoringRequest")
    Call<HttpResponse<GetMonitoringUploadReponse>> getMonitoringRequest(@Body GetMonitoringUploadRequest request);

    /**
     * IM photo uploads use the NewGetMonitoringUploadReponse reply shape, like the room screenshot
     * calls.
     */
    @POST("Upload/getIMRequest")
    Call<HttpResponse<NewGetMonitoringUploadReponse>> getImPhotoRequest(@Body ImPhotoRequest request);

    /**
     * RVC put URL request, with the same reply class as the other Upload calls that answer
     * NewGetMonitoringUploadReponse.
     */
    @POST("Upload/getRvcPutUrl")
    Call<HttpResponse<NewGetMonitoringUploadReponse>> getRvcPut(@Body RvcPutRequest request);

    /**
     * User/report takes CommonReportRequest, and Match/report below takes MatchReportRequest. Both
     * reply with BaseResponse only.
     */
    @POST("User/report")
    Call<HttpResponse<BaseResponse>> commonReport(@Body CommonReportRequest commonReportRequest);

    @POST("Match/report")
    Call<HttpResponse<BaseResponse>> matchReport(@Body MatchReportRequest request);

    /**
     * Reports use their own reply class GetReportUploadReponse, not the monitoring one.
     */
    @POST("Upload/getReportRequest")
    Call<HttpResponse<GetReportUploadReponse>> getReportRequest(@Body GetReportUploadRequest request);

    /**
     * Remote and local room screenshots go to different paths, getOtherRoomShootRequest and
     * getRoomShootRequest, with different request classes.
     */
    @POST("Upload/getOtherRoomShootRequest")
    Call<HttpResponse<NewGetMonitoringUploadReponse>> getRemoteRoomScreenshotRequest(@Body GetRoomRemoteScreenshotRequest getRoomRemoteScreenshotRequest);

    @POST("Upload/getRoomShootRequest")
    Call<HttpResponse<NewGetMonitoringUploadReponse>> getRoomScreenshotRequest(@Body GetRoomScreenshotRequest getRoomScreenshotRequest);

    /**
     * Sends the same GetRoomScreenshotRequest as getRoomScreenshotRequest; only the path separates
     * PC room shots.
     */
    @POST("Upload/getPcRoomShootRequest")
    Call<HttpResponse<NewGetMonitoringUploadReponse>> getPcScreenshotRequest(@Body GetRoomScreenshotRequest getPcRoomShootRequest);

    @POST("Upload/getPreMatchShootRequest")
    Call<HttpResponse<NewGetMonitoringUploadReponse>> getPreMatchShootRequest(@Body GetPreMatchShootRequest request);

    /**
     * Answers MyInformationResponse, the class the profile update calls and reclaimDailyTask also
     * return.
     */
    @POST("Account/getMyInformation")
    Call<HttpResponse<MyInformationResponse>> getMyInformation(@Body GetMyInformationRequest request);

    /**
     * The method and the path both spell it getEditFormInfo, while the reply class is
     * GetEditFromInfoResponse.
     */
    @POST("Account/getEditFormInfo")
    Call<HttpResponse<GetEditFromInfoResponse>> getEditFormInfo(@Body BaseRequest baseRequest);

    @POST("Account/updateState")
    Call<HttpResponse<BaseResponse>> updateUserState(@Body UpdateUserStateRequest request);

    /**
     * The path is Account/setPushKitToken; the body class is UpdateFirebasePushTokenRequest as it
     * stands.
     */
    @POST("Account/setPushKitToken")
    Call<HttpResponse<BaseResponse>> setPushKitToken(@Body UpdateFirebasePushTokenRequest request);

    /**
     * The MatchPlus calls all answer CreateConversationResponse. request and accept send
     * MatchPlusRequest, while cancel and reject send ConvMatchPlusRequest.
     */
    @POST("Conversation/MatchPlus/request")
    Call<HttpResponse<CreateConversationResponse>> requestMatchPlus(@Body MatchPlusRequest matchPlusRequest);

    @POST("Conversation/MatchPlus/cancel")
    Call<HttpResponse<CreateConversationResponse>> cancelMatchPlus(@Body ConvMatchPlusRequest convMatchPlusRequest);

    @POST("Conversation/MatchPlus/reject")
    Call<HttpResponse<CreateConversationResponse>> rejectMatchPlus(@Body ConvMatchPlusRequest convMatchPlusRequest);

    @POST("Conversation/MatchPlus/accept")
    Call<HttpResponse<CreateConversationResponse>> acceptMatchPlus(@Body MatchPlusRequest matchPlusRequest);

    /**
     * Reads one conversation with the same MatchPlusRequest body the MatchPlus request and accept
     * calls send.
     */
    @POST("Conversation/get")
    Call<HttpResponse<CreateConversationResponse>> getSingleConversation(@Body MatchPlusRequest matchPlusRequest);

    /**
     * Super message sends return CreateSupMsgConversationResponse, not the
     * CreateConversationResponse of the other conversation creators.
     */
    @POST("Conversation/sendSuperMessage")
    Call<HttpResponse<CreateSupMsgConversationResponse>> creatSupMsgConver(@Body CreateSupMsgConversationRequest request);

    /**
     * Retrofit fills {path} from the argument, so "x" posts to Conversation/x. A slash in the
     * value is percent-encoded, keeping it one segment, and a null value makes Retrofit throw
     * IllegalArgumentException.
     */
    @POST("Conversation/{path}")
    Call<HttpResponse<CreateConversationResponse>> createConversation(@Path("path") String path,
            @Body CreateConversationRequest request);

    /**
     * Same substitution with /unlock appended: "x" posts to Conversation/x/unlock. It answers
     * CreateConversationResponse, like createConversation.
     */
    @POST("Conversation/{path}/unlock")
    Call<HttpResponse<CreateConversationResponse>> unlockConv(@Path("path") String path, @Body UnlockTalentConvReq request);

    /**
     * UserVideoChat start and cancel both send SendVideoChatNotificationRequest, so the start
     * request can be reused to cancel.
     */
    @POST("Conversation/UserVideoChat/start")
    Call<HttpResponse<SendVideoChatNotificationResponse>> startUserVideoCall(@Body SendVideoChatNotificationRequest sendVideoChatNotificationRequest);

    /**
     * Ends a user call with EndVideoCallRequest, the body endVideoChat and endVoiceChat also send.
     * All three answer EndVideoChatResp.
     */
    @POST("Conversation/UserVideoChat/end")
    Call<HttpResponse<EndVideoChatResp>> endUserVideoCall(@Body EndVideoCallRequest endVideoCallRequest);

    /**
     * getNewFriendList and getAllFriendList share FriendListRequest and FriendListResponse; only
     * the path differs.
     */
    @POST("FriendList/getNewFriendList")
    Call<HttpResponse<FriendListResponse>> getNewFriendList(@Body FriendListRequest friendListRequest);

    @POST("matchRisk/get")
    Call<HttpResponse<MatchRiskResponse>> getMatchRisk(@Body MatchRiskRequest request);

    /**
     * Cancels a pending match request with MatchCancelRequest; the voice and text cancels use
     * their own paths further down.
     */
    @POST("MatchRequest/cancel")
    Call<HttpResponse<BaseResponse>> cancelMatchRequest(@Body MatchCancelRequest request);

    /**
     * Takes the same UnmatchRequest as unmatch, which posts to BlockList/addBlock rather than to a
     * Cross path.
     */
    @POST("Cross/Match/unmatch")
    Call<HttpResponse<BaseResponse>> crossUnmatch(@Body UnmatchRequest unmatchRequest);

    /**
     * Renews a user video call with ContinuePrivateCallRequest, the same body and reply as
     * continuePrivateCall at PrivateCall/renew.
     */
    @POST("Conversation/UserVideoChat/renew")
    Call<HttpResponse<ContinuePrivateCallResponse>> continueUserVideoCall(@Body ContinuePrivateCallRequest request);

    /**
     * Reads the list that unmatch adds to (BlockList/addBlock) and unBlock removes from.
     */
    @POST("BlockList/getBlockList")
    Call<HttpResponse<BlockListResponse>> getBlockList(@Body BlockListRequest blockListRequest);

    /**
     * Removes one user with SingleTargetUidRequest, whereas adding goes through unmatch with
     * UnmatchRequest.
     */
    @POST("BlockList/unBlock")
    Call<HttpResponse<BaseResponse>> unBlock(@Body SingleTargetUidRequest request);

    @POST("QuickReply/getTextMatchSayHi")
    Call<HttpResponse<TextMatchBreakNewResponse>> getTextMatchIceBreakNews(@Body BaseRequest baseRequest);

    /**
     * VideoChat start, cancel (cancelStartVideoCall) and the VoiceChat start and cancel all send
     * SendVideoChatNotificationRequest.
     */
    @POST("Conversation/VideoChat/start")
    Call<HttpResponse<SendVideoChatNotificationResponse>> startVideoCall(@Body SendVideoChatNotificationRequest sendVideoChatNotificationRequest);

    @POST("Conversation/UserVideoChat/cancel")
    Call<HttpResponse<BaseResponse>> cancelUserVideoCall(@Body SendVideoChatNotificationRequest request);

    @POST("Conversation/VideoChat/end")
    Call<HttpResponse<EndVideoChatResp>> endVideoChat(@Body EndVideoCallRequest endVideoCallRequest);

    /**
     * like and wallLike send the same LikeRequest and read the same LikeResponse; only the
     * controller differs, LikeTalent against LikeWall.
     */
    @POST("LikeTalent/like")
    Call<HttpResponse<LikeResponse>> like(@Body LikeRequest likeRequest);

    @POST("LikeWall/like")
    Call<HttpResponse<LikeResponse>> wallLike(@Body LikeRequest likeRequest);

    /**
     * One page of the users who liked the current user (ids; the next page's token). The path
     * follows LikeWall/like's controller.
     */
    @POST("LikeWall/list")
    Call<HttpResponse<com.quasaza.chacha.app.mvp.likelist.data.LikeListResp>> getLikesList(
            @Body com.quasaza.chacha.app.mvp.likelist.data.LikeListReq request);

    /**
     * How many users liked the current user, how many since the given start id, and whether the
     * list is unlocked.
     */
    /**
     * Unlocks one user of the like list (target_id) for the current user. The path follows
     * LikeWall/like's controller.
     */
    @POST("LikeWall/unlock")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.UnlockLikerResponse>> unlockLiker(
            @Body com.quasaza.chacha.app.data.request.UnlockLikerRequest request);

    /**
     * Its request and reply classes come from the likelist module, like getLikesList's, while
     * unlockLiker uses the shared data.request and data.response packages.
     */
    @POST("LikeWall/count")
    Call<HttpResponse<com.quasaza.chacha.app.mvp.likelist.data.LikeCountResp>> getLikesCount(
            @Body com.quasaza.chacha.app.mvp.likelist.data.LikeCountReq request);

    /**
     * Replies with BaseResponse only, like cancelUserVideoCall.
     */
    @POST("Conversation/VideoChat/cancel")
    Call<HttpResponse<BaseResponse>> cancelStartVideoCall(@Body SendVideoChatNotificationRequest sendVideoChatNotificationRequest);

    /**
     * The friend voice call's start, cancel and end take the same requests as the video call's.
     */
    @POST("Conversation/VoiceChat/start")
    Call<HttpResponse<SendVideoChatNotificationResponse>> startVoiceCall(@Body SendVideoChatNotificationRequest request);

    /**
     * Voice cancel mirrors cancelStartVideoCall under the VoiceChat prefix.
     */
    @POST("Conversation/VoiceChat/cancel")
    Call<HttpResponse<BaseResponse>> cancelStartVoiceCall(@Body SendVideoChatNotificationRequest request);

    /**
     * Voice end replies with EndVideoChatResp, the same class as the video call ends.
     */
    @POST("Conversation/VoiceChat/end")
    Call<HttpResponse<EndVideoChatResp>> endVoiceChat(@Body EndVideoCallRequest request);

    /**
     * The method is named unmatch but posts to BlockList/addBlock; unBlock is the call that
     * reverses it.
     */
    @POST("BlockList/addBlock")
    Call<HttpResponse<BaseResponse>> unmatch(@Body UnmatchRequest unmatchRequest);

    /**
     * Reads the match room list with its own request and reply classes.
     */
    @POST("MatchRoom/getMatchList")
    Call<HttpResponse<GetMatchListResponse>> getMatchList(@Body GetMatchListRequest request);

    /**
     * getVideoRecentList and getVoiceRecentList share GetRecentListRequest and
     * GetRecentListResponse; only the History path segment differs.
     */
    @POST("History/Video")
    Call<HttpResponse<GetRecentListResponse>> getVideoRecentList(@Body GetRecentListRequest recentListRequest);

    @POST("History/Voice")
    Call<HttpResponse<GetRecentListResponse>> getVoiceRecentList(@Body GetRecentListRequest recentListRequest);

    /**
     * Sends only BaseRequest and returns GetRebuyResponse.
     */
    @POST("Rebuy/get")
    Call<HttpResponse<GetRebuyResponse>> getRebuy(@Body BaseRequest request);

    /**
     * Reads the female certification upload details as GetFemaleCertifyResponse, unlike the appeal
     * path, which answers GetProfilePicturesResponse.
     */
    @POST("Upload/getFemaleCertifyRequest")
    Call<HttpResponse<GetFemaleCertifyResponse>> getFemaleCertifyRequest(@Body GetFemaleCertifyRequest request);

    /**
     * Answers MyInformationResponse, so a Facebook sync returns the same model as
     * getMyInformation.
     */
    @POST("Account/syncWithFacebook")
    Call<HttpResponse<MyInformationResponse>> syncWithFacebook(@Body SyncWithFacebookRequest syncWithFacebookRequest);

    /**
     * PrivateCall renew shares its request and reply classes with continueUserVideoCall.
     */
    @POST("Conversation/PrivateCall/renew")
    Call<HttpResponse<ContinuePrivateCallResponse>> continuePrivateCall(@Body ContinuePrivateCallRequest privateCallRequest);

    /**
     * Sends CheckFirstNameRequest, whatever the parameter name, and replies with BaseResponse
     * only.
     */
    @POST("Profile/FirstName/check")
    Call<HttpResponse<BaseResponse>> checkFirstName(@Body CheckFirstNameRequest baseRequest);

    /**
     * Sends GetAccountInfoRequest, the same body getAccountInfo posts to Account/aggregation.
     */
    @POST("Account/Switch/Get")
    Call<HttpResponse<AccountSwitchResponse>> getAccountSwitch(@Body GetAccountInfoRequest baseRequest);

    @POST("Account/Switch/Save")
    Call<HttpResponse<BaseResponse>> saveAccountSwitch(@Body SaveAccountSwitchRequest baseRequest);

    /**
     * Device report with UploadDeviceInfoRequest; replies with BaseResponse only.
     */
    @POST("Device/report")
    Call<HttpResponse<BaseResponse>> uploadDeviceInfo(@Body UploadDeviceInfoRequest deviceInfoRequest);

    /**
     * This is the interface's only GET. It takes no parameters and sends no body, so none of
     * BaseRequest's fields reach this endpoint.
     */
    @GET("AppInfo/server")
    Call<HttpResponse<ServerInfoResponse>> getServerInfo();

    /**
     * The leading slash makes Retrofit resolve this path against the host root, so a base URL
     * whose path is /api/ still posts to /ping. The reply is HeartResponse itself, not wrapped in
     * HttpResponse.
     */
    @POST("/ping")
    Call<HeartResponse> postHeartBeat(@Body HeartRequest request);

    /**
     * AdMax calls: getConfig, scene/queryAd, scene/showAd and risk/report, each with its own
     * request class.
     */
    @POST("AdMax/getConfig")
    Call<HttpResponse<AdMaxConfig>> getAdMaxConfig(@Body AdMaxConfigRequest request);

    /**
     * Queries an interstitial ad for a scene; showInterstitialAd below reports the show under the
     * same scene prefix.
     */
    @POST("AdMax/scene/queryAd")
    Call<HttpResponse<QueryInterstitialAdResponse>> queryInterstitialAd(@Body QueryInterstitialAdRequest request);

    @POST("AdMax/scene/showAd")
    Call<HttpResponse<BaseResponse>> showInterstitialAd(@Body ShowInterstitialAdRequest request);

    /**
     * The method name says reward notice, while the path is AdMax/risk/report.
     */
    @POST("AdMax/risk/report")
    Call<HttpResponse<BaseResponse>> noticeAdMaxReward(@Body NoticeAdMaxRewardRequest request);

    /**
     * The method is spelt getRecommandNewList as it stands. It posts WallRequest to
     * discover/flow/get and reads RecListResp from the recommand module.
     */
    @POST("discover/flow/get")
    Call<HttpResponse<RecListResp>> getRecommandNewList(@Body WallRequest request);

    /**
     * getTalentRecommendList and pcGirlRecommend both answer PcGirlRecommendResponse, from
     * talent/recommend and pc_girl/recommend.
     */
    @POST("discover/talent/recommend")
    Call<HttpResponse<PcGirlRecommendResponse>> getTalentRecommendList(@Body GetTalentRecommend request);

    /**
     * Sends FiltersRequest to discover/pc_girl/get and reads CardListResponse from the
     * carddiscover module.
     */
    @POST("discover/pc_girl/get")
    Call<HttpResponse<CardListResponse>> getDiscoverCardList(@Body FiltersRequest request);

    /**
     * One page of the card wall (the "waterfall" the screens track), filtered by the languages
     * picked in its filter dialog.
     */
    @POST("discover/waterfall/get")
    Call<HttpResponse<com.quasaza.chacha.app.modules.staggeredcard.data.FetchStaggeredCardListResp>> fetchStaggeredCardList(
            @Body com.quasaza.chacha.app.modules.staggeredcard.data.FetchStaggeredCardListReq request);

    /**
     * Same reply class as getTalentRecommendList, with its own PcGirlRecommendRequest body.
     */
    @POST("discover/pc_girl/recommend")
    Call<HttpResponse<PcGirlRecommendResponse>> pcGirlRecommend(@Body PcGirlRecommendRequest request);

    //Account API Client
    @POST("Account/register")
    Call<HttpResponse<LoginResponse>> accountRegister(@Body AccountRegisterRequest registerRequest);

    /**
     * Login and register both answer LoginResponse, so one reply handler can serve both flows.
     */
    @POST("Account/login")
    Call<HttpResponse<LoginResponse>> accountLogin(@Body AccountLoginRequest loginRequest);


    @Headers("Device:android")
    @POST("Account/smsSendCode")
    Call<HttpResponse<BaseResponse>> smsSendCode(@Header("DeviceId") String device, @Body LoginConfigRequest loginConfigRequest);

    /**
     * Sends only BaseRequest; replies with BaseResponse only.
     */
    @POST("Account/logout")
    Call<HttpResponse<BaseResponse>> logOut(@Body BaseRequest baseRequest);

    /**
     * Charge/startTransaction and Subscription/startTransaction share CreatePurchaseRequest and
     * CreatePurchaseResponse; only the path separates one-off purchases from subscriptions.
     */
    @POST("Charge/startTransaction")
    Call<HttpResponse<CreatePurchaseResponse>> createPurchase(@Body CreatePurchaseRequest createPurchaseRequest);

    @POST("Subscription/startTransaction")
    Call<HttpResponse<CreatePurchaseResponse>> createSubsPurchase(@Body CreatePurchaseRequest createPurchaseRequest);

    /**
     * Answers ActiveSubsResponse, the class the receipt validation calls also return.
     */
    @POST("Subscription/Active/get")
    Call<HttpResponse<ActiveSubsResponse>> getActiveSubscriptions(@Body BaseRequest baseRequest);

    /**
     * Details of the Hi+ subscription, read like getVIPDetails under its own Subscription path.
     */
    @POST("Subscription/HiPlus/getDetails")
    Call<HttpResponse<HiPlusDetailsResponse>> getHiPlusDetail(@Body BaseRequest request);

    /**
     * One page of nearby cards for the given nearby options.
     */
    @POST("Nearby/Card/list")
    Call<HttpResponse<GetNearbyCardListResponse>> getNearbyCardList(@Body SendNearbyMatchRequest request);

    /**
     * finishHmsTransaction and finishTransaction share FinishPurchaseRequest and
     * FinishPurchaseResponse, to Charge/hmsPay and Charge/androidPay.
     */
    @POST("Charge/hmsPay")
    Call<HttpResponse<FinishPurchaseResponse>> finishHmsTransaction(@Body FinishPurchaseRequest finishPurchaseRequest);

    @POST("Charge/androidPay")
    Call<HttpResponse<FinishPurchaseResponse>> finishTransaction(@Body FinishPurchaseRequest finishPurchaseRequest);

    /**
     * scheduleDeleteAccount and resumeAccount sit under AccountDelete. The cancel path sends only
     * BaseRequest and replies with BaseResponse only.
     */
    @POST("AccountDelete/schedule")
    Call<HttpResponse<ScheduleDeleteAccountResponse>> scheduleDeleteAccount(@Body ScheduleDeleteAccountRequest request);

    @POST("AccountDelete/cancel")
    Call<HttpResponse<BaseResponse>> resumeAccount(@Body BaseRequest request);

    /**
     * Carries the same fixed Authorization header as getAgeAppealRequest and posts to the V2 age
     * appeal path.
     */
    @Headers("Authorization:Authorization")
    @POST("Account/banAppealV2/age")
    Call<HttpResponse<AgeBanAppealResponse>> ageBanAppeal(@Body AgeBanAppealRequest request);

    /**
     * The device age check replies with DeviceAgeCheckResponse from its own request class.
     */
    @POST("Account/deviceAgeBlock")
    Call<HttpResponse<DeviceAgeCheckResponse>> deviceAgeCheck(@Body DeviceAgeCheckRequest request);

    /**
     * getLivenessLicense and postKYCResult use types from common.safety.tongdun. The result body
     * is KYCResult itself, not a request wrapper.
     */
    @POST("Account/getLivenessLicense")
    Call<HttpResponse<KycLicenseResponse>> getLivenessLicense(@Body BaseRequest baseRequest);

    @POST("Account/setLivenessResult")
    Call<HttpResponse<PostKYCResultResponse>> postKYCResult(@Body KYCResult kycResult);

    /**
     * buyGift posts to GiftDiscount/buy and buyGiftParcel to GiftPackage/buy, each with its own
     * request and reply classes.
     */
    @POST("GiftDiscount/buy")
    Call<HttpResponse<BuyGiftResp>> buyGift(@Body BuyGiftReq buyGiftReq);

    @POST("GiftPackage/buy")
    Call<HttpResponse<BuyGiftParcelResponse>> buyGiftParcel(@Body BuyGiftParcelRequest request);

    /**
     * SpeechText Duration calls list and buy voice input time; the Room calls check, start and
     * stop it.
     */
    @POST("SpeechText/Duration/getProductList")
    Call<HttpResponse<InputVoiceProductListResponse>> getInputVoiceProductList(@Body BaseRequest baseRequest);

    @POST("SpeechText/Duration/buyProduct")
    Call<HttpResponse<BuyInputVoiceProductResponse>> buyInputVoiceProduct(@Body BuyInputVoiceProductRequest request);

    /**
     * checkInputVoice and startInputVoice send the same StartInputVoiceRequest and read the same
     * StartInputVoiceResponse; only the last path segment differs.
     */
    @POST("SpeechText/Room/check")
    Call<HttpResponse<StartInputVoiceResponse>> checkInputVoice(@Body StartInputVoiceRequest request);

    @POST("SpeechText/Room/start")
    Call<HttpResponse<StartInputVoiceResponse>> startInputVoice(@Body StartInputVoiceRequest request);

    /**
     * Stop uses its own request and reply classes, unlike check and start.
     */
    @POST("SpeechText/Room/stop")
    Call<HttpResponse<StopInputVoiceResponse>> stopInputVoice(@Body StopInputVoiceRequest request);

    /**
     * Lists unlock state with SecretMediaRequest; secretMediaUnlock posts one unlock with
     * SecretMediaUnlockRequest.
     */
    @POST("SecretMedia/unlock/list")
    Call<HttpResponse<SecretMediaListResponse>> getSecretMediaQuery(@Body SecretMediaRequest request);

    @POST("SecretMedia/unlock")
    Call<HttpResponse<SecretMediaResponse>> secretMediaUnlock(@Body SecretMediaUnlockRequest request);

    /**
     * matchRoomLike and matchRoomDislike share MatchRoomLikeRequest and MatchLikeResponse.
     */
    @POST("MatchRoom/like")
    Call<HttpResponse<MatchLikeResponse>> matchRoomLike(@Body MatchRoomLikeRequest request);

    // The nearby card and room actions below have no path in the code; theirs follow the
    // Controller/action style of MatchRoom/like beside them.
    @POST("MatchRoom/dislike")
    Call<HttpResponse<MatchLikeResponse>> matchRoomDislike(@Body MatchRoomLikeRequest request);

    /**
     * Sends SendReactionRequest under MatchRoom and replies with BaseResponse only.
     */
    @POST("MatchRoom/reaction")
    Call<HttpResponse<BaseResponse>> sendReaction(@Body SendReactionRequest request);

    /**
     * One page of the nearby users who liked the current user (limit, page token). The path
     * follows the Nearby controller of the like calls below.
     */
    @POST("Nearby/likeList")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.GetLikeListResponse>> getLikeList(
            @Body com.quasaza.chacha.app.data.request.GetLikeListRequest request);

    /**
     * nearbyLike, nearbyUnlike and nearbyUndislike answer NearbyLikeResponse, while nearbyDislike
     * answers BaseResponse. All four send NearbyLikeRequest.
     */
    @POST("Nearby/like")
    Call<HttpResponse<NearbyLikeResponse>> nearbyLike(@Body NearbyLikeRequest request);

    /**
     * The only Nearby like-family call whose reply is BaseResponse.
     */
    @POST("Nearby/dislike")
    Call<HttpResponse<BaseResponse>> nearbyDislike(@Body NearbyLikeRequest request);

    @POST("Nearby/unlike")
    Call<HttpResponse<NearbyLikeResponse>> nearbyUnlike(@Body NearbyLikeRequest request);

    @POST("Nearby/undislike")
    Call<HttpResponse<NearbyLikeResponse>> nearbyUndislike(@Body NearbyLikeRequest request);

    /**
     * checkSensitiveText, newMessageSend and sendCommandMessage all reply with
     * CheckSensitiveTextResponse.
     */
    @POST("Text/Sensitive/check")
    Call<HttpResponse<CheckSensitiveTextResponse>> checkSensitiveText(@Body CheckSensitiveTextRequest checkSensitiveTextRequest);

    /**
     * sendMatchRoomGift and sendConversationGift send the same SendMatchRoomGiftRequest and read
     * SendGiftResponse; only the controller differs.
     */
    @POST("MatchRoom/sendGift")
    Call<HttpResponse<SendGiftResponse>> sendMatchRoomGift(@Body SendMatchRoomGiftRequest sendMatchRoomGiftRequest);

    @POST("Conversation/sendGift")
    Call<HttpResponse<SendGiftResponse>> sendConversationGift(@Body SendMatchRoomGiftRequest sendMatchRoomGiftRequest);

    /**
     * The send step after getSuperConvGiftList, under the same Gift/UnlockConversation prefix.
     */
    @POST("Gift/UnlockConversation/sendGift")
    Call<HttpResponse<SendGiftUnlockConvResponse>> sendGiftUnlockConv(@Body SendGiftUnlockConvRequest request);

    /**
     * Reads all successful invites with only BaseRequest.
     */
    @POST("Invite/SuccessInvite/getAll")
    Call<HttpResponse<GetAllInviteListResponse>>  getAllInviteList(@Body BaseRequest baseRequest);

    /**
     * The path is Account/aggregation, and the body class is also used by getAccountSwitch.
     */
    @POST("Account/aggregation")
    Call<HttpResponse<GetAccountInfoResponse>> getAccountInfo(@Body GetAccountInfoRequest getAccountInfoRequest);

    /**
     * getOtherUsers and getCrossUsersInfo send GetOtherInformationRequest and read
     * GetOtherInformationResponse; the cross one adds the Cross prefix.
     */
    @POST("Account/getOtherInformation")
    Call<HttpResponse<GetOtherInformationResponse>> getOtherUsers(@Body GetOtherInformationRequest baseRequest);

    /**
     * 获取某些字段信息
     */
    @POST("Account/getOtherInformationV2")
    Call<HttpResponse<GetOtherInformationV2Response>> getOtherUsersInformationV2(@Body GetOtherInformationV2Request getOtherRequest);

    /**
     * Its LoginConfigRequest body is the same class smsSendCode sends.
     */
    @POST("Account/getLoginConfig")
    Call<HttpResponse<LoginConfigResponse>> getLoginConfig(@Body LoginConfigRequest loginConfigRequest);

    @POST("Cross/Account/getOtherInformation")
    Call<HttpResponse<GetOtherInformationResponse>> getCrossUsersInfo(@Body GetOtherInformationRequest baseRequest);

    /**
     * Reads a mailbox token as GetNewImTokenResponse with only BaseRequest.
     */
    @POST("Account/MailBoxToken/get")
    Call<HttpResponse<GetNewImTokenResponse>> getMailBoxToken(@Body BaseRequest baseRequest);

    /**
     * Same request and reply classes as getNewFriendList, at getAllFriendList.
     */
    @POST("FriendList/getAllFriendList")
    Call<HttpResponse<FriendListResponse>> getAllFriendList(@Body FriendListRequest friendListRequest);

    /**
     * Friend count with only BaseRequest.
     */
    @POST("FriendList/getFriendCount")
    Call<HttpResponse<FriendCountResponse>> getFriendCount(@Body BaseRequest baseRequest);

    /**
     * getAllList and getRemovedConversationList share GetConversationListRequest but read
     * different reply classes.
     */
    @POST("Conversation/List/all")
    Call<HttpResponse<GetNormalListResponse>> getAllList(@Body GetConversationListRequest recentListRequest);

    @POST("Conversation/List/removed")
    Call<HttpResponse<RemovedConversationListResponse>> getRemovedConversationList(@Body GetConversationListRequest recentListRequest);

    /**
     * unHideConversation and unHideCrossConversation share HideConversationRequest; the cross one
     * adds the Cross prefix.
     */
    @POST("Conversation/unHide")
    Call<HttpResponse<BaseResponse>> unHideConversation(@Body HideConversationRequest request);

    @POST("Cross/Conversation/unHide")
    Call<HttpResponse<BaseResponse>> unHideCrossConversation(@Body HideConversationRequest request);

    /**
     * The v2 paths for endOfMatch and endOfVoiceMatch both answer EndOfMatchResponse.
     */
    @POST("MatchRoom/v2/endOfMatch")
    Call<HttpResponse<EndOfMatchResponse>> endOfMatch(@Body EndOfMatchRequest request);

    //上报匹配状态
    @POST("MatchRoom/startOfMatch")
    Call<HttpResponse<StartOfMatchResponse>> startOfMatch(@Body StartOfMatchRequest request);

    /**
     * Backpack listing uses BackpackReq and BackpackListResponse from the backpack module.
     * disablePrivilege and enablePrivilege share BackpackPrivilegeRequest.
     */
    @POST("Backpack/listAll")
    Call<HttpResponse<BackpackListResponse>> getBackpackList(@Body BackpackReq request);

    @POST("Backpack/disablePrivilege")
    Call<HttpResponse<BaseResponse>> disableBackpackPrivilege(@Body BackpackPrivilegeRequest request);

    @POST("Backpack/enablePrivilege")
    Call<HttpResponse<BaseResponse>> enableBackpackPrivilege(@Body BackpackPrivilegeRequest request);

    /**
     * DailyTasks getList, reclaim and remindMe. reclaimDailyTask answers MyInformationResponse
     * rather than a task class.
     */
    @POST("DailyTasks/getList")
    Call<HttpResponse<GetDailyTaskResponse>> getDailyTasks(@Body BaseRequest request);

    @POST("DailyTasks/reclaim")
    Call<HttpResponse<MyInformationResponse>> reclaimDailyTask(@Body ReclaimDailyTaskRequest request);

    @POST("DailyTasks/remindMe")
    Call<HttpResponse<BaseResponse>> remindDailyTask(@Body RemindDailyTaskRequest request);

    /**
     * The DailyTasksV3 calls are getList, complete, claim and redeem. complete and claim send the
     * same MissionReclaimRequest, so one object names the mission for both steps.
     */
    @POST("DailyTasksV3/getList")
    Call<HttpResponse<MissionDetailsResponse>> getMissionList(@Body BaseRequest request);

    @POST("DailyTasksV3/complete")
    Call<HttpResponse<BaseResponse>> completeMission(@Body MissionReclaimRequest request);

    @POST("DailyTasksV3/claim")
    Call<HttpResponse<BaseResponse>> claimMission(@Body MissionReclaimRequest request);

    /**
     * getAppInformations and getAppInfo hit AppInfo/getAppInfo and its V2. The V2 reply class
     * GetAppInfoV2Response is imported from the data.request package.
     */
    @POST("AppInfo/getAppInfo")
    Call<HttpResponse<GetAppInfoWrapperResponse>> getAppInformations(@Body GetAppInfoRequest request);

    @POST("AppInfo/getAppInfo/V2")
    Call<HttpResponse<GetAppInfoV2Response>> getAppInfo(@Body GetAppInfoV2Request request);

    /**
     * Public match list with PublicMatchListRequest and PublicMatchListResponse.
     */
    @POST("User/publicMatch/list")
    Call<HttpResponse<PublicMatchListResponse>> getPublicMatchList(@Body PublicMatchListRequest request);

    /**
     * Text and online match requests (MatchRequest/Text/create, Online/create) both answer
     * StartMatchResponse, and so does the voice create.
     */
    @POST("MatchRequest/Text/create")
    Call<HttpResponse<StartMatchResponse>> sendTextMatchRequest(@Body SendTextMatchRequest request);

    /**
     * Disables received text matches; the reply class is DisableReceivedTextMatchResponse.
     */
    @POST("MatchRequest/Text/disable")
    Call<HttpResponse<DisableReceivedTextMatchResponse>> disableReceivedTextMatch(@Body DisableReceivedTextMatchRequest request);

    /**
     * muteConversation and unmuteConversation send the same MuteConversationRequest.
     */
    @POST("Conversation/Notification/mute")
    Call<HttpResponse<BaseResponse>> muteConversation(@Body MuteConversationRequest request);

    @POST("Conversation/Notification/unmute")
    Call<HttpResponse<BaseResponse>> unmuteConversation(@Body MuteConversationRequest request);

    /**
     * Replies with BaseResponse only, unlike im/message/send.
     */
    @POST("Conversation/Message/send")
    Call<HttpResponse<BaseResponse>> sendConversationMessage(@Body SendConversationMessageRequest request);

    @POST("Conversation/Emoji/send")
    Call<HttpResponse<BaseResponse>> sendEmoji(@Body SendEmojiTickerRequest request);

    @POST("Conversation/submitAnswer")
    Call<HttpResponse<BaseResponse>> submitAnswer(@Body SubmitAnswerRequest request);

    /**
     * Lottery spin under turntableLottery with StartLotteryRequest.
     */
    @POST("turntableLottery/doLottery")
    Call<HttpResponse<StartLotteryResponse>> startLottery(@Body StartLotteryRequest request);

    /**
     * getReceiveRewardIds and getReward share the Report controller; the ids call's path is
     * notReceivedIds.
     */
    @POST("Report/notReceivedIds")
    Call<HttpResponse<GetReceiveRewardIdsResponse>> getReceiveRewardIds(@Body GetReceiveRewardIdsRequest request);

    @POST("Report/getReward")
    Call<HttpResponse<GetRewardResponse>> getReward(@Body GetRewardRequest request);

    /**
     * Third DailyTasksV3 action, with its own request and reply classes.
     */
    @POST("DailyTasksV3/redeem")
    Call<HttpResponse<RedeemMissionLevelResponse>> redeemMissionLevel(@Body RedeemMissionLevelRequest request);

    /**
     * Shares Conversation/Message/Talent and TriggerMessagesRequest with triggerTalentMessage, but
     * reads BaseResponse instead of TalentMessageResponse.
     */
    @POST("Conversation/Message/Talent")
    Call<HttpResponse<BaseResponse>> triggerTalentMessageForUid(@Body TriggerMessagesRequest request);

    /**
     * The same trigger for a scene without a target (TalentMessagesHelper, scene 2); the reply
     * says when the next trigger may be sent. TriggerMessagesRequest is the only request with a
     * scene, so this is taken to be the same path.
     */
    @POST("Conversation/Message/Talent")
    Call<HttpResponse<com.quasaza.chacha.app.data.response.TalentMessageResponse>> triggerTalentMessage(
            @Body TriggerMessagesRequest request);

    /**
     * Posts to the V2 TalentStart path with TalentMsgStartRequest.
     */
    @POST("Conversation/Message/TalentStartV2")
    Call<HttpResponse<BaseResponse>> talentMsgStart(@Body TalentMsgStartRequest request);


    /**
     * payToUnbanV2 sends only BaseRequest and reads PayToUnban2Response, while payToUnban sends
     * UnbanRequest and reads PayToUnbanResponse.
     */
    @POST("Account/payToUnbanV2")
    Call<HttpResponse<PayToUnban2Response>> payToUnbanV2(@Body BaseRequest baseRequest);

    /**
     * submitFeedBack and getFeedbackList share the message/feedbackResult prefix; settingFeedBack
     * posts to h5/faq/feedback.
     */
    @POST("message/feedbackResult/submit")
    Call<HttpResponse<BaseResponse>> submitFeedBack(@Body SubmitFeedBackRequest baseRequest);

    @POST("message/feedbackResult/get")
    Call<HttpResponse<GetFeedbackListResponse>> getFeedbackList(@Body BaseRequest baseRequest);

    @POST("h5/faq/feedback")
    Call<HttpResponse<BaseResponse>> settingFeedBack(@Body SettingFeedBackRequest request);

    /**
     * Reads add-friend share links with its own request and reply classes.
     */
    @POST("Share/getAddFriendsLinks")
    Call<HttpResponse<GetAddFriendsLinksResponse>> getAddFriendsLinks(@Body GetAddFriendsLinksRequest getAddFriendsLinksRequest);

    /**
     * Reads the certify list with only BaseRequest; saveCertifyImages posts to the same
     * FemaleCertify controller.
     */
    @POST("FemaleCertify/certifyList")
    Call<HttpResponse<GetGenderVerifyListResponse>> getVerifyList(@Body BaseRequest request);
    //上传认证图片以及一些信息
    @POST("FemaleCertify/saveCertifyImages")
    Call<HttpResponse<BaseResponse>> saveCertifyImages(@Body SaveCertifyImagesRequest saveCertifyImages);

    /**
     * Answers GetProfilePicturesResponse, like getProfilePicturesRequest.
     */
    @POST("Upload/getFemaleCertifyAppealRequest")
    Call<HttpResponse<GetProfilePicturesResponse>> getFemaleCertifyAppealRequest(@Body GetFemaleCertifyAppealRequest getMultiPicturesRequest);

    /**
     * The first version of pay-to-unban, with UnbanRequest.
     */
    @POST("Account/payToUnban")
    Call<HttpResponse<PayToUnbanResponse>> payToUnban(@Body UnbanRequest unbanRequest);

    /**
     * MatchOptions Online, Voice and Text setters each send their own option class and reply with
     * BaseResponse only.
     */
    @POST("MatchOptions/Online/set")
    Call<HttpResponse<BaseResponse>> setOnlineOption(@Body SetOnlineOptionRequest request);

    /**
     * matchAppeal and textMatchBanAppeal send only BaseRequest, while deviceBanAppeal sends
     * DeviceBanAppealRequest.
     */
    @POST("Account/banAppeal/match")
    Call<HttpResponse<BaseResponse>> matchAppeal(@Body BaseRequest request);

    @POST("Account/banAppeal/textMatch")
    Call<HttpResponse<BaseResponse>> textMatchBanAppeal(@Body BaseRequest request);

    @POST("Account/banAppeal/device")
    Call<HttpResponse<BaseResponse>> deviceBanAppeal(@Body DeviceBanAppealRequest request);

    /**
     * Online match request; replies with StartMatchResponse like the text and voice creates.
     */
    @POST("MatchRequest/Online/create")
    Call<HttpResponse<StartMatchResponse>> sendOnlineMatchRequest(@Body SendOnlineMatchRequest request);

    /**
     * The voice match's request, cancel and end calls follow the online and text ones; the quit
     * and report-initiated calls of a voice room reply with nothing the app reads.
     */
    @POST("MatchRequest/Voice/create")
    Call<HttpResponse<StartMatchResponse>> sendVoiceMatchRequest(@Body SendVoiceMatchRequest request);

    /**
     * Voice cancel sends only BaseRequest, unlike cancelTextMatchRequest, which sends
     * CancelTextMatchRequest.
     */
    @POST("MatchRequest/Voice/cancel")
    Call<HttpResponse<BaseResponse>> cancelVoiceRequest(@Body BaseRequest request);

    /**
     * v2 path; replies with EndOfMatchResponse like endOfMatch.
     */
    @POST("MatchRoom/v2/endOfVoiceMatch")
    Call<HttpResponse<EndOfMatchResponse>> endOfVoiceMatch(@Body EndOfVoiceMatchRequest request);

    /**
     * The capitalised method name makes no difference to Retrofit; the path and
     * QuitVoiceVideoMatchRequest define the call.
     */
    @POST("MatchRoom/quitVoiceVideoMatch")
    Call<HttpResponse<BaseResponse>> QuitVoiceVideoMatch(@Body QuitVoiceVideoMatchRequest request);

    /**
     * Posts MatchRoomReportRequest to MatchRoom/initiateReport, separate from matchReport at
     * Match/report.
     */
    @POST("MatchRoom/initiateReport")
    Call<HttpResponse<BaseResponse>> matchInitiateReport(@Body MatchRoomReportRequest request);

    @POST("MatchOptions/Voice/set")
    Call<HttpResponse<BaseResponse>> setVoiceOption(@Body SetVoiceOptionRequest request);

    @POST("MatchOptions/Text/set")
    Call<HttpResponse<BaseResponse>> setTextMatchOption(@Body SetTextMatchOptionRequest request);

    /**
     * AutoAccept is under Account rather than MatchOptions and answers SetAutoAcceptResponse.
     */
    @POST("Account/AutoAccept/set")
    Call<HttpResponse<SetAutoAcceptResponse>> setAutoAccept(@Body SetAutoAcceptRequest request);

    /**
     * getAllMatchOptions reads PreferOptionResp, and getNewMatchOptions reads
     * GetNewMatchOptionsResponse from MatchOptions/get. Both send only BaseRequest.
     */
    @POST("MatchOptions/getAllOptions")
    Call<HttpResponse<PreferOptionResp>> getAllMatchOptions(@Body BaseRequest baseRequest);

    @POST("MatchOptions/get")
    Call<HttpResponse<GetNewMatchOptionsResponse>> getNewMatchOptions(@Body BaseRequest request);

    /**
     * Posts only BaseRequest to sfzf/getWayNotice and reads BaseResponse.
     */
    @POST("sfzf/getWayNotice")
    Call<HttpResponse<BaseResponse>> getWayNotice(@Body BaseRequest request);

    /**
     * Text match cancel with its own CancelTextMatchRequest body.
     */
    @POST("MatchRequest/Text/cancel")
    Call<HttpResponse<BaseResponse>> cancelTextMatchRequest(@Body CancelTextMatchRequest cancelTextMatchRequest);

    /**
     * Asks for a new media channel key for a match room, with its own request and reply classes.
     */
    @POST("MatchRoom/getNewAgoraMediaKey")
    Call<HttpResponse<GetNewAgoraChannelKeyResponse>> getNewAgoraChannelKey(@Body GetNewAgoraChannelKeyRequest request);

    /**
     * The users in the spotlight now, and using one of the current user's spotlights.
     */
    @POST("Spotlight/getList")
    Call<HttpResponse<SpotLightsResponse>> loadSpotLights(@Body BaseRequest request);

    /**
     * Sends only BaseRequest, so the spotlight used is chosen from the account the base
     * identifies; getSpotlightUsing reads its end time afterwards.
     */
    @POST("Spotlight/use")
    Call<HttpResponse<UseSpotlightCoinResponse>> useSpotlightCoin(@Body BaseRequest request);

    /**
     * The current user's spotlight in progress (its end time).
     */
    @POST("Spotlight/getUsing")
    Call<HttpResponse<SpotlightUsingResponse>> getSpotlightUsing(@Body BaseRequest request);

    /**
     * Whether the phone number in the request may retrieve an account (the SMS retrieve flow).
     */
    @POST("Account/checkCanRetrieve")
    Call<HttpResponse<PassResponse>> checkCanRetrieve(@Body CheckRetrieveRequest request);

    /**
     * Asks for a change of a profile fact the user says is wrong (age or gender), with a photo as
     * proof: the user's token, the question (what is to change) and the photo as the "img" part.
     */
    @Multipart
    @POST("Account/requestChange")
    Call<HttpResponse<BaseResponse>> requestChange(@Part("token") RequestBody token, @Part("question") RequestBody question,
                                                   @Part MultipartBody.Part img);

    /**
     * Completes the profile of an account signed up through Facebook (name, birthday, gender,
     * optional icon); answers the saved user, or why the form was refused.
     */
    @POST("Account/completeInformation")
    Call<HttpResponse<SetMyInformationResponse>> completeInformation(@Body CompleteInformationRequest request);

    /**
     * The accounts that the verified phone (and Facebook or Google token) may take back.
     */
    @POST("Account/retrieveAccounts")
    Call<HttpResponse<RetrieveAccountsResponse>> retrieveAccounts(@Body RetrieveAccountsRequest request);
}
