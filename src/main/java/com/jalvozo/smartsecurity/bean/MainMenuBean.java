/*
 * Describes one menu entry: a name, an int img and four independent boolean flags, all mutable
 * through setters.
 */
package com.jalvozo.smartsecurity.bean;

public class MainMenuBean {
    private String name;
    /**
     * img is stored as a plain int; this class gives it no meaning and accepts any value.
     */
    private int img;
    /**
     * The four flags start false and no setter touches another flag, so setting one leaves the
     * rest as they were.
     */
    private boolean newOffice;
    private boolean newTaskCenter;
    private boolean newKnowled;
    private boolean newPerson;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean getNewOffice() {
        return newOffice;
    }

    public void setNewOffice(boolean newOffice) {
        this.newOffice = newOffice;
    }

    public boolean getNewTaskCenter() {
        return newTaskCenter;
    }

    public void setNewTaskCenter(boolean newTaskCenter) {
        this.newTaskCenter = newTaskCenter;
    }

    public boolean getNewKnowled() {
        return newKnowled;
    }

    public void setNewKnowled(boolean newKnowled) {
        this.newKnowled = newKnowled;
    }

    public boolean getNewPerson() {
        return newPerson;
    }

    public void setNewPerson(boolean newPerson) {
        this.newPerson = newPerson;
    }
}
