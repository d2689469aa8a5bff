package com.evnedor.linxia.activity.dianbo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * 点播频道. The program list is not a column: AllChannelActivity attaches it from the
 * VODChannelsProgram table (VODChID = ID) after reading the cache.
 */
@DatabaseTable(tableName = "DianBoListModel")
public class DianBoListModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key; cached channels are read and updated by this ID.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String LiveChannelName;
	@DatabaseField
	private String LiveImageUrl;
	/**
	 * Not a column, so it is null on objects read from the table until setVODChannelsProgram is
	 * called.
	 */
	private List<VODChannelsProgram> VODChannelsProgram;

	public String getID() {
		return ID;
	}

	public String getLiveChannelName() {
		return LiveChannelName;
	}

	public String getLiveImageUrl() {
		return LiveImageUrl;
	}

	public List<VODChannelsProgram> getVODChannelsProgram() {
		return VODChannelsProgram;
	}

	public void setVODChannelsProgram(List<VODChannelsProgram> vODChannelsProgram) {
		VODChannelsProgram = vODChannelsProgram;
	}
}
