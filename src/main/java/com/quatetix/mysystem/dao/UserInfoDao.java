/*
 * Static helpers that read and write UserInfo rows through the greenDAO session held by APP. Rows
 * are found either by entity key or by the Id property; insertOrReplaceShop copies mid from an
 * existing row with the same Id before writing, so that row is replaced.
 */
package com.quatetix.mysystem.dao;

import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.bean.UserInfo;

import java.util.List;

public class UserInfoDao {
    /**
     * 添加一条用户信息
     */
    public static void insertOrReplaceShop(UserInfo shop) {
        // A null argument is ignored without error.
        if (shop != null) {
            // 如果该用户数据库中已经存在了当前user,需要传递原先表的主键
            List<UserInfo> userInfos = APP.getDaoInstant().getUserInfoDao().queryBuilder().where(com.quatetix.mysystem.greendao.UserInfoDao.Properties.Id.eq(shop.getId())).list();
            // If several rows share the Id, only the first one's mid is copied.
            if (userInfos != null && userInfos.size() > 0) {
                UserInfo localUser = userInfos.get(0);
                shop.setMid(localUser.getMid());
            }
            APP.getDaoInstant().getUserInfoDao().insertOrReplace(shop);
        }
    }

    /**
     * 根据id删除一个用户
     */
    public static void deleteShop(long id) {
        // Looks up by entity key, not by the Id property that getUserById and deleteUserById use.
        APP.getDaoInstant().getUserInfoDao().deleteByKey(id);
    }

    /**
     * 修改数据
     */
    public static void updateShop(UserInfo shop) {
        // update does not insert; shop must already carry the key of a stored row.
        APP.getDaoInstant().getUserInfoDao().update(shop);
    }

    /**
     * 从数据库中拿到全部的用户信息
     */
    public static List<UserInfo> queryAll() {
        return APP.getDaoInstant().getUserInfoDao().loadAll();
    }


    /**
     * 根据用户id获取用户
     */
    public static UserInfo getUserById(String id) {
        List<UserInfo> userInfos = APP.getDaoInstant().getUserInfoDao().queryBuilder().where(com.quatetix.mysystem.greendao.UserInfoDao.Properties.Id.eq(id)).list();
        if (userInfos != null && userInfos.size() > 0) {
            // Returns the first match; null means no row has that Id.
            return userInfos.get(0);
        }
        return null;
    }

    /**
     * 根据用户id删除用户
     */
    public static void deleteUserById(String id) {
        List<UserInfo> userInfos = APP.getDaoInstant().getUserInfoDao().queryBuilder().where(com.quatetix.mysystem.greendao.UserInfoDao.Properties.Id.eq(id)).list();
        if (userInfos != null && userInfos.size() > 0) {
            // Only the first matching row is deleted; nothing happens when there is no match.
            UserInfo localUser = userInfos.get(0);
            // 删除
            APP.getDaoInstant().getUserInfoDao().delete(localUser);
        }
    }
}
