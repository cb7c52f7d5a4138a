/*
 * Lists a visit's companions and masks each one's name, phone and ID card number before display.
 * Every field goes through getEncryptionInfo, which uses the string's length to decide how many
 * leading and trailing characters to keep. Clicks on the person image are registered, so the
 * host's child-click listener receives them.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.VisitorRecordDetailBean;

import java.util.List;

public class VisitCompanionMsgAdapter
        extends BaseQuickAdapter<VisitorRecordDetailBean.DataBean.CompanionListBean, BaseViewHolder> {
    public VisitCompanionMsgAdapter(@Nullable List<VisitorRecordDetailBean.DataBean.CompanionListBean> data) {
        super(R.layout.item_companion_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorRecordDetailBean.DataBean.CompanionListBean item) {
        helper.setText(R.id.tv_visit_name, getEncryptionInfo(item.getName()));
        helper.setText(R.id.tv_visit_number, getEncryptionInfo(item.getPhone()));
        helper.setText(R.id.tv_visitor_Certificates, getEncryptionInfo(item.getIdCard()));
        helper.addOnClickListener(R.id.iv_person_ima);
    }

    /**
     * The output is the same length as the input, with hidden characters replaced by '*'. Length 2
     * keeps the first character ("AB" gives "A*"). Length 11 keeps three characters at each end,
     * so "12345678901" gives "123*****901". Lengths 16 to 18 also keep three at each end, so 18
     * characters leave 12 stars. Length 3 and every other length keep only the first and last
     * character. A single character is returned unchanged, and an empty string returns empty.
     */
    private String getEncryptionInfo(String phone) {
        StringBuilder builder = new StringBuilder();
        int length = phone.length();
        if (length == 2) {
            for (int i = 0; i < phone.length(); i++) {
                if (i > 0) {
                    builder.append("*");
                } else {
                    builder.append(phone.charAt(i));
                }
            }
        } else if (length == 3) {
            for (int i = 0; i < phone.length(); i++) {
                if (i > 0 && i < phone.length() - 1) {
                    builder.append("*");
                } else {
                    builder.append(phone.charAt(i));
                }
            }
        } else if (length == 11) {
            for (int i = 0; i < phone.length(); i++) {
                if (i > 2 && i < phone.length() - 3) {
                    builder.append("*");
                } else {
                    builder.append(phone.charAt(i));
                }
            }
        } else if (length > 15 && length <= 18) {
            for (int i = 0; i < phone.length(); i++) {
                if (i > 2 && i < phone.length() - 3) {
                    builder.append("*");
                } else {
                    builder.append(phone.charAt(i));
                }
            }
        } else {
            for (int i = 0; i < phone.length(); i++) {
                if (i > 0 && i < phone.length() - 1) {
                    builder.append("*");
                } else {
                    builder.append(phone.charAt(i));
                }
            }
        }
        return builder.toString();
    }

}
