/*
 * Gives a media path a save title and records it in the UpLoadDown table, so the same path later
 * gets its stored name back. The three-argument constructor looks up the path in that table and in
 * Tb_GaoJian. A new timestamp name is made when no UpLoadDown row exists or when the Tb_GaoJian
 * progress begins with "0"; otherwise the newest stored title is reused.
 */
package com.evnedor.linxia.activity.video;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DownLoadBean implements Serializable {
    private String path;
    private String title;
    
    private String saveDate;
    private SimpleDateFormat sdf; 
    private StringBuffer sb;
    private Random rd;
    private String type;
    
    private RuntimeExceptionDao<UpLoadDown,String> upload_list;
    
	/**
	 * Plain constructor with no lookup and no table write.
	 */
	public DownLoadBean(String title,String path) {
		this.path = path;
		this.title = title;
	}

	public DownLoadBean(Context ctx,String path,RuntimeExceptionDao<UpLoadDown,String> upload_list) {
       this.upload_list=upload_list;
		 // Stays null when the UpLoadDown table does not exist, which sends the lookup to the
		 // new-name branch.
		 List<UpLoadDown> queryForEq = null;
        gjdao= GaoJianDao.getInstance(ctx);
        List<Tb_GaoJian> byPath = gjdao.queryByPath(path);
        if(upload_list.isTableExists()){
             queryForEq = upload_list.queryForEq("Path",path);
		}
        // If UpLoadDown rows exist but no Tb_GaoJian matches, the latest UpLoadDown title is reused.
        if(queryForEq!=null&&queryForEq.size()>0){
            if(byPath!=null&&byPath.size()>0){
                Tb_GaoJian gaoJian = byPath.get(0);
                String p = "";
                if(gaoJian.getProgress()!=null){
                    // The progress value is split on "|", and only its first part decides between
                    // a new name and reuse.
                    String[] split = gaoJian.getProgress().toString().split("[|]");
                    if(split!=null&&split.length>0){
                        p = split[0];
                    }
                }
                if("0".equals(p)){
                    // The name is 17 timestamp digits, then three random digits each 0 to 8
                    // because nextInt(9) excludes 9, then "000"; a path ending "/clip.mp4" gets
                    // that name followed by ".mp4".
                    sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    saveDate = sdf.format(new Date());
                    sb = new StringBuffer();
                    rd = new Random();
                    sb.append(saveDate)
                            .append(""+rd.nextInt(9))
                            .append(""+rd.nextInt(9))
                            .append(""+rd.nextInt(9))
                            .append("000");
                    this.path = path;
                    // This checks for "/" and takes the substring from the last "." only when that
                    // dot comes after the last slash.
                    if(path.lastIndexOf("/")!=-1&&path.lastIndexOf(".")>path.lastIndexOf("/")){
                        type = path.substring(path.lastIndexOf("."));
                        sb.append(type);
                        this.title = sb.toString();
                    }else{
                        this.title = sb.toString();
                    }
                    UpLoadDown up = new UpLoadDown();
                    up.setPath(path);
                    // The new name is stored for this path so later constructions reuse it; the
                    // write is skipped if the table is missing.
                    up.setTitile(sb.toString());
                    if(upload_list.isTableExists()){
                        upload_list.create(up);
                    }
                }else{
                    // The last row returned for the path is taken as the newest title.
                    UpLoadDown upLoadDown = queryForEq.get(queryForEq.size() - 1);
                    this.title = upLoadDown.getTitile();
                    this.path = path;
                }
            }else{
                UpLoadDown upLoadDown = queryForEq.get(queryForEq.size() - 1);
                this.title = upLoadDown.getTitile();
                this.path = path;
            }

        }else{
			// Same naming as above; path must not be null here, since lastIndexOf is called on it.
			sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			saveDate = sdf.format(new Date());
			sb = new StringBuffer();
			rd = new Random();
			sb.append(saveDate)
			.append(""+rd.nextInt(9))
			.append(""+rd.nextInt(9))
			.append(""+rd.nextInt(9))
			.append("000");
			this.path = path;
			if(path.lastIndexOf("/")!=-1&&path.lastIndexOf(".")>path.lastIndexOf("/")){
				type = path.substring(path.lastIndexOf("."));
				sb.append(type);
				this.title = sb.toString();
			}else{
				this.title = sb.toString();
			}
			UpLoadDown up = new UpLoadDown();
			up.setPath(path);
			up.setTitile(sb.toString());
            if(upload_list.isTableExists()){
                upload_list.create(up);
			}
		}
		
	}
    /**
     * Set only by the three-argument constructor.
     */
    GaoJianDao gjdao;
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
    private int spareIntA;
    private int spareIntB;
    private int spareIntC;

}
