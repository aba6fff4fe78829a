/*
 * Gives one session its UserRecentsDao, built from the DaoMaster's shared config and registered
 * for the UserRecents entity type. Callers then reach the table through getUserRecentsDao.
 */
package com.factory.greendao;

import com.factory.greendao.utils.UserRecents;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one open database (written by hand in the form greenDAO generates).
 */
public class DaoSession extends AbstractDaoSession {

    private final UserRecentsDao userRecentsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so this session's identity scope is set on its own copy. The map
        // entry is shared by every session of the same DaoMaster and stays untouched.
        DaoConfig userRecentsDaoConfig = daoConfigMap.get(UserRecentsDao.class).clone();
        userRecentsDaoConfig.initIdentityScope(type);
        userRecentsDao = new UserRecentsDao(userRecentsDaoConfig, this);
        // Registering under UserRecents.class lets the session's generic entity calls find this
        // DAO.
        registerDao(UserRecents.class, userRecentsDao);
    }

    public UserRecentsDao getUserRecentsDao() {
        return userRecentsDao;
    }
}
