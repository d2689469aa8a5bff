/*
 * Handles background requests chosen by an integer "api" extra in each Intent. Each handler reads
 * its parameters from the Intent and joins them into a query string with getUrlByString, or posts
 * them as a form map, then fetches JSON through HttpUtils. It copies each parsed record into a new
 * model with every field passed through DecodeStringUtil.DecodeBase64ToUTF8, and replies through a
 * Messenger carried in the same Intent. The two sendMsgToAct overloads pick that Messenger by api
 * code and wrap any result list in a Bundle under "list". The refresh-list and category handlers
 * also replace locally cached tables through ORMLite DAOs from a lazily created DataHelper.
 */
package com.evnedor.linxia.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.biaoliao.BaoLiaoCommModel;
import com.evnedor.linxia.db.biaoliao.BaoliaoModel;
import com.evnedor.linxia.db.biaoliao.RevelationClass;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService runs onHandleIntent for one Intent at a time on a single worker thread, so these
 * handlers never overlap within one service instance. Callers must put "api", "url", the per-call
 * parameters and a Messenger under the key that sendMsgToAct maps to that api.
 */
public class BaoLiaoHttpService extends IntentService {
	/**
	 * Set by getHelper on first database use; it stays null for requests that never touch the
	 * cache, such as detail or comment calls.
	 */
	private DataHelper databaseHelper;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Delegating keeps IntentService's queueing, which hands each Intent to onHandleIntent on
		// the worker thread.
		return super.onStartCommand(intent, flags, startId);
	}
	
	public BaoLiaoHttpService(String name) {
		// The name passed up only labels the worker thread.
		super(name);
	}
	@SuppressLint("SimpleDateFormat")
	public BaoLiaoHttpService() {
		// The platform builds services through a no-argument constructor, so this is the one
		// actually used; the string names the worker thread.
		super("com.evnedor.linxia.service.BaoLiaoHttpService");
	}

	/**
	 * Obtains the helper once through OpenHelperManager and caches it, so later handlers in the
	 * same instance reuse the same DataHelper and its DAOs.
	 */
	private DataHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return databaseHelper;
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		// Defaults to 0 when the extra is absent, and 0 is treated as no request, so such Intents
		// are ignored without any reply.
		int api = intent.getIntExtra("api", 0);
		if(api!=0){
			// Codes with no case fall through silently and produce no reply. 210 and 201 both load
			// the list; only 210 also rewrites the cached table.
			switch(api){
			case 210://爆料列表（下拉刷新用）
				get_all_baoliao_down(intent);
				break;
			case 201://爆料列表
				get_all_baoliao(intent);
				break;
			case 311://爆料分类
				getClass_baoliao(intent);
				break;
			case 204://爆料详情
				get_detail_baoliao(intent);
				break;
			case 205://评论分页
				get_comm_baoliao(intent);
				break;
			case 206://添加评论
				add_comm_baoliao(intent);
				break;
			case 202://我的爆料
				get_my_baoliao(intent);
				break;
			case 208://发布爆料
				insert_baoliao(intent);
				break;
			case 203://删除爆料
				del_my_baoliao(intent);
				break;
			}
		}
	}
	
	/**
	 * 发布爆料，以POST表单提交
	* 
	* @param intent
	*/
	public void insert_baoliao(Intent intent) {
		// Every value is read as a String extra. An absent one concatenates as the text null into
		// the logged query string below.
		String url=intent.getStringExtra("url");
		String StID="StID="+intent.getStringExtra("StID");
		String RevelationContent="RevelationContent="+intent.getStringExtra("RevelationContent");
		String UserGUID="UserGUID="+intent.getStringExtra("UserGUID");
		String UserPhone="UserPhone="+intent.getStringExtra("UserPhone");
		String RevelationType="RevelationType="+intent.getStringExtra("RevelationType");
		String PicUrl="PicUrl="+intent.getStringExtra("PicUrl");
		String VideoUrl="VideoUrl="+intent.getStringExtra("VideoUrl");
		String Longitude="Longitude="+intent.getStringExtra("Longitude");
		String Latitude="Latitude="+intent.getStringExtra("Latitude");
		String Sign="Sign="+intent.getStringExtra("Sign");
		String FileDate="FileDate="+intent.getStringExtra("FileDate");
		String ClassID="ClassID="+intent.getStringExtra("ClassID");
		String AudioName="AudioName="+intent.getStringExtra("AudioName");
		String NoChangeName="NoChangeName="+intent.getStringExtra("NoChangeName");
		// url2 built from these pairs is only logged. The request itself sends the map below as a
		// form body to the bare url.
		String[] strs = {url,StID,RevelationContent,UserGUID,UserPhone,RevelationType,PicUrl,VideoUrl,Longitude,Latitude,Sign,FileDate,ClassID,AudioName,NoChangeName};
		String url2 = getUrlByString(strs);
		Log.i("tag", url2);
		String jsonstr = "";
		Map<String, String> map=new HashMap<String, String>();
		map.put("StID", intent.getStringExtra("StID"));
		map.put("RevelationContent", intent.getStringExtra("RevelationContent"));
		map.put("UserGUID", intent.getStringExtra("UserGUID"));
		map.put("UserPhone", intent.getStringExtra("UserPhone"));
		map.put("RevelationType", intent.getStringExtra("RevelationType"));
		map.put("PicUrl", intent.getStringExtra("PicUrl"));
		map.put("VideoUrl", intent.getStringExtra("VideoUrl"));
		map.put("Longitude", intent.getStringExtra("Longitude"));
		map.put("Sign", intent.getStringExtra("Sign"));
		map.put("Latitude", intent.getStringExtra("Latitude"));
		// FileDate gets a trailing slash in the posted form but not in the logged string; a value
		// abc is posted as abc/.
		map.put("FileDate", intent.getStringExtra("FileDate")+"/");
		map.put("ClassID", intent.getStringExtra("ClassID"));
		map.put("AudioName", intent.getStringExtra("AudioName"));
		map.put("NoChangeName", intent.getStringExtra("NoChangeName"));
		try {
			// If the post throws, jsonstr keeps its empty initial value, so the parse below fails
			// with JSONException and the caller gets what = -1 with no list.
			jsonstr = HttpUtils.sendPOSTRequest(url, map);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (jsonstr != null) {
			try {
				String result="";
				String id="";
				// Expects an object whose Revelation member holds a JSON array. Only the first
				// element's Result is read.
				JSONObject object = new JSONObject(jsonstr);
				jsonstr = object.getString("Revelation");
				JSONArray ja = new JSONArray(jsonstr);
				if(ja.length()>0){
					JSONObject js=(JSONObject) ja.get(0);
					result=(String)js.get("Result");
				}
				// id is never assigned in this method, so the reply list always holds exactly one
				// empty string.
				List<String> data=new ArrayList<String>();
				data.add(id);
				// Result must equal Success exactly. An empty array leaves result empty and takes
				// the failure branch, which replies what = -1.
				if(result.equals("Success")){
					sendMsgToAct(intent, 1, "成功", data);
				}else{
					sendMsgToAct(intent, -1, "失败！", data);
				}
			} catch (JSONException e) {
				sendMsgToAct(intent, -1, "失败！", null);
				e.printStackTrace();
			}
		}
		
	}

	/**
	* 添加评论 url&rid&commentContent&GetGoodPoint&userGUID&pid&stid&Sign
	* 
	* @param intent
	*/
	public void add_comm_baoliao(Intent intent) {
		String url=intent.getStringExtra("url");
		String Sign="Sign="+intent.getStringExtra("Sign");
		String rid="rid="+intent.getStringExtra("rid");
		String commentContent="commentContent="+intent.getStringExtra("commentContent");
		String GetGoodPoint="GetGoodPoint="+intent.getStringExtra("GetGoodPoint");
		String userGUID="userGUID="+intent.getStringExtra("userGUID");
		String pid="pid="+intent.getStringExtra("pid");
		// stid is fixed at 0 rather than read from the Intent.
		String StID="stid=0";
		// Parameters reach the server in this array order, joined by getUrlByString with & after
		// every element, including after url itself.
		String[] strs = {url,rid,commentContent,GetGoodPoint,userGUID,pid,StID,Sign};
		String url2 = getUrlByString(strs);
		String jsonstr = HttpUtils.GetJsonStrByURL(url2);
		if (jsonstr != null) {
			try {
				String result="";
				String id="";
				JSONObject object = new JSONObject(jsonstr);
				// This reply keeps its array under comments, not under the Revelation key the
				// other handlers read.
				jsonstr = object.getString("comments");
				JSONArray ja = new JSONArray(jsonstr);
				if(ja.length()>0){
					JSONObject js=(JSONObject) ja.get(0);
					 result=(String)js.get("Result");
					 // ID is read only when the array is non-empty and becomes the sole element of
					 // the reply list; an empty array leaves it an empty string.
					 id=js.getString("ID");
				}
				List<String> data=new ArrayList<String>();
				data.add(id);
				if(result.equals("Success")){
					// Success here replies what = 2, a value distinct from the 1 used by the other
					// handlers.
					sendMsgToAct(intent, 2, "评论成功", data);
				}else{
					sendMsgToAct(intent, -1, "评论失败！", data);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	* 评论分页 url&num&rid&Sign&drop
	* 
	* @param intent
	*/
	public void get_comm_baoliao(Intent intent) {
		String url=intent.getStringExtra("url");
		String drop="drop="+intent.getStringExtra("drop");
		String num="num="+intent.getStringExtra("num");
		String rid="rid="+intent.getStringExtra("rid");
		String Sign="Sign="+intent.getStringExtra("Sign");
		// Query order is url, num, rid, Sign, drop.
		String[] strs = {url,num,rid,Sign,drop};
		String url2 = getUrlByString(strs);
		String jsonarry = HttpUtils.GetJsonStrByURL(url2);
		Log.i("tag", url2);
		if (jsonarry != null)
		{
			// Two exact replies count as empty: an empty comments array, and one holding only an
			// entry whose ID is -1. Both reply what = -1, arg1 = 3; any whitespace difference
			// sends the text to the parser instead.
			if(jsonarry.equals("{\"comments\":[]}")||jsonarry.equals("{\"comments\":[{\"ID\":\"-1\"}]}")){
				String error_str="没有数据";
				sendMsgToAct(intent, -1,3, error_str, null);
			}else{
				try
				{
					// Each outer entry is one thread: the top-level comment first, followed by its
					// replies, so the caller receives a list of lists.
					List<List<BaoLiaoCommModel>> list=new ArrayList<List<BaoLiaoCommModel>>();
					JSONObject object = new JSONObject(jsonarry);
					JSONArray jarray = object.getJSONArray("comments");
					for (int index = 0; index < jarray.length(); index++){
						List<BaoLiaoCommModel> commList=new ArrayList<BaoLiaoCommModel>();
						BaoLiaoCommModel model = new BaoLiaoCommModel();
						JSONObject temp = (JSONObject) jarray.get(index);
						// Every field of the top-level comment is decoded before storing.
						// getString throws JSONException for a missing key, which ends the whole
						// parse.
						model.setID(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("ID")));
						model.setCommentContent(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("CommentContent")));
						model.setCommentTime(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("CommentTime")));
						model.setGetGoodPoint(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("GetGoodPoint")));
						model.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("UserGUID")));
						model.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("UserIcon")));
						model.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("UserName")));
						model.setUserNickName(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("UserNickName")));
						commList.add(model);
						// The raw string form is read first only to test for emptiness; the object
						// form is fetched again below when replies exist.
						String subCommentList=temp.getString("SubCommentList");
						// An empty SubCommentList means the comment has no replies. Otherwise it
						// must be an object that holds its own comments array in the same layout
						// as the top level.
						if(!subCommentList.equals("") && subCommentList != ""){
							JSONObject subObj=temp.getJSONObject("SubCommentList");
							JSONArray replyArr=subObj.getJSONArray("comments");
							// Replies use the same field layout and decoding as top-level comments
							// and are appended after their parent in commList.
							for(int j=0;j<replyArr.length();j++){
								JSONObject jobj=replyArr.getJSONObject(j);
								BaoLiaoCommModel comm=new BaoLiaoCommModel();
								comm.setID(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("ID")));
								comm.setCommentContent(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("CommentContent")));
								comm.setCommentTime(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("CommentTime")));
								comm.setGetGoodPoint(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("GetGoodPoint")));
								comm.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("UserGUID")));
								comm.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("UserIcon")));
								comm.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("UserName")));
								comm.setUserNickName(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("UserNickName")));
								Log.i("tag",comm.getCommentContent());
								commList.add(comm);
							}
							// Both branches add commList, so every top-level comment yields
							// exactly one inner list, even with no replies.
							list.add(commList);
						}else{
							list.add(commList);
						}				
						
					}
					String error_str="";
					// Success is what = 1 with arg1 = 3, sent through the five-argument overload,
					// whose Messenger lookup only knows api 205.
					sendMsgToAct(intent, 1,3, error_str, list);
				}catch (JSONException e){
					e.printStackTrace();
				}
			}	
		}else{
			// A null fetch result is reported as what = -1, arg1 = 3 with no list.
			String error_str="出错了";
			sendMsgToAct(intent, -1,3, error_str, null);
		}
	}

	/**
	* 爆料详情 url&ID&Sign
	* 
	* @param intent
	*/
	public void get_detail_baoliao(Intent intent) {
		String url=intent.getStringExtra("url");
		String ID="ID="+intent.getStringExtra("ID");
		String Sign="Sign="+intent.getStringExtra("Sign");
		String[] strs = {url,ID,Sign};
		String url2 = getUrlByString(strs);
		Log.i("url2", url2);
		// error_str stays null on success, so msg.obj is null in a successful reply.
		String error_str = null;
		try {
			String jsonstr = HttpUtils.GetJsonStrByURL(url2);
			if (jsonstr != null) {
				JSONObject object = new JSONObject(jsonstr);
				// The Revelation member is read back as text so the empty check and Gson can both
				// work on the raw string.
				jsonstr = object.getString("Revelation");
				System.out.println("Revelation=  = = = "+jsonstr);
				List<BaoliaoModel> list=new ArrayList<BaoliaoModel>();
				// Only an exact [] in any letter case counts as empty; other text, including []
				// with surrounding whitespace, goes to Gson.
				if (!jsonstr.equalsIgnoreCase("[]")){
					Gson gson = new Gson();
					// Gson fills models with the still-encoded values; each one is then copied
					// into a fresh model whose fields are decoded, and only those copies are
					// returned.
					List<BaoliaoModel> listdate=gson.fromJson(jsonstr, new TypeToken<List<BaoliaoModel>>() {}.getType());
					for (int index = 0; index < listdate.size(); index++){
						BaoliaoModel listmodel=new BaoliaoModel();
						// String.valueOf turns a null getter result into the text null before
						// decoding, while getters passed directly are handed over unchanged.
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getID())));
						listmodel.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getCreateTime()));
						listmodel.setRevelationContent(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getRevelationContent()));
						listmodel.setRevelationType(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getRevelationType()));
						listmodel.setPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicUrl())));
						listmodel.setPicMidUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicMidUrl())));
						listmodel.setPicSmallUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicSmallUrl())));
						listmodel.setPicCount(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicCount())));
						listmodel.setVideoUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getVideoUrl()));
						listmodel.setVideoImageUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getVideoImageUrl()));
						listmodel.setVideoCount(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getVideoCount())));
						listmodel.setRevelationStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getRevelationStatus())));
						listmodel.setAuditStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getAuditStatus())));
						listmodel.setAuditTime(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getAuditTime())));
						listmodel.setAuditAdminID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getAuditAdminID())));
						listmodel.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getLongitude()));
						listmodel.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getLatitude())));
						listmodel.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getUserGUID())));
						listmodel.setUserPhone(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getUserPhone()));
						listmodel.setCommentCount(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getCommentCount()));
						listmodel.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getUserName()));
						listmodel.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getUserIcon()));
						listmodel.setUserNickName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getUserNickName()));
						listmodel.setStID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getStID()));
						listmodel.setStatus(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getStatus()));
						listmodel.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getReMark()));
						listmodel.setClassName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getClassName()));
						listmodel.setReadNo(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getReadNo()));
						listmodel.setIsAccept(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getIsAccept()));
						listmodel.setAudioUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getAudioUrl()));
						listmodel.setAudioCount(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getAudioCount()));
						Log.i("审核状态", "=== "+listmodel.getAuditStatus()+"----"+listmodel.getUserIcon());
						list.add(listmodel);
					}
					// Success replies what = 1 with the decoded list and a null message.
					sendMsgToAct(intent, 1, error_str, list);
				}else{
					error_str="没有数据";
					sendMsgToAct(intent, -1, error_str, null);
				}
			} else {
				error_str = "获取失败";
				sendMsgToAct(intent, -1, error_str, null);
			}
		} catch (Exception e1) {
			error_str = "抱歉，出错了...";
			sendMsgToAct(intent, -1, error_str, null);
			e1.printStackTrace();
		}
	}

	/**
	* 删除爆料 url&ID&Sign
	* 
	* @param intent
	*/
	public void del_my_baoliao(Intent intent) {
		String url=intent.getStringExtra("url");
		String ID="ID="+intent.getStringExtra("ID");
		String Sign="Sign="+intent.getStringExtra("Sign");
		String[] strs = {url,ID,Sign};
		String url2 = getUrlByString(strs);
		String jsonstr = HttpUtils.GetJsonStrByURL(url2);
		if (jsonstr != null) {
			try {
				String result="";
				String id="";
				JSONObject object = new JSONObject(jsonstr);
				jsonstr = object.getString("Revelation");
				JSONArray ja = new JSONArray(jsonstr);
				if(ja.length()>0){
					JSONObject js=(JSONObject) ja.get(0);
					result=(String)js.get("Result");
					id=js.getString("ID");
				}
				List<String> data=new ArrayList<String>();
				data.add(id);
				if(result.equals("Success")){
					sendMsgToAct(intent, 1, "删除成功", data);
				}else{
					sendMsgToAct(intent, -1, "删除失败！", data);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	* 我的爆料 url&UserGUID&Sign
	* 
	* @param intent
	*/
	public void get_my_baoliao(Intent intent) {
		String url=intent.getStringExtra("url");
		// Only UserGUID and Sign follow the url, so the result is every record the server returns
		// for that user.
		String UserGUID="UserGUID="+intent.getStringExtra("UserGUID");
		String Sign="Sign="+intent.getStringExtra("Sign");
		String[] strs = {url,UserGUID,Sign};
		String url2 = getUrlByString(strs);
		Log.e("url2", url2);
		String error_str = null;
		try {
			String jsonstr = HttpUtils.GetJsonStrByURL(url2);
			if (jsonstr != null) {
				JSONObject object = new JSONObject(jsonstr);
				jsonstr = object.getString("Revelation");
				System.out.println("Revelation=  = = = "+jsonstr);
				List<BaoliaoModel> list=new ArrayList<BaoliaoModel>();
				// Same empty rule as the detail handler: only an exact [] in any letter case is
				// treated as no data.
				if (!jsonstr.equalsIgnoreCase("[]")){
					Gson gson = new Gson();
					// Gson maps the raw encoded array; the loop then builds decoded copies in the
					// same way as the detail handler.
					List<BaoliaoModel> listdate=gson.fromJson(jsonstr, new TypeToken<List<BaoliaoModel>>() {}.getType());
					for (int i = 0; i < listdate.size(); i++){
						BaoliaoModel listmodel=new BaoliaoModel();
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getID())));
						listmodel.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getCreateTime()));
						listmodel.setRevelationContent(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getRevelationContent()));
						listmodel.setRevelationType(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getRevelationType()));
						
						listmodel.setPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getPicUrl())));
						listmodel.setPicMidUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getPicMidUrl())));
						listmodel.setPicSmallUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getPicSmallUrl())));
						listmodel.setPicCount(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getPicCount())));
						
						listmodel.setVideoUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getVideoUrl()));
						listmodel.setVideoImageUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getVideoImageUrl()));
						listmodel.setVideoCount(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getVideoCount())));
						listmodel.setRevelationStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getRevelationStatus())));
						listmodel.setAuditStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getAuditStatus())));
						listmodel.setAuditTime(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getAuditTime())));
						listmodel.setAuditAdminID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getAuditAdminID())));
						listmodel.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getLongitude()));
						listmodel.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getLatitude())));
						listmodel.setUserPhone(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getUserPhone()));
						
						listmodel.setCommentCount(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getCommentCount()));
						listmodel.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getUserName()));
						listmodel.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getUserIcon()));
						listmodel.setUserNickName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getUserNickName()));
						
						listmodel.setStID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getStID()));
						listmodel.setStatus(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getStatus()));
						listmodel.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getReMark()));
						listmodel.setIsAccept(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getIsAccept()));
						listmodel.setClassName(DecodeStringUtil.DecodeBase64ToUTF8((listdate.get(i).getClassName())));
						listmodel.setReadNo(DecodeStringUtil.DecodeBase64ToUTF8((listdate.get(i).getReadNo())));
						listmodel.setAudioUrl(DecodeStringUtil.DecodeBase64ToUTF8((listdate.get(i).getAudioUrl())));
						listmodel.setAudioCount(DecodeStringUtil.DecodeBase64ToUTF8((listdate.get(i).getAudioCount())));
						list.add(listmodel);
					}
					// Success replies what = 1 with the list of decoded copies.
					sendMsgToAct(intent, 1, error_str, list);
				}else{
					error_str="没有数据";
					sendMsgToAct(intent, -1, error_str, null);
				}
			} else {
				error_str = "获取失败";
				sendMsgToAct(intent, -1, error_str, null);
			}
		} catch (Exception e1) {
			error_str = "抱歉，出错了...";
			// This handler reports exceptions with what = 0, while its empty and null-fetch cases
			// use -1, so callers can tell a thrown error from a plain failure.
			sendMsgToAct(intent, 0, error_str, null);
			e1.printStackTrace();
		}
	}
	/**
	* 爆料列表(下拉刷新用)，结果同时写入数据库
	* 
	* @param intent
	*/
	public void get_all_baoliao_down(Intent intent) {
		String url=intent.getStringExtra("url");
		// Query parameters are url, top, StID, sign and ClassID; the signature key is lower-case
		// sign here, unlike Sign in most other handlers.
		String top="top="+intent.getStringExtra("top");
		String StID="StID="+intent.getStringExtra("StID");
		String sign="sign="+intent.getStringExtra("sign");
		String ClassID="ClassID="+intent.getStringExtra("ClassID");
		String[] strs = {url,top,StID,sign,ClassID};
		String url2 = getUrlByString(strs);
		Log.i("url2", url2);
		String error_str = null;
		try {
			String jsonstr = HttpUtils.GetJsonStrByURL(url2);
			if (jsonstr != null) {
				JSONObject object = new JSONObject(jsonstr);
				jsonstr = object.getString("Revelation");
				System.out.println("Revelation=  = = = "+jsonstr);
				List<BaoliaoModel> list=new ArrayList<BaoliaoModel>();
				if (!jsonstr.equalsIgnoreCase("[]")){
					Gson gson = new Gson();
					// The cached table is cleared before Gson parses the array, so a parse or
					// decode failure after this point leaves the cache empty.
					RuntimeExceptionDao<BaoliaoModel, String> baoliaoDAO = getHelper().get_baoliao_model();
					// Deletes every row returned by queryForAll, so the table afterwards holds
					// only this refresh's records.
					baoliaoDAO.delete(baoliaoDAO.queryForAll());
					List<BaoliaoModel> listdate=gson.fromJson(jsonstr, new TypeToken<List<BaoliaoModel>>() {}.getType());
					for (int index = 0; index < listdate.size(); index++){
						BaoliaoModel listmodel=new BaoliaoModel();
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getID())));
						listmodel.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getCreateTime()));
						listmodel.setRevelationContent(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getRevelationContent()));
						listmodel.setRevelationType(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getRevelationType()));
						listmodel.setPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicUrl())));
						listmodel.setPicMidUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicMidUrl())));
						listmodel.setPicSmallUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicSmallUrl())));
						listmodel.setPicCount(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicCount())));
						
						listmodel.setVideoUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getVideoUrl()));
						listmodel.setVideoImageUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getVideoImageUrl()));
						listmodel.setVideoCount(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getVideoCount())));
						listmodel.setRevelationStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getRevelationStatus())));
						listmodel.setAuditStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getAuditStatus())));
						listmodel.setAuditTime(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getAuditTime())));
						listmodel.setAuditAdminID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getAuditAdminID())));
						listmodel.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getLongitude()));
						listmodel.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getLatitude())));
						listmodel.setUserPhone(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getUserPhone()));
						
						listmodel.setCommentCount(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getCommentCount()));
						listmodel.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getUserName()));
						listmodel.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getUserIcon()));
						listmodel.setUserNickName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getUserNickName()));
						
						listmodel.setStID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getStID()));
						listmodel.setStatus(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getStatus()));
						listmodel.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getReMark()));
						// Among the list handlers, only this one copies IsComment and
						// IsCommentNoName into the decoded model.
						listmodel.setIsComment(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getIsComment()));
						listmodel.setIsCommentNoName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getIsCommentNoName()));
						listmodel.setIsAccept(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getIsAccept()));
						listmodel.setClassName(DecodeStringUtil.DecodeBase64ToUTF8((listdate.get(index).getClassName())));
						listmodel.setReadNo(DecodeStringUtil.DecodeBase64ToUTF8((listdate.get(index).getReadNo())));
						listmodel.setAudioUrl(DecodeStringUtil.DecodeBase64ToUTF8((listdate.get(index).getAudioUrl())));
						listmodel.setAudioCount(DecodeStringUtil.DecodeBase64ToUTF8((listdate.get(index).getAudioCount())));
						Log.i("myPIC", listmodel.getPicUrl());
						//插入数据库
						if(baoliaoDAO.isTableExists()){
							try {
								baoliaoDAO.create(listmodel);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
 						list.add(listmodel);
					}
					sendMsgToAct(intent, 1, error_str, list);
				}else{
					// An empty reply also clears the cache, so the stored table mirrors the latest
					// refresh even when it has no records.
					RuntimeExceptionDao<BaoliaoModel, String> baoliaoDAO = getHelper().get_baoliao_model();
					baoliaoDAO.delete(baoliaoDAO.queryForAll());
					error_str="没有数据";
					sendMsgToAct(intent, -1, error_str, null);
				}
			} else {
				error_str = "列表获取失败";
				sendMsgToAct(intent, -1, error_str, null);
			}
		} catch (Exception e1) {
			error_str = "抱歉，出错了...";
			// Exceptions reply what = 0 with no list; the null-fetch and empty cases use -1.
			sendMsgToAct(intent, 0, error_str, null);
			e1.printStackTrace();
		}
	}
	/**
	* 爆料列表获取
	* 
	* @param intent
	*/
	public void get_all_baoliao(Intent intent) {
		String url=intent.getStringExtra("url");
		String top="top="+intent.getStringExtra("top");
		// Adds dtop to the refresh handler's parameters, and this handler leaves the cached table
		// untouched.
		String dtop="dtop="+intent.getStringExtra("dtop");
		String StID="StID="+intent.getStringExtra("StID");
		String sign="sign="+intent.getStringExtra("sign");
		String ClassID="ClassID="+intent.getStringExtra("ClassID");
		String[] strs = {url,top,dtop,StID,sign,ClassID};
		String url2 = getUrlByString(strs);
		Log.i("url2", url2);
		String error_str = null;
		try {
			String jsonstr = HttpUtils.GetJsonStrByURL(url2);
			if (jsonstr != null) {
				JSONObject object = new JSONObject(jsonstr);
				jsonstr = object.getString("Revelation");
				System.out.println("Revelation=  = = = "+jsonstr);
				List<BaoliaoModel> list=new ArrayList<BaoliaoModel>();
				// Same empty rule as the other list handlers: only an exact [] in any letter case
				// means no data.
				if (!jsonstr.equalsIgnoreCase("[]")){
					Gson gson = new Gson();
					// Gson maps the raw array; each element is copied into a new model with
					// decoded fields before being returned.
					List<BaoliaoModel> listdate=gson.fromJson(jsonstr, new TypeToken<List<BaoliaoModel>>() {}.getType());
					for (int index = 0; index < listdate.size(); index++){
						BaoliaoModel listmodel=new BaoliaoModel();
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getID())));
						listmodel.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getCreateTime()));
						listmodel.setRevelationContent(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getRevelationContent()));
						listmodel.setRevelationType(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getRevelationType()));
						
						listmodel.setPicSmallUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicSmallUrl())));
						listmodel.setPicMidUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicMidUrl())));
						listmodel.setPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicUrl())));
						listmodel.setPicCount(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicCount())));
						
						listmodel.setVideoUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getVideoUrl()));
						listmodel.setVideoImageUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getVideoImageUrl()));
						listmodel.setVideoCount(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getVideoCount())));
						listmodel.setRevelationStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getRevelationStatus())));
						listmodel.setAuditStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getAuditStatus())));
						listmodel.setAuditTime(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getAuditTime())));
						listmodel.setAuditAdminID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getAuditAdminID())));
						listmodel.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getLongitude()));
						listmodel.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getLatitude())));
						listmodel.setUserPhone(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getUserPhone()));
						
						listmodel.setCommentCount(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getCommentCount()));
						listmodel.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getUserName()));
						listmodel.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getUserIcon()));
						listmodel.setUserNickName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getUserNickName()));
						
						listmodel.setStID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getStID()));
						listmodel.setStatus(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getStatus()));
						listmodel.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getReMark()));
						
						listmodel.setIsAccept(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getIsAccept()));
						listmodel.setClassName(DecodeStringUtil.DecodeBase64ToUTF8((listdate.get(index).getClassName())));
						listmodel.setReadNo(DecodeStringUtil.DecodeBase64ToUTF8((listdate.get(index).getReadNo())));
						listmodel.setAudioUrl(DecodeStringUtil.DecodeBase64ToUTF8((listdate.get(index).getAudioUrl())));
						listmodel.setAudioCount(DecodeStringUtil.DecodeBase64ToUTF8((listdate.get(index).getAudioCount())));
 						list.add(listmodel);
					}
					// Success replies what = 1 with the decoded list; the refresh handler
					// additionally writes its records to the database.
					sendMsgToAct(intent, 1, error_str, list);
				}else{
					error_str="没有数据";
					sendMsgToAct(intent, -1, error_str, null);
				}
			} else {
				error_str = "列表获取失败";
				sendMsgToAct(intent, -1, error_str, null);
			}
		} catch (Exception e1) {
			error_str = "抱歉，出错了...";
			// Exceptions reply what = 0, matching the refresh and my-list handlers.
			sendMsgToAct(intent, 0, error_str, null);
			e1.printStackTrace();
		}
	}
	
	
	//what 与 arg1 同为状态值；列表数据放在 Bundle 的 "list" 中
	private void sendMsgToAct(Intent intent, int what, String message, List list) {
		// The same api code that chose the handler picks which Messenger key is read from the
		// extras. Codes without a case here, such as 205, leave messenger null.
		int api = intent.getIntExtra("api", 0);
		Bundle b = intent.getExtras();
		Messenger messenger=null;
		if(b!=null)
    	{
	    	switch(api){
	    	case 201://爆料列表
	    		messenger=(Messenger) b.get("com.evnedor.linxia.baoliao.all_baoliao.message");
	    		break;
	    	case 210://爆料列表//下拉刷新用
	    		messenger=(Messenger) b.get("com.evnedor.linxia.baoliao.all_baoliao_down.message");
	    		break;
			case 202://我的爆料
				messenger=(Messenger) b.get("com.evnedor.linxia.baoliao.my_baoliao.message");
				break;
			case 204://爆料详情
				messenger=(Messenger) b.get("com.evnedor.linxia.baoliao.detail_baoliao.message");
				break;
			case 208://发布爆料
				messenger=(Messenger) b.get("com.evnedor.linxia.baoliao.insert_baoliao.message");
				break;
			case 206://添加评论
				messenger=(Messenger) b.get("com.evnedor.linxia.baoliao.addcomm_baoliao.message");
				break;
			case 203://删除爆料
				messenger=(Messenger) b.get("com.evnedor.linxia.baoliao.del_baoliao.message");
				break;
			case 311://爆料分类
				messenger=(Messenger) b.get("com.evnedor.linxia.baoliao.class.message");
				break;
	    	}
    	}
    	// Message.obtain takes an instance from the platform pool instead of allocating a new one.
    	Message msg = Message.obtain();
		msg.arg1 = what;
		msg.obj = message;
		// what and arg1 both carry the status, so receivers may test either one.
		msg.what=what;
		// The result list is wrapped as the only element of another ArrayList, so a receiver reads
		// the list entry from the data Bundle and takes element 0.
		if (list != null) {  
            Bundle listBundle = new Bundle(); 
            ArrayList listsource=new ArrayList();
            listsource.add(list);
            listBundle.putParcelableArrayList("list", listsource);
            msg.setData(listBundle); 
        } 
		try {
			// A null messenger or a dead receiver throws here; the exception is only logged, so
			// the handler still returns normally with nothing delivered.
			messenger.send(msg);
		} catch (Exception e) {
			Log.w(this.getClass().getName(), "Exception Message: "+ e.toString());
		}
	}
	
	/**
	* 获取分类
	* @param intent
	*/
	public void getClass_baoliao(Intent intent) {
		String url=intent.getStringExtra("url");
		// The category request sends only StID after the url, with no signature parameter.
		String StID="StID="+intent.getStringExtra("StID");
		String[] strs = {url,StID};
		String url2 = getUrlByString(strs);
		Log.i("url2", url2);
		String error_str = null;
		try {
			String jsonstr = HttpUtils.GetJsonStrByURL(url2);
			if (jsonstr != null) {
				JSONObject object = new JSONObject(jsonstr);
				// The categories sit under the RevelationClass key rather than Revelation.
				jsonstr = object.getString("RevelationClass");
				Log.i("url2", jsonstr);
				List<RevelationClass> list=new ArrayList<RevelationClass>();
				// An exact [] in any letter case means no categories; in that case the cached
				// categories are left untouched.
				if (!jsonstr.equalsIgnoreCase("[]")){
					Gson gson = new Gson();
					List<RevelationClass> listdate=gson.fromJson(jsonstr, new TypeToken<List<RevelationClass>>() {}.getType());
					//删除已有分类
					RuntimeExceptionDao<RevelationClass, String> revelationClassDAO = getHelper().get_revelationClass();
					// Existing rows are removed only after a non-empty reply arrives and Gson has
					// parsed it, so an empty or failed reply keeps the previous categories.
					revelationClassDAO.delete(revelationClassDAO.queryForAll());
					for (int index = 0; index < listdate.size(); index++){
						RevelationClass listmodel=new RevelationClass();
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getID())));
						listmodel.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getCreateTime()));
						listmodel.setClassName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getClassName()));
						listmodel.setEnClassName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getEnClassName()));
						// Appending an empty string turns a null ImageUrl into the text null
						// before decoding, just as String.valueOf does for the other fields.
						listmodel.setImageUrl(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getImageUrl()+"")));
						listmodel.setParentID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getParentID())));
						listmodel.setIsHide(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getIsHide()));
						listmodel.setIsTopic(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getIsTopic()));
						listmodel.setStID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getStID())));
						listmodel.setShowOrder(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getShowOrder())));
						listmodel.setPicPath(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getPicPath()+"")));
						listmodel.setStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(index).getStatus())));
						listmodel.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(index).getReMark()));
						//插入到数据库
						if(revelationClassDAO.isTableExists()){
							try {
								revelationClassDAO.create(listmodel);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						list.add(listmodel);
					}
					// Success replies what = 101, a value the caller must tell apart from the 1
					// sent by the other handlers.
					sendMsgToAct(intent, 101, error_str, list);
				}else{
					error_str="没有数据";
					sendMsgToAct(intent, -1, error_str, null);
				}
			} else {
				error_str = "分类获取失败";
				sendMsgToAct(intent, -1, error_str, null);
			}
		} catch (Exception e1) {
			error_str = "抱歉，出错了...";
			// Exceptions reply what = 0 with no list, while empty and null-fetch replies use -1.
			sendMsgToAct(intent, 0, error_str, null);
			e1.printStackTrace();
		}
	}
	
	//评论列表用：what 为状态值，arg1 单独传入
	private void sendMsgToAct(Intent intent, int what,int arg1, String message,  List list) {
		// Only api 205 has a Messenger key in this overload, so it serves the comment-page reply
		// alone.
		int api = intent.getIntExtra("api", 0);
		Bundle b = intent.getExtras();
		Messenger messenger=null;
		if(b!=null){
	    	switch(api){
	    	case 205://获取评论列表
	    		messenger=(Messenger) b.get("com.evnedor.linxia.baoliao.comm_baoliao.message");
	    		break;
	    	}
    	}
    	Message msg = Message.obtain();
    	// Unlike the four-argument overload, arg1 is passed in separately; the comment handler
    	// always sends 3 here alongside the status in what.
    	msg.arg1 = arg1;
		msg.what=what;
		msg.obj = message;
		// The list of threads is wrapped once more as the single element under list, so the
		// receiver unwraps element 0 to get the list of lists.
		if (list != null) {  
            Bundle listBundle = new Bundle();  
            ArrayList listsource=new ArrayList();
            listsource.add(list);
            listBundle.putParcelableArrayList("list", listsource);  
            msg.setData(listBundle); 
        } 
		try {
			// Failures here, including a null messenger, are only logged, so the comment handler
			// still returns normally.
			messenger.send(msg);
		} catch (Exception e) {
			Log.w(this.getClass().getName(), "Exception Message: "+ e.toString());
		}
	}
	
	
	
	/**
	 * Joins the array with & between elements and none after the last, appending each element as
	 * given with no URL encoding. {"u?", "a=1", "b=2"} gives u?&a=1&b=2; a one-element array
	 * returns that element, and an empty array gives an empty string.
	 */
	public String getUrlByString(String[] strs){
		StringBuffer sb=new StringBuffer();
		for(int k=0;k<strs.length;k++){
			if(k<strs.length-1){
				sb.append(strs[k]+"&");
			}else{
				sb.append(strs[k]);
			}
		}
		return sb.toString();
	}
}
