package com.factory.greendao.utils;

import android.content.Context;

import com.factory.greendao.DaoMaster;
import com.factory.greendao.UserRecentsDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database: the recently used apps of each user. Until initGreenDao has run the
 * queries answer empty lists and the writes do nothing.
 */
public class GreendaoUtils {

    private static final String DB_NAME = "yb_rongetong.db";

    private static final GreendaoUtils instance = new GreendaoUtils();

    private Context appContext;
    private UserRecentsDao userRecentsDao;

    private GreendaoUtils() {
    }

    public static GreendaoUtils getInstance() {
        return instance;
    }

    /**
     * Opens the database; again for the same application it keeps the open one.
     */
    public synchronized void initGreenDao(Context context) {
        Context app = context.getApplicationContext();
        if (userRecentsDao != null && app == appContext) {
            return;
        }
        appContext = app;
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(app, DB_NAME);
        userRecentsDao = new DaoMaster(helper.getWritableDb()).newSession().getUserRecentsDao();
    }

    /** The rows with the userId and innerAppId of {@code probe}. */
    public List<UserRecents> queryOne(UserRecents probe) {
        if (userRecentsDao == null || probe.getUserId() == null || probe.getInnerAppId() == null) {
            return new ArrayList<>();
        }
        return userRecentsDao.queryBuilder()
                .where(UserRecentsDao.Properties.UserId.eq(probe.getUserId()),
                        UserRecentsDao.Properties.InnerAppId.eq(probe.getInnerAppId()))
                .list();
    }

    /** Adds a row; a null id is assigned by the database. */
    public void insertUserRecents(UserRecents userRecents) {
        if (userRecentsDao != null) {
            userRecentsDao.insert(userRecents);
        }
    }

    /** Replaces the row with the id of {@code userRecents}. */
    public void updateUserRecents(UserRecents userRecents) {
        if (userRecentsDao != null) {
            userRecentsDao.update(userRecents);
        }
    }

    /** All rows of the user, the most recently used first. */
    public List<UserRecents> queryUserAll(String userId) {
        if (userRecentsDao == null || userId == null) {
            return new ArrayList<>();
        }
        return userRecentsDao.queryBuilder()
                .where(UserRecentsDao.Properties.UserId.eq(userId))
                .orderDesc(UserRecentsDao.Properties.Time, UserRecentsDao.Properties.Id)
                .list();
    }
}
