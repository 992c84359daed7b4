/*
 * Keeps a local record of accounts that have logged in on this device, stored through a greenDAO
 * HistoryLoginUserDao that is fetched from AppDatabaseHelper on every operation. saveOrUpdateUser
 * copies profile and VIP fields from an OldUser into a HistoryLoginUser row keyed by uid, either
 * inserting or updating it, and removeUser deletes a row by key. A lazily built in-memory list of
 * uids, cachedUserIds, is filled from the whole table on first need and kept in step by the save
 * and remove paths. getAllIdString joins that list into a comma-separated string, while
 * queryRecentUsersByLoginType reads the database directly.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;
import android.util.Log;

import com.quasaza.chacha.app.data.HistoryLoginUser;
import com.quasaza.chacha.app.data.HistoryLoginUserDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.util.TimeUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

public class HistoryLoginUserDaoHelper {

    private static HistoryLoginUserDaoHelper instance;
    /**
     * Uids of stored rows. Null or empty means not loaded, so the next getUserIds or
     * getAllIdString reloads it from the table; saveOrUpdateUser appends new uids only when the
     * list already exists.
     */
    private volatile ArrayList<Long> cachedUserIds;

    private HistoryLoginUserDaoHelper(){
    }

    /**
     * Lazily creates the single instance using double-checked locking on the class object.
     */
    public static HistoryLoginUserDaoHelper getInstance(){
        if(instance == null){
            synchronized (HistoryLoginUserDaoHelper.class){
                if(instance == null){
                    instance = new HistoryLoginUserDaoHelper();
                }
            }
        }
        return instance;
    }

    public void removeUser(long id){
        deleteUser(id);
        if (cachedUserIds != null) {
            // Boxing selects remove(Object), so the matching uid value is removed rather than an
            // element at some index.
            cachedUserIds.remove(Long.valueOf(id));
        }
    }

    public String getAllIdString(){
        // An empty cache also forces a reload. getUserIds fills cachedUserIds as a side effect,
        // and the loop below reads that field rather than the local userIds.
        if (cachedUserIds == null || cachedUserIds.isEmpty()) {
            ArrayList<Long> userIds = getUserIds();
            if (userIds == null || userIds.isEmpty()){
                return "";
            }
        }
        StringBuilder sb = new StringBuilder();
        // Joins uids in cache order with commas between them and none at the end, e.g. [5, 9]
        // gives "5,9".
        for(int i = 0; i < cachedUserIds.size(); i++){
            if(i > 0){
                sb.append(",");
            }
            sb.append(cachedUserIds.get(i));
        }
        String result = sb.toString();
        Log.d("DAO", "getAllIdString="+result);
        return result;
    }

    public ArrayList<Long> getUserIds(){
        if (cachedUserIds == null || cachedUserIds.isEmpty()){
            List<HistoryLoginUser> users = queryAllUsers();
            // Returns null, not an empty list, when there are no rows or no DAO, and the cache is
            // left as it was.
            if (users == null || users.isEmpty())return null;
            cachedUserIds = new ArrayList<>();
            for(HistoryLoginUser user: users){
                cachedUserIds.add(user.getUid());
            }
        }
        // The shared cache list itself is returned, so callers see later changes and any change
        // they make alters the cache.
        return cachedUserIds;
    }

    public HistoryLoginUserDao getDao(){
        return AppDatabaseHelper.getInstance().getDaoSession().getHistoryLoginUserDao();
    }

    public void saveOrUpdateUser(OldUser user){
        // A uid of 0 counts as no user, and nothing is stored.
        if (user == null || user.getUid() == 0)return;
        QueryBuilder<HistoryLoginUser> queryBuilder = createQueryBuilder();
        if(queryBuilder == null)return;
        Log.d("DAO", "User Uid="+user.getUid()+", type="+user.getLoginType());
        HistoryLoginUser existUser = null;
        try {
            // greenDAO's unique returns null when no row matches and throws when several do. A
            // thrown error is logged and reported to Crashlytics, leaving existUser null so the
            // insert path runs.
            existUser = queryBuilder.where(HistoryLoginUserDao.Properties.Uid.eq(user.getUid())).unique();
        } catch (Exception e) {
            Log.d("DAO", "User Uid="+user.getUid());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        if (existUser == null){
            HistoryLoginUser newUser = new HistoryLoginUser();
            // The primary key is set to the uid, so deleteUser(uid) and insertOrReplace both
            // address the same row.
            newUser.setId(user.getUid());
            newUser.setUid(user.getUid());
            newUser.setLoginType(user.getLoginType());
            // createTime is set only when a row is first created; later saves change only
            // updateTime, via updateUserInfo.
            newUser.setCreateTime(TimeUtil.getCurrentTime());

            updateUserInfo(user, newUser);
            // insertOrReplace overwrites any row with the same key, which covers the case where
            // the lookup above threw.
            insertUser(newUser);
            if (cachedUserIds != null){
                cachedUserIds.add(newUser.getUid());
            }
        }else {
            updateUserInfo(user, existUser);
            updateUser(existUser);
        }
    }

    private QueryBuilder<HistoryLoginUser> createQueryBuilder(){
        HistoryLoginUserDao dao = getDao();
        if(dao == null)return null;
        return dao.queryBuilder();
    }

    /**
     * Returns -1 when no DAO is available and 1 after issuing the update.
     */
    private int updateUser(HistoryLoginUser user){
        HistoryLoginUserDao dao = getDao();
        if(dao == null)return -1;
        dao.update(user);
        return 1;
    }

    private void insertUser(HistoryLoginUser user){
        HistoryLoginUserDao dao = getDao();
        if(dao == null)return;
        dao.insertOrReplace(user);
    }

    private void deleteUser(long id){
        HistoryLoginUserDao dao = getDao();
        if(dao == null)return;
        dao.deleteByKey(id);
    }

    private List<HistoryLoginUser> queryAllUsers(){
        QueryBuilder<HistoryLoginUser> queryBuilder = createQueryBuilder();
        if(queryBuilder == null)return null;
        return queryBuilder.build().list();
    }

    /**
     * Keeps rows whose loginType is in the given set, sorted newest updateTime first, capped at
     * number rows. Returns null when no DAO is available.
     */
    public List<HistoryLoginUser> queryRecentUsersByLoginType(Set<Integer> loginType, int number){
        QueryBuilder<HistoryLoginUser> queryBuilder = createQueryBuilder();
        if(queryBuilder == null)return null;
        return queryBuilder.where(HistoryLoginUserDao.Properties.LoginType.in(loginType)).orderDesc(HistoryLoginUserDao.Properties.UpdateTime)
                .limit(number).build().list();
    }

    /**
     * Null or empty strings from the OldUser never overwrite stored values, so a partial profile
     * keeps the earlier name, avatar, mail and phone.
     */
    private void updateUserInfo(OldUser user, HistoryLoginUser settingDao){
        if (!TextUtils.isEmpty(user.getFirstName())){
            settingDao.setFirstName(user.getFirstName());
        }
        if (!TextUtils.isEmpty(user.getAvailableAvatar())){
            settingDao.setPhotoUrl(user.getAvailableAvatar());
        }
        if (!TextUtils.isEmpty(user.getEmail())){
            settingDao.setMail(user.getEmail());
        }
        if (!TextUtils.isEmpty(user.getPhoneNumber())){
            settingDao.setPhoneNumber(user.getPhoneNumber());
        }

        // A loginType of -1 is filled from the user's login channel type; any other stored type is
        // left unchanged here.
        if (settingDao.getLoginType() == -1){
            int newType = user.getLoginChannelType();
            settingDao.setLoginType(newType);
            Log.d("DAO", "updateUserInfo User Uid="+user.getUid()+", type="+newType);
        }
        settingDao.setUpdateTime(TimeUtil.getCurrentTime());
        // The VIP level is picked by priority: SVIP, then VCP, then VIP, else none. For example, a
        // user flagged as both SVip and Vip is stored as type 1. Every branch resets expireAt to
        // 0.
        if (user.getIsSVip()){
            settingDao.setIsVip(true);
            settingDao.setExpireAt(0L);
            settingDao.setVipType(HistoryUserVipType.SVIP.getType());
        }else if (user.isVcp()){
            settingDao.setIsVip(true);
            settingDao.setExpireAt(0L);
            settingDao.setVipType(HistoryUserVipType.NEW_VCP.getType());
        }else if (user.getIsVip()){
            settingDao.setIsVip(true);
            settingDao.setExpireAt(0L);
            settingDao.setVipType(HistoryUserVipType.OLD_VIP.getType());
        } else {
            settingDao.setIsVip(false);
            settingDao.setExpireAt(0L);
            settingDao.setVipType(HistoryUserVipType.NO_VIP.getType());
        }

    }

    /**
     * Pairs each VIP level with the numeric code stored through setVipType and with an icon value
     * returned by getIcon.
     */
    public enum HistoryUserVipType{
        NO_VIP(0,0),
        OLD_VIP(4, 2131232022),
        OLD_VCP(3, 2131232022),
        NEW_VCP(2, 2131232022),
        SVIP(1, 2131232005);

        private int type;
        private int icon;

        HistoryUserVipType(int type, int icon){
            this.type = type;
            this.icon = icon;
        }

        public int getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }
    }
}
