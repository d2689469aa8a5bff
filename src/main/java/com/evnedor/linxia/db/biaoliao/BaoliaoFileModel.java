/*
 * Describes one picked file with its name, address, preview address, type and size, each filled in
 * through setters. Only the size is numeric.
 */
package com.evnedor.linxia.db.biaoliao;

/**
 * A file picked for a new report (picture, video or audio) before it is uploaded.
 */
public class BaoliaoFileModel {
	/**
	 * FileID has a setter but no getter, so it is written but never read through this class.
	 */
	private String FileID;
	private String FileName;
	private String FileUrl;
	private String FileImagUrl;
	private String FileType;
	/**
	 * A long holds sizes beyond the int range. It is 0 until set.
	 */
	private long FileSize;

	public void setFileID(String fileID) {
		FileID = fileID;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public String getFileUrl() {
		return FileUrl;
	}

	public void setFileUrl(String fileUrl) {
		FileUrl = fileUrl;
	}

	public String getFileImagUrl() {
		return FileImagUrl;
	}

	public void setFileImagUrl(String fileImagUrl) {
		FileImagUrl = fileImagUrl;
	}

	public String getFileType() {
		return FileType;
	}

	public void setFileType(String fileType) {
		FileType = fileType;
	}

	public long getFileSize() {
		return FileSize;
	}

	public void setFileSize(long fileSize) {
		FileSize = fileSize;
	}
}
