/*
 * Holds one event's fields: a type plus the column's type, name and id, each written through its
 * setter and read back through its getter.
 */
package com.evvolix.shoppingguide.util.analytics.event.param;

public class StatParam {

    /**
     * Like the column fields, it starts null until its setter runs.
     */
    private String type;
    private String columnType;
    private String columnName;
    private String columnId;
    /**
     * Starts as an empty string, not null; with no setter in the class it keeps that value, so
     * getExtra never returns null.
     */
    private String extra = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getExtra() {
        return extra;
    }
}
