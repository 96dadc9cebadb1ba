package com.elrilia.eenglish5;

/**
 * One row of the track list: its title, its picture and its raw sound.
 */
public class listitem {
    String title;
    int img;
    int sound;

    /**
     * Arguments are stored as given, with no checks, so a null title stays null.
     */
    public listitem(String title, int img, int sound) {
        this.title = title;
        this.img = img;
        this.sound = sound;
    }

    public String getTitle() {return title;}

    public int getImg() {return img;}
}
