/*
 * Describes a room member by display name, role string and peer id, plus two control-content
 * flags. Role checks compare against fixed lowercase strings and group roles for permissions and
 * list display, while equality and hashing rest on the peer id alone.
 */
package com.bradanex.vvroom.modles;

import com.bradanex.vvroom.utils.HashHelper;

public class VVUser {
    public static final String ROLE_TEACHER = "teacher";
    public static final String ROLE_TUTOR   = "tutor";
    public static final String ROLE_STUDENT = "student";
    public static final String ROLE_VISITOR = "visitor";
    public static final String ROLE_ADMIN   = "admin";

    private String displayName;
    private String role;
    private String peerId;

    private boolean canControlContent;
    private boolean requestControlContent;

    public VVUser() {

    }

    public VVUser(String peerId) {
        this.peerId = peerId;
    }

    /**
     * The argument order is display name first, then peer id, then role.
     */
    public VVUser(String displayName, String peerId, String role) {
        this.displayName = displayName;
        this.peerId = peerId;
        this.role = role;
    }

    /**
     * Copies the name, role and peer id only, so the copy's two control-content flags start false.
     */
    public VVUser(VVUser vvUser) {
        this.displayName = vvUser.displayName;
        this.role = vvUser.role;
        this.peerId = vvUser.peerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public boolean isCanControlContent() {
        return canControlContent;
    }

    public void setCanControlContent(boolean canControlContent) {
        this.canControlContent = canControlContent;
    }

    public boolean isRequestControlContent() {
        return requestControlContent;
    }

    public void setRequestControlContent(boolean requestControlContent) {
        this.requestControlContent = requestControlContent;
    }

    /**
     * Role tests are exact, case-sensitive matches. A null or unknown role makes every one of them
     * false, and an admin passes none of the group checks below.
     */
    public boolean isTeacher() {
        return ROLE_TEACHER.equals(role);
    }

    public boolean isTutor() {
        return ROLE_TUTOR.equals(role);
    }

    public boolean isStudent() {
        return ROLE_STUDENT.equals(role);
    }

    public boolean isVisitor() {
        return ROLE_VISITOR.equals(role);
    }

    public boolean isAdmin() {
        return ROLE_ADMIN.equals(role);
    }

    public boolean isPermissionManager() {
        return isTeacher() || isTutor();
    }

    public boolean isNeedPermissionGrant() {
        return isStudent() || isVisitor();
    }

    public boolean shouldDispalyInVideoList() {
        return isTeacher() || isTutor() || isStudent();
    }

    public boolean shouldDispalyInMemberList() {
        return isTeacher() || isTutor() || isStudent() || isVisitor();
    }

    /**
     * Two users are equal when their peer ids match and are not null. A user with a null peer id
     * equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (null == peerId)
            return false;
        if (null == obj || !(obj instanceof VVUser)) {
            return false;
        }
        return peerId.equals(((VVUser) obj).getPeerId());
    }

    /**
     * Hashes only the peer id, to match equals: a null id gives 23 * 37 = 851, and any other id
     * gives 851 plus the id's hashCode.
     */
    @Override
    public int hashCode() {
        return HashHelper.hash(HashHelper.SEED, peerId);
    }
}
