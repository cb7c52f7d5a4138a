/*
 * Carries an int tag plus one of five payloads, chosen by which constructor is called; the other
 * four payload fields stay null. A receiver reads getTag() to decide which getter holds data,
 * since nothing in the class ties a tag value to a payload type.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class MsgEvent {
    private int tag;
    private List<RspCallingMembersBean.RslBean> list;
    private String fromid;
    private RspProjectListBean.RslBean.ListBean listBean;
    private NewGetProjectMembersBean.DataBean newProMemberBean;
    private GetMemberBean.DataBean.RowsBean newMemberBean;

    /**
     * The constructors differ only in the second parameter type, so new MsgEvent(tag, null) fails
     * to compile as ambiguous; passing a null payload needs a cast to pick the overload.
     */
    public MsgEvent(int tag, List<RspCallingMembersBean.RslBean> list) {
        this.tag = tag;
        this.list = list;
    }

    public MsgEvent(int tag, String fromid) {
        this.tag = tag;
        this.fromid = fromid;
    }

    public MsgEvent(int tag, RspProjectListBean.RslBean.ListBean listBean) {
        this.tag = tag;
        this.listBean = listBean;
    }

    public MsgEvent(int tag, NewGetProjectMembersBean.DataBean newProMemberBean) {
        this.tag = tag;
        this.newProMemberBean = newProMemberBean;
    }

    public MsgEvent(int tag, GetMemberBean.DataBean.RowsBean newMemberBean) {
        this.tag = tag;
        this.newMemberBean = newMemberBean;
    }

    public int getTag() {
        return tag;
    }

    public List<RspCallingMembersBean.RslBean> getList() {
        return list;
    }

    public String getFromid() {
        return fromid;
    }

    public RspProjectListBean.RslBean.ListBean getListBean() {
        return listBean;
    }

    public NewGetProjectMembersBean.DataBean getNewProMemberBean() {
        return newProMemberBean;
    }

    public GetMemberBean.DataBean.RowsBean getNewMemberBean() {
        return newMemberBean;
    }
}
