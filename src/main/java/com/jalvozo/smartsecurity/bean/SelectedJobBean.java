/*
 * Mutable pair of lists, tree ids and names; the setters store the caller's list objects as given,
 * and nothing here keeps the two lists the same length.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class SelectedJobBean {

    private List<String> selectTreeIds;
    private List<String> selectNames;

    public List<String> getSelectTreeIds() {
        return selectTreeIds;
    }

    public void setSelectTreeIds(List<String> selectTreeIds) {
        this.selectTreeIds = selectTreeIds;
    }

    public List<String> getSelectNames() {
        return selectNames;
    }

    public void setSelectNames(List<String> selectNames) {
        this.selectNames = selectNames;
    }
}
