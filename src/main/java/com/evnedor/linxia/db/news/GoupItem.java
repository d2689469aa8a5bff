/*
 * Flat ORMLite row for one news item keyed by ID. Every field is a public String column with no
 * logic around it, so values pass between the table and callers as raw text. Being Serializable
 * lets an item travel inside a Goup's News list.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "GoupItem")
public class GoupItem implements Serializable {
    /**
     * Changing this value makes previously serialized GoupItem data fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4964237837068670950L;
    /**
     * ID is the primary key, so no two stored items can share it.
     */
    @DatabaseField(id = true)
    public String ID;
    @DatabaseField
    public String UploadPicNames;
    @DatabaseField
    public String ChID;
    @DatabaseField
    public String RPID;
    @DatabaseField
    public String ResourceFlag;
    @DatabaseField
    public String IsCommentNoName;
    @DatabaseField
    public String IsComment;
    @DatabaseField
    public String ResourceUrl;
    @DatabaseField
    public String ResourceType;
    /**
     * Times, counts and coordinates are all kept as raw strings, so callers must parse them and
     * handle null or malformed text themselves.
     */
    @DatabaseField
    public String UpdateTime;
    @DatabaseField
    public String ReadNo;
    @DatabaseField
    public String Latitude;
    @DatabaseField
    public String Longitude;
    @DatabaseField
    public String Summary;
    @DatabaseField
    public String ShowOrder;
    @DatabaseField
    public String SmallPicUrl;
    @DatabaseField
    public String AuditTime;
    @DatabaseField
    public String CreateTime;
    @DatabaseField
    public String ResourceCSS;
    @DatabaseField
    public String Title;
    @DatabaseField
    public String Comments;
    @DatabaseField
    public String ResourceGUID;
    @DatabaseField
    public String SourceForm;
}
