/*
 * Runs background requests named by an integer "api" extra and reports each outcome to a Messenger
 * carried in the same Intent. Code 301 fetches groups of news items for a user, replaces the local
 * Goup and GoupItem tables with them, and replies with the decoded groups. Codes 302 and 303 post
 * a delete or an add to the server and reply with the returned ID. Code 879 fetches user settings
 * into a SettingBeean. Each handler checks connectivity first, builds its URL with getUrlByString,
 * and sends a result through sendMsgToAct or, for settings only, sendMsgToAct1.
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
import com.evnedor.linxia.db.news.Goup;
import com.evnedor.linxia.db.news.GoupItem;
import com.evnedor.linxia.setting.SettingBeean;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserReadTimeService extends IntentService {

	/**
	 * ORMLite helper, opened lazily by dataHelper() and reused for every later request this
	 * service instance handles.
	 */
	private DataHelper databaseHelper;

	/**
	 * IntentService uses the given name for its worker thread.
	 */
	public UserReadTimeService(String name) {
		super(name);
	}

	/**
	 * Android instantiates services through a public no-argument constructor, so this one supplies
	 * a fixed worker name.
	 */
	@SuppressLint("SimpleDateFormat")
	public UserReadTimeService() {
		super("com.evnedor.linxia.service.UserReadTimeService");
	}

	/**
	 * Gets the helper from OpenHelperManager on first use only; later calls return the cached
	 * field.
	 */
	public DataHelper dataHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this, DataHelper.class);

		}
		return databaseHelper;
	}

	/**
	 * IntentService calls this on its worker thread, one Intent at a time, so the handlers below
	 * run sequentially and may block on network and database work.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {

		// A missing "api" extra reads as 0, so such Intents are dropped without any reply.
		int api = intent.getIntExtra("api", 0);

		if (api == 0) {
			return;
		}
		switch (api) {
		case 301:
			// 获取阅历列表
			get_yueli_list(intent);
			break;
		case 302:
			// 删除阅历组
			del_yueli_group(intent);
			break;
		case 303:
			// 添加阅历
			insert_Yueli(intent);
			break;
		case 879:
			get_all_seting(intent);
			break;

		// Unknown codes, including 304, get no reply.
		default:
			break;
		}
	}

	/**
	 * 获取所有基本设置 .<br/>
	 * <P>
	 * 此方法没有返回
	 * </P>
	 * 
	 * 
	 */
	private void get_all_seting(Intent intent) {
		// When offline, the caller gets what=404 before any request is made.
		boolean ret = Assistant.IsContectInterNet2(getApplicationContext());
		if (!ret) {
			sendMsgToAct1(intent, 404, "请检查网络连接！", null);
		} else {

			SettingBeean infobean = new SettingBeean();
			// The settings URL is used exactly as given, with no parameters appended.
			String allUrl = intent.getStringExtra("url");// 总的地址
			String result = "";
			JSONObject json_temp;
			try {
				result = HttpUtils.GetJsonStrByURL2(allUrl);
				// If the response is not JSON, no message is sent at all.
				if (HttpUtils.isJson(result)) {
					json_temp = new JSONObject(result);

					// Every field arrives Base64-encoded and is decoded to UTF-8 text before going
					// into the bean; a missing key throws JSONException and ends in a 404 reply.
					infobean.CollectNum = DecodeStringUtil
							.DecodeBase64ToUTF8(json_temp.getString("CollectNum"));
					infobean.OrderNum = DecodeStringUtil
							.DecodeBase64ToUTF8(json_temp.getString("OrderNum"));
					infobean.UserGUID = DecodeStringUtil
							.DecodeBase64ToUTF8(json_temp.getString("UserGUID"));
					infobean.UserName = DecodeStringUtil
							.DecodeBase64ToUTF8(json_temp.getString("UserName"));
					infobean.UserIcon = DecodeStringUtil
							.DecodeBase64ToUTF8(json_temp.getString("UserIcon"));
					infobean.UserRealName = DecodeStringUtil
							.DecodeBase64ToUTF8(json_temp.getString("UserRealName"));
					infobean.UserNickName = DecodeStringUtil
							.DecodeBase64ToUTF8(json_temp.getString("UserNickName"));
					infobean.UserScore = DecodeStringUtil
							.DecodeBase64ToUTF8(json_temp.getString("UserScore"));

					// Success is what=556, with the bean attached under "obj".
					sendMsgToAct1(intent, 556, "", infobean);

				}
			} catch (HttpHostConnectException e) {
				// The timeout and connection exceptions are IOException subclasses, so they must
				// be caught before IOException, which Java otherwise rejects as unreachable; all
				// cases here reply with what=404.
				sendMsgToAct1(intent, 404, "网络连接超时！", null);
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				sendMsgToAct1(intent, 404, "网络连接超时！", null);
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				sendMsgToAct1(intent, 404, "网络连接超时！", null);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				sendMsgToAct1(intent, 404, "数据异常-1！", null);
				e.printStackTrace();
			} catch (JSONException e) {
				sendMsgToAct1(intent, 404, "数据异常-1！", null);
				e.printStackTrace();
			} catch (IOException e) {
				sendMsgToAct1(intent, 404, "数据异常-1！", null);
				e.printStackTrace();
			} catch (Exception e) {
				sendMsgToAct1(intent, 404, "数据异常-1！", null);
				e.printStackTrace();
			}

		}
	}

	/**
	 * 获取阅历
	 * 
	 * <P>
	 * 此方法无返回值
	 * </P>
	 * 
	 * 
	 */
	private void get_yueli_list(Intent intent) {
		boolean ret = Assistant.IsContectInterNet2(getApplicationContext());
		if (!ret) {
			sendMsgToAct(intent, 404, "请检查网络连接！", null);
		} else {

			// DAOs for the group table and the item table; both are emptied and refilled below.
			RuntimeExceptionDao<Goup, String> mGroupDao = dataHelper()
					.get_AllGroupsList();
			RuntimeExceptionDao<GoupItem, String> mChildDao = dataHelper()
					.get_AllChildList();
			String allUrl = intent.getStringExtra("url");// 总的地址

			// String concatenation turns a missing "userid" extra into the text "UserGUID=null".
			String userid = "UserGUID=" + intent.getStringExtra("userid") + "";

			String urlcs[] = { allUrl, userid };

			allUrl = getUrlByString(urlcs);

			Map<String, String> keyAndValue = new HashMap<String, String>();
			// The same user ID also goes in the POST body.
			keyAndValue.put("UserGUID", intent.getStringExtra("userid"));

			String result = "";
			JSONObject json_temp;
			try {
				result = HttpUtils.sendPOSTRequest(allUrl, keyAndValue);

				json_temp = new JSONObject(result);
				// When the wrapper key is absent, the whole response text is treated as the group
				// array.
				if (json_temp.has("ReadAndUsers")) {
					result = json_temp.getString("ReadAndUsers");
				}
				// Only the exact text "[]" counts as empty; any other form goes on to the JSON
				// check.
				if ("[]".equals(result)) {
					sendMsgToAct(intent, 404, "暂无数据！", null);
				} else {
					// A non-JSON result sends no reply.
					if (HttpUtils.isJson(result)) {
						Gson gson = new Gson();
						ArrayList<Goup> jsonList = gson.fromJson(result,
								new TypeToken<ArrayList<Goup>>() {
								}.getType());

						List<Goup> jsonList1 = new ArrayList<Goup>();

						// 如果数据库存在，清空所有老数据
						if (mGroupDao.isTableExists()) {
							try {
								mGroupDao.delete(mGroupDao.queryForAll());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (mChildDao.isTableExists()) {
							try {
								mChildDao.delete(mChildDao.queryForAll());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// Each group's date is decoded before create(), so the stored row and the
						// reply both hold plain text.
						for (Goup goup : jsonList) {

							goup.MTMReadDate = DecodeStringUtil
									.DecodeBase64ToUTF8(goup.MTMReadDate);
							/**
							 * 添加组到数据库
							 * */
							if (mGroupDao.isTableExists()) {
								mGroupDao.create(goup);
							}

							// Groups go into the reply list even when no table exists to store
							// them.
							jsonList1.add(goup);

							if (goup.News != null) {

								for (GoupItem item : goup.News) {

									// Item fields are decoded in place, so the items inside
									// goup.News that travel with the reply are decoded too.
									item.ID = DecodeStringUtil
											.DecodeBase64ToUTF8(item.ID);
									item.ResourceGUID = DecodeStringUtil
											.DecodeBase64ToUTF8(item.ResourceGUID);
									item.Title = DecodeStringUtil
											.DecodeBase64ToUTF8(item.Title);
									item.Summary = DecodeStringUtil
											.DecodeBase64ToUTF8(item.Summary);
									item.SourceForm = DecodeStringUtil
											.DecodeBase64ToUTF8(item.SourceForm);
									item.CreateTime = DecodeStringUtil
											.DecodeBase64ToUTF8(item.CreateTime);
									item.UpdateTime = DecodeStringUtil
											.DecodeBase64ToUTF8(item.UpdateTime);
									item.AuditTime = DecodeStringUtil
											.DecodeBase64ToUTF8(item.AuditTime);
									item.IsComment = DecodeStringUtil
											.DecodeBase64ToUTF8(item.IsComment);
									item.IsCommentNoName = DecodeStringUtil
											.DecodeBase64ToUTF8(item.IsCommentNoName);
									item.ResourceType = DecodeStringUtil
											.DecodeBase64ToUTF8(item.ResourceType);
									item.ResourceFlag = DecodeStringUtil
											.DecodeBase64ToUTF8(item.ResourceFlag);
									item.ResourceUrl = DecodeStringUtil
											.DecodeBase64ToUTF8(item.ResourceUrl);
									item.Comments = DecodeStringUtil
											.DecodeBase64ToUTF8(item.Comments);
									item.ResourceCSS = DecodeStringUtil
											.DecodeBase64ToUTF8(item.ResourceCSS);
									item.UploadPicNames = DecodeStringUtil
											.DecodeBase64ToUTF8(item.UploadPicNames);
									item.SmallPicUrl = DecodeStringUtil
											.DecodeBase64ToUTF8(item.SmallPicUrl);
									item.ChID = DecodeStringUtil
											.DecodeBase64ToUTF8(item.ChID);
									item.ShowOrder = DecodeStringUtil
											.DecodeBase64ToUTF8(item.ShowOrder);
									item.Longitude = DecodeStringUtil
											.DecodeBase64ToUTF8(item.Longitude);
									item.Latitude = DecodeStringUtil
											.DecodeBase64ToUTF8(item.Latitude);
									item.ReadNo = DecodeStringUtil
											.DecodeBase64ToUTF8(item.ReadNo);

									item.RPID = DecodeStringUtil
											.DecodeBase64ToUTF8(item.RPID);

									/**
									 * 添加组内新闻到数据库
									 * */

									if (mChildDao.isTableExists()) {
										// A failed insert is caught per item, so the remaining
										// items are still stored.
										try {
											mChildDao.create(item);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}

								}

							}

						}
						// Success is what=100, with the decoded group list.
						sendMsgToAct(intent, 100, "", jsonList1);
					}
				}
			} catch (HttpHostConnectException e) {
				sendMsgToAct(intent, 404, "网络连接超时！", null);
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				sendMsgToAct(intent, 404, "网络连接超时！", null);
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				sendMsgToAct(intent, 404, "网络连接超时！", null);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				sendMsgToAct(intent, 404, "数据异常-1！", null);
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				// Any other exception is logged under the tag "fbc", and no reply is sent.
				Log.e("fbc", e.toString());
				e.printStackTrace();
			}

		}
	}

	/**
	 * 删除阅历组
	 * 
	 * <P>
	 * 此方法无返回值
	 * </P>
	 * 
	 * 
	 */
	private void del_yueli_group(Intent intent) {
		boolean ret = Assistant.IsContectInterNet2(getApplicationContext());
		if (!ret) {
			sendMsgToAct(intent, 404, "请检查网络连接！", null);
		} else {

			dataHelper().get_AllGroupsList();
			dataHelper().get_AllChildList();
			String allUrl = intent.getStringExtra("url");// 总的地址
			// Only "date=" joins the URL below; the user ID travels in the POST body.
			String userid = "date=" + intent.getStringExtra("groupid") + "";
			String userid1 = "UserGUID=" + intent.getStringExtra("userid") + "";

			String urlcs[] = { allUrl, userid };

			allUrl = getUrlByString(urlcs);

			Map<String, String> keyAndValue = new HashMap<String, String>();
			keyAndValue.put("date", intent.getStringExtra("groupid"));
			keyAndValue.put("UserGUID", intent.getStringExtra("userid"));

			String result = "";
			JSONObject json_temp;
			JSONArray jsonArray;
			try {
				result = HttpUtils.sendPOSTRequest(allUrl, keyAndValue);

				if (HttpUtils.isJson(result)) {

					json_temp = new JSONObject(result);

					// The response must wrap an array under "ReadingAndRegisterUsers" whose first
					// element carries "Result" and "ID"; an empty array or missing key throws and
					// is caught below.
					result = json_temp.getString("ReadingAndRegisterUsers");

					jsonArray = new JSONArray(result);

					json_temp = (JSONObject) jsonArray.get(0);

					result = json_temp.getString("Result");

					List<String> sss = new ArrayList<String>();
					sss.add(json_temp.getString("ID"));

					if ("Success".equals(result)) {
						// On success the message text is the "date=..." query part, not a readable
						// message, and the list holds the returned ID.
						sendMsgToAct(intent, 5000, userid, sss);

					} else {
						sendMsgToAct(intent, 5001, "删除失败", null);
					}
				} else {
					// A non-JSON response replies with what=0.
					sendMsgToAct(intent, 0, "删除失败", null);
				}
			} catch (Exception e) {
				Log.e("fbc", e.toString());
				e.printStackTrace();
			}

		}
	}

	/**
	 * 向阅历组中添加阅历
	 * 
	 * <P>
	 * 此方法无返回值
	 * </P>
	 * 
	 * 
	 */
	private void insert_Yueli(Intent intent) {
		boolean ret = Assistant.IsContectInterNet2(getApplicationContext());
		if (!ret) {
			sendMsgToAct(intent, 404, "请检查网络连接！", null);
		} else {

			String allUrl = intent.getStringExtra("url");// 总的地址
			// Extras are URL-encoded, and a missing extra becomes the text "null" in the query.
			String userid = "UserGUID=" + HttpUtils.Encoded(String.valueOf(intent.getStringExtra("userid"))) + "";
			// The resource ID and remark are encoded the same way as the user ID.
			String reid = "ResourceGUID=" + HttpUtils.Encoded(String.valueOf(intent.getStringExtra("reid"))) + "";
			String remark = "Remark=" + HttpUtils.Encoded(String.valueOf(intent.getStringExtra("remark"))) + "";

			// For example, remark "a b" joins as "Remark=" plus its encoded form, after the URL,
			// user and resource parts, all separated by "&".
			String urlcs[] = { allUrl, userid, reid, remark };

			allUrl = getUrlByString(urlcs);

			Map<String, String> keyAndValue = new HashMap<String, String>();
			// The body carries the raw extras, unencoded and possibly null.
			keyAndValue.put("UserGUID", intent.getStringExtra("userid"));
			keyAndValue.put("ResourceGUID", intent.getStringExtra("reid"));
			keyAndValue.put("Remark", intent.getStringExtra("remark"));

			String result = "";
			JSONObject json_temp;
			JSONArray jsonArray;
			try {
				result = HttpUtils.sendPOSTRequest(allUrl, keyAndValue);

				if (HttpUtils.isJson(result)) {

					json_temp = new JSONObject(result);

					result = json_temp.getString("ReadingAndRegisterUsers");

					jsonArray = new JSONArray(result);

					json_temp = (JSONObject) jsonArray.get(0);

					result = json_temp.getString("Result");

					List<String> sss = new ArrayList<String>();
					sss.add(json_temp.getString("ID"));

					if ("Success".equals(result)) {

						// Success is what=444, with the returned ID in the list.
						sendMsgToAct(intent, 444, "", sss);

					} else {
						sendMsgToAct(intent, 5001, "删除失败", null);
					}
				} else {
					// A non-JSON response replies with what=1 and an empty text.
					sendMsgToAct(intent, 1, "", null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 为Activity 会送信息
	 * 
	 * <P>
	 * 此方法无返回值
	 * </P>
	 * 
	 * 
	 */
	private void sendMsgToAct(Intent intent, int SendWhat, String SendMsg,
			List obj) {

		// The api code is read again from the Intent to pick which Messenger extra to reply on.
		int api = intent.getIntExtra("api", 0);// 调用基础类型

		Bundle bu = intent.getExtras();
		Messenger msg = null;
		if (bu != null) {
			// Each api code maps to its own extra key; an unlisted code leaves msg null.
			switch (api) {
			case 303:
				msg = (Messenger) bu.get("com.evnedor.linxia.yueli.groups.messeger");

				break;
			case 301:
				msg = (Messenger) bu.get("com.evnedor.linxia.yueli.allchild.messeger");
				break;
			case 304:
				msg = (Messenger) bu.get("com.evnedor.guangbo.messager");
				break;
			case 302:
				msg = (Messenger) bu.get("com.evnedor.linxia.yueli.group.messeger");
				break;
			default:
				break;
			}
		}
		Message msgs = Message.obtain();
		msgs.what = SendWhat;
		// The status text is carried as the message object.
		msgs.obj = SendMsg;

		// The list is wrapped in another ArrayList, so the receiver finds a one-element "list"
		// whose single entry is the whole result list.
		if (obj != null) {
			Bundle bundle = new Bundle();
			ArrayList arrayList = new ArrayList();
			arrayList.add(obj);
			bundle.putParcelableArrayList("list", arrayList);
			msgs.setData(bundle);
		}

		try {
			msg.send(msgs);
		} catch (Exception e) {
			Log.w(super.getClass().getName(),
					"Exception Message: " + e.toString());
		}
	}

	/**
	 * 为Activity 会送信息
	 * 
	 * <P>
	 * 此方法无返回值
	 * </P>
	 * 
	 * 
	 */
	private void sendMsgToAct1(Intent intent, int SendWhat, String SendMsg,
			SettingBeean obj) {

		// Same routing as sendMsgToAct, plus code 879, whose reply goes to the "setting_info"
		// extra.
		int api = intent.getIntExtra("api", 0);// 调用基础类型

		Bundle bu = intent.getExtras();
		Messenger msg = null;
		if (bu != null) {
			switch (api) {
			case 303:
				msg = (Messenger) bu.get("com.evnedor.linxia.yueli.groups.messeger");

				break;
			case 301:
				msg = (Messenger) bu.get("com.evnedor.linxia.yueli.allchild.messeger");
				break;
			case 304:
				msg = (Messenger) bu.get("com.evnedor.guangbo.messager");
				break;
			case 302:
				msg = (Messenger) bu.get("com.evnedor.linxia.yueli.group.messeger");
				break;
			case 879:// 所有基本信息
				msg = (Messenger) bu.get("setting_info");
				break;
			default:
				break;
			}
		}
		Message msgs = Message.obtain();
		msgs.what = SendWhat;
		msgs.obj = SendMsg;

		if (obj != null) {
			Bundle bundle = new Bundle();
			// putSerializable needs a Serializable, so SettingBeean must implement it.
			bundle.putSerializable("obj", obj);
			msgs.setData(bundle);
		}

		try {
			msg.send(msgs);
		} catch (Exception e) {
			Log.w(super.getClass().getName(),
					"Exception Message: " + e.toString());
		}
	}

	/**
	 * 将url参数转换成字符串返回
	 * 
	 * 
	 */
	public String getUrlByString(String[] url) {
		// Joins the parts with "&" between them and none after the last; it never adds "?", a
		// single part comes back unchanged, and an empty array gives "".
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < url.length; i++) {
			if (i < url.length - 1) {
				sb.append(url[i] + "&");
			} else {
				sb.append(url[i]);

			}
		}
		return sb.toString();
	}
}
