/*
 * Holds one account's profile, ban, VIP, coin and test-group values, and derives simple yes/no
 * answers from them. The two long constructors fill different subsets of fields, and the
 * no-argument one leaves every field at its default for setters to fill, so check which fields a
 * creation path sets before relying on one. All country checks go through getCountryString, which
 * normalizes the raw country before it is matched against fixed region lists; getOptionLocalText
 * turns the first matching region into a localized label. A few methods read outside state instead
 * of fields: the blur switch in shared preferences, the SIM or network country, a remote config
 * ratio with a random draw, and the current time. Fields marked transient are skipped by Java
 * serialization and come back as null, 0 or false after deserialization.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.RandomUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Overrides several AbstractUser getters with plain field reads. It is Serializable, so a
 * deserialized copy keeps every non-transient field, including lists, which must then hold
 * serializable elements for writing to succeed.
 */
public class OldUser extends AbstractUser implements Serializable {
    /**
     * A fixed id means Java deserialization does not reject an older stream just because fields
     * were added since; fields missing from the stream read back as their defaults.
     */
    private static final long serialVersionUID = 1L;
    private static final Logger logger = LoggerFactory.getLogger(OldUser.class);
    /**
     * Matched with contains, which uses equals, so entries must already be in getCountryString
     * form: lowercase, with underscores for spaces and apostrophes. For example, "Saudi Arabia"
     * normalizes to "saudi_arabia" and matches.
     */
    private static final List<String> ARAB_GULF_COUNTIES = Arrays.asList(
            "united_arab_emirates",
            "qatar",
            "oman",
            "saudi_arabia",
            "bahrain",
            "kuwait",
            "yemen");
    /**
     * Same normalized form as the Gulf list; a raw value such as "Egypt" matches only after
     * getCountryString lowercases it.
     */
    private static final List<String> NORTH_AFRICA_COUNTRIES = Arrays.asList(
            "egypt",
            "morocco",
            "libya",
            "tunisia",
            "sudan",
            "somalia",
            "algeria");
    /**
     * Boxed, so unlike uid it can be null; it is set only by the two long constructors and setId.
     */
    private Long id;
    private long uid;
    private String token;
    private String avatar;
    private String miniAvatar;
    private String gender;
    private String firstName;
    private String birthday;
    private String name;
    /**
     * Raw country text as given. Every region predicate normalizes it through getCountryString,
     * and getCommonParamCountry reports it unnormalized.
     */
    private String country;
    private String city;
    private int money; //余额
    private int praise; //点赞数
    private String authToken;
    private String introduction; //个人介绍
    private int bannedType;
    private int banStatus;
    /**
     * Codes 2 and 3 are tested too, by isLoginFromGoogle and isLoginHms. getLoginChannelType
     * prefers loginType over this field whenever loginType is nonzero, but getLoginMethod reads
     * only this field.
     */
    private int loginChannel; // 0 = FB, 1 = Account Kit
    private boolean isCompleteInfo; //是否填写过资料
    private String instagramId;
    private String phoneNumber;
    private boolean isNewRegistration; //是否新注册的
    private String facebookId;
    private String email;
    private long createTimeStamp; //用户的注册时间戳
    private int matchScore;
    private String operation; // youtuber, FemaleSupply, etc.
    /**
     * Only the value 1 makes isSuspicious true; any other number, including 2, reads as not
     * suspicious.
     */
    private int suspicious; // Suspicious user or not flag
    private int age;
    /**
     * One field behind two accessor pairs, getMRegion/setMRegion and getRegion/setRegion, so
     * writing through either pair changes what both getters return.
     */
    private String mRegion;
    /**
     * Three states are tested: "HAS_FACE" (isFaceInAvatar), "NO_FACE" (hasNoFaceAvatar), and null
     * or empty, which isNotDetect treats as not yet detected. The comparisons are case-sensitive.
     */
    private String hasFaceInAvatar; // NO_FACE means there are no faces in avatar
    /**
     * Boxed so it can be unknown. isHasAvatar reads null as true, while isNoFace needs an explicit
     * false before the missing-avatar branch can apply.
     */
    private Boolean hasAvatar;
    private String education;
    private String job;
    private String pictureList;
    private String femaleCertify;
    private String sexualPreference;
    private String translatorLanguage;
    private boolean vipNoDistance;
    private boolean vipNoAge;
    private boolean isVip;
    private String imUid;
    private String imToken;
    private int superMessage;
    private int likeMeCoin;
    private int reconnectCoin;

    int ageBanStatus; // 1 = age banned
    int appealStatus;
    private boolean groupNewFreePc;
    private int createCovTime;
    private long lastCreateCovTime;
    private long lastShowPrimeGemsPackageGuideTime;
    private long lastShowPrimeGuideBar;
    //当前用户当天已收到的match次数
    private int receiveMatchCountOneDay;
    private String level_skip_punish;
    private long end_skip_punish;
    private boolean isVcp;
    private boolean isSVip;
    private int emotional;
    private int appId;
    private String appVersion;
    private String nationCode;
    private boolean hasPaid;
    /**
     * Any nonzero value makes isNormalUser false, whatever the ban fields say.
     */
    private int officialId;
    private String kolTag;
    private int textMatchBanStatus; // 1 = text match banned
    /**
     * Stored as the caller's list reference, and the getter returns that same reference, so a
     * change made through either side is seen by both.
     */
    private List<ReceiveGift> mReceiveGiftList;
    private boolean supportPayUnban;
    private List<String> spokenLanguages;
    private int zodiac;
    private boolean allowScreenRecording;
    private String genderVerified;
    private String ageVerified;
    /**
     * Read by both getWebDirectAppGroup and getWebDirectGroup.
     */
    private int webDirectAppGroup;
    private boolean groupPublicMatchUser;
    /**
     * Zero means no login type was given; getLoginChannelType then falls back to loginChannel.
     */
    private int loginType;
    private boolean disableFriendRequest;
    // Filled from the profile response only; not stored in the OLD_USER table.
    private transient List<Integer> profileTags;
    private transient List<ProfileQuestion> profileQuestions;
    private transient UserChatDecorator userChatDecorator;
    private transient UserAvatarDecorator userAvatarDecorator;
    private transient boolean isHiPlus;
    private transient boolean enableNotification;
    private transient int score;
    private transient int profileProgress;
    private transient String twitterId;
    private transient String snapchatId;
    private transient long timeOfDarkMatchPunishment;
    // Nearby swipe counters, reset when nearby_last_swipe_clear_data is not today.
    private transient int todayLikeTimes;
    private transient int todaySwipeTimes;
    private transient long nearby_last_swipe_clear_data;
    private transient int spotlightCoin;
    private transient boolean spotlightSwitcher;
    private transient int spotlightGroup;
    private transient int spotlightEndAt;
    private transient int spotlightMaxMsg;
    private transient int spotlightMaxExposure;
    private transient int spotlightDuration;

    /**
     * Returns false for a null or empty country. The normalized form of such a country would be
     * "", which matches no list entry anyway, so the guard only skips the lookup.
     */
    private boolean isArabGulfCountry() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }
        return ARAB_GULF_COUNTIES.contains(getCountryString());
    }

    /**
     * Each equals call normalizes the country again, so "Costa Rica" becomes "costa_rica" and
     * matches, while "costa rica " with a trailing space becomes "costa_rica_" and does not.
     */
    private boolean isLatinAmerica() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }
        return getCountryString().equals("mexico") ||
                getCountryString().equals("argentina") ||
                getCountryString().equals("colombia") ||
                getCountryString().equals("chile") ||
                getCountryString().equals("peru") ||
                getCountryString().equals("costa_rica") ||
                getCountryString().equals("ecuador");
    }

    /**
     * Like isArabGulfCountry: false on an empty country, otherwise exact membership of the
     * normalized country in NORTH_AFRICA_COUNTRIES.
     */
    private boolean isNorthAfrica() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }
        return NORTH_AFRICA_COUNTRIES.contains(getCountryString());
    }

    /**
     * "United States" normalizes to "united_states" and matches; "USA" or "US" do not, because no
     * alias is mapped.
     */
    private boolean isNorthAmerican() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }
        return getCountryString().equals("united_states") || getCountryString().equals("canada");
    }

    /**
     * The seven names here are exactly the seven cases of the switch in getOptionLocalText, so the
     * two lists must be edited together or a country would pass this check and then get no label.
     */
    private boolean isRegional() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }
        return getCountryString().equals("india") ||
                getCountryString().equals("pakistan") ||
                getCountryString().equals("turkey") ||
                getCountryString().equals("brazil") ||
                getCountryString().equals("united_kingdom") ||
                getCountryString().equals("germany") ||
                getCountryString().equals("iraq");
    }

    /**
     * An empty string counts as missing, so both IM credentials must be non-empty. A user built by
     * the second long constructor or the no-argument one has neither set, so the result is false
     * until both setters are called.
     */
    public boolean enableNewIm() {
        return !TextUtils.isEmpty(imUid) && !TextUtils.isEmpty(imToken);
    }

    public OldUser(Long id, long uid, String token, String avatar, String miniAvatar, String gender, String firstName, String birthday, String name, String country, String city, int money, int praise, String authToken, String introduction, int bannedType, int banStatus, int loginChannel, boolean isCompleteInfo, String instagramId, String phoneNumber, boolean isNewRegistration, String facebookId, String email, long createTimeStamp, int matchScore, String operation, int suspicious, int age, String mRegion, String hasFaceInAvatar, Boolean hasAvatar, String education, String job, String pictureList, String femaleCertify, String sexualPreference, String translatorLanguage, boolean vipNoDistance, boolean vipNoAge, boolean isVip, String imUid, String imToken, int superMessage, int likeMeCoin, int reconnectCoin, int ageBanStatus, int appealStatus, boolean groupNewFreePc, int createCovTime, long lastCreateCovTime, long lastShowPrimeGemsPackageGuideTime, long lastShowPrimeGuideBar, int receiveMatchCountOneDay, String level_skip_punish, long end_skip_punish) {
        // Covers fields from id through end_skip_punish. Fields declared after end_skip_punish,
        // from isVcp onward, are not set here and keep their defaults: false for isVcp and isSVip,
        // 0 for appId, null for appVersion and the lists.
        this.id = id;
        this.uid = uid;
        this.token = token;
        this.avatar = avatar;
        this.miniAvatar = miniAvatar;
        this.gender = gender;
        this.firstName = firstName;
        this.birthday = birthday;
        this.name = name;
        this.country = country;
        this.city = city;
        this.money = money;
        this.praise = praise;
        this.authToken = authToken;
        this.introduction = introduction;
        this.bannedType = bannedType;
        this.banStatus = banStatus;
        this.loginChannel = loginChannel;
        this.isCompleteInfo = isCompleteInfo;
        this.instagramId = instagramId;
        this.phoneNumber = phoneNumber;
        this.isNewRegistration = isNewRegistration;
        this.facebookId = facebookId;
        this.email = email;
        this.createTimeStamp = createTimeStamp;
        this.matchScore = matchScore;
        this.operation = operation;
        this.suspicious = suspicious;
        this.age = age;
        this.mRegion = mRegion;
        this.hasFaceInAvatar = hasFaceInAvatar;
        this.hasAvatar = hasAvatar;
        this.education = education;
        this.job = job;
        this.pictureList = pictureList;
        this.femaleCertify = femaleCertify;
        this.sexualPreference = sexualPreference;
        this.translatorLanguage = translatorLanguage;
        this.vipNoDistance = vipNoDistance;
        this.vipNoAge = vipNoAge;
        this.isVip = isVip;
        this.imUid = imUid;
        this.imToken = imToken;
        this.superMessage = superMessage;
        this.likeMeCoin = likeMeCoin;
        this.reconnectCoin = reconnectCoin;
        this.ageBanStatus = ageBanStatus;
        this.appealStatus = appealStatus;
        this.groupNewFreePc = groupNewFreePc;
        this.createCovTime = createCovTime;
        this.lastCreateCovTime = lastCreateCovTime;
        this.lastShowPrimeGemsPackageGuideTime = lastShowPrimeGemsPackageGuideTime;
        this.lastShowPrimeGuideBar = lastShowPrimeGuideBar;
        this.receiveMatchCountOneDay = receiveMatchCountOneDay;
        this.level_skip_punish = level_skip_punish;
        this.end_skip_punish = end_skip_punish;
    }

    /**
     * The OLD_USER row form used by OldUserDao.readEntity: columns 0 to 52 in ordinal order.
     */
    public OldUser(Long id, long uid, String token, String avatar, String miniAvatar, String gender, String firstName,
            String birthday, String name, String country, String city, int money, String authToken,
            String introduction, int bannedType, int banStatus, int loginChannel, String phoneNumber,
            boolean isNewRegistration, String facebookId, String email, long createTimeStamp, int matchScore,
            String operation, int suspicious, int age, String mRegion, String pictureList, String translatorLanguage,
            boolean vipNoDistance, boolean vipNoAge, boolean isVip, boolean isVcp, boolean isSVip, int emotional,
            int appId, String appVersion, String nationCode, boolean hasPaid, int officialId, String kolTag,
            int textMatchBanStatus, List<ReceiveGift> mReceiveGiftList, boolean supportPayUnban,
            List<String> spokenLanguages, int zodiac, boolean allowScreenRecording, String genderVerified,
            String ageVerified, int webDirectAppGroup, boolean groupPublicMatchUser, int loginType,
            boolean disableFriendRequest) {
        // This row form sets a different subset from the first constructor. Among others, praise,
        // isCompleteInfo, hasFaceInAvatar, hasAvatar, imUid, imToken, the coin counts and the
        // punish fields stay at defaults, so hasAvatar is null (isHasAvatar gives true) and
        // enableNewIm gives false.
        this.id = id;
        this.uid = uid;
        this.token = token;
        this.avatar = avatar;
        this.miniAvatar = miniAvatar;
        this.gender = gender;
        this.firstName = firstName;
        this.birthday = birthday;
        this.name = name;
        this.country = country;
        this.city = city;
        this.money = money;
        this.authToken = authToken;
        this.introduction = introduction;
        this.bannedType = bannedType;
        this.banStatus = banStatus;
        this.loginChannel = loginChannel;
        this.phoneNumber = phoneNumber;
        this.isNewRegistration = isNewRegistration;
        this.facebookId = facebookId;
        this.email = email;
        this.createTimeStamp = createTimeStamp;
        this.matchScore = matchScore;
        this.operation = operation;
        this.suspicious = suspicious;
        this.age = age;
        this.mRegion = mRegion;
        this.pictureList = pictureList;
        this.translatorLanguage = translatorLanguage;
        this.vipNoDistance = vipNoDistance;
        this.vipNoAge = vipNoAge;
        this.isVip = isVip;
        this.isVcp = isVcp;
        this.isSVip = isSVip;
        this.emotional = emotional;
        this.appId = appId;
        this.appVersion = appVersion;
        this.nationCode = nationCode;
        this.hasPaid = hasPaid;
        this.officialId = officialId;
        this.kolTag = kolTag;
        this.textMatchBanStatus = textMatchBanStatus;
        this.mReceiveGiftList = mReceiveGiftList;
        this.supportPayUnban = supportPayUnban;
        this.spokenLanguages = spokenLanguages;
        this.zodiac = zodiac;
        this.allowScreenRecording = allowScreenRecording;
        this.genderVerified = genderVerified;
        this.ageVerified = ageVerified;
        this.webDirectAppGroup = webDirectAppGroup;
        this.groupPublicMatchUser = groupPublicMatchUser;
        this.loginType = loginType;
        this.disableFriendRequest = disableFriendRequest;
    }

    /**
     * Leaves every field at its default. The getters with "" fallbacks still return non-null
     * strings, while getCountry, getGender and getName return null until set.
     */
    public OldUser() {

    }

    /**
     * With no value set this is 0, which isAgeReduce treats as an under-18 age and sends down its
     * random branch.
     */
    @Override
    public int getAge() {
        return age;
    }

    public int getAgeBanStatus() {
        return ageBanStatus;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBanStatus() {
        return banStatus;
    }

    public int getBannedType() {
        return bannedType;
    }

    /**
     * getDwhBirthday calls contains on this result, so the "" fallback is what keeps it from
     * failing on a user with no birthday.
     */
    @Override
    public String getBirthday() {
        // 预防birthday为空的兜底处理
        return birthday == null ? "" : birthday;
    }

    public String getCity() {
        return city;
    }

    /**
     * Only null or empty is replaced, with "none"; any other value is passed through raw, so
     * "United States" stays as given rather than becoming "united_states".
     */
    public String getCommonParamCountry() {
        return TextUtils.isEmpty(country) ? "none" : country;
    }

    @Override
    public String getCountry() {
        return country;
    }

    /**
     * Lowercases with the default locale, then turns each space and each apostrophe into an
     * underscore, one for one. For example, "Cote d'Ivoire" becomes "cote_d_ivoire", and two
     * spaces in a row become two underscores.
     */
    public String getCountryString() {
        if (TextUtils.isEmpty(getCountry())) {
            return "";
        }
        return getCountry().toLowerCase().replace(" ", "_").replace("'", "_");
    }

    public int getCreateCovTime() {
        return createCovTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    /**
     * Keeps only the text before the first space, so a birthday followed by a time part loses the
     * time part. A value with no space, including the "" fallback, comes back unchanged.
     */
    public String getDwhBirthday() {
        String birthDay = getBirthday();
        return birthDay.contains(" ") ? birthDay.substring(0, birthDay.indexOf(" ")) : birthDay;
    }

    public String getEducation() {
        // 预防education为空的兜底处理
        return education == null ? "" : education;
    }

    public String getEmail() {
        return email;
    }

    public long getEnd_skip_punish() {
        return end_skip_punish;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFemaleCertify() {
        return femaleCertify;
    }

    @Override
    public String getFirstName() {
        // 预防firstName为空的兜底处理
        return firstName == null ? "" : firstName;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public boolean getGroupNewFreePc() {
        return groupNewFreePc;
    }

    /**
     * Raw boxed value, which can be null; isHasAvatar is the form that defaults null to true.
     */
    public Boolean getHasAvatar() {
        return hasAvatar;
    }

    public String getHasFaceInAvatar() {
        return hasFaceInAvatar;
    }

    public Long getId() {
        return id;
    }

    public String getImToken() {
        return imToken;
    }

    public String getImUid() {
        return imUid;
    }

    public String getInstagramId() {
        //预防instagram为空的兜底处理
        return instagramId == null ? "" : instagramId;
    }

    public String getIntroduction() {
        // 预防introduction为空的兜底处理
        return introduction == null ? "" : introduction;
    }

    public boolean getIsCompleteInfo() {
        return isCompleteInfo;
    }

    public boolean getIsNewRegistration() {
        return isNewRegistration;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public String getJob() {
        // 预防job为空的兜底处理
        return job == null ? "" : job;
    }

    public long getLastCreateCovTime() {
        return lastCreateCovTime;
    }

    public long getLastShowPrimeGemsPackageGuideTime() {
        return lastShowPrimeGemsPackageGuideTime;
    }

    public long getLastShowPrimeGuideBar() {
        return lastShowPrimeGuideBar;
    }

    public String getLevel_skip_punish() {
        return level_skip_punish;
    }

    public int getLikeMeCoin() {
        return likeMeCoin;
    }

    /**
     * Same result as getOptionLocalText, which it calls with no change.
     */
    public String getLocalText() {
        return getOptionLocalText();
    }

    public int getLoginChannel() {
        return loginChannel;
    }

    public String getMRegion() {
        return mRegion;
    }

    public int getMatchScore() {
        return matchScore;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public int getMoney() {
        return money;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getOperation() {
        return operation;
    }

    // Localized region label shown for the user's country, empty if none applies
    public String getOptionLocalText() {
        // The first matching region wins. The five region lists share no country, so a country
        // gets at most one label and the order of the checks does not change any result.
        if (isNorthAmerican()) {
            return ResourceUtil.getString(2131952313);
        } else if (isLatinAmerica()) {
            return ResourceUtil.getString(2131952312);
        } else if (isNorthAfrica()) {
            return ResourceUtil.getString(2131952314);
        } else if (isArabGulfCountry()) {
            return ResourceUtil.getString(2131952306);
        } else if (isRegional()) {
            // isRegional tested these same seven normalized names, so one case is taken here and
            // the final return "" is reached only when no region matched at all.
            switch (getCountryString()) {
                case "india":
                    return ResourceUtil.getString(2131952310);
                case "pakistan":
                    return ResourceUtil.getString(2131952315);
                case "turkey":
                    return ResourceUtil.getString(2131952316);
                case "brazil":
                    return ResourceUtil.getString(2131952307);
                case "united_kingdom":
                    return ResourceUtil.getString(2131952317);
                case "germany":
                    return ResourceUtil.getString(2131952309);
                case "iraq":
                    return ResourceUtil.getString(2131952311);
            }
        }
        // Also the result for a null or empty country, since every region predicate returns false
        // for it.
        return "";
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPictureList() {
        return pictureList;
    }

    public int getPraise() {
        return praise;
    }

    public int getReceiveMatchCountOneDay() {
        return receiveMatchCountOneDay;
    }

    public int getReconnectCoin() {
        return reconnectCoin;
    }

    /**
     * Same field as getMRegion.
     */
    public String getRegion() {
        return mRegion;
    }

    public String getSexualPreference() {
        return sexualPreference;
    }

    public int getSuperMessage() {
        return superMessage;
    }

    public int getSuspicious() {
        return suspicious;
    }

    public String getToken() {
        return token;
    }

    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public boolean getVipNoAge() {
        return vipNoAge;
    }

    public boolean getVipNoDistance() {
        return vipNoDistance;
    }

    /**
     * Exact, case-sensitive match, so "no_face" is not treated as a no-face result.
     */
    public boolean hasNoFaceAvatar() {
        return "NO_FACE".equals(hasFaceInAvatar);
    }

    public boolean isAgeBanned() {
        return ageBanStatus == 1;
    }

    /**
     * An age of 18 or more gives true at once. At 17 or below, including an unset age of 0, the
     * result is drawn again on each call: with a ratio of 30, a draw of 12 gives true and a draw
     * of 45 gives false, so two calls for the same user can disagree.
     */
    public boolean isAgeReduce() {
        if (age > 17) {
            return true;
        } else {
            return RandomUtil.nextInt(100) < FirebaseRemoteConfigHelper.getInstance().getAgeReduceRatio();
        }
    }

    /**
     * Both ban types 1 and 2 count here, while isTempBan accepts only 2. banStatus is a separate
     * field checked by isBanStatus and is not read here.
     */
    public boolean isBanned() {
        return bannedType == 2 || bannedType == 1;
    }

    public boolean isCompleteInfo() {
        return isCompleteInfo;
    }

    /**
     * Not kept in a field. It is read through SharedPrefUtils under the fixed key "SETTING_BLUR",
     * with true when nothing was stored, so the answer does not depend on which OldUser instance
     * is asked.
     */
    public boolean isEnableBlur() {
        return SharedPrefUtils.getInstance().getBooleanWithDefault("SETTING_BLUR", true);
    }

    public boolean isFaceInAvatar() {
        return "HAS_FACE".equals(hasFaceInAvatar);
    }

    public boolean isFemaleSupply() {
        return "FemaleSupply".equals(operation);
    }

    /**
     * A null hasAvatar, for example on a user filled by the second long constructor, is reported
     * as having an avatar.
     */
    public boolean isHasAvatar() {
        return hasAvatar == null ? true : hasAvatar;
    }

    /**
     * The stored country decides only when the SIM/network country is null or empty. That path compares the
     * normalized country, so "India" and "india" both match.
     */
    public boolean isIndia() {
        // When a SIM or network code is present it alone decides, compared case-sensitively to
        // "IN". For example, a code of "US" with a stored country of "India" gives false.
        String simCountry = DeviceUtil.getSimOrNetworkCountry();
        if (TextUtils.isEmpty(simCountry)) {
            return "india".equals(getCountryString());
        }
        return "IN".equals(simCountry);
    }

    public boolean isLessOneDayCreate() {
        return TimeUtil.isLessThanOneDayAgo(createTimeStamp);
    }

    public boolean isLoginFromAccountKit() {
        return loginChannel == 1;
    }

    public boolean isLoginFromFB() {
        return loginChannel == 0;
    }

    /**
     * True exactly when the country falls in one of the five regions that getOptionLocalText looks
     * up a label for, so it tracks those same lists.
     */
    public boolean isNewPreference() {
        return isNorthAmerican() ||
                isLatinAmerica() ||
                isNorthAfrica() ||
                isArabGulfCountry() ||
                isRegional();
    }

    public boolean isNewRegistration() {
        return isNewRegistration;
    }

    public boolean isNoFace() {
        // Two routes lead to true. Either detection is absent and hasAvatar is explicitly false,
        // or detection said "NO_FACE". For example, null detection with a null hasAvatar gives
        // false, while "" with FALSE gives true. The null check comes before the negation because
        // unboxing a null Boolean would throw a NullPointerException.
        return (isNotDetect() && (getHasAvatar() != null && !getHasAvatar())) || hasNoFaceAvatar();
    }

    public boolean isNotDetect() {
        // Only null and the empty string count as not detected; any other text, even an unknown
        // value, counts as detected.
        return hasFaceInAvatar == null || "".equals(hasFaceInAvatar);
    }

    public boolean isSuspicious() {
        return suspicious == 1;
    }

    public boolean isTempBan() {
        return bannedType == 2;
    }

    /**
     * Same test as the first half of isNorthAmerican, on the normalized country.
     */
    public boolean isUnitedStates() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }
        return getCountryString().equals("united_states");
    }

    public boolean isYoutuber() {
        return "youtuber".equals(operation);
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAgeBanStatus(int ageBanStatus) {
        this.ageBanStatus = ageBanStatus;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanStatus(int banStatus) {
        this.banStatus = banStatus;
    }

    public void setBannedType(int bannedType) {
        this.bannedType = bannedType;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Writes the shared preference that isEnableBlur reads, not a field of this object, so the
     * change is seen through every OldUser.
     */
    public void setBlur(boolean isEnableBlur) {
        SharedPrefUtils.getInstance().putBoolean("SETTING_BLUR", isEnableBlur);
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Writes the same field as setIsCompleteInfo; the two setters can be used interchangeably.
     */
    public void setCompleteInfo(boolean completeInfo) {
        isCompleteInfo = completeInfo;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateCovTime(int createCovTime) {
        this.createCovTime = createCovTime;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnd_skip_punish(long end_skip_punish) {
        this.end_skip_punish = end_skip_punish;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFemaleCertify(String femaleCertify) {
        this.femaleCertify = femaleCertify;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroupNewFreePc(boolean groupNewFreePc) {
        this.groupNewFreePc = groupNewFreePc;
    }

    public void setHasAvatar(Boolean hasAvatar) {
        this.hasAvatar = hasAvatar;
    }

    public void setHasFaceInAvatar(String hasFaceInAvatar) {
        this.hasFaceInAvatar = hasFaceInAvatar;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setImUid(String imUid) {
        this.imUid = imUid;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsCompleteInfo(boolean completeInfo) {
        this.isCompleteInfo = completeInfo;
    }

    /**
     * Same field as setNewRegistration.
     */
    public void setIsNewRegistration(boolean isNewRegistration) {
        this.isNewRegistration = isNewRegistration;
    }

    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLastCreateCovTime(long lastCreateCovTime) {
        this.lastCreateCovTime = lastCreateCovTime;
    }

    public void setLastShowPrimeGemsPackageGuideTime(long lastShowPrimeGemsPackageGuideTime) {
        this.lastShowPrimeGemsPackageGuideTime = lastShowPrimeGemsPackageGuideTime;
    }

    public void setLastShowPrimeGuideBar(long lastShowPrimeGuideBar) {
        this.lastShowPrimeGuideBar = lastShowPrimeGuideBar;
    }

    public void setLevel_skip_punish(String level_skip_punish) {
        this.level_skip_punish = level_skip_punish;
    }

    public void setLikeMeCoin(int likeMeCoin) {
        this.likeMeCoin = likeMeCoin;
    }

    public void setLoginChannel(int loginChannel) {
        this.loginChannel = loginChannel;
    }

    /**
     * Same field as setRegion.
     */
    public void setMRegion(String mRegion) {
        this.mRegion = mRegion;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewRegistration(boolean newRegistration) {
        isNewRegistration = newRegistration;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPictureList(String pictureList) {
        this.pictureList = pictureList;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setReceiveMatchCountOneDay(int receiveMatchCountOneDay) {
        this.receiveMatchCountOneDay = receiveMatchCountOneDay;
    }

    public void setReconnectCoin(int reconnectCoin) {
        this.reconnectCoin = reconnectCoin;
    }

    public void setRegion(String mRegion) {
        this.mRegion = mRegion;
    }

    public void setSexualPreference(String sexualPreference) {
        this.sexualPreference = sexualPreference;
    }

    public void setSuperMessage(int superMessage) {
        this.superMessage = superMessage;
    }

    public void setSuspicious(int suspicious) {
        this.suspicious = suspicious;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVipNoAge(boolean vipNoAge) {
        this.vipNoAge = vipNoAge;
    }

    public void setVipNoDistance(boolean vipNoDistance) {
        this.vipNoDistance = vipNoDistance;
    }

    public boolean getIsVcp() {
        return isVcp;
    }

    /**
     * Same field as setVcp; getIsVcp and isVcp read it back.
     */
    public void setIsVcp(boolean isVcp) {
        this.isVcp = isVcp;
    }

    public boolean isVcp() {
        return isVcp;
    }

    public void setVcp(boolean vcp) {
        isVcp = vcp;
    }

    public boolean getIsSVip() {
        return isSVip;
    }

    public void setIsSVip(boolean isSVip) {
        this.isSVip = isSVip;
    }

    /**
     * Either subscription tier counts: the plain VCP or the super VIP.
     */
    public boolean isMultiVcp() {
        return isVcp || isSVip;
    }

    public int getEmotional() {
        return emotional;
    }

    public void setEmotional(int emotional) {
        this.emotional = emotional;
    }

    @Override
    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public boolean getHasPaid() {
        return hasPaid;
    }

    public void setHasPaid(boolean hasPaid) {
        this.hasPaid = hasPaid;
    }

    @Override
    public int getOfficialId() {
        return officialId;
    }

    public void setOfficialId(int officialId) {
        this.officialId = officialId;
    }

    public String getKolTag() {
        return kolTag;
    }

    public void setKolTag(String kolTag) {
        this.kolTag = kolTag;
    }

    public int getTextMatchBanStatus() {
        return textMatchBanStatus;
    }

    public void setTextMatchBanStatus(int textMatchBanStatus) {
        this.textMatchBanStatus = textMatchBanStatus;
    }

    public boolean isTextMatchBan() {
        return textMatchBanStatus == 1;
    }

    /**
     * True while the account carries any ban status.
     */
    public boolean isBanStatus() {
        // Reads banStatus, which is independent of bannedType, so this check and isBanned follow
        // separate fields set by separate setters.
        return banStatus != 0;
    }

    public List<ReceiveGift> getMReceiveGiftList() {
        return mReceiveGiftList;
    }

    public void setMReceiveGiftList(List<ReceiveGift> mReceiveGiftList) {
        this.mReceiveGiftList = mReceiveGiftList;
    }

    public boolean getSupportPayUnban() {
        return supportPayUnban;
    }

    public void setSupportPayUnban(boolean supportPayUnban) {
        this.supportPayUnban = supportPayUnban;
    }

    @Override
    public List<String> getSpokenLanguages() {
        return spokenLanguages;
    }

    public void setSpokenLanguages(List<String> spokenLanguages) {
        this.spokenLanguages = spokenLanguages;
    }

    @Override
    public int getZodiac() {
        return zodiac;
    }

    public void setZodiac(int zodiac) {
        this.zodiac = zodiac;
    }

    public boolean getAllowScreenRecording() {
        return allowScreenRecording;
    }

    public void setAllowScreenRecording(boolean allowScreenRecording) {
        this.allowScreenRecording = allowScreenRecording;
    }

    public String getGenderVerified() {
        return genderVerified;
    }

    public void setGenderVerified(String genderVerified) {
        this.genderVerified = genderVerified;
    }

    public String getAgeVerified() {
        return ageVerified;
    }

    public void setAgeVerified(String ageVerified) {
        this.ageVerified = ageVerified;
    }

    public int getWebDirectAppGroup() {
        return webDirectAppGroup;
    }

    public void setWebDirectAppGroup(int webDirectAppGroup) {
        this.webDirectAppGroup = webDirectAppGroup;
    }

    /**
     * Same field as getWebDirectAppGroup.
     */
    public int getWebDirectGroup() {
        return webDirectAppGroup;
    }

    public boolean getGroupPublicMatchUser() {
        return groupPublicMatchUser;
    }

    public void setGroupPublicMatchUser(boolean groupPublicMatchUser) {
        this.groupPublicMatchUser = groupPublicMatchUser;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * The sign-in channel: the login type when the server gave one, else the older login channel.
     */
    public int getLoginChannelType() {
        // For example, a loginType of 0 with a loginChannel of 2 gives 2, while a loginType of 5
        // gives 5 whatever loginChannel holds.
        return loginType != 0 ? loginType : loginChannel;
    }

    public boolean getDisableFriendRequest() {
        return disableFriendRequest;
    }

    public void setDisableFriendRequest(boolean disableFriendRequest) {
        this.disableFriendRequest = disableFriendRequest;
    }

    public List<Integer> getProfileTags() {
        return profileTags;
    }

    public void setProfileTags(List<Integer> profileTags) {
        this.profileTags = profileTags;
    }

    public List<ProfileQuestion> getProfileQuestions() {
        return profileQuestions;
    }

    public void setProfileQuestions(List<ProfileQuestion> profileQuestions) {
        this.profileQuestions = profileQuestions;
    }

    public UserChatDecorator getUserChatDecorator() {
        return userChatDecorator;
    }

    public void setUserChatDecorator(UserChatDecorator userChatDecorator) {
        this.userChatDecorator = userChatDecorator;
    }

    public UserAvatarDecorator getUserAvatarDecorator() {
        return userAvatarDecorator;
    }

    public void setUserAvatarDecorator(UserAvatarDecorator userAvatarDecorator) {
        this.userAvatarDecorator = userAvatarDecorator;
    }

    /**
     * The full avatar when there is one, else the mini avatar.
     */
    public String getAvailableAvatar() {
        // "" counts as missing just like null. With both avatars empty the result is miniAvatar as
        // stored, which may be null.
        return TextUtils.isEmpty(avatar) ? miniAvatar : avatar;
    }

    public boolean getIsHiPlus() {
        return isHiPlus;
    }

    public void setIsHiPlus(boolean isHiPlus) {
        this.isHiPlus = isHiPlus;
    }

    public boolean getEnableNotification() {
        return enableNotification;
    }

    public void setEnableNotification(boolean enableNotification) {
        this.enableNotification = enableNotification;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getProfileProgress() {
        return profileProgress;
    }

    public void setProfileProgress(int profileProgress) {
        this.profileProgress = profileProgress;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public long getTimeOfDarkMatchPunishment() {
        return timeOfDarkMatchPunishment;
    }

    public void setTimeOfDarkMatchPunishment(long timeOfDarkMatchPunishment) {
        this.timeOfDarkMatchPunishment = timeOfDarkMatchPunishment;
    }

    public int getTodayLikeTimes() {
        return todayLikeTimes;
    }

    public void setTodayLikeTimes(int todayLikeTimes) {
        this.todayLikeTimes = todayLikeTimes;
    }

    public int getTodaySwipeTimes() {
        return todaySwipeTimes;
    }

    public void setTodaySwipeTimes(int todaySwipeTimes) {
        this.todaySwipeTimes = todaySwipeTimes;
    }

    public long getNearby_last_swipe_clear_data() {
        return nearby_last_swipe_clear_data;
    }

    public void setNearby_last_swipe_clear_data(long nearby_last_swipe_clear_data) {
        this.nearby_last_swipe_clear_data = nearby_last_swipe_clear_data;
    }

    public int getSpotlightCoin() {
        return spotlightCoin;
    }

    public void setSpotlightCoin(int spotlightCoin) {
        this.spotlightCoin = spotlightCoin;
    }

    public boolean getSpotlightSwitcher() {
        return spotlightSwitcher;
    }

    public void setSpotlightSwitcher(boolean spotlightSwitcher) {
        this.spotlightSwitcher = spotlightSwitcher;
    }

    public int getSpotlightGroup() {
        return spotlightGroup;
    }

    public void setSpotlightGroup(int spotlightGroup) {
        this.spotlightGroup = spotlightGroup;
    }

    public int getSpotlightEndAt() {
        return spotlightEndAt;
    }

    public void setSpotlightEndAt(int spotlightEndAt) {
        this.spotlightEndAt = spotlightEndAt;
    }

    public int getSpotlightMaxMsg() {
        return spotlightMaxMsg;
    }

    public void setSpotlightMaxMsg(int spotlightMaxMsg) {
        this.spotlightMaxMsg = spotlightMaxMsg;
    }

    public int getSpotlightMaxExposure() {
        return spotlightMaxExposure;
    }

    public void setSpotlightMaxExposure(int spotlightMaxExposure) {
        this.spotlightMaxExposure = spotlightMaxExposure;
    }

    public int getSpotlightDuration() {
        return spotlightDuration;
    }

    public void setSpotlightDuration(int spotlightDuration) {
        this.spotlightDuration = spotlightDuration;
    }

    public boolean isGroupPublicMatchUser() {
        return groupPublicMatchUser;
    }

    /**
     * Same field as getName.
     */
    public String getUserName() {
        return name;
    }

    /**
     * Writes name, so getName and getUserName both return the new value.
     */
    public void setUserName(String userName) {
        this.name = userName;
    }

    /**
     * Channel codes 2 and 3 sit beside 0 and 1 from the loginChannel field comment; getLoginMethod
     * tests the four in order 0, 1, 2, 3.
     */
    public boolean isLoginFromGoogle() {
        return loginChannel == 2;
    }

    public boolean isLoginHms() {
        return loginChannel == 3;
    }

    /**
     * The sign-in provider's name for analytics, from the login channel.
     */
    public String getLoginMethod() {
        // Reads loginChannel only, not loginType, so getLoginChannelType can return a different
        // number. A code outside 0 to 3 falls through to its decimal text, for example 7 gives
        // "7".
        if (isLoginFromFB()) {
            return "facebook";
        } else if (isLoginFromAccountKit()) {
            return "phone";
        } else if (isLoginFromGoogle()) {
            return "google";
        } else if (isLoginHms()) {
            return "huawei";
        }
        return String.valueOf(loginChannel);
    }

    /**
     * An ordinary account: neither banned nor an official account.
     */
    public boolean isNormalUser() {
        // Ban types 1 and 2 and any nonzero officialId each exclude the user. banStatus,
        // ageBanStatus and textMatchBanStatus are not consulted, so a user with banStatus 1 but
        // bannedType 0 and officialId 0 still counts as normal.
        return !isBanned() && officialId == 0;
    }
}
