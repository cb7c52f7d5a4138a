/*
 * A per-session holder of the two DAOs. The constructor clones each config registered by DaoMaster
 * before giving it an identity scope. Each session therefore gets its own entity cache while the
 * table metadata stays shared. Both DAOs are then registered by entity class, so the base
 * session's generic insert, load and delete calls can find them.
 */
package com.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.jalvozo.smartsecurity.greendao.EmailRecent;
import com.jalvozo.smartsecurity.greendao.MonitorPhoto;

/**
 * The session of the DAOs (identity scope per session).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig emailRecentDaoConfig;
    private final DaoConfig monitorPhotoDaoConfig;

    private final EmailRecentDao emailRecentDao;
    private final MonitorPhotoDao monitorPhotoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone comes first so that initIdentityScope changes only this session's copy and not
        // the master's shared config, which other sessions also clone.
        emailRecentDaoConfig = daoConfigMap.get(EmailRecentDao.class).clone();
        emailRecentDaoConfig.initIdentityScope(type);

        // Same clone-then-scope pattern as above. If no config is registered for MonitorPhotoDao,
        // get returns null and this line throws.
        monitorPhotoDaoConfig = daoConfigMap.get(MonitorPhotoDao.class).clone();
        monitorPhotoDaoConfig.initIdentityScope(type);

        emailRecentDao = new EmailRecentDao(emailRecentDaoConfig, this);
        monitorPhotoDao = new MonitorPhotoDao(monitorPhotoDaoConfig, this);

        // The keys are entity classes, not DAO classes, because the base session picks a DAO from
        // the class of the entity passed to it.
        registerDao(EmailRecent.class, emailRecentDao);
        registerDao(MonitorPhoto.class, monitorPhotoDao);
    }

    public EmailRecentDao getEmailRecentDao() {
        return emailRecentDao;
    }

    public MonitorPhotoDao getMonitorPhotoDao() {
        return monitorPhotoDao;
    }
}
