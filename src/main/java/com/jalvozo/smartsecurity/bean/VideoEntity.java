/*
 * Holds one video's ID, title, filePath, duration and size in public mutable fields with no
 * accessors.
 */
package com.jalvozo.smartsecurity.bean;

public class VideoEntity {

    public int ID;
    //视频ID

    public String title;

    public String filePath;
    //文件存放路径

    public int duration;
    //视频长度

    public int size;
    //文件的大小
}
