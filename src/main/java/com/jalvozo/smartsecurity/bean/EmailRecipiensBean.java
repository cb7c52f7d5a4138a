/*
 * One picked recipient with an id, name, post and checkd flag. Identity depends only on id, which
 * lets a Set or contains() check merge the same person picked in different places.
 */
package com.jalvozo.smartsecurity.bean;

public class EmailRecipiensBean {
    private String id;
    private String name;
    /**
     * Has a setter but no getter, so nothing in this class reads it back.
     */
    private String post;
    private boolean checkd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public boolean getCheckd() {
        return checkd;
    }

    public void setCheckd(boolean checkd) {
        this.checkd = checkd;
    }

    /** The same person (the same id) picked in two tabs is one recipient. */
    @Override
    public boolean equals(Object o) {
        // checkd, name and post are ignored, so an id "7" that is checked equals an id "7" that is
        // not. Two beans with null ids are also equal, because Objects.equals(null, null) is true.
        return o instanceof EmailRecipiensBean && java.util.Objects.equals(id, ((EmailRecipiensBean) o).id);
    }

    @Override
    public int hashCode() {
        // Built from the same id as equals, so equal beans share a hash code. A null id hashes to
        // 0.
        return java.util.Objects.hashCode(id);
    }
}
