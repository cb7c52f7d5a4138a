/*
 * Writes a chat user's nickname and avatar URL into the user_cache preferences file under the keys
 * userId_nick and userId_avatar, overwriting earlier values.
 */
package com.jalvozo.smartsecurity.cache;

import com.blankj.utilcode.util.SPUtils;

/**
 * 聊天对象的昵称和头像缓存，按环信用户名存
 */
public class UserCacheManager {

    public static void save(String userId, String nickName, String avatarUrl) {
        SPUtils cache = SPUtils.getInstance("user_cache");
        cache.put(userId + "_nick", nickName);
        cache.put(userId + "_avatar", avatarUrl);
    }
}
