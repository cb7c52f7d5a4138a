/*
 * List of picker rows under rsl; each row keeps a qiandaorenid alongside the username it shows, so
 * a pick can be mapped back to its id.
 */
package com.jalvozo.smartsecurity.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class SginAnnalSelectPersonBean {

    private List<RslBean> rsl;

    public List<RslBean> getRsl() {
        return rsl;
    }

    public static class RslBean implements IPickerViewData {

        private String qiandaorenid;
        private String username;

        public String getQiandaorenid() {
            return qiandaorenid;
        }

        public String getUsername() {
            return username;
        }

        /** What the picker shows for this row. */
        @Override
        public String getPickerViewText() {
            // A null username gives the picker a null label.
            return username;
        }
    }
}
