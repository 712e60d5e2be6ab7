/*
 * One category: its fields kept as strings, and a selected flag. Only the id, the name and the
 * flag are read back.
 */
package com.app.coders.receipebook.model;

/**
 * One category as the server sends it, and whether it is the one selected in the navigation list.
 */
public class CategoryListModel {
    /**
     * Held as strings even for the status and the dates, exactly as passed to the setters, with no
     * parsing.
     */
    private String id, category_icon, category_name, category_status, created_date, updated_date;
    /**
     * Starts false, so a new model is unselected until setSelected(true) is called.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCategory_icon(String category_icon) {
        this.category_icon = category_icon;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCategory_status(String category_status) {
        this.category_status = category_status;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
