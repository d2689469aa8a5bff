/*
 * Runs comment requests for live broadcasts on the IntentService worker thread: onHandleIntent
 * reads the int extra "api" and sends each intent to one of four handlers. Each handler builds a
 * request URL with getUrlByString from the "url" extra plus key=value pairs, fetches it through
 * HttpUtils.GetJsonStrByURL and parses the JSON reply. Results go back to the caller through a
 * Messenger carried in the same intent's extras. Inside sendMsgToAct, the extra key for that
 * Messenger is chosen again from "api". The two list loaders send grouped PingLunModel lists, and
 * the two posting handlers send the ID returned by the server.
 */
package com.evnedor.linxia.activity.livevideo;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivesService extends IntentService {

	private DataHelper dataHelper;

	/**
	 * The name is passed to IntentService, which uses it to name its worker thread; the system
	 * starts the service through the no-argument constructor below.
	 */
	public LivesService(String name) {
		super(name);
	}

	@SuppressLint("SimpleDateFormat")
	public LivesService() {
		super("com.evnedor.linxia.activity.livevideo.LivesService");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing "api" extra yields 0, which falls to the default branch, so the intent is
		// dropped without any reply. IntentService hands intents to this method one at a time on a
		// background thread, which is why the blocking network calls in the handlers can run here.
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 104:
			// 获取直播评论列表
			get_all_lives(intent);
			break;
		case 105:
			// 获取直播子评论列表
			get_all_comms(intent);
			break;
		case 106:
			// 直播对评论进行回复
			add_comms(intent);
			break;

		case 108:
			// 直播发表评论
			add_livesComms(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取直播所有评论数据
	 * 
	 * @param intent
	 */
	private void get_all_lives(Intent intent) {
		String url = intent.getStringExtra("url");
		String id = "LiveID=" + intent.getStringExtra("id");
		// Example: a url extra of "U" and an id of "7" give "U&LiveID=7".
		url = this.getUrlByString(new String[] { url, id });
		List<List<PingLunModel>> tempList = new ArrayList<List<PingLunModel>>();
		List<List<PingLunModel>> list = new ArrayList<List<PingLunModel>>();
		String jsonStr = HttpUtils.GetJsonStrByURL(url);
		// If the reply is not JSON, nothing is sent back to the caller.
		boolean json = HttpUtils.isJson(jsonStr);
		try {
			if (json) {
				JSONObject object = new JSONObject(jsonStr);
				JSONArray jarray = object.getJSONArray("LiveCommentList");
				for (int i = 0; i < jarray.length(); i++) {
					// Each top-level comment starts its own inner list with the parent first and
					// its replies after it, so two comments where the first has three replies give
					// [[c1,r1,r2,r3],[c2]].
					List<PingLunModel> pinglunList = new ArrayList<PingLunModel>();
					PingLunModel lunModel = new PingLunModel();
					JSONObject obj = (JSONObject) jarray.get(i);
					// Every field is read with getString, so one missing key throws JSONException
					// and abandons the whole load without a reply.
					lunModel.setID(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("ID")));
					lunModel.setCreateTime(DecodeStringUtil
							.DecodeBase64ToUTF8(obj.getString("CreateTime")));
					lunModel.setLID(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("LID")));
					lunModel
							.setCommentContent(DecodeStringUtil
									.DecodeBase64ToUTF8(obj
											.getString("CommentContent")));
					lunModel.setCommentTime(DecodeStringUtil
							.DecodeBase64ToUTF8(obj.getString("CommentTime")));
					lunModel.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("UserGUID")));
					lunModel.setUserLOGO(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("UserLOGO")));
					lunModel.setUserName(DecodeStringUtil
							.DecodeBase64ToUTF8(obj.getString("UserName")));
					lunModel.setUserIP(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("UserIP")));
					lunModel.setGetGoodPoint(DecodeStringUtil
							.DecodeBase64ToUTF8(obj.getString("GetGoodPoint")));
					lunModel.setStID(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("StID")));
					lunModel.setStatus(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("Status")));
					lunModel.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("ReMark")));
					lunModel
							.setCommentAuditStatus(DecodeStringUtil
									.DecodeBase64ToUTF8(obj
											.getString("CommentAuditStatus")));
					lunModel.setUserNickName(DecodeStringUtil
							.DecodeBase64ToUTF8(obj.getString("UserNickName")));
					pinglunList.add(lunModel);
					// Replies are parsed only when LiveCommentSub is a non-empty string; an empty
					// value leaves the group holding just the parent.
					String commArry = obj.getString("LiveCommentSub");
					if (!commArry.equals("") && commArry != "") {
						JSONArray jsoarry = obj
								.getJSONArray("LiveCommentSub");
						for (int j = 0; j < jsoarry.length(); j++) {
							JSONObject object2 = jsoarry.getJSONObject(j);
							PingLunModel lunModel1 = new PingLunModel();
							// Reply objects use other keys than the parent: LID is filled from
							// LCID, the nickname from UserSubName, and UserSubNickName is set only
							// on replies.
							lunModel1.setID(DecodeStringUtil
									.DecodeBase64ToUTF8(object2.getString("ID")));
							lunModel1.setCreateTime(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("CreateTime")));
							lunModel1.setLID(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("LCID")));
							lunModel1.setCommentContent(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("CommentContent")));
							lunModel1.setCommentTime(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("CommentTime")));
							lunModel1.setUserGUID(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("UserGUID")));
							lunModel1.setUserIP(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("UserIP")));
							lunModel1.setUserNickName(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("UserSubName")));
							lunModel1.setGetGoodPoint(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("GetGoodPoint")));
							lunModel1.setStatus(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("Status")));
							lunModel1.setReMark(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("ReMark")));
							lunModel1.setUserSubNickName(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("UserSubNickName")));
							pinglunList.add(lunModel1);
						}
						list.add(pinglunList);
					} else {
						list.add(pinglunList);
					}
				}
				tempList.addAll(list);
				// Sent with what 1, arg1 3 and empty text; sendMsgToAct wraps the list of groups
				// once more.
				sendMsgToAct(intent, 1, 3, "", tempList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 评论提交
	 * 
	 * @param intent
	 */
	private void add_livesComms(Intent intent) {
		String url = intent.getStringExtra("url");
		// The parameters follow the url extra in this order, giving
		// "U&LID=..&CommentContent=..&UserGUID=..&StID=..".
		String lid = "LID=" + intent.getStringExtra("lid");
		String content = "CommentContent=" + intent.getStringExtra("content");
		String userid = "UserGUID=" + intent.getStringExtra("userid");
		String stld = "StID=" + intent.getStringExtra("stld");
		String[] strs = new String[] { url, lid, content, userid, stld };
		url = this.getUrlByString(strs);
		try {
			String jsonStr = HttpUtils.GetJsonStrByURL(url);
			if (HttpUtils.isJson(jsonStr)) {
				JSONObject jsonObject = new JSONObject(jsonStr);
				// The Comments value is read as a string and parsed again as an array. Only its
				// first element is used, and an empty array throws, which is only printed.
				jsonStr = jsonObject.getString("Comments");
				JSONArray jsonArray = new JSONArray(jsonStr);
				JSONObject object = (JSONObject) jsonArray.get(0);
				jsonStr = object.getString("Result");
				ArrayList<String> arr = new ArrayList<String>();
				String string = object.getString("ID");
				arr.add(string);
				// A Success result replies with what 6 and the new comment ID. Any other result
				// replies with what 5001 and the failure text, still carrying the ID. A non-JSON
				// reply sends what 9 with no data.
				if ("Success".equals(jsonStr)) {
					sendMsgToAct(intent, 6, "", arr);
				} else {
					sendMsgToAct(intent, 5001, "评论失败", arr);
				}
			} else {
				sendMsgToAct(intent, 9, "", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 直播评论对评论进行回复
	 * 
	 * @param intent
	 */
	private void add_comms(Intent intent) {
		String url = intent.getStringExtra("url");
		String rid = "LCID=" + intent.getStringExtra("rid");
		String comm = "CommentContent=" + intent.getStringExtra("comment");
		String userid = "UserGUID=" + intent.getStringExtra("userid");
		String[] strs = new String[] { url, rid, comm, userid };
		url = getUrlByString(strs);
		try {
			String jsonStr = HttpUtils.GetJsonStrByURL(url);
			// Only null is checked here, not isJson, so a non-JSON body fails in the inner parse
			// and the error is only printed.
			if (jsonStr != null) {
				String result = "";
				String id = "";
				try {
					JSONObject object = new JSONObject(jsonStr);
					jsonStr = object.getString("Sub");
					JSONArray ja = new JSONArray(jsonStr);
					// With an empty Sub array, result stays "", so the failure branch runs with
					// what -1 and an empty ID. Success sends what 2 with the new reply's ID.
					if (ja.length() > 0) {
						JSONObject js = (JSONObject) ja.get(0);
						result = (String) js.get("Result");
						id = js.getString("ID");
					}
					List<String> data = new ArrayList<String>();
					data.add(id);
					if (result.equals("Success")) {
						sendMsgToAct(intent, 2, "评论成功", data);
					} else {
						sendMsgToAct(intent, -1, "评论失败！", data);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取直播子评论 评论
	 * 
	 * @param intent
	 */
	private void get_all_comms(Intent intent) {
		String url = intent.getStringExtra("url");
		String drop = "drop=" + intent.getStringExtra("drop");
		String num = "num=" + intent.getStringExtra("num");
		String rid = "rid=" + intent.getStringExtra("rid");
		// Parameters follow the url extra in the order num, drop, rid.
		url = getUrlByString(new String[] { url, num, drop, rid });
		List<List<PingLunModel>> list = new ArrayList<List<PingLunModel>>();
		String JsonStr = HttpUtils.GetJsonStrByURL(url);
		boolean json = HttpUtils.isJson(JsonStr);
		try {
			if (json) {
				JSONObject object = new JSONObject(JsonStr);
				JSONArray jarray = object.getJSONArray("LiveCommentList");
				for (int i = 0; i < jarray.length(); i++) {
					List<PingLunModel> pinglunList = new ArrayList<PingLunModel>();
					PingLunModel lunModel = new PingLunModel();
					JSONObject obj = (JSONObject) jarray.get(i);
					lunModel.setID(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("ID")));
					lunModel.setCreateTime(DecodeStringUtil
							.DecodeBase64ToUTF8(obj.getString("CreateTime")));
					lunModel.setLID(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("LID")));
					lunModel
							.setCommentContent(DecodeStringUtil
									.DecodeBase64ToUTF8(obj
											.getString("CommentContent")));
					lunModel.setCommentTime(DecodeStringUtil
							.DecodeBase64ToUTF8(obj.getString("CommentTime")));
					lunModel.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("UserGUID")));
					lunModel.setUserLOGO(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("UserLOGO")));
					lunModel.setUserName(DecodeStringUtil
							.DecodeBase64ToUTF8(obj.getString("UserName")));
					lunModel.setUserIP(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("UserIP")));
					lunModel.setGetGoodPoint(DecodeStringUtil
							.DecodeBase64ToUTF8(obj.getString("GetGoodPoint")));
					lunModel.setStID(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("StID")));
					lunModel.setStatus(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("Status")));
					lunModel.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(obj
							.getString("ReMark")));
					lunModel
							.setCommentAuditStatus(DecodeStringUtil
									.DecodeBase64ToUTF8(obj
											.getString("CommentAuditStatus")));
					pinglunList.add(lunModel);
					// Here the replies sit under SubCommentList as an object holding its own
					// LiveCommentList array, unlike LiveCommentSub in get_all_lives. Each reply is
					// read with the same keys as a top-level comment.
					String commArry = obj.getString("SubCommentList");
					if (!commArry.equals("") && commArry != "") {
						JSONObject subObj = obj.getJSONObject("SubCommentList");
						JSONArray replyArr = subObj
								.getJSONArray("LiveCommentList");
						for (int j = 0; j < replyArr.length(); j++) {
							JSONObject object2 = (JSONObject) replyArr.get(j);
							PingLunModel model = new PingLunModel();
							model.setID(DecodeStringUtil
									.DecodeBase64ToUTF8(object2.getString("ID")));
							model.setCreateTime(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("CreateTime")));
							model.setLID(DecodeStringUtil
									.DecodeBase64ToUTF8(object2.getString("LID")));
							model.setCommentContent(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("CommentContent")));
							model.setCommentTime(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("CommentTime")));
							model.setUserGUID(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("UserGUID")));
							model.setUserLOGO(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("UserLOGO")));
							model.setUserName(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("UserName")));
							model.setUserIP(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("UserIP")));
							model.setGetGoodPoint(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("GetGoodPoint")));
							model.setStID(DecodeStringUtil
									.DecodeBase64ToUTF8(object2.getString("StID")));
							model.setStatus(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("Status")));
							model.setReMark(DecodeStringUtil
									.DecodeBase64ToUTF8(object2
											.getString("ReMark")));
							model
									.setCommentAuditStatus(DecodeStringUtil
											.DecodeBase64ToUTF8(object2
													.getString("CommentAuditStatus")));
							pinglunList.add(model);
						}
						list.add(pinglunList);
					} else {
						list.add(pinglunList);
					}
				}
				// Sent with what 1 and arg1 3 like get_all_lives, but the list is passed directly
				// without first copying it into a second list.
				sendMsgToAct(intent, 1, 3, "", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 传递消息
	 * 
	 * @param what
	 * @param message
	 * @param data
	 */
	private void sendMsgToAct(Intent intent, int what, String message,
			List data) {
		// The reply Messenger is looked up by an extra key chosen from the same "api" value that
		// picked the handler. Missing extras, or an api other than 104, 105, 106 or 108, leave it
		// null.
		int api = intent.getIntExtra("api", 0);
		Bundle extras = intent.getExtras();
		Messenger message1 = null;
		if (extras != null) {
			switch (api) {
			case 105:
				message1 = (Messenger) extras
						.get("com.evnedor.linxia.baoliao.comm_baoliao.message");
				break;
			case 104:
				message1 = (Messenger) extras
						.get("com.evnedor.linxia.live.comm.message");
				break;
			case 106:
				message1 = (Messenger) extras
						.get("com.evnedor.linxia.live.add_comm_live.message");
				break;

			case 108:
				message1 = (Messenger) extras
						.get("com.evnedor.standrd.live.add.message");
				break;
			}
		}
		Message message2 = Message.obtain();
		// This overload sets both arg1 and what to the same code, and sets obj to the text.
		message2.arg1 = what;
		message2.obj = message;
		message2.what = what;
		// The data list becomes the single element of a new ArrayList stored under "list", so
		// receivers read index 0 of that list to get it.
		if (data != null) {
			Bundle bundle = new Bundle();
			ArrayList list = new ArrayList();
			list.add(data);
			bundle.putParcelableArrayList("list", list);
			message2.setData(bundle);
		}
		// Any failure while sending, including a null Messenger, is logged as a warning and not
		// rethrown.
		try {
			message1.send(message2);
		} catch (Exception e) {
			Log.w(super.getClass().getName(),
					"Exception Message: " + e.toString());
		}
	}

	/**
	 * 传递消息
	 * 
	 * @param what
	 * @param arg1
	 * @param message
	 * @param data
	 */
	private void sendMsgToAct(Intent intent, int what, int arg1,
			String message, List data) {
		// Uses the same Messenger lookup, wrapping and error handling as the overload above,
		// except that arg1 is given separately from what.
		int api = intent.getIntExtra("api", 0);
		Bundle extras = intent.getExtras();
		Messenger message1 = null;
		if (extras != null) {
			switch (api) {
			case 105:
				message1 = (Messenger) extras
						.get("com.evnedor.linxia.baoliao.comm_baoliao.message");
				break;
			case 104:
				message1 = (Messenger) extras
						.get("com.evnedor.linxia.live.comm.message");
				break;
			case 106:
				message1 = (Messenger) extras
						.get("com.evnedor.linxia.live.add_comm_live.message");
				break;

			case 108:
				message1 = (Messenger) extras
						.get("com.evnedor.standrd.live.add.message");
				break;
			}
		}
		Message message2 = Message.obtain();
		message2.arg1 = arg1;
		message2.what = what;
		message2.obj = message;
		if (data != null) {
			Bundle bundle = new Bundle();
			ArrayList list = new ArrayList();
			list.add(data);
			bundle.putParcelableArrayList("list", list);
			message2.setData(bundle);
		}
		try {
			message1.send(message2);
		} catch (Exception e) {
			Log.w(super.getClass().getName(),
					"Exception Message: " + e.toString());
		}
	}

	/**
	 * Joins the parts with "&" between them and none after the last, so {"U","a=1","b=2"} gives
	 * "U&a=1&b=2", and an empty array gives "". Parts are appended as given, without encoding.
	 */
	public String getUrlByString(String[] strs) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < strs.length; i++) {
			if (i < strs.length - 1) {
				sb.append(strs[i] + "&");
			} else {
				sb.append(strs[i]);
			}
		}
		return sb.toString();
	}
}
