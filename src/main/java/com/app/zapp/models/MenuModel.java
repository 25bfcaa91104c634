/*
 * Holds one menu entry's id, title, position label and icon value. The no-arg constructor leaves
 * the position at Home and the other fields empty or zero.
 */
package com.app.zapp.models;

import java.io.Serializable;

public final class MenuModel implements Serializable {
    private static final long serialVersionUID = -6829954359483697874L;

    public MenuModel() {

    }

    public MenuModel(int Id, String Title, String Postion, int Icon) {
        this.id = Id;
        this.title = Title;
        this.positon = Postion;
        this.icon = Icon;
    }

    public int id = 0;
    public String title = "";
    public String positon = "Home";
    public int icon = 0;
}
