package com.quavador.dev.assistant.common;

import android.net.Uri;

import ai.dui.xiaoting.pbsv.auth.user.UserInfo;

/**
 * Avatar helpers.
 */
public class AvatarUtils {

    /**
     * Picasso's cache key of the user's avatar: the user and the avatar file, without the url's
     * query (a signed url differs per fetch but names the same picture); a user with no avatar
     * has the key of the user alone.
     */
    public static String storeKey(UserInfo userInfo) {
        String avatar = userInfo.getAvatar();
        return "avatar_" + (long) userInfo.getUserId() + "_" + (avatar == null ? "" : Uri.parse(avatar).getPath());
    }
}
