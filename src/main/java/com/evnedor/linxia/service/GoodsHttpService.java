/*
 * Runs the app's goods, order, comment and contact network calls on an IntentService worker
 * thread. Each incoming Intent names an operation by its integer "api" extra, and onHandleIntent
 * sends it to one handler. The handler builds a GET URL from string extras with getUrlByString,
 * fetches JSON through HttpUtils.GetJsonStrByURL and passes the fields through
 * DecodeStringUtil.DecodeBase64ToUTF8. Several handlers also replace rows of a local ORMLite table
 * through the shared, lazily created DataHelper. Replies go back through one of the two
 * sendMsgToAct overloads, which find the caller's Messenger in the extras by the same api number.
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
import com.evnedor.linxia.db.goods.GoodsAreaListModel;
import com.evnedor.linxia.db.goods.GoodsCommentModel;
import com.evnedor.linxia.db.goods.GoodsDetailModel;
import com.evnedor.linxia.db.goods.GoodsIndexListModel;
import com.evnedor.linxia.db.goods.GoodsListModel;
import com.evnedor.linxia.db.goods.GoodsOrderModel;
import com.evnedor.linxia.db.goods.GoodsProductersModel;
import com.evnedor.linxia.db.goods.GoodsTypeModel;
import com.evnedor.linxia.db.goods.RegisterUserContacts;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies use message.what as a status. 1 means data delivered, 2 means an order or comment write
 * was accepted, -1 means a failure or empty answer, 0 means an exception, 5 means an empty page
 * for the list loaders, and 11 is used by the area and random-number calls. arg1 is 1 for most
 * handlers, 2 for contact edits, 3 for types and 4 for the default contact.
 */
public class GoodsHttpService extends IntentService {
	/**
	 * Created on first use by getHelper and then reused by the handlers of this service instance.
	 * IntentService delivers its Intents one at a time on a single worker thread, so the handlers
	 * don't touch this field concurrently.
	 */
	private DataHelper databaseHelper = null;

	/**
	 * The String names the worker thread, as with any IntentService.
	 */
	public GoodsHttpService(String name) {
		super(name);
	}

	/**
	 * Android creates services through a public no-argument constructor, so the system uses this
	 * one when the service is started from an Intent.
	 */
	@SuppressLint("SimpleDateFormat")
	public GoodsHttpService() {
		super("com.evnedor.standard.service.GoodsHttpService");
	}

	/**
	 * Called on the IntentService worker thread once per started Intent, one Intent at a time, so
	 * the blocking HTTP calls in the handlers stay off the main thread.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing api extra reads as 0 and is skipped. A number that matches no case below is
		// skipped too, and neither sends a reply.
		int mVolleyApi = intent.getIntExtra("api", 0);
		if (mVolleyApi != 0) {
			// Each code here also needs a Messenger key in the switch of the sendMsgToAct overload
			// that its handler calls, or the reply has no target.
			switch (mVolleyApi) {
			case 101:// 获取商品列表
				get_goodsList(intent);
				break;
			case 102:// 获取商品详情
				get_goodsDetail(intent);
				break;
			case 103:
				insert_goodsOrder(intent);// 提交订单
				break;
			case 104:
				get_goodsType(intent);// 获取商品类型
				break;
			case 105:
				get_goodsOrders(intent);// 获取订单列表
				break;
			case 106:
				get_goodsCommList(intent);// 获取商品评论
				break;
			case 107:
				del_goodsOrder(intent);// 删除订单
				break;
			case 108:
				insert_goodsComm(intent);// 插入商品评论
				break;
			case 109:
				get_goodsType_goodsList(intent);
				break;
			case 110://搜索
				get_search_goodsList(intent);
				break;
			case 111://联系人列表
				get_contacts_addressList(intent);
				break;
			case 112://删除联系人
				del_goods_address(intent);
				break;
			case 113://设置默认联系人
				default_goods_address(intent);
				break;
			case 114://添加联系人
				add_goods_address(intent);
				break;
			case 115://修改联系人
				update_goods_address(intent);
				break;
			case 116://获取商品首页
				get_goodsindex(intent);
				break;
			// Handled through the four-argument sendMsgToAct, whose switch is the one that lists
			// 210.
			case 210://获取城市区域哦
				get_city_area(intent);
				break;
			case 408://获取商品评论
				get_goods_comment(intent);
				break;
			// Like 210 and 111, this code's key sits in the four-argument sendMsgToAct switch, so
			// its handler calls that overload.
			case 409://获取商品随机码
				get_goodstype_compare(intent);
				break;
				
			case 410://商品-->更多-->商品下拉
				get_goodsmore_goodsindex(intent);
				break;
			case 411://商品-->更多-->商品上拉
				get_goodsmore_goodsindex_up(intent);
				break;
			}
		}
	}
	
	/**
	 * OpenHelperManager.getHelper supplies the DataHelper for this context. Keeping it in
	 * databaseHelper lets later handlers in the same instance reuse it for their DAO getters, such
	 * as get_goodslist and get_goods_type.
	 */
	private DataHelper getHelper() {
	    if (databaseHelper == null) {
	        databaseHelper = OpenHelperManager.getHelper(this, DataHelper.class);
	    }
	    return databaseHelper;
	}
	
	// 获取商品评论
	public void get_goods_comment(Intent intent){
		
		// Requests base&top=..&dtop=..&GID=..&sign=.. and returns the comments grouped by thread.
		// Each inner list starts with a top-level comment and continues with its replies in server
		// order. Example: two comments, the second with three replies, give [[c1],[c2,r1,r2,r3]],
		// sent with what=1 and arg1=1.
		String mUrl=intent.getStringExtra("url");
		String top = "top="+intent.getStringExtra("top");
		String dtop="dtop="+intent.getStringExtra("dtop");
		String GID="GID="+intent.getStringExtra("GID");
		String sign="sign="+intent.getStringExtra("sign");
		String url=getUrlByString(new String[]{mUrl,top,dtop,GID,sign});
		List<List<GoodsCommentModel>> list=new ArrayList<List<GoodsCommentModel>>();
		try {
			// Inside the try, any parse error, including a missing key read with getString, ends
			// in the catch and replies what=0.
			String mJSONArray_str = HttpUtils.GetJsonStrByURL(url);
			if (mJSONArray_str != null) {
				JSONObject mJsonObj = new JSONObject(mJSONArray_str);
				// getJSONArray throws when GoodsComment is absent or not an array, which leads to
				// the what=0 reply.
				JSONArray commentArr=mJsonObj.getJSONArray("GoodsComment");//获取评论数组
				for(int i=0;i<commentArr.length();i++){ //查看每个评论里面的数据
					List<GoodsCommentModel> pingluns=new ArrayList<GoodsCommentModel>(); //里层存储一条评论里的数据
					
					GoodsCommentModel pinglun=new GoodsCommentModel();
					JSONObject iobj=commentArr.getJSONObject(i);
					pinglun.setCommentContent(DecodeStringUtil.DecodeBase64ToUTF8(iobj.getString("CommentContent")));
					pinglun.setCommentStatus(DecodeStringUtil.DecodeBase64ToUTF8(iobj.getString("CommentStatus")));
					pinglun.setCommentTime(DecodeStringUtil.DecodeBase64ToUTF8(iobj.getString("CommentTime")));
					pinglun.setGetGoodPoint(DecodeStringUtil.DecodeBase64ToUTF8(iobj.getString("GetGoodPoint")));
					pinglun.setID(DecodeStringUtil.DecodeBase64ToUTF8(iobj.getString("ID")));
					pinglun.setGID(DecodeStringUtil.DecodeBase64ToUTF8(iobj.getString("GID")));
					pinglun.setStarLevel(DecodeStringUtil.DecodeBase64ToUTF8(iobj.getString("StarLevel")));
					pinglun.setTotalStar(DecodeStringUtil.DecodeBase64ToUTF8(iobj.getString("TotalStar")));
					pinglun.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(iobj.getString("UserGUID")));
					pinglun.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(iobj.getString("UserName")));
					pinglun.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(iobj.getString("UserIcon")));
					Log.i("tag", pinglun.getUserIcon());
					pingluns.add(pinglun); //先把主评论装进去
					// Replys is first read as a string. An empty string means there are no
					// replies. Otherwise the same key is read again, this time as an array.
					String subCommentList=iobj.getString("Replys");
					if(subCommentList.equals("")||subCommentList==""){ //无子评论情况
						list.add(pingluns);//直接添加到大的集合中去
					} else{ //有子评论情况
						JSONArray replyArr=iobj.getJSONArray("Replys");//获取评论数组中的Replys评论数组
						for(int j=0;j<replyArr.length();j++){ //查看每个子评论里面的数据
							JSONObject jobj=replyArr.getJSONObject(j); //获取某一条评论的信息
							// Replies carry fewer fields than top-level comments: CommentStatus,
							// GID, StarLevel and TotalStar are left unset on them.
							GoodsCommentModel pinglun1=new GoodsCommentModel();
							pinglun1.setID(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("ID")));
							pinglun1.setCommentContent(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("CommentContent")));
							pinglun1.setCommentTime(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("CommentTime")));
							pinglun1.setGetGoodPoint(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("GetGoodPoint")));
							pinglun1.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("UserGUID")));
							pinglun1.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("UserName")));
							pinglun1.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(jobj.getString("UserIcon")));
							pingluns.add(pinglun1);
						}
						list.add(pingluns);
						
					}
				
				}
				
				// Sent even when GoodsComment is an empty array; the outer list is then empty.
				sendMsgToAct(intent, 1, 1,"", list);

			}else{
				// A null body from HttpUtils.GetJsonStrByURL is reported as a failure (-1), not as
				// an exception (0).
				sendMsgToAct(intent, -1, 1, "商品评论列表获取失败", null);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0,1, "抱歉，出错了...", null);
			e.printStackTrace();
		}
	}
	
	//商城新的首页接口
	public void get_goodsindex(Intent intent){
		// Loads the home goods list for a store with base&num=..&StID=..&sign=.. . Gson parses the
		// goods, each one is decoded field by field into a new GoodsIndexListModel, written to the
		// index table in place of its earlier rows, and the list is sent with what=1 and arg1=1.
		List tem_listdate=new ArrayList();
		String url=intent.getStringExtra("url");
		String num="num="+intent.getStringExtra("num");
		String StID="StID="+intent.getStringExtra("StID");
		String sign="sign="+intent.getStringExtra("sign");
		url=getUrlByString(new String[]{url,num,StID,sign});
		Log.i("tag", url+"-----");
		RuntimeExceptionDao<GoodsIndexListModel, String> goodsListDao = getHelper().get_goods_indexlist();
		try {
			String mJSONArray_str = HttpUtils.GetJsonStrByURL(url);
			if (mJSONArray_str != null) {
				JSONObject mJsonObj = new JSONObject(mJSONArray_str);
				// goods is read as raw text so the no-data test below can run on the text before
				// Gson parses it.
				String jsonarry = mJsonObj.getString("goods");
				
				System.out.println("jsonarry =  = = = "+jsonarry);
				// The test is a substring search over the whole goods text, so -1 appearing
				// anywhere in it, not only a bare -1, selects the no-data reply.
				if(jsonarry.indexOf("-1")>-1){
					sendMsgToAct(intent, -1, 1, "没有数据", null);
				}else{
					Gson gson = new Gson();
					
					// The anonymous TypeToken subclass keeps the List<GoodsIndexListModel> element
					// type for Gson. With a plain List.class the elements would come back as maps
					// instead of models.
					List<GoodsIndexListModel> listdate = gson.fromJson(jsonarry,
							new TypeToken<List<GoodsIndexListModel>>() {
							}.getType()
							
							);
						
					// Old rows are removed only when the table exists, and the same check guards
					// each insert below. Without the table the list is still built and sent, but
					// nothing is stored.
					if(goodsListDao.isTableExists()){
						goodsListDao.delete(goodsListDao.queryForAll());
					}
					
					for(int i=0;i<listdate.size();i++){
						GoodsIndexListModel listmodel = new GoodsIndexListModel();
						// String.valueOf turns whatever the getter returns into text, and a null
						// object becomes "null". The fields passed without it reach
						// DecodeBase64ToUTF8 unchanged.
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getID())));
						listmodel.setAreaName(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getAreaName())));
						listmodel.setAddress(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getAddress()));
						listmodel.setBeginDate(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getBeginDate()));
						listmodel.setEndDate(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getEndDate()));
						listmodel.setGoodsFakePrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsFakePrice())));
						listmodel.setGoodsFlag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsFlag())));
						listmodel.setGoodsName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getGoodsName()));
						listmodel.setGoodsNo(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsNo())));
						listmodel.setGoodsTag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsTag())));
						listmodel.setGoodsType(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsType())));
						listmodel.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getLatitude())));
						listmodel.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getLongitude())));
						listmodel.setProducterName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getProducterName()));
						listmodel.setSellPrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getSellPrice())));
						listmodel.setSmallPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSmallPicUrl()));
						listmodel.setSummary(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSummary()));
						Log.i("JKDSFJLBH", "imageurl === "+listmodel.getSmallPicUrl());
						//添加到数据库
						if(goodsListDao.isTableExists()){
							goodsListDao.create(listmodel);
						}
						
						tem_listdate.add(listmodel);
					}
					sendMsgToAct(intent, 1, 1, "", tem_listdate);
				}

			}else{
				sendMsgToAct(intent, -1, 1, "商品列表获取失败", null);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0,1, "抱歉，出错了...", null);
			e.printStackTrace();
		}
	}
	
	//区域
	public void get_city_area(Intent intent){
		// Fetches the areas of a city by name with base&CityName=..&sign=.. and replaces every row
		// of the area table with them. The success reply has what=11 and carries no list, so the
		// receiver reads the areas from that table.
		String url=intent.getStringExtra("url");
		String CityName="CityName="+intent.getStringExtra("CityName");
		String Sign="sign="+intent.getStringExtra("sign");
		url=getUrlByString(new String[]{url,CityName,Sign});
		Log.i("url2", url);
		String str = null;
		try {
			String mJSONArray_str = HttpUtils.GetJsonStrByURL(url);
			if (mJSONArray_str != null) {
				JSONObject mJsonObj = new JSONObject(mJSONArray_str);
				// AreaList is taken as raw text so that an exact "[]" can be recognized before
				// parsing; any other spacing inside the brackets goes on to Gson.
				String jsonarry = mJsonObj.getString("AreaList");
				System.out.println("AreaList--> "+jsonarry);
				if(jsonarry.equalsIgnoreCase("[]")){
					sendMsgToAct(intent, -1, "没有数据", null);
				}else{
					Gson gson=new Gson();
					List<GoodsAreaListModel> listdate = gson.fromJson(jsonarry,
							new TypeToken<List<GoodsAreaListModel>>() {
							}.getType()
							
							);
						
					
					// No isTableExists check is made here: the area table is cleared and refilled
					// in full on every non-empty answer.
					RuntimeExceptionDao<GoodsAreaListModel, String> areaListDao = getHelper().get_goods_area_list();
					areaListDao.delete(areaListDao.queryForAll());
					for(int i=0;i<listdate.size();i++){
						GoodsAreaListModel listmodel = new GoodsAreaListModel(); 
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getID())));
						listmodel.setAreaCode(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getAreaCode()));
						listmodel.setAreaName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getAreaName()));
						listmodel.setParentCode(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getParentCode()));
						areaListDao.create(listmodel);
						Log.i("tag", listmodel.getAreaName());
					}
					// str is still null here, so the reply has no text in message.obj and no
					// Bundle data. Through the four-argument overload, arg1 is also 11.
					sendMsgToAct(intent, 11, str, null);
				}

			}else{
				sendMsgToAct(intent, -1, "获取失败", null);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0, "抱歉，出错了...", null);
			e.printStackTrace();
		}
	}
	
	//商城修改设置默认收货地址
	public void default_goods_address(Intent intent){
		// Marks a contact as the default with base&ID=..&UserGUID=.., which has no sign part. The
		// first element of RegisterUserContacts supplies Result and ID. The ID goes back as a
		// one-element list, or an empty string when the array is empty, with what=1 on "Success"
		// and -1 otherwise, both with arg1=4.
		String url=intent.getStringExtra("url");
		String ID="ID="+intent.getStringExtra("ID");
		String UserGUID="UserGUID="+intent.getStringExtra("UserGUID");
		 url=getUrlByString(new String[]{url,ID,UserGUID});
		
		// The request runs before the try, and only a non-null body is parsed.
		String mJSONArray_str = HttpUtils.GetJsonStrByURL(url);
		if (mJSONArray_str != null) {
			try {
				String result="";
				String id="";
				JSONObject mJsonObj = new JSONObject(mJSONArray_str);
				String jsonarry = mJsonObj.getString("RegisterUserContacts");
				JSONArray ja=new JSONArray(jsonarry);
				// An empty RegisterUserContacts array leaves result as "", which the equals check
				// below treats as failure.
				if(ja.length()>0){
					JSONObject js=(JSONObject) ja.get(0);
					result= (String) js.get("Result");
					id=js.getString("ID");
				}
				List<String> data=new ArrayList<String>();
				data.add(id);
				if(result.equals("Success")){
					sendMsgToAct(intent, 1, 4, "设置成功", data);
				}else{
					sendMsgToAct(intent, -1, 4, "设置失败！", data);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
	}
	//商城删除联系人地址
	public void del_goods_address(Intent intent){
		
		// Deletes a contact by ID for a user. The request and reply take the same shape as
		// default_goods_address, except that arg1 is 2.
		String url=intent.getStringExtra("url");
		String ID="ID="+intent.getStringExtra("ID");
		String UserGUID="UserGUID="+intent.getStringExtra("UserGUID");
		 url=getUrlByString(new String[]{url,ID,UserGUID});
		
		String mJSONArray_str = HttpUtils.GetJsonStrByURL(url);
		Log.i("tag", url);
		if (mJSONArray_str != null) {
			try {
				String result="";
				String id="";
				JSONObject mJsonObj = new JSONObject(mJSONArray_str);
				String jsonarry = mJsonObj.getString("RegisterUserContacts");
				JSONArray ja=new JSONArray(jsonarry);
				if(ja.length()>0){
					JSONObject js=(JSONObject) ja.get(0);
					result= (String) js.get("Result");
					id=js.getString("ID");
				}
				List<String> data=new ArrayList<String>();
				data.add(id);
				if(result.equals("Success")){
					sendMsgToAct(intent, 1, 2, "删除成功", data);
				}else{
					sendMsgToAct(intent, -1, 2, "删除失败！", data);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
	}
	//商城修改联系人地址
	public void update_goods_address(Intent intent){
		// Sends the edited contact as query parameters: the ID, then the contact fields,
		// IsDefault, UserGUID and sign. Note that the local named StID carries the ID= parameter.
		// Only Result is read back, so the reply list is empty on both outcomes: what=1 on
		// "Success" and -1 otherwise, with arg1=2.
		String url=intent.getStringExtra("url");
		String StID="ID="+intent.getStringExtra("ID");
		String ContactsAddress="ContactsAddress="+intent.getStringExtra("ContactsAddress");
		String ContactsArea="ContactsArea="+intent.getStringExtra("ContactsArea");
		String ContactsEmail="ContactsEmail="+intent.getStringExtra("ContactsEmail");
		String ContactsName="ContactsName="+intent.getStringExtra("ContactsName");
		String ContactsPhone="ContactsPhone="+intent.getStringExtra("ContactsPhone");
		String ContactsZipPost="ContactsZipPost="+intent.getStringExtra("ContactsZipPost");
		String isDefine="IsDefault="+intent.getStringExtra("IsDefault");
		String UserGUID="UserGUID="+intent.getStringExtra("UserGUID");
		String sign="sign="+intent.getStringExtra("sign");
		String url2 = getUrlByString(new String[]{url,StID,ContactsAddress,ContactsArea,ContactsEmail,ContactsName,ContactsPhone,ContactsZipPost,isDefine,UserGUID,sign});
		Log.i("url2" , url2);
		
		String str ="";
		if (str != null) {
			try {
				String result="";
				// The request runs inside the try here. A null body makes the JSONObject parse
				// throw, and the reply is what=0 rather than -1.
				str=HttpUtils.GetJsonStrByURL(url2);
				JSONObject mJsonObj = new JSONObject(str);
				String jsonarry = mJsonObj.getString("RegisterUserContacts");
				JSONArray ja=new JSONArray(jsonarry);
				if(ja.length()>0){
					JSONObject js=(JSONObject) ja.get(0);
					result= (String) js.get("Result");
				}
				List<String> data=new ArrayList<String>();
				if(result.equals("Success")){
					sendMsgToAct(intent, 1, 2, "修改成功", data);
				}else{
					sendMsgToAct(intent, -1, 2, "修改失败！", data);
				}
				
			} catch (Exception e) {
				sendMsgToAct(intent, 0, 2, "抱歉，出错了...", null);
				e.printStackTrace();
			}
			
		}
	}
	//商城添加联系人地址
	public void add_goods_address(Intent intent){
		// Creates a contact. After the base URL come StID, the contact fields, UserGUID, IsDefault
		// and sign, in that order. The new contact's ID from the first RegisterUserContacts
		// element is returned as a one-element list: what=1 on "Success", -1 otherwise, 0 on an
		// exception, with arg1=2 in each case.
		String url=intent.getStringExtra("url");
		String StID="StID="+intent.getStringExtra("StID");
		String ContactsAddress="ContactsAddress="+intent.getStringExtra("ContactsAddress");
		String ContactsArea="ContactsArea="+intent.getStringExtra("ContactsArea");
		String ContactsEmail="ContactsEmail="+intent.getStringExtra("ContactsEmail");
		String ContactsName="ContactsName="+intent.getStringExtra("ContactsName");
		String ContactsPhone="ContactsPhone="+intent.getStringExtra("ContactsPhone");
		String ContactsZipPost="ContactsZipPost="+intent.getStringExtra("ContactsZipPost");
		String UserGUID="UserGUID="+intent.getStringExtra("UserGUID");
		String IsDefault="IsDefault="+intent.getStringExtra("IsDefault");
		String sign="sign="+intent.getStringExtra("sign");
		String url2 = getUrlByString(new String[]{url,StID,ContactsAddress,ContactsArea,ContactsEmail,ContactsName,ContactsPhone,ContactsZipPost,UserGUID,IsDefault,sign});
		Log.i("url2" , url2);
		
		String str ="";
		if (str != null) {
			try {
				String result="";
				String id="";
				str=HttpUtils.GetJsonStrByURL(url2);
				JSONObject mJsonObj = new JSONObject(str);
				// RegisterUserContacts is read as text and then parsed again as an array, so a
				// non-array value throws and replies what=0.
				String jsonarry = mJsonObj.getString("RegisterUserContacts");
				JSONArray ja=new JSONArray(jsonarry);
				if(ja.length()>0){
					JSONObject js=(JSONObject) ja.get(0);
					result= (String) js.get("Result");
					id=js.getString("ID");
				}
				List<String> data=new ArrayList<String>();
				data.add(id);
				if(result.equals("Success")){
					sendMsgToAct(intent, 1, 2, "增加成功", data);
				}else{
					sendMsgToAct(intent, -1, 2, "增加失败！", data);
				}
				
			} catch (Exception e) {
				sendMsgToAct(intent, 0, 2, "抱歉，出错了...", null);
				e.printStackTrace();
			}
			
		}
		
	}
	//商城获取联系人列表
	public void get_contacts_addressList(Intent intent){
		// Fetches a user's contacts with base&StID=..&UserGUID=.., which has no sign part. The
		// whole contacts table is replaced with them, and the decoded list is sent with what=1 and
		// an empty message. Code 111 exists only in the four-argument sendMsgToAct switch, so arg1
		// equals what in these replies.
		String url=intent.getStringExtra("url");
		String StID="StID="+intent.getStringExtra("StID");
		String UserGUID="UserGUID="+intent.getStringExtra("UserGUID");
		String url2=getUrlByString(new String[]{url,StID,UserGUID});
		String str="";
		List<RegisterUserContacts> goodsList_Test=new ArrayList<RegisterUserContacts>();
		Log.i("tag", url2);
		try {
			  String mJSONArray_str=HttpUtils.GetJsonStrByURL(url2);
			  if(mJSONArray_str!=null){
				 JSONObject mJsonObj=new JSONObject(mJSONArray_str);
				 String jsonarry=mJsonObj.getString("RegisterUserContacts");
				 System.out.println("Address=  = = = "+jsonarry);
				 // As in get_goodsindex, -1 anywhere in the RegisterUserContacts text counts as no
				 // data.
				 if(jsonarry.indexOf("-1")>-1){
					 sendMsgToAct(intent, -1, "没有数据", null); 
				 }else {
					 Gson gson=new Gson();
					 RuntimeExceptionDao<RegisterUserContacts, String>addDAO = getHelper().get_goods_useraddress();
					 // The table is cleared before Gson parses the new list. If parsing then
					 // throws, the table stays empty and the reply is what=0.
					 addDAO.delete(addDAO.queryForAll());
					 List<RegisterUserContacts> listdate = gson.fromJson(jsonarry,
								new TypeToken<List<RegisterUserContacts>>() {
								}.getType());
						
						for (int i = 0; i < listdate.size(); i++) {
							RegisterUserContacts listmodel=new RegisterUserContacts();
							listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getID())));
							listmodel.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getCreateTime()));
							listmodel.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getUserGUID()));
							listmodel.setContactsName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getContactsName()));
							listmodel.setContactsPhone(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getContactsPhone())));
							listmodel.setContactsEmail(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getContactsEmail())));
							listmodel.setContactsArea(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getContactsArea()));
							listmodel.setContactsAddress(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getContactsAddress())));
							listmodel.setContactsZippost(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getContactsZippost())));
							listmodel.setIsHide(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getIsHide())));
							listmodel.setIsDefault(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getIsDefault())));
							listmodel.setContactsStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getContactsStatus())));
							listmodel.setStID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getStID()));
							listmodel.setStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getStatus())));
							listmodel.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getReMark()));
							Log.i("JKDSFJLBH", "url === "+listmodel.getIsDefault());
							addDAO.create(listmodel);
							goodsList_Test.add(listmodel);
						}
						sendMsgToAct(intent, 1, str, goodsList_Test);
				} 
			}else {
				String message = "收获地址列表获取失败";
				sendMsgToAct(intent, -1, message, null);
			}
			  
		} catch (Exception e) {
			String error_str="抱歉，出错了...";
			sendMsgToAct(intent, 0,error_str, null);
			e.printStackTrace();
		}
	}
	
	/**
	 * Searches goods by text with base&StID=..&Search=..&sign=.. . Results are decoded into new
	 * GoodsListModel objects and sent with what=1 and arg1=1. Unlike get_goodsList, nothing is
	 * written to the database. getUrlByString appends the Search value exactly as given, with no
	 * encoding.
	 */
	public void get_search_goodsList(Intent intent) {
		String url = intent.getStringExtra("url");
		 String StID = "StID=" + intent.getStringExtra("StID");
		 String Search="Search="+intent.getStringExtra("Search");
		 String sign="sign="+intent.getStringExtra("sign");
		String url2 = getUrlByString(new String[] { url, StID,Search,sign });
		String jsonarry = null;
		List<GoodsListModel> goodsList_Test=new ArrayList<GoodsListModel>();
		Log.i("tag", url2);
		try {
			jsonarry = HttpUtils.GetJsonStrByURL(url2);
			if (jsonarry != null) {
				JSONObject mJsonObj = new JSONObject(jsonarry);
				// The same local is reused: it holds the whole body first and then only the goods
				// text.
				jsonarry = mJsonObj.getString("goods");
				System.out.println("search =  = = = "+jsonarry);
				// An empty goods array gives -1 with the no-data text, not the what=5 used by the
				// list loaders.
				if(jsonarry.equalsIgnoreCase("[]")){
					sendMsgToAct(intent, -1, 1, "没有数据", null);
				}else{
					Gson gson = new Gson();
					List<GoodsListModel> listdate = gson.fromJson(jsonarry,
							new TypeToken<List<GoodsListModel>>() {
							}.getType()
							);
					
					for(int i=0;i<listdate.size();i++){
						GoodsListModel listmodel = new GoodsListModel();
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getID())));
						listmodel.setAddress(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getAddress()));
						listmodel.setBeginDate(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getBeginDate()));
						listmodel.setEndDate(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getEndDate()));
						listmodel.setGoodsFakePrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsFakePrice())));
						listmodel.setGoodsFlag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsFlag())));
						listmodel.setGoodsName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getGoodsName()));
						listmodel.setGoodsNo(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsNo())));
						listmodel.setGoodsTag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsTag())));
						listmodel.setGoodsType(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsType())));
						listmodel.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getLatitude())));
						listmodel.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getLongitude())));
						listmodel.setProducterName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getProducterName()));
						listmodel.setSellPrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getSellPrice())));
						listmodel.setSmallPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSmallPicUrl()));
						listmodel.setSummary(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSummary()));
						listmodel.setPayOrders(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getPayOrders()));
						Log.i("JKDSFJLBH", "url === "+listmodel.getSmallPicUrl());
						goodsList_Test.add(listmodel);
					}
					sendMsgToAct(intent, 1, 1, "", goodsList_Test);
				}

			}else{
				sendMsgToAct(intent, -1, 1, "商品列表获取失败", null);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0,1, "抱歉，出错了...", null);
			e.printStackTrace();
		}
	}

	/**
	 * Loads goods of one type, grouped by producer. load_static must be present. "DOWN" (any case)
	 * sends num for a fresh first page, and any other value sends top and dtop for a later page.
	 * AreaCode, GoodsType, StID, sign, ALL and ShowOrder are sent in both cases.
	 */
	public void get_goodsType_goodsList(Intent intent) {
		String load_static=intent.getStringExtra("load_static");
		String url = intent.getStringExtra("url");
		String url2 = null;
		if(load_static.equalsIgnoreCase("DOWN")){
			String num = "num=" + intent.getStringExtra("num");
			 String AreaCode = "AreaCode=" + intent.getStringExtra("AreaCode");
			 String GoodsType="GoodsType=" + intent.getStringExtra("GoodsType");
			 String StID = "StID=" + intent.getStringExtra("StID");
			 String sign="sign=" + intent.getStringExtra("sign");
			 String ALL="ALL=" + intent.getStringExtra("ALL");
			 String ShowOrder="ShowOrder=" + intent.getStringExtra("ShowOrder");
			 url2 = getUrlByString(new String[]{url, num, AreaCode, GoodsType, StID,sign,ALL,ShowOrder});
		}else{
			 String top = "top=" + intent.getStringExtra("top");
			 String dtop="dtop=" + intent.getStringExtra("dtop");
			 String AreaCode = "AreaCode=" + intent.getStringExtra("AreaCode");
			 String GoodsType="GoodsType=" + intent.getStringExtra("GoodsType");
			 String StID = "StID=" + intent.getStringExtra("StID");
			 String sign="sign=" + intent.getStringExtra("sign");
			 String ALL="ALL=" + intent.getStringExtra("ALL");
			 String ShowOrder="ShowOrder=" + intent.getStringExtra("ShowOrder");
			 url2 = getUrlByString(new String[]{url, top,dtop, AreaCode, GoodsType, StID,sign,ALL,ShowOrder});
		}
		String jsonarry = null;
		List<GoodsProductersModel> list=new ArrayList<GoodsProductersModel>();
		// listMap holds one single-entry HashMap per producer, keyed by producer name. Producers
		// with equal names therefore keep separate entries, in the same order as list.
		List<HashMap> listMap=new ArrayList<HashMap>();
		List<GoodsListModel> goodsListTemp;
		ArrayList listAll;
		jsonarry = HttpUtils.GetJsonStrByURL(url2);
		Log.i("tag", url2);
		if (jsonarry != null) {
			// The empty check compares the whole body with {"Producters":[]} exactly, and that
			// case replies what=5, arg1=1 with no list. A body with other spacing goes on to
			// parsing, where an empty array yields empty lists and what=1.
			if (!jsonarry.equals("{\"Producters\":[]}")) {
			try {
				JSONObject object = new JSONObject(jsonarry);
				JSONArray jarray = object.getJSONArray("Producters");
				for (int i = 0; i < jarray.length(); i++) {
					GoodsProductersModel goodsProducters = new GoodsProductersModel();
					// Only Address, Latitude, Longitude and ProducterName are taken from each
					// producer object.
					JSONObject temp = (JSONObject) jarray.get(i);
					goodsProducters.setAddress(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("Address")));
					goodsProducters.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("Latitude")));
					goodsProducters.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("Longitude")));
					goodsProducters.setProducterName(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("ProducterName")));
					Log.i("tag","$"+goodsProducters.getProducterName()+"-"+jarray.length());
					
					Gson gson = new Gson();
					Type listType = new TypeToken<List<GoodsListModel>>() {
					}.getType();

					// The goods sit inside each producer under Goods and are decoded in place on
					// the objects Gson created. Their Address, Latitude, Longitude and
					// ProducterName stay as received.
					goodsListTemp = gson.fromJson(temp.getString("Goods"),
							listType);
					
					
					for (GoodsListModel type : goodsListTemp) {
						type.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(type.getID())));
						type.setBeginDate(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(type.getBeginDate())));
						type.setEndDate(DecodeStringUtil.DecodeBase64ToUTF8(type.getEndDate()));
						type.setGoodsFakePrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(type.getGoodsFakePrice())));
						type.setGoodsFlag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(type.getGoodsFlag())));
						type.setGoodsName(DecodeStringUtil.DecodeBase64ToUTF8(type.getGoodsName()));
						type.setGoodsNo(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(type.getGoodsNo())));
						type.setGoodsTag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(type.getGoodsTag())));
						type.setGoodsType(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(type.getGoodsType())));
						
						type.setSellPrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(type.getSellPrice())));
						type.setSmallPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(type.getSmallPicUrl()));
						type.setPayOrders(DecodeStringUtil.DecodeBase64ToUTF8(type.getPayOrders()));
						type.setSummary(DecodeStringUtil.DecodeBase64ToUTF8(type.getSummary()));
						
						Log.i("tag","$"+type.getSmallPicUrl());
					}
					list.add(goodsProducters);
					HashMap<String, List<GoodsListModel>> map=new HashMap<String, List<GoodsListModel>>();
					map.put(goodsProducters.getProducterName(), goodsListTemp);
					listMap.add(map);
				}
				// The payload is [producers, maps], with both lists in the same order. Example:
				// producers A and B with three goods and one good give
				// [[A,B],[{A:[g1,g2,g3]},{B:[g4]}]].
				listAll=new ArrayList();
				listAll.add(list);
				listAll.add(listMap);
				sendMsgToAct(intent, 1, 1, "", listAll);
			} catch (JSONException e) {
				e.printStackTrace();
			}} else {
				String msg = "暂无数据";
				sendMsgToAct(intent, 5, 1,msg, null);
			}
		} else {
			String msg = "出错了";
			sendMsgToAct(intent, -1, 1, msg, null);
		}

	}

	public void insert_goodsOrder(Intent intent) {
		// Submits an order as query parameters. On a usable answer, the first element of Orders is
		// decoded into one GoodsOrderModel and returned in a one-element list with what=2 and
		// arg1=1.
		String url = intent.getStringExtra("url");
		String userGUID ="userGUID="+ intent.getStringExtra("userGUID") ;
		String StID = "StID="+intent.getStringExtra("StID");
		String BuyNum ="BuyNum="+ intent.getStringExtra("BuyNum");
		String ContactsPerson = "ContactsPerson="+intent.getStringExtra("ContactsPerson") ;
		String ContactsPhone = "ContactsPhone="+intent.getStringExtra("ContactsPhone");
		String IsRealObject = "IsRealObject="+intent.getStringExtra("IsRealObject");
		String DispatchingAddress = "DispatchingAddress="+intent.getStringExtra("DispatchingAddress") ;
		String ReMark = "ReMark="+intent.getStringExtra("ReMark") ;
		String sign = "sign="+intent.getStringExtra("sign") ;
		String msg_Address=null;
		try {
			
			// The text is encoded to UTF-8 bytes and rebuilt with the platform default charset; on
			// Android that default is UTF-8, so the text comes back unchanged. msg_Address already
			// carries the DispatchingAddress= prefix and takes that parameter's place in the URL.
			msg_Address = new String(DispatchingAddress.getBytes("utf-8"));
			
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		} 
		
		String DispatchingTime ="DispatchingTime="+ intent.getStringExtra("DispatchingTime") ;
		String GoodsID ="GoodsID="+ intent.getStringExtra("GoodsID") ;
		String SinglePrice ="SinglePrice="+ intent.getStringExtra("SinglePrice") ;
		String TotalPrice ="TotalPrice="+ intent.getStringExtra("TotalPrice") ;
		// Parameter order after the base: userGUID, StID, BuyNum, ContactsPerson, ContactsPhone,
		// IsRealObject, DispatchingAddress, DispatchingTime, GoodsID, SinglePrice, TotalPrice,
		// ReMark, sign.
		String url2 = getUrlByString(new String[]{url,userGUID,StID,BuyNum,ContactsPerson,ContactsPhone,IsRealObject,msg_Address,DispatchingTime,GoodsID,SinglePrice,TotalPrice,ReMark,sign});
		String str=null;
		try {
			
		  String mJSONArray_str=HttpUtils.GetJsonStrByURL(url2);
	      // A null body or an exact "[]" is reported as -1. Anything else is parsed, and a missing
	      // or empty Orders array throws and gives what=0.
	      if(mJSONArray_str != null && !mJSONArray_str.equalsIgnoreCase("[]")){
	    	  Log.i("tag", url2 + "<-> "+mJSONArray_str);
	    	  JSONObject object=new JSONObject(mJSONArray_str);
				
				JSONArray array=object.getJSONArray("Orders");
				JSONObject ob=array.getJSONObject(0);
			 		
				List<GoodsOrderModel> list=new ArrayList<GoodsOrderModel>();
					
				GoodsOrderModel order=new GoodsOrderModel();
				order.setBuyNum(DecodeStringUtil.DecodeBase64ToUTF8(ob.getString("BuyNum")));
				order.setTotalPrice(DecodeStringUtil.DecodeBase64ToUTF8(ob.getString("TotalPrice")));
				order.setGoodsID(DecodeStringUtil.DecodeBase64ToUTF8(ob.getString("GoodsID")));
				order.setContactsPerson(DecodeStringUtil.DecodeBase64ToUTF8(ob.getString("ContactsPerson")));
				order.setContactsPhone(DecodeStringUtil.DecodeBase64ToUTF8(ob.getString("ContactsPhone")));
				order.setIsRealObject(DecodeStringUtil.DecodeBase64ToUTF8(ob.getString("IsRealObject")));
				order.setDispatchingAddress(DecodeStringUtil.DecodeBase64ToUTF8(ob.getString("DispatchingAddress")));
				order.setDispatchingTime(DecodeStringUtil.DecodeBase64ToUTF8(ob.getString("DispatchingTime")));
				order.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(ob.getString("CreateTime")));
				order.setOrderID(DecodeStringUtil.DecodeBase64ToUTF8(ob.getString("OrderID")));
				
				list.add(order);
	       	         
	           String msg="提交订单成功";
	           sendMsgToAct(intent, 2, 1, msg, list);
	    		  
	    	  
	      }else{
	    	  str="提交订单失败";
	    	  sendMsgToAct(intent, -1, 1, str, null);
	       }
		} catch (Exception e) {
			str="抱歉，出错了...";
			sendMsgToAct(intent, 0, 1, str, null);
			e.printStackTrace();
		}
	}

	public void del_goodsOrder(Intent intent) {
		// Deletes an order by ID together with PayStatus and sign. Success replies what=2, arg1=1
		// with no list, on the same Messenger key as order submission, since 107 uses the
		// goodssubmit key.
		String url = intent.getStringExtra("url");
		String ID ="ID="+ intent.getStringExtra("ID") ;
		String PayStatus = "PayStatus="+ intent.getStringExtra("PayStatus") ;
		String sign = "sign="+intent.getStringExtra("sign") ;
		String url2 = getUrlByString(new String[]{url,ID,PayStatus,sign});
		String str=null;
		try {
			String mJSONArray_str=HttpUtils.GetJsonStrByURL(url2);
			
			if(mJSONArray_str!=null && !mJSONArray_str.equalsIgnoreCase("[]")){
				
				
				Log.i("tag", url2 + "<-> " +mJSONArray_str);
				
				JSONObject object=new JSONObject(mJSONArray_str);
				
				// An empty Orders array makes getJSONObject(0) throw, which replies what=0.
				JSONArray array=object.getJSONArray("Orders");
			    JSONObject ob=array.getJSONObject(0);	
			    // Only a "Success" value in "Result" gives the success reply. A missing key
			    // throws and gives what=0.
			    ob.getString("Result");
			    Log.i("tag", ob.getString("Result"));
			    if(ob.getString("Result").equals("Success")){
			    str="删除订单成功";
			    sendMsgToAct(intent, 2, 1, str, null);
			    }else{
			    	str="删除订单失败";
			    	sendMsgToAct(intent, -1, 1, str, null);
			    }
			}else{
				str="删除订单失败";
				sendMsgToAct(intent, -1, 1, str, null);
			}
			
		} catch (Exception e) {
			str="抱歉，出错了...";
			sendMsgToAct(intent, 0, 1, str, null);
			e.printStackTrace();
		}
	}

	public void insert_goodsComm(Intent intent) {
		// Builds the comment request from the commentContent, getGoodPoint, userGUID, GCID and
		// StarLevel extras. getUrlByString puts the comment text into the URL exactly as given.
		String url = intent.getStringExtra("url");
		String commentContent = "commentContent="+intent.getStringExtra("commentContent");
		String getGoodPoint = "getGoodPoint="+ intent.getStringExtra("getGoodPoint") ;
		String userGID = "userGUID="+intent.getStringExtra("userGUID") ;
		String GCID = "GCID="+  intent.getStringExtra("GCID") ;
		String StarLevel = "StarLevel="+  intent.getStringExtra("StarLevel") ;
		// These two values are fixed, so the URL ends with "&StID=0&sign=1".
		String StID = "StID=0" ;
		String Sign = "sign=1" ;
				
		String url2=getUrlByString(new String[]{url,commentContent,getGoodPoint,userGID,GCID,StarLevel,StID,Sign});
		String str=null;
		
		try {
			
			String mJSONArray_str=HttpUtils.GetJsonStrByURL(url2);
	        
		    if(mJSONArray_str != null && !mJSONArray_str.equalsIgnoreCase("[]")){

		    	 Log.i("tag", url2 + "<-> "+mJSONArray_str);
				   JSONObject object=new JSONObject(mJSONArray_str);
			 		
				   // The answer is read from a comments array, not Orders; a missing or empty
				   // array throws and replies what=0.
				   JSONArray array=object.getJSONArray("comments");

				   JSONObject ob=array.getJSONObject(0);
					
				   // As with order deletion, only a "Success" value of "Result" gives the success
				   // reply.
				   ob.getString("Result");
				   Log.i("tag", ob.getString("Result"));

				   if(ob.getString("Result").equals("Success")){
				str="插入商品评论成功";
			    sendMsgToAct(intent, 2, 1, str, null);
				   }else{
					str="插入商品评论失败";
					sendMsgToAct(intent, -1, 1, str, null);
				   }
			}else{
				
				str="插入商品评论失败";
				sendMsgToAct(intent, -1, 1, str, null);
			}
			
		} catch (Exception e) {
			str="抱歉，出错了...";
			sendMsgToAct(intent, 0, 1, str, null);
			e.printStackTrace();
		}

	}

	public void get_goodsCommList(Intent intent) {
		// The url extra is requested as it is, with no parameters appended, so it has to carry the
		// complete query. The comments come back flat, one GoodsCommentModel per entry, without
		// the reply grouping that get_goods_comment builds.
		List list = new ArrayList();
		
		String url = intent.getStringExtra("url");
		
		String str = "";
		try {
			String mJSONArray_str = HttpUtils.GetJsonStrByURL(url);
			if (mJSONArray_str != null) {
				JSONObject mJsonObj = new JSONObject(mJSONArray_str);
				mJSONArray_str = mJsonObj.getString("GoodsComment");
				System.out.println("goodsComm = json  = "+mJSONArray_str);
				// An exact "[]" gives -1 with the no-data text. Data is sent with what=1 and the
				// empty str as its message.
				if(mJSONArray_str.equalsIgnoreCase("[]")){
					str = "没有数据";
					sendMsgToAct(intent, -1, 1, str, null);
				}else{
					Gson gson=new Gson();
					List<GoodsCommentModel> listdate = gson.fromJson(mJSONArray_str,
							new TypeToken<List<GoodsCommentModel>>() {
							}.getType()
							);
					
					for(int i =0; i < listdate.size(); i++){
						GoodsCommentModel listmodel = new GoodsCommentModel();
						listmodel.setCommentContent(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getCommentContent()));
						listmodel.setCommentStatus(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getCommentStatus()));
						listmodel.setCommentTime(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getCommentTime()));
						listmodel.setGetGoodPoint(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getGetGoodPoint()));
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getID()));
						listmodel.setGID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getGID()));
						listmodel.setStarLevel(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getStarLevel()));
						listmodel.setTotalStar(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getTotalStar()));
						listmodel.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getUserGUID()));
						listmodel.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getUserName()));
						listmodel.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getUserIcon()));
						Log.i("tag", "msg<--->" + listmodel.getCommentContent());
						list.add(listmodel);
					}
					
					sendMsgToAct(intent, 1, 1, str, list);
				}

			}else{
				str = ("商品列表获取失败");
				sendMsgToAct(intent, -1, 1, str, null);
			}
		} catch (Exception e) {
			str=("抱歉，出错了...");
			sendMsgToAct(intent, 0, 1, str, null);
			e.printStackTrace();
		}
	}
	//用户订单列表
	public void get_goodsOrders(Intent intent) {
		// Lists a user's orders filtered by PayStatus with base&userGUID=..&PayStatus=..&sign=.. .
		// Two emptiness checks apply: first the whole body against "[]", which gives the
		// list-failure text, then the Orders field against "[]", which gives the no-data text.
		List tem_listdate = new ArrayList();
		String url = intent.getStringExtra("url");
		String userGUID ="userGUID="+ intent.getStringExtra("userGUID") ;
		String PayStatus ="PayStatus="+ intent.getStringExtra("PayStatus") ;
		String sign ="sign="+ intent.getStringExtra("sign") ;
		url=getUrlByString(new String[]{url,userGUID,PayStatus,sign});
		String str = "";
		try {
			String mJSONArray_str = HttpUtils.GetJsonStrByURL(url);
			
			if (mJSONArray_str != null && !mJSONArray_str.equalsIgnoreCase("[]")) {
				Log.i("tag", url + "<-> "+mJSONArray_str);
				JSONObject mJsonObj = new JSONObject(mJSONArray_str);
				// Orders is re-read as raw text so that the empty-array check runs before Gson.
				mJSONArray_str = mJsonObj.getString("Orders");
				if(mJSONArray_str.equalsIgnoreCase("[]")){
					str="没有数据";
					sendMsgToAct(intent, -1, 1, str, null);
				}else{
					Gson gson=new Gson();
					List<GoodsOrderModel> listdate = gson.fromJson(mJSONArray_str,
							new TypeToken<List<GoodsOrderModel>>() {
							}.getType()
							);
					
					for(int i = 0; i < listdate.size(); i++){
						GoodsOrderModel listmodel = new GoodsOrderModel();
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getID())));
						listmodel.setGoodsID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getGoodsID()));
						listmodel.setBuyNum(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getBuyNum()));
						listmodel.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getCreateTime()));
						listmodel.setContactsPhone(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getContactsPhone())));
						listmodel.setContactsPerson(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).ContactsPerson())));
						listmodel.setDispatchingAddress(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getDispatchingAddress()));
						listmodel.setDispatchingTime(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getDispatchingTime())));
						listmodel.setGoodsName(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsName())));
						listmodel.setIsRealObject(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getIsRealObject())));
						listmodel.setOrderID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getOrderID())));
						
						listmodel.setOrderStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getOrderStatus())));
						listmodel.setPayStatus(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getPayStatus())));
						listmodel.setSinglePrice(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSinglePrice()));
						listmodel.setTotalPrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getTotalPrice())));
						listmodel.setSummary(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSummary()));
						listmodel.setGoodsFakePrice(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getGoodsFakePrice()));
						listmodel.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getReMark()));
						listmodel.setSmallPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSmallPicUrl()));
						listmodel.setCommentCount(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getCommentCount()));
						listmodel.setTotalStar(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getTotalStar()));
						
						Log.i("goodsPay"," === "+listmodel.getPayStatus());
						
						tem_listdate.add(listmodel);
					}
					
					sendMsgToAct(intent, 1, 1, str, tem_listdate);
				}

			}else{
				str="商品列表获取失败";
				sendMsgToAct(intent, -1, 1, str, null);
			}
		} catch (Exception e) {
			str="抱歉，出错了...";
			sendMsgToAct(intent, 0, 1, str,null);
			e.printStackTrace();
		}
	}

	public void get_goodsType(Intent intent) {
		// Fetches the goods types under ParentID and rebuilds the local type table from them. The
		// reply groups the top-level types into pages of at most 8, each page mapping a type to
		// its child types.
		String url = intent.getStringExtra("url");
		String ParentID = "ParentID="+intent.getStringExtra("ParentID");
		String sign="sign="+intent.getStringExtra("sign");
		String StID="StID="+intent.getStringExtra("StID");
		url = getUrlByString(new String[] { url, ParentID,sign,StID });
		Log.i("url:", "商品类型地址" + url);

		String str = "";
		LinkedHashMap<GoodsTypeModel,List<GoodsTypeModel>> map=new LinkedHashMap<GoodsTypeModel,List<GoodsTypeModel>>();
		ArrayList<LinkedHashMap> array = new ArrayList<LinkedHashMap>(); // 先大的集合装商品类型

		List<GoodsTypeModel> GoodsTypeModel_Temp;
		 GoodsTypeModel goodsTypeModel;

		String jsonarry = HttpUtils.GetJsonStrByURL(url);// 获取数据
		if (jsonarry != null) {
			// Only the exact body {[]} skips parsing; a null body replies -1 with arg1=1.
			if (!jsonarry.equals("{[]}")) {
				try {
					JSONObject object = new JSONObject(jsonarry);
					JSONArray jarray = object.getJSONArray("goodstype");
					RuntimeExceptionDao<GoodsTypeModel, String> goodsTypeDao = getHelper().get_goods_type();
					List<GoodsTypeModel> list = goodsTypeDao.queryForAll();
					
					// Rows are deleted one at a time by ID after an idExists check. Because the
					// IDs come from queryForAll, each row present before this call is removed
					// before the new rows are written.
					for (int size = 0; size < list.size(); size++) {
						if (goodsTypeDao.idExists(list.get(size).getID())) {
							goodsTypeDao.deleteById(list.get(size).getID());
						}
					}
					
					for (int i = 0; i < jarray.length(); i++) {// 根据条目获得类型名称

						goodsTypeModel = new GoodsTypeModel();
						JSONObject temp = (JSONObject) jarray.get(i);
						goodsTypeModel.setID(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("ID")));
						goodsTypeModel.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("CreateTime")));
						goodsTypeModel.setGoodsTypeName(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("GoodsTypeName")));
						goodsTypeModel.setIsRec(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("IsRec")));
						goodsTypeModel.setTypeIcon(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("TypeIcon")));
						goodsTypeModel.setShowOrder(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("ShowOrder")));
						goodsTypeModel.setParentID(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("ParentID")));
						goodsTypeModel.setTypeStatus(DecodeStringUtil.DecodeBase64ToUTF8(temp.getString("TypeStatus")));
						Log.e("tag", goodsTypeModel.getID()+"---"+goodsTypeModel.getGoodsTypeName());
						// The parent type is stored before its children. The parent is a model
						// built field by field, while the children are the Gson objects decoded in
						// place.
						goodsTypeDao.create(goodsTypeModel);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<GoodsTypeModel>>() {
						}.getType();

						// ChildType is read as text from the parent object and handed to Gson with
						// the list TypeToken.
						GoodsTypeModel_Temp = gson.fromJson(
								temp.getString("ChildType"), listType); // 根据条目获得子类型
						for (GoodsTypeModel type : GoodsTypeModel_Temp) {
							type.setID(DecodeStringUtil.DecodeBase64ToUTF8(type.getID()));
							type.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(type.getCreateTime()));
							type.setGoodsTypeName(DecodeStringUtil.DecodeBase64ToUTF8(type.getGoodsTypeName()));
							type.setIsRec(DecodeStringUtil.DecodeBase64ToUTF8(type.getIsRec()));
							type.setTypeIcon(DecodeStringUtil.DecodeBase64ToUTF8(type.getTypeIcon()));
							type.setShowOrder(DecodeStringUtil.DecodeBase64ToUTF8(type.getShowOrder()));
							type.setParentID(DecodeStringUtil.DecodeBase64ToUTF8(type.getParentID()));
							type.setTypeStatus(DecodeStringUtil.DecodeBase64ToUTF8(type.getTypeStatus()));
							Log.i("tag", type.getGoodsTypeName()+"\\");
							goodsTypeDao.create(type);
						}
						// map is a LinkedHashMap, so within a page the top-level types keep the
						// server's order.
						map.put(goodsTypeModel, GoodsTypeModel_Temp);

						// A page is closed when it reaches 8 types or at the last type. Example:
						// 19 top-level types close pages at i=7, i=15 and i=18, giving maps of 8,
						// 8 and 3 entries. An empty goodstype array gives no pages, and the reply
						// carries an empty list.
						if (i == jarray.length() - 1 || map.size() == 8) { // 每装8份清空集合一次
							array.add(map);
							map = new LinkedHashMap<GoodsTypeModel,List<GoodsTypeModel>>();
						}

					}

					// Sent with what=1 and arg1=3; this is the one handler that uses arg1=3.
					sendMsgToAct(intent, 1, 3, str, array);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			String msg1 = "出错了";
			sendMsgToAct(intent, -1, 1, msg1, null);
		}

	}

	public void get_goodsList(Intent intent) {
			List tem_listdate = new ArrayList();
		
        // load_static must be present. "DOWN" (any case) asks for the first num goods, and other
        // values ask for a later page by top and dtop. Both send StID, GoodsType, ALL, AreaCode,
        // ShowOrder and sign.
        String load_static=intent.getStringExtra("load_static");
        String url2 = null;
        if(load_static.equalsIgnoreCase("DOWN")){
			
			String url = intent.getStringExtra("url");
			String num = "num=" + intent.getStringExtra("num");
			String StID = "StID=" + intent.getStringExtra("StID");
			String GoodsType = "GoodsType="+intent.getStringExtra("GoodsType");
			String ALL="ALL="+intent.getStringExtra("ALL");
			String AreaCode="AreaCode="+intent.getStringExtra("AreaCode");
			String ShowOrder="ShowOrder="+intent.getStringExtra("ShowOrder");
			String sign="sign="+intent.getStringExtra("sign");
			url2 = getUrlByString(new String[]{url, num, StID,GoodsType,ALL,AreaCode,ShowOrder,sign});
		}else{
			String url = intent.getStringExtra("url");
			String top = "top="+intent.getStringExtra("top");
			String dtop ="dtop="+ intent.getStringExtra("dtop");
			String StID = "StID=" + intent.getStringExtra("StID");
			String GoodsType = "GoodsType="+intent.getStringExtra("GoodsType");
			String ALL="ALL="+intent.getStringExtra("ALL");
			String AreaCode="AreaCode="+intent.getStringExtra("AreaCode");
			String ShowOrder="ShowOrder="+intent.getStringExtra("ShowOrder");
			String sign="sign="+intent.getStringExtra("sign");
			url2 = getUrlByString(new String[]{url, top,dtop, StID,GoodsType,ALL,AreaCode,ShowOrder,sign});
		}
		
		Log.i("tag", url2+"-----");
		RuntimeExceptionDao<GoodsListModel, String> goodsListDao = getHelper().get_goodslist();
		try {
			String jsonarry = HttpUtils.GetJsonStrByURL(url2);
			if (jsonarry != null) {
				JSONObject mJsonObj = new JSONObject(jsonarry);
				jsonarry = mJsonObj.getString("goods");
				System.out.println("jsonarry =  = = = "+jsonarry);
				// An exact "[]" gives what=5, arg1=1, the empty-page reply of the list loaders.
				if(jsonarry.equalsIgnoreCase("[]")){
					String msg = "暂无数据";
					sendMsgToAct(intent, 5, 1, msg, null);
				}else{
					Gson gson=new Gson();
					List<GoodsListModel> listdate = gson.fromJson(jsonarry,
							new TypeToken<List<GoodsListModel>>() {
							}.getType()
							);
					
					if(load_static.equalsIgnoreCase("DOWN")){
						
					}
					// The cached goods table is cleared on each non-empty load, whichever
					// direction, so after a later page it holds only that page's goods.
					goodsListDao.delete(goodsListDao.queryForAll());
					for(int i=0;i<listdate.size();i++){
						GoodsListModel listmodel = new GoodsListModel();
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getID())));
						listmodel.setAddress(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getAddress()));
						listmodel.setBeginDate(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getBeginDate()));
						listmodel.setEndDate(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getEndDate()));
						listmodel.setGoodsFakePrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsFakePrice())));
						listmodel.setGoodsFlag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsFlag())));
						listmodel.setGoodsName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getGoodsName()));
						listmodel.setGoodsNo(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsNo())));
						listmodel.setGoodsTag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsTag())));
						listmodel.setGoodsType(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsType())));
						listmodel.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getLatitude())));
						listmodel.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getLongitude())));
						listmodel.setProducterName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getProducterName()));
						listmodel.setSellPrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getSellPrice())));
						listmodel.setSmallPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSmallPicUrl()));
						listmodel.setPayOrders(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getPayOrders()));
						listmodel.setSummary(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSummary()));
						Log.i("JKDSFJLBH", "imageurl === "+listmodel.getSmallPicUrl());
						//添加到数据库
						goodsListDao.create(listmodel);
						
						tem_listdate.add(listmodel);
					}
					sendMsgToAct(intent, 1, 1, "", tem_listdate);
				}

			}else{
				String msg = "商品列表获取失败";
				sendMsgToAct(intent, -1, 1, msg, null);
			}
		} catch (Exception e) {
			String msg = "抱歉，出错了...";
			sendMsgToAct(intent, 0,1, msg, null);
			e.printStackTrace();
		}
	}

	/**
	 * 获取商品详情
	 * 
	 * @param intent
	 */
	public void get_goodsDetail(Intent intent) {
		// A missing or empty GID is rejected with -1 before any request is made.
		String GID=intent.getStringExtra("GID");
		if(GID==null || "".equals(GID)){
			sendMsgToAct(intent, -1, 1,"出错了", null);
		}else{
			GID="GID="+GID;
			String url = intent.getStringExtra("url");
			String sign="sign="+intent.getStringExtra("sign");
			String url2 = getUrlByString(new String[] { url, GID,sign });
			Log.i("url:", url2);

			String str = "";

			GoodsDetailModel goodsDetail;
			
			List goodsDetail_list = new ArrayList();
			List comment_list = new ArrayList();
			List otherGoods_list = new ArrayList();
			
			// The whole body is mapped onto GoodsDetailModel by Gson, including the arrays later
			// returned by getComments and getOtherGoods.
			String jsonarry = HttpUtils.GetJsonStrByURL(url2);// 获取数据
			if (jsonarry != null) {
				try {
				// Only the exact body {[]} counts as a product that is off sale or removed, and it
				// replies -1 with that text.
				if (!jsonarry.equals("{[]}")) {
							Gson gson = new Gson();
							goodsDetail = gson.fromJson(jsonarry,
							GoodsDetailModel.class);
							
							if(goodsDetail!=null){
								
								// The detail object is decoded in place. Comments and other goods
								// are instead copied into new models below.
								goodsDetail.setID(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getID()));
								goodsDetail.setAddress(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getAddress()));
								goodsDetail.setBeginDate(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getBeginDate()));
								goodsDetail.setEndDate(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getEndDate()));
								goodsDetail.setGoodsDetails(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getGoodsDetails()));
								goodsDetail.setGoodsFakePrice(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getGoodsFakePrice()));
								goodsDetail.setGoodsFlag(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getGoodsFlag()));
								goodsDetail.setGoodsName(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getGoodsName()));
								goodsDetail.setGoodsNo(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getGoodsNo()));
								goodsDetail.setGoodsTag(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getGoodsTag()));
								goodsDetail.setGoodsType(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getGoodsType()));
								goodsDetail.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getLatitude()));
								goodsDetail.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getLongitude()));
								goodsDetail.setNotes(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getNotes()));
								goodsDetail.setPayOrders(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getPayOrders()));
								goodsDetail.setPhone(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getPhone()));
								goodsDetail.setPictures(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getPictures()));
								goodsDetail.setProducterName(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getProducterName()));
								goodsDetail.setSellPrice(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getSellPrice()));
								goodsDetail.setSmallPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getSmallPicUrl()));
								goodsDetail.setSummary(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getSummary()));
								goodsDetail.setIsObject(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getIsObject()));
								goodsDetail.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getReMark()));
								goodsDetail.setProducterSmallPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getProducterSmallPicUrl()));
								goodsDetail.setBannerPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getBannerPicUrl()));
								goodsDetail.setLinkMan(DecodeStringUtil.DecodeBase64ToUTF8(goodsDetail.getLinkMan()));
								// Log.i throws on a null message, so a null banner URL would drop
								// into the catch and send what=0.
								Log.i("is", goodsDetail.getBannerPicUrl());
								goodsDetail_list.add(goodsDetail);
								
								// Each comment is copied field by field into a new
								// GoodsCommentModel with every field decoded.
								GoodsCommentModel[] comments = goodsDetail.getComments();
								
								for(GoodsCommentModel c :comments){
									GoodsCommentModel coment = new GoodsCommentModel();
										coment.setCommentContent(DecodeStringUtil.DecodeBase64ToUTF8(c.getCommentContent()));
										coment.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(c.getUserName()));
										coment.setCommentStatus(DecodeStringUtil.DecodeBase64ToUTF8(c.getCommentStatus()));
										coment.setCommentTime(DecodeStringUtil.DecodeBase64ToUTF8(c.getCommentTime()));
										coment.setGetGoodPoint(DecodeStringUtil.DecodeBase64ToUTF8(c.getGetGoodPoint()));
										coment.setGID(DecodeStringUtil.DecodeBase64ToUTF8(c.getGID()));
										coment.setID(DecodeStringUtil.DecodeBase64ToUTF8(c.getID()));
										coment.setStarLevel(DecodeStringUtil.DecodeBase64ToUTF8(c.getStarLevel()));
										coment.setTotalStar(DecodeStringUtil.DecodeBase64ToUTF8(c.getTotalStar()));
										coment.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(c.getUserGUID()));
										coment.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(c.getUserIcon()));
										
										comment_list.add(coment);
								}
								// Other goods are copied like the list loaders' goods, but without
								// AreaName.
								GoodsListModel[] goodslist = goodsDetail.getOtherGoods();
								for(GoodsListModel g : goodslist){
									GoodsListModel listmodel = new GoodsListModel();
									listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(g.getID())));
									listmodel.setAddress(DecodeStringUtil.DecodeBase64ToUTF8(g.getAddress()));
									listmodel.setBeginDate(DecodeStringUtil.DecodeBase64ToUTF8(g.getBeginDate()));
									listmodel.setEndDate(DecodeStringUtil.DecodeBase64ToUTF8(g.getEndDate()));
									listmodel.setGoodsFakePrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(g.getGoodsFakePrice())));
									listmodel.setGoodsFlag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(g.getGoodsFlag())));
									listmodel.setGoodsName(DecodeStringUtil.DecodeBase64ToUTF8(g.getGoodsName()));
									listmodel.setGoodsNo(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(g.getGoodsNo())));
									listmodel.setGoodsTag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(g.getGoodsTag())));
									listmodel.setGoodsType(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(g.getGoodsType())));
									listmodel.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(g.getLatitude())));
									listmodel.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(g.getLongitude())));
									listmodel.setProducterName(DecodeStringUtil.DecodeBase64ToUTF8(g.getProducterName()));
									listmodel.setSellPrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(g.getSellPrice())));
									listmodel.setSmallPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(g.getSmallPicUrl()));
									listmodel.setSummary(DecodeStringUtil.DecodeBase64ToUTF8(g.getSummary()));
									listmodel.setPayOrders(DecodeStringUtil.DecodeBase64ToUTF8(g.getPayOrders()));
									otherGoods_list.add(listmodel);
								}
								
								
								// The reply list always has three entries, in this order: a
								// one-element list with the detail, the decoded comments, then the
								// other goods. Empty arrays give empty lists in their slots.
								ArrayList<List> array = new ArrayList<List>(); // 依次装详情、评论、其他商品
								array.add(goodsDetail_list);
								array.add(comment_list);
								array.add(otherGoods_list);
								
								sendMsgToAct(intent, 1, 1, str, array);
		
							}else {
								String msg = "数据为空";
								sendMsgToAct(intent, -1, 1, msg, null);
							}
				} else {
					String msg = "商品已下架或者移出";
					sendMsgToAct(intent, -1, 1, msg, null);
				}
				} catch (Exception e) {
					sendMsgToAct(intent, 0, 1, "抱歉，出错了...", null);
					e.printStackTrace();
				}
			} else {
				String msg = "网络请求出错";
				sendMsgToAct(intent, -1, 1, msg, null);
			}
		}

	}

	/**
	 * Sends a reply with arg1 copied from what. Its switch covers 101-109, 111, 210 and 409. The
	 * handlers for 111, 210 and 409 call this overload, since the five-argument switch lacks those
	 * codes.
	 */
	private void sendMsgToAct(Intent intent, int what ,String msg_error, List msg) {
		Messenger messenger = null;
		// The api number is read again from the Intent, so the reply goes to the Messenger stored
		// for the code that started the handler.
		int mVloleyApi = intent.getIntExtra("api", 0);
		Bundle extras = intent.getExtras();
		if (extras != null) {

			// Each code has its own extra key holding the caller's Messenger; 103 and 107 share
			// the order-submit key.
			switch (mVloleyApi) {
			case 101:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodslist.message");
				break;
			case 102:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodsdetail.message");
				break;
			case 103:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodssubmit.message");
				break;
			case 104:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodstype.message");
				break;
			case 105:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodsorders.message");
				break;
			case 106:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodscommlist.message");
				break;
			case 107:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodssubmit.message"); //删除订单跟提交与订单在一块的
				break;
			case 108:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodscomm_insert.message");
				break;
			case 109:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodstype_goodslist.message");
				break;
			case 111:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.contacts_address.message");
				break;
			case 409:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goodstype.compare.message");
				break;
			case 210:
				messenger = (Messenger) extras.get("com.evnedor.linxia.baoliao.goodstop_baoliao.message");
				break;
			}
		}
		// When no key matched or the extras were empty, messenger is null. The send below
		// then fails inside the try and is only logged, so no reply arrives.
		Message message = Message.obtain();
		message.arg1 = what;
		message.obj = msg_error;
		message.what = what;
		if (msg != null) {
			Bundle bundle =  new Bundle();
			// The result list becomes the single element of another ArrayList stored under "list",
			// so the receiver takes element 0 of it to get the handler's list. With a null list no
			// data is set, and Message.getData on the receiving side then returns an empty Bundle.
			ArrayList listAll = new ArrayList();
			listAll.add(msg);
			bundle.putParcelableArrayList("list", listAll);
			message.setData(bundle);
			
		}

		try {
			// Exceptions from send, such as RemoteException when the receiving side is gone, are
			// logged as a warning and not rethrown.
			messenger.send(message);
		} catch (Exception e) {
			Log.w(super.getClass().getName(), "Exception Message: " + e.toString());
		}
	}

	/**
	 * Same lookup and packing as the four-argument overload, but arg1 is passed separately. Its
	 * switch lacks 111, 210 and 409 and adds 110, 112-116, 408, 410 and 411.
	 */
	private void sendMsgToAct(Intent intent, int what, int arg1 ,String msg_error, List msg) {
		Messenger messenger = null;
		int mVloleyApi = intent.getIntExtra("api", 0);
		Bundle extras = intent.getExtras();
		if (extras != null) {

			switch (mVloleyApi) {
			case 101:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodslist.message");
				break;
			case 102:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodsdetail.message");
				break;
			case 103:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodssubmit.message");
				break;
			case 104:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodstype.message");
				break;
			case 105:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodsorders.message");
				break;
			case 106:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodscommlist.message");
				break;
			case 107:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodssubmit.message"); //删除订单跟提交与订单在一块的
				break;
			case 108:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodscomm_insert.message");
				break;
			case 109:
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodstype_goodslist.message");
				break;
			case 110: //商品-->搜索
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.search_goodslist.message");
				break;
			case 112://删除联系人
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.del_contacts_address.message");
				break;
			case 113://设置默认联系人
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.default_contacts_address.message");
				break;
			case 114://添加联系人
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.add_contacts_address.message");
				break;
			case 115://修改联系人
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.update_contacts_address.message");
				break;
			case 116://商品首页
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.goodsindex.message");
				break;
			case 408://商品评论
				messenger = (Messenger) extras.get("com.evnedor.linxia.goods.comment.message");
				break;
				
			case 410://商品更多下拉
				messenger = (Messenger) extras.get("com.evnedor.linxia.goodsmore.goodsindex.message");
				break;
			case 411://商品更多上拉
				messenger = (Messenger) extras.get("com.evnedor.linxia.goodsmore.goodsindex_up.message");
				break;
				
			}
			
		}
		Message message = Message.obtain();
		message.arg1 = arg1;
		message.what = what;
		message.obj = msg_error;
		if (msg != null) {
			Bundle bundle =  new Bundle();
			ArrayList listAll = new ArrayList();
			listAll.add(msg);
			bundle.putParcelableArrayList("list", listAll);
			message.setData(bundle);
		}

		try {
			messenger.send(message);
		} catch (Exception e) {
			Log.w(super.getClass().getName(), "Exception Message: " + e.toString());
		}
	}


	/**
	 * Joins the parts with & between them and none after the last. The first part is the base URL
	 * and is used as given, so any ? has to be part of it. Example: {"h/p?a=1","b=2","c=3"} gives
	 * "h/p?a=1&b=2&c=3". One part is returned as it is, and an empty array gives "". Nothing is
	 * encoded, and a null extra arrives as text such as "sign=null" through the callers'
	 * concatenation.
	 */
	public String getUrlByString(String[] strs) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < strs.length; i++) {
			if (i < (strs.length - 1)) {
				sb.append(strs[i] + "&");
			} else {
				sb.append(strs[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * Both overrides only call the superclass. IntentService's onStartCommand queues the Intent
	 * for onHandleIntent.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	public void onCreate() {
		super.onCreate();
	}
	
	//获取商品随机码
	public void get_goodstype_compare(Intent intent) {

		// Requests base&StID=..&Type=..&sign=.. and expects a top-level JSON array. The first
		// element's RandomNum is decoded only to test whether it is empty. The value sent back in
		// the one-element list with what=11 is the undecoded string. An empty decoded value
		// replies what=0 with no list.
		String url = intent.getStringExtra("url");
		String StID = "StID=" + intent.getStringExtra("StID");
		String Type = "Type=" + intent.getStringExtra("Type");
		String sign = "sign=" + intent.getStringExtra("sign");

		String url2 = getUrlByString(new String[] { url, StID, Type ,sign});

		String void_getString = HttpUtils.GetJsonStrByURL(url2);

		// HttpUtils.isJson decides whether parsing happens at all; a body it rejects ends the
		// method without a sendMsgToAct call.
		if (HttpUtils.isJson(void_getString)) {

			try {
				JSONArray array = new JSONArray(
						void_getString);
				JSONObject object = array.getJSONObject(0);
				String rusult = object.getString("RandomNum");
				if (!"".equals(DecodeStringUtil
						.DecodeBase64ToUTF8(rusult))) {
					List<String> list = new ArrayList<String>();
					list.add(rusult);
					sendMsgToAct(intent, 11, "", list);
				} else {
					sendMsgToAct(intent, 0, "", null);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
	
	//获取更多-->下拉
	public void get_goodsmore_goodsindex(Intent intent) {
		// First page of the "more" goods list, requested with
		// base&num=..&StID=..&AreaCode=..&ShowOrder=..&sign=.. and no GoodsType or ALL. Results
		// are not cached. An exact "[]" gives what=5 with the no-data text, and data gives what=1,
		// arg1=1.
		List tem_listdate = new ArrayList();
		String url = intent.getStringExtra("url");
		
		String num = "num=" + intent.getStringExtra("num");
		String StID = "StID=" + intent.getStringExtra("StID");
		String AreaCode = "AreaCode="+intent.getStringExtra("AreaCode");
		String ShowOrder="ShowOrder="+intent.getStringExtra("ShowOrder");
		String sign="sign="+intent.getStringExtra("sign");
		
		url = getUrlByString(new String[] { url, num,StID,AreaCode,ShowOrder,sign });
		String str = "";
		try {
			String mJSONArray_str = HttpUtils.GetJsonStrByURL(url);
			if (mJSONArray_str != null) {
				JSONObject mJsonObj = new JSONObject(mJSONArray_str);
				// goods is read as raw text so the exact "[]" test can run before Gson.
				mJSONArray_str = mJsonObj.getString("goods");
				System.out.println("jsonarry =  = = = "+mJSONArray_str);
				if(mJSONArray_str.equalsIgnoreCase("[]")){
					str = "没有数据";
					sendMsgToAct(intent, 5, 1, str, null);
				}else{
					Gson gson=new Gson();
					List<GoodsListModel> listdate = gson.fromJson(mJSONArray_str,
							new TypeToken<List<GoodsListModel>>() {
							}.getType()
							);
					
					for(int i=0;i<listdate.size();i++){
						GoodsListModel listmodel = new GoodsListModel();
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getID())));
						// Unlike get_goodsList, AreaName is copied and decoded here as well.
						listmodel.setAreaName(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getAreaName())));
						listmodel.setAddress(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getAddress()));
						listmodel.setBeginDate(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getBeginDate()));
						listmodel.setEndDate(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getEndDate()));
						listmodel.setGoodsFakePrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsFakePrice())));
						listmodel.setGoodsFlag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsFlag())));
						listmodel.setGoodsName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getGoodsName()));
						listmodel.setGoodsNo(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsNo())));
						listmodel.setGoodsTag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsTag())));
						listmodel.setGoodsType(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsType())));
						listmodel.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getLatitude())));
						listmodel.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getLongitude())));
						listmodel.setProducterName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getProducterName()));
						listmodel.setSellPrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getSellPrice())));
						listmodel.setSmallPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSmallPicUrl()));
						listmodel.setPayOrders(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getPayOrders()));
						listmodel.setSummary(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSummary()));
						Log.i("JKDSFJLBH", "imageurl === "+listmodel.getSmallPicUrl());
						tem_listdate.add(listmodel);
					}
					
					sendMsgToAct(intent, 1, 1, str, tem_listdate);
				}

			}else{
				str = ("商品更多列表获取失败");
				sendMsgToAct(intent, -1, 1, str, null);
			}
		} catch (Exception e) {
			str=("抱歉，出错了...");
			sendMsgToAct(intent, 0, 1, str, null);
			e.printStackTrace();
		}
	}
	/**
	 * 获取更多-->上拉
	 */
	public void get_goodsmore_goodsindex_up(Intent intent) {
		// Next page of the same list, chosen by top and dtop instead of num. Parsing, decoding and
		// reply codes match get_goodsmore_goodsindex apart from its own empty-page text.
		List tem_listdate = new ArrayList();
		String url = intent.getStringExtra("url");
		
		String top = "top=" + intent.getStringExtra("top");
		String dtop= "dtop=" + intent.getStringExtra("dtop");
		String StID = "StID=" + intent.getStringExtra("StID");
		String AreaCode = "AreaCode="+intent.getStringExtra("AreaCode");
		String ShowOrder="ShowOrder="+intent.getStringExtra("ShowOrder");
		String sign="sign="+intent.getStringExtra("sign");
		
		url = getUrlByString(new String[] { url, top,dtop,StID,AreaCode,ShowOrder,sign });
		String str = "";
		try {
			String mJSONArray_str = HttpUtils.GetJsonStrByURL(url);
			if (mJSONArray_str != null) {
				JSONObject mJsonObj = new JSONObject(mJSONArray_str);
				// As in the first-page loader, an exact "[]" here means there is no further page,
				// and the reply is what=5.
				mJSONArray_str = mJsonObj.getString("goods");
				System.out.println("jsonarry =  = = = "+mJSONArray_str);
				if(mJSONArray_str.equalsIgnoreCase("[]")){
					str = "没有更多数据";
					sendMsgToAct(intent, 5, 1, str, null);
				}else{
					Gson gson=new Gson();
					List<GoodsListModel> listdate = gson.fromJson(mJSONArray_str,
							new TypeToken<List<GoodsListModel>>() {
							}.getType()
							);
					for(int i=0;i<listdate.size();i++){
						GoodsListModel listmodel = new GoodsListModel();
						listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getID())));
						listmodel.setAreaName(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getAreaName())));
						listmodel.setAddress(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getAddress()));
						listmodel.setBeginDate(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getBeginDate()));
						listmodel.setEndDate(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getEndDate()));
						listmodel.setGoodsFakePrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsFakePrice())));
						listmodel.setGoodsFlag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsFlag())));
						listmodel.setGoodsName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getGoodsName()));
						listmodel.setGoodsNo(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsNo())));
						listmodel.setGoodsTag(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsTag())));
						listmodel.setGoodsType(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getGoodsType())));
						listmodel.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getLatitude())));
						listmodel.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getLongitude())));
						listmodel.setProducterName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getProducterName()));
						listmodel.setSellPrice(DecodeStringUtil.DecodeBase64ToUTF8(String.valueOf(listdate.get(i).getSellPrice())));
						listmodel.setSmallPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSmallPicUrl()));
						listmodel.setPayOrders(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getPayOrders()));
						listmodel.setSummary(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getSummary()));
						Log.i("JKDSFJLBH", "imageurl === "+listmodel.getSmallPicUrl());
						tem_listdate.add(listmodel);
					}
					
					sendMsgToAct(intent, 1, 1, str, tem_listdate);
				}

			}else{
				str = ("商品更多列表获取失败");
				sendMsgToAct(intent, -1, 1, str, null);
			}
		} catch (Exception e) {
			str=("抱歉，出错了...");
			sendMsgToAct(intent, 0, 1, str, null);
			e.printStackTrace();
		}
	}
	
}
