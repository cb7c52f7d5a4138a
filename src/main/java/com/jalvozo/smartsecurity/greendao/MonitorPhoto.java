package com.jalvozo.smartsecurity.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 巡更拍照照片存放表
 */
@Entity
public class MonitorPhoto {
    @Id
    @Property (nameInDb = "_id")
    private Long id;
    private String piontId;//记录关联点位的id
    private String path;//照片的地址

    @Generated(hash = 274777354)
    public MonitorPhoto(Long id, String piontId, String path) {
        this.id = id;
        this.piontId = piontId;
        this.path = path;
    }

    @Generated(hash = 333492983)
    public MonitorPhoto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPiontId() {
        return piontId;
    }

    public void setPiontId(String piontId) {
        this.piontId = piontId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
