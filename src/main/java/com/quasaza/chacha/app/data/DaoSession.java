/*
 * Gives the app one greenDAO session over a single database, holding a data access object for each
 * of 31 entity types. The constructor works in three passes. First it clones each DAO's config
 * from the supplied map and gives the clone an identity scope. Then it builds each DAO from its
 * config and this session. Finally it registers each DAO under its entity class with the base
 * session. clear() empties all those identity scopes, and the getters hand out the DAOs built once
 * in the constructor; the passes must keep this order, since a DAO takes its cache from its config
 * when built.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.mvp.hiplus.HiPlusStatusInfo;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusStatusInfoDao;
import common.faceu.data.response.GetUserFilterConfigResponse;
import common.faceu.data.response.GetUserFilterConfigResponseDao;
import common.faceu.data.response.GetAllFuFilterConfigResponse;
import common.faceu.data.response.GetAllFuFilterConfigResponseDao;
import com.quasaza.chacha.app.data.response.AllProductsResponse;
import com.quasaza.chacha.app.data.response.AllProductsResponseDao;
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecListResp;
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecListRespDao;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfoDao;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigsDao;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config for each DAO, one field per DAO below. Each is a clone of the matching
     * map entry and, once initIdentityScope has run, also holds this session's entity cache for
     * that table. clear() reaches those caches only through these fields.
     */
    private final DaoConfig appInformationDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig emojiStickerDaoConfig;
    private final DaoConfig historyLoginUserDaoConfig;
    private final DaoConfig logDataDaoConfig;
    private final DaoConfig matchRoomDaoConfig;
    private final DaoConfig matchSessionDaoConfig;
    private final DaoConfig mediaDaoConfig;
    private final DaoConfig newMatchOptionDaoConfig;
    private final DaoConfig oldConversationMessageDaoConfig;
    private final DaoConfig oldMatchUserDaoConfig;
    private final DaoConfig oldUserDaoConfig;
    private final DaoConfig recentCardItemDaoConfig;
    private final DaoConfig relationUserDaoConfig;
    private final DaoConfig secretMediasDaoConfig;
    private final DaoConfig translationEntityDaoConfig;
    private final DaoConfig allProductsResponseDaoConfig;
    private final DaoConfig recListRespDaoConfig;
    private final DaoConfig vCPStatusInfoDaoConfig;
    private final DaoConfig vCPConfigsDaoConfig;
    private final DaoConfig vIPStatusInfoDaoConfig;
    private final DaoConfig blockUserDaoConfig;
    private final DaoConfig filterEntryDaoConfig;
    private final DaoConfig getAllFuFilterConfigResponseDaoConfig;
    private final DaoConfig getUserFilterConfigResponseDaoConfig;
    private final DaoConfig hiPlusStatusInfoDaoConfig;
    private final DaoConfig inviteFriendDaoConfig;
    private final DaoConfig nearbyCardUserDaoConfig;
    private final DaoConfig shareLinkDaoConfig;
    private final DaoConfig videoMatchOptionDaoConfig;
    private final DaoConfig matchTagDaoConfig;

    /**
     * DAOs built once in the constructor and never reassigned, so each getter returns the same
     * instance for the whole session; each DAO's config field shares its name prefix.
     */
    private final AppInformationDao appInformationDao;
    private final ConversationDao conversationDao;
    private final EmojiStickerDao emojiStickerDao;
    private final HistoryLoginUserDao historyLoginUserDao;
    private final LogDataDao logDataDao;
    private final MatchRoomDao matchRoomDao;
    private final MatchSessionDao matchSessionDao;
    private final MediaDao mediaDao;
    private final NewMatchOptionDao newMatchOptionDao;
    private final OldConversationMessageDao oldConversationMessageDao;
    private final OldMatchUserDao oldMatchUserDao;
    private final OldUserDao oldUserDao;
    private final RecentCardItemDao recentCardItemDao;
    private final RelationUserDao relationUserDao;
    private final SecretMediasDao secretMediasDao;
    private final TranslationEntityDao translationEntityDao;
    private final AllProductsResponseDao allProductsResponseDao;
    private final RecListRespDao recListRespDao;
    private final VCPStatusInfoDao vCPStatusInfoDao;
    private final VCPConfigsDao vCPConfigsDao;
    private final VIPStatusInfoDao vIPStatusInfoDao;
    private final BlockUserDao blockUserDao;
    private final FilterEntryDao filterEntryDao;
    private final GetAllFuFilterConfigResponseDao getAllFuFilterConfigResponseDao;
    private final GetUserFilterConfigResponseDao getUserFilterConfigResponseDao;
    private final HiPlusStatusInfoDao hiPlusStatusInfoDao;
    private final InviteFriendDao inviteFriendDao;
    private final NearbyCardUserDao nearbyCardUserDao;
    private final ShareLinkDao shareLinkDao;
    private final VideoMatchOptionDao videoMatchOptionDao;
    private final MatchTagDao matchTagDao;

    /**
     * daoConfigMap must hold an entry for each of the 31 DAO classes below. A missing key makes
     * get return null, and the clone call then throws NullPointerException. The same
     * IdentityScopeType is applied to every config: with Session, entities are cached by key for
     * this session; with None, nothing is cached.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for session-wide work such as
        // running code inside a transaction.
        super(db);

        // Cloning first means the scope set on the next line is attached to this session's copy,
        // leaving the map's entry as it was. Each session built from the same map therefore gets
        // its own scope.
        appInformationDaoConfig = daoConfigMap.get(AppInformationDao.class).clone();
        // initIdentityScope turns type into a cache object on this clone. With Session, loading
        // the same key twice through this DAO yields the same Java object until clear() runs.
        appInformationDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for every entity. Adding an entity takes matching
        // edits in this class: a pair here, a field, a DAO construction, a registerDao line, a
        // clearIdentityScope line in clear() and a getter.
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        emojiStickerDaoConfig = daoConfigMap.get(EmojiStickerDao.class).clone();
        emojiStickerDaoConfig.initIdentityScope(type);

        historyLoginUserDaoConfig = daoConfigMap.get(HistoryLoginUserDao.class).clone();
        historyLoginUserDaoConfig.initIdentityScope(type);

        logDataDaoConfig = daoConfigMap.get(LogDataDao.class).clone();
        logDataDaoConfig.initIdentityScope(type);

        matchRoomDaoConfig = daoConfigMap.get(MatchRoomDao.class).clone();
        matchRoomDaoConfig.initIdentityScope(type);

        matchSessionDaoConfig = daoConfigMap.get(MatchSessionDao.class).clone();
        matchSessionDaoConfig.initIdentityScope(type);

        mediaDaoConfig = daoConfigMap.get(MediaDao.class).clone();
        mediaDaoConfig.initIdentityScope(type);

        newMatchOptionDaoConfig = daoConfigMap.get(NewMatchOptionDao.class).clone();
        newMatchOptionDaoConfig.initIdentityScope(type);

        oldConversationMessageDaoConfig = daoConfigMap.get(OldConversationMessageDao.class).clone();
        oldConversationMessageDaoConfig.initIdentityScope(type);

        oldMatchUserDaoConfig = daoConfigMap.get(OldMatchUserDao.class).clone();
        oldMatchUserDaoConfig.initIdentityScope(type);

        oldUserDaoConfig = daoConfigMap.get(OldUserDao.class).clone();
        oldUserDaoConfig.initIdentityScope(type);

        recentCardItemDaoConfig = daoConfigMap.get(RecentCardItemDao.class).clone();
        recentCardItemDaoConfig.initIdentityScope(type);

        relationUserDaoConfig = daoConfigMap.get(RelationUserDao.class).clone();
        relationUserDaoConfig.initIdentityScope(type);

        secretMediasDaoConfig = daoConfigMap.get(SecretMediasDao.class).clone();
        secretMediasDaoConfig.initIdentityScope(type);

        translationEntityDaoConfig = daoConfigMap.get(TranslationEntityDao.class).clone();
        translationEntityDaoConfig.initIdentityScope(type);

        // Several entities from here on come from other packages through the imports above. The
        // map must hold their DAO classes as well, and they are handled exactly like the rest.
        allProductsResponseDaoConfig = daoConfigMap.get(AllProductsResponseDao.class).clone();
        allProductsResponseDaoConfig.initIdentityScope(type);

        recListRespDaoConfig = daoConfigMap.get(RecListRespDao.class).clone();
        recListRespDaoConfig.initIdentityScope(type);

        vCPStatusInfoDaoConfig = daoConfigMap.get(VCPStatusInfoDao.class).clone();
        vCPStatusInfoDaoConfig.initIdentityScope(type);

        vCPConfigsDaoConfig = daoConfigMap.get(VCPConfigsDao.class).clone();
        vCPConfigsDaoConfig.initIdentityScope(type);

        vIPStatusInfoDaoConfig = daoConfigMap.get(VIPStatusInfoDao.class).clone();
        vIPStatusInfoDaoConfig.initIdentityScope(type);

        blockUserDaoConfig = daoConfigMap.get(BlockUserDao.class).clone();
        blockUserDaoConfig.initIdentityScope(type);

        filterEntryDaoConfig = daoConfigMap.get(FilterEntryDao.class).clone();
        filterEntryDaoConfig.initIdentityScope(type);

        getAllFuFilterConfigResponseDaoConfig = daoConfigMap.get(GetAllFuFilterConfigResponseDao.class).clone();
        getAllFuFilterConfigResponseDaoConfig.initIdentityScope(type);

        getUserFilterConfigResponseDaoConfig = daoConfigMap.get(GetUserFilterConfigResponseDao.class).clone();
        getUserFilterConfigResponseDaoConfig.initIdentityScope(type);

        hiPlusStatusInfoDaoConfig = daoConfigMap.get(HiPlusStatusInfoDao.class).clone();
        hiPlusStatusInfoDaoConfig.initIdentityScope(type);

        inviteFriendDaoConfig = daoConfigMap.get(InviteFriendDao.class).clone();
        inviteFriendDaoConfig.initIdentityScope(type);

        nearbyCardUserDaoConfig = daoConfigMap.get(NearbyCardUserDao.class).clone();
        nearbyCardUserDaoConfig.initIdentityScope(type);

        shareLinkDaoConfig = daoConfigMap.get(ShareLinkDao.class).clone();
        shareLinkDaoConfig.initIdentityScope(type);

        videoMatchOptionDaoConfig = daoConfigMap.get(VideoMatchOptionDao.class).clone();
        videoMatchOptionDaoConfig.initIdentityScope(type);

        matchTagDaoConfig = daoConfigMap.get(MatchTagDao.class).clone();
        matchTagDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because greenDAO's
        // AbstractDao reads the scope from its config in its constructor; building a DAO first
        // would leave it with no cache even when type is Session. Passing this gives each DAO a
        // reference back to the session.
        appInformationDao = new AppInformationDao(appInformationDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        emojiStickerDao = new EmojiStickerDao(emojiStickerDaoConfig, this);
        historyLoginUserDao = new HistoryLoginUserDao(historyLoginUserDaoConfig, this);
        logDataDao = new LogDataDao(logDataDaoConfig, this);
        matchRoomDao = new MatchRoomDao(matchRoomDaoConfig, this);
        matchSessionDao = new MatchSessionDao(matchSessionDaoConfig, this);
        mediaDao = new MediaDao(mediaDaoConfig, this);
        newMatchOptionDao = new NewMatchOptionDao(newMatchOptionDaoConfig, this);
        oldConversationMessageDao = new OldConversationMessageDao(oldConversationMessageDaoConfig, this);
        oldMatchUserDao = new OldMatchUserDao(oldMatchUserDaoConfig, this);
        oldUserDao = new OldUserDao(oldUserDaoConfig, this);
        recentCardItemDao = new RecentCardItemDao(recentCardItemDaoConfig, this);
        relationUserDao = new RelationUserDao(relationUserDaoConfig, this);
        secretMediasDao = new SecretMediasDao(secretMediasDaoConfig, this);
        translationEntityDao = new TranslationEntityDao(translationEntityDaoConfig, this);
        allProductsResponseDao = new AllProductsResponseDao(allProductsResponseDaoConfig, this);
        recListRespDao = new RecListRespDao(recListRespDaoConfig, this);
        vCPStatusInfoDao = new VCPStatusInfoDao(vCPStatusInfoDaoConfig, this);
        vCPConfigsDao = new VCPConfigsDao(vCPConfigsDaoConfig, this);
        vIPStatusInfoDao = new VIPStatusInfoDao(vIPStatusInfoDaoConfig, this);
        blockUserDao = new BlockUserDao(blockUserDaoConfig, this);
        filterEntryDao = new FilterEntryDao(filterEntryDaoConfig, this);
        getAllFuFilterConfigResponseDao = new GetAllFuFilterConfigResponseDao(getAllFuFilterConfigResponseDaoConfig, this);
        getUserFilterConfigResponseDao = new GetUserFilterConfigResponseDao(getUserFilterConfigResponseDaoConfig, this);
        hiPlusStatusInfoDao = new HiPlusStatusInfoDao(hiPlusStatusInfoDaoConfig, this);
        inviteFriendDao = new InviteFriendDao(inviteFriendDaoConfig, this);
        nearbyCardUserDao = new NearbyCardUserDao(nearbyCardUserDaoConfig, this);
        shareLinkDao = new ShareLinkDao(shareLinkDaoConfig, this);
        videoMatchOptionDao = new VideoMatchOptionDao(videoMatchOptionDaoConfig, this);
        // Every DAO field is final, so the compiler requires each to be assigned exactly once in
        // this constructor. After this line all 31 are set, and the registrations below never pass
        // a null DAO.
        matchTagDao = new MatchTagDao(matchTagDaoConfig, this);

        // registerDao records each entity class and its DAO in the base session, which is how
        // generic session methods such as insert, update, delete and load choose a DAO from an
        // entity's class. An entity class left out here makes those generic calls throw a
        // DaoException, while its own DAO still works through its getter.
        registerDao(AppInformation.class, appInformationDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(EmojiSticker.class, emojiStickerDao);
        registerDao(HistoryLoginUser.class, historyLoginUserDao);
        registerDao(LogData.class, logDataDao);
        registerDao(MatchRoom.class, matchRoomDao);
        registerDao(MatchSession.class, matchSessionDao);
        registerDao(Media.class, mediaDao);
        registerDao(NewMatchOption.class, newMatchOptionDao);
        registerDao(OldConversationMessage.class, oldConversationMessageDao);
        registerDao(OldMatchUser.class, oldMatchUserDao);
        registerDao(OldUser.class, oldUserDao);
        registerDao(RecentCardItem.class, recentCardItemDao);
        registerDao(RelationUser.class, relationUserDao);
        registerDao(SecretMedias.class, secretMediasDao);
        registerDao(TranslationEntity.class, translationEntityDao);
        registerDao(AllProductsResponse.class, allProductsResponseDao);
        registerDao(RecListResp.class, recListRespDao);
        registerDao(VCPStatusInfo.class, vCPStatusInfoDao);
        registerDao(VCPConfigs.class, vCPConfigsDao);
        registerDao(VIPStatusInfo.class, vIPStatusInfoDao);
        registerDao(BlockUser.class, blockUserDao);
        registerDao(FilterEntry.class, filterEntryDao);
        registerDao(GetAllFuFilterConfigResponse.class, getAllFuFilterConfigResponseDao);
        registerDao(GetUserFilterConfigResponse.class, getUserFilterConfigResponseDao);
        registerDao(HiPlusStatusInfo.class, hiPlusStatusInfoDao);
        registerDao(InviteFriend.class, inviteFriendDao);
        registerDao(NearbyCardUser.class, nearbyCardUserDao);
        registerDao(ShareLink.class, shareLinkDao);
        registerDao(VideoMatchOption.class, videoMatchOptionDao);
        registerDao(MatchTag.class, matchTagDao);
    }
    
    /**
     * Empties the identity scope of every config, so later queries build new entity objects from
     * the database instead of returning cached ones; objects already handed out are not changed.
     * With IdentityScopeType.None the configs have no scope and each call does nothing. A config
     * missing from this list keeps its cache across clear().
     */
    public void clear() {
        // Only caches are touched: no rows are deleted, and the DAOs stay registered and usable
        // afterwards.
        appInformationDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
        emojiStickerDaoConfig.clearIdentityScope();
        historyLoginUserDaoConfig.clearIdentityScope();
        logDataDaoConfig.clearIdentityScope();
        matchRoomDaoConfig.clearIdentityScope();
        matchSessionDaoConfig.clearIdentityScope();
        mediaDaoConfig.clearIdentityScope();
        newMatchOptionDaoConfig.clearIdentityScope();
        oldConversationMessageDaoConfig.clearIdentityScope();
        oldMatchUserDaoConfig.clearIdentityScope();
        oldUserDaoConfig.clearIdentityScope();
        recentCardItemDaoConfig.clearIdentityScope();
        relationUserDaoConfig.clearIdentityScope();
        secretMediasDaoConfig.clearIdentityScope();
        translationEntityDaoConfig.clearIdentityScope();
        allProductsResponseDaoConfig.clearIdentityScope();
        recListRespDaoConfig.clearIdentityScope();
        vCPStatusInfoDaoConfig.clearIdentityScope();
        vCPConfigsDaoConfig.clearIdentityScope();
        vIPStatusInfoDaoConfig.clearIdentityScope();
        blockUserDaoConfig.clearIdentityScope();
        filterEntryDaoConfig.clearIdentityScope();
        getAllFuFilterConfigResponseDaoConfig.clearIdentityScope();
        getUserFilterConfigResponseDaoConfig.clearIdentityScope();
        hiPlusStatusInfoDaoConfig.clearIdentityScope();
        inviteFriendDaoConfig.clearIdentityScope();
        nearbyCardUserDaoConfig.clearIdentityScope();
        shareLinkDaoConfig.clearIdentityScope();
        videoMatchOptionDaoConfig.clearIdentityScope();
        matchTagDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor without any lookup. It is non-null once
     * construction finishes and may be shared by callers for the session's life.
     */
    public AllProductsResponseDao getAllProductsResponseDao() {
        return allProductsResponseDao;
    }

    public AppInformationDao getAppInformationDao() {
        return appInformationDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public EmojiStickerDao getEmojiStickerDao() {
        return emojiStickerDao;
    }

    public HistoryLoginUserDao getHistoryLoginUserDao() {
        return historyLoginUserDao;
    }

    public LogDataDao getLogDataDao() {
        return logDataDao;
    }

    public MatchRoomDao getMatchRoomDao() {
        return matchRoomDao;
    }

    public MatchSessionDao getMatchSessionDao() {
        return matchSessionDao;
    }

    public MediaDao getMediaDao() {
        return mediaDao;
    }

    public NewMatchOptionDao getNewMatchOptionDao() {
        return newMatchOptionDao;
    }

    public OldConversationMessageDao getOldConversationMessageDao() {
        return oldConversationMessageDao;
    }

    public OldMatchUserDao getOldMatchUserDao() {
        return oldMatchUserDao;
    }

    public OldUserDao getOldUserDao() {
        return oldUserDao;
    }

    public RecListRespDao getRecListRespDao() {
        return recListRespDao;
    }

    public RecentCardItemDao getRecentCardItemDao() {
        return recentCardItemDao;
    }

    public RelationUserDao getRelationUserDao() {
        return relationUserDao;
    }

    public SecretMediasDao getSecretMediasDao() {
        return secretMediasDao;
    }

    public TranslationEntityDao getTranslationEntityDao() {
        return translationEntityDao;
    }

    public VCPConfigsDao getVCPConfigsDao() {
        return vCPConfigsDao;
    }

    public VCPStatusInfoDao getVCPStatusInfoDao() {
        return vCPStatusInfoDao;
    }

    public VIPStatusInfoDao getVIPStatusInfoDao() {
        return vIPStatusInfoDao;
    }

    public BlockUserDao getBlockUserDao() {
        return blockUserDao;
    }

    public FilterEntryDao getFilterEntryDao() {
        return filterEntryDao;
    }

    public GetAllFuFilterConfigResponseDao getGetAllFuFilterConfigResponseDao() {
        return getAllFuFilterConfigResponseDao;
    }

    public GetUserFilterConfigResponseDao getGetUserFilterConfigResponseDao() {
        return getUserFilterConfigResponseDao;
    }

    public HiPlusStatusInfoDao getHiPlusStatusInfoDao() {
        return hiPlusStatusInfoDao;
    }

    public InviteFriendDao getInviteFriendDao() {
        return inviteFriendDao;
    }

    public NearbyCardUserDao getNearbyCardUserDao() {
        return nearbyCardUserDao;
    }

    public ShareLinkDao getShareLinkDao() {
        return shareLinkDao;
    }

    public VideoMatchOptionDao getVideoMatchOptionDao() {
        return videoMatchOptionDao;
    }

    public MatchTagDao getMatchTagDao() {
        return matchTagDao;
    }
}
