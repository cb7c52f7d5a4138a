/*
 * Read-only holder of one string, set only by reflection.
 */
package com.jalvozo.smartsecurity.bean;

/**
 * 上传图片返回数组中的一项：filemanagerid 是文件标识
 */
public class RspPicBean {

    private String filemanagerid;

    public String getFilemanagerid() {
        return filemanagerid;
    }
}
