/*
 * Builds one greenDAO DAO for each of four entity types and registers each with the base session
 * under its entity class. Each DAO works from its own copy of the shared config map entry, with an
 * identity scope of the requested type. clear() empties all four identity scopes, so later loads
 * go back to the database instead of returning cached entity instances.
 */
package com.quatetix.mysystem.greendao;

import com.quatetix.mysystem.bean.ContractEntity;
import com.quatetix.mysystem.bean.TypeInfo;
import com.quatetix.mysystem.bean.UserInfo;
import com.quatetix.mysystem.bean.WalletEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig contractEntityDaoConfig;
    private final DaoConfig typeInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig walletEntityDaoConfig;

    private final ContractEntityDao contractEntityDao;
    private final TypeInfoDao typeInfoDao;
    private final UserInfoDao userInfoDao;
    private final WalletEntityDao walletEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config taken from the shared map is cloned before its identity scope is set up, so
        // this session's entity cache is not shared with other sessions built from the same map.
        contractEntityDaoConfig = daoConfigMap.get(ContractEntityDao.class).clone();
        contractEntityDaoConfig.initIdentityScope(type);

        typeInfoDaoConfig = daoConfigMap.get(TypeInfoDao.class).clone();
        typeInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        walletEntityDaoConfig = daoConfigMap.get(WalletEntityDao.class).clone();
        walletEntityDaoConfig.initIdentityScope(type);

        // Each DAO gets its session-local config plus this session, so DAOs can reach one another
        // through the session.
        contractEntityDao = new ContractEntityDao(contractEntityDaoConfig, this);
        typeInfoDao = new TypeInfoDao(typeInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        walletEntityDao = new WalletEntityDao(walletEntityDaoConfig, this);

        // Registering by entity class lets the base session's generic methods find the matching
        // DAO from an entity's class.
        registerDao(ContractEntity.class, contractEntityDao);
        registerDao(TypeInfo.class, typeInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(WalletEntity.class, walletEntityDao);
    }
    
    /**
     * Only the cached instances are dropped: DAOs and configs stay usable, and no rows in the
     * database are touched.
     */
    public void clear() {
        contractEntityDaoConfig.clearIdentityScope();
        typeInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        walletEntityDaoConfig.clearIdentityScope();
    }

    public ContractEntityDao getContractEntityDao() {
        return contractEntityDao;
    }

    public TypeInfoDao getTypeInfoDao() {
        return typeInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public WalletEntityDao getWalletEntityDao() {
        return walletEntityDao;
    }

}
