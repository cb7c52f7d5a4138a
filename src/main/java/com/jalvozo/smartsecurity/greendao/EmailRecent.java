/*
 * A greenDAO entity for recent mail recipients, with one row per person and a database-assigned
 * id.
 */
package com.jalvozo.smartsecurity.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 最近联系人表（写邮件时的收件人）：同名的人只存一行
 */
@Entity
public class EmailRecent {
    /**
     * Leave it null on insert so the database assigns the next value.
     */
    @Id(autoincrement = true)
    private Long id;
    private String personId;
    /**
     * The unique constraint means that inserting a second row with an existing name fails instead
     * of adding a duplicate.
     */
    @Unique
    private String personName;

    public EmailRecent(Long id, String personId, String personName) {
        this.id = id;
        this.personId = personId;
        this.personName = personName;
    }

    public EmailRecent() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }
}
