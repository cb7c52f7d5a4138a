/*
 * Serializable model of one entry in the room's file list, holding an id, a title, a type string
 * in mine and several boolean flags. The is* checks classify the file by exact, case-sensitive
 * comparison of mine against fixed lowercase extension lists. As a result "PDF" or "image/png"
 * match none of them, and a null mine makes every check false.
 */
package com.ksyun.player.now.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 上课时房间内的文件列表子项内容
 */

public class RoomFile implements Serializable {
    private String id;  //文件的id
    private String title;
    private String mine;
    private boolean doubleScreenFile;
    private boolean videoGroupP;
    public boolean isVideoGroupP() {
        return videoGroupP;
    }

    public void setVideoGroupP(boolean videoGroupP) {
        this.videoGroupP = videoGroupP;
    }


    public boolean isDoubleScreenFile() {
        return doubleScreenFile;
    }

    public void setDoubleScreenFile(boolean doubleScreenFile) {
        this.doubleScreenFile = doubleScreenFile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getMine() {
        return mine;
    }
    public void setMine(String mine) {
        this.mine = mine;
    }

    public boolean isPDF(){
        return  PDF_MIME.contains(mine);
    }

    public boolean isPPT(){
        return  PPT_MIME.contains(mine);
    }

    public boolean isImage(){
        return IMAGE_MIME.contains(mine);
    }

    /**
     * True for anything shown as pages or pictures: gif, png, jpg, ppt, pptx, pdf, doc or docx.
     * "htmlppt", mp4, webm and mp3 all give false.
     */
    public boolean isViewByGallery(){
        return isImage() || isPPT() || isPDF() || isDoc();
    }

    public boolean isVideo(){
        return VIDEO_MIME.contains(mine);
    }

    public boolean isMusic(){
        return MUSIC_MIME.contains(mine);
    }

    /**
     * Single-string check. "gif" is also in IMAGE_MIME, so a gif file is both isGIF and isImage,
     * and callers testing both must decide which test comes first.
     */
    public boolean isGIF(){
        return GIF_MIME.equals(mine);
    }

    public boolean isHtmlPPT(){
        return ANI_PPT_MIME.contains(mine);
    }

    public boolean isDoc(){
        return DOC_MIME.contains(mine);
    }

    public final static String GIF_MIME = "gif" ;
    public final static List<String> PDF_MIME = Arrays.asList("pdf");
    public final static List<String> PPT_MIME = Arrays.asList("ppt", "pptx");
    public final static List<String> IMAGE_MIME = Arrays.asList("gif", "png", "jpg");
    public final static List<String> VIDEO_MIME = Arrays.asList("mp4", "webm");
    public final static List<String> ANI_PPT_MIME = Arrays.asList("htmlppt");
    public final static List<String> DOC_MIME = Arrays.asList("doc", "docx");
    public final static List<String> MUSIC_MIME = Arrays.asList("mp3");

    /**
     * Plain stored flags with no logic in this class; nothing here links them to the mine-based
     * checks.
     */
    private boolean hackerForWhiteBoard;
    private boolean uploadCourseware;
    private boolean hackerForScreenShare;

    public boolean isHackerForWhiteBoard() {
        return hackerForWhiteBoard;
    }

    public void setHackerForWhiteBoard(boolean hackerForWhiteBoard) {
        this.hackerForWhiteBoard = hackerForWhiteBoard;
    }

    public boolean isUploadCourseware() {
        return uploadCourseware;
    }

    public void setUploadCourseware(boolean uploadCourseware) {
        this.uploadCourseware = uploadCourseware;
    }

    public boolean isHackerForScreenShare() {
        return hackerForScreenShare;
    }

    public void setHackerForScreenShare(boolean hackerForScreenShare) {
        this.hackerForScreenShare = hackerForScreenShare;
    }
}
