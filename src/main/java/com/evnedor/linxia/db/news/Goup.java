/*
 * ORMLite row keyed by MTMReadDate alone; News has no @DatabaseField, so the item list is never
 * written to or read from the table.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "Goup")
public class Goup implements Serializable {
    @DatabaseField(id = true)
    public String MTMReadDate;
    public List<GoupItem> News;
    private static final long serialVersionUID = -4502319587785819368L;
}
