/*
 * Static helpers that test and advance the LikeStatus of a UserInfo.
 */
package com.quasaza.chacha.app.data.util;

import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;

import org.jetbrains.annotations.NotNull;

public class UserInfoUtils {
    /**
     * Counts as liked only for liked or multiLike. Any other status, including null, gives false.
     */
    public static boolean isLiked(UserInfo userInfo){
        return LikeStatus.liked.equals(userInfo.getLikeStatus())||LikeStatus.multiLike.equals(userInfo.getLikeStatus());
    }
    /**
     * Moves the status one step: empty becomes liked and isLiked becomes multiLike. Returns true
     * only when it changed the status.
     */
    public static boolean like(@NotNull UserInfo userInfo){
        if(userInfo.getLikeStatus()==LikeStatus.empty){
            userInfo.setLikeStatus(LikeStatus.liked);
            return true;
        }
        if(userInfo.getLikeStatus()==LikeStatus.isLiked){
            userInfo.setLikeStatus(LikeStatus.multiLike);
            return true;
        }
        return false;
    }
    /**
     * Runs the same test as the UserInfo overload on a bare status.
     */
    public static boolean isLiked(LikeStatus likeStatus){
        return LikeStatus.liked.equals(likeStatus)||LikeStatus.multiLike.equals(likeStatus);
    }
}
