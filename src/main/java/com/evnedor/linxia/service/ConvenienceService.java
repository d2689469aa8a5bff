/*
 * Runs lookups for several convenience features off the main thread. Each incoming intent carries
 * an "api" code and a "url"; onHandleIntent picks one fetch method by that code. The method
 * downloads JSON through HttpUtils.GetJsonStrByURL2, unwraps an array field, and maps each element
 * into a list. Each fetch method reports its outcome through sendMsgToAct, which finds a Messenger
 * in the same intent under a key chosen by the same api code. It then posts a Message whose what
 * and arg1 hold a status code, so callers must put both the url and the matching Messenger extra
 * into the intent.
 */
package com.evnedor.linxia.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.linxia.activity.bike.Bike;
import com.evnedor.linxia.activity.bus.BusDetail;
import com.evnedor.linxia.activity.bus.BusLine;
import com.evnedor.linxia.activity.bus.BusLineDetails;
import com.evnedor.linxia.activity.map.CarPark;
import com.evnedor.linxia.activity.traffic.Ticket;
import com.evnedor.linxia.activity.traffic.Traffic;
import com.evnedor.linxia.util.DecodeUtils;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService queues intents and hands them one at a time to onHandleIntent on a worker thread,
 * so the blocking HTTP calls below stay off the main thread and requests to this service never
 * overlap.
 */
public class ConvenienceService extends IntentService {

	public ConvenienceService(String name) {
		super(name);
	}

	/**
	 * The platform instantiates a service through its public no-argument constructor; this one
	 * names the worker thread after the class's full name.
	 */
	@SuppressLint("SimpleDateFormat")
	public ConvenienceService() {
		super("com.evnedor.linxia.service.ConvenienceService");
	}

	/**
	 * An intent without "api" reads as 0 and is dropped before the switch, and any code not listed
	 * falls to default; in both cases nothing is fetched and no Message is sent back. The case
	 * values here must stay in step with those in sendMsgToAct, because that method uses the same
	 * code to find the reply Messenger.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {

		// the "api" extra selects which request to run
		int requestType = intent.getIntExtra("api", 0);
		if (requestType != 0) {
			switch (requestType) {
			case 55:
				searchBusLine(intent);
				break;

			case 58:
				queryBusStation(intent);
				break;
			case 59:
				searchBusStation(intent);
				break;
			case 60:
				searchVideo(intent);
				break;
			case 61:
				searchBusticket(intent);
				break;
			case 54:
				searchBikeStation(intent);
				break;
			case 57:
				searchBusLineDetail(intent);
				break;
			case 200:
				getCarParkInfo(intent);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * If the response object has a "body" field, that field's text replaces the whole response;
	 * without it the whole object text reaches the JSONArray parse below, which throws
	 * JSONException and ends as a data error. Only the exact text "[]" takes the first 404 branch.
	 * An empty array written any other way, such as "[ ]", parses to length 0, builds an empty
	 * list and gets the second 404 text.
	 */
	private void searchBusticket(Intent intent) {
		String url = intent.getStringExtra("url");
		try {
			String jsonStr = HttpUtils.GetJsonStrByURL2(url);
			// A response that is not a JSON object throws JSONException here, which is reported
			// with the data-error message.
			JSONObject body = new JSONObject(jsonStr);
			if (body.has("body")) {
				jsonStr = body.getString("body");
			}
			if ("[]".equals(jsonStr)) {
				sendMsgToAct(intent, 404,
						"暂无更多数据!", null);
			} else {

				JSONArray jsonArray = new JSONArray(jsonStr);
				List<Ticket> ticketList = new ArrayList<Ticket>();
				Gson gson = new Gson();
				if (jsonArray.length() >= 1) {

					for (int i = 0; i < jsonArray.length(); i++) {
						String jsonStr2 = jsonArray.getString(i);
						// getString turns each element back into text and Gson parses it again
						// into a Ticket; an element Gson cannot map throws an unchecked exception
						// that only the final catch of Exception handles.
						Ticket ticket = gson.fromJson(jsonStr2, Ticket.class);
						ticketList.add(ticket);
					}
				}
				if (ticketList.size() > 0) {
					sendMsgToAct(intent, 200, "",
							ticketList);
				} else {
					sendMsgToAct(intent, 404,
							"暂无该站点数据", null);
				}

			}

		} catch (HttpHostConnectException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);

			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);

			e.printStackTrace();
		} catch (ClientProtocolException e) {

			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (JSONException e) {

			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		}
	}

	/**
	 * Same flow as searchBusticket, mapping each element into a Traffic.
	 */
	private void searchVideo(Intent intent) {
		String url = intent.getStringExtra("url");
		try {

			String jsonStr = HttpUtils.GetJsonStrByURL2(url);
			JSONObject body = new JSONObject(jsonStr);
			if (body.has("body")) {
				jsonStr = body.getString("body");
			}
			if ("[]".equals(jsonStr)) {
				sendMsgToAct(intent, 404,
						"暂无更多数据!", null);
			} else {

				JSONArray jsonArray = new JSONArray(jsonStr);
				List<Traffic> cameraInfos = new ArrayList<Traffic>();
				Gson gson = new Gson();
				if (jsonArray.length() >= 1) {

					for (int i = 0; i < jsonArray.length(); i++) {
						String jsonStr2 = jsonArray.getString(i);
						Traffic traffic = gson.fromJson(jsonStr2,
								Traffic.class);
						cameraInfos.add(traffic);
					}
				}
				if (cameraInfos.size() > 0) {
					// DecodeUtils.decode runs only on a non-empty list and before sending, so the
					// receiver always gets the list as that call leaves it.
					DecodeUtils.decode(cameraInfos);
					sendMsgToAct(intent, 200, "",
							cameraInfos);
				} else {
					sendMsgToAct(intent, 404,
							"暂无该站点数据", null);
				}

			}

		} catch (HttpHostConnectException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);

			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);

			e.printStackTrace();
		} catch (ClientProtocolException e) {

			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (JSONException e) {

			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		}
	}

	/**
	 * Same flow as the other lookups, mapping elements into BusLine, but success is reported with
	 * code 202 instead of 200, so the receiving side must accept 202 as a result for this request.
	 */
	private void searchBusStation(Intent intent) {
		String url = intent.getStringExtra("url");
		try {
			String jsonStr = HttpUtils.GetJsonStrByURL2(url);
			JSONObject body = new JSONObject(jsonStr);
			if (body.has("body")) {
				jsonStr = body.getString("body");
			}
			if ("[]".equals(jsonStr)) {
				sendMsgToAct(intent, 404,
						"暂无更多数据!", null);
			} else {

				JSONArray jsonArray = new JSONArray(jsonStr);
				List<BusLine> busLineList = new ArrayList<BusLine>();
				Gson gson = new Gson();
				if (jsonArray.length() >= 1) {

					for (int i = 0; i < jsonArray.length(); i++) {
						String jsonStr2 = jsonArray.getString(i);
						BusLine busInfo = gson.fromJson(jsonStr2,
								BusLine.class);
						busLineList.add(busInfo);
					}
				}
				if (busLineList.size() > 0) {
					sendMsgToAct(intent, 202, "",
							busLineList);
				} else {
					sendMsgToAct(intent, 404,
							"暂无该站点数据", null);
				}

			}

		} catch (HttpHostConnectException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);

			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);

			e.printStackTrace();
		} catch (ClientProtocolException e) {

			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (JSONException e) {

			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		}
	}

	/**
	 * Unwraps the "busLineDetails" field rather than "body"; if that field is absent the whole
	 * object text is parsed as an array and fails as a data error.
	 */
	private void searchBusLine(Intent intent) {

		String url = intent.getStringExtra("url");
		try {

			String jsonStr = HttpUtils.GetJsonStrByURL2(url);
			JSONObject body = new JSONObject(jsonStr);
			if (body.has("busLineDetails")) {
				jsonStr = body.getString("busLineDetails");
			}
			if ("[]".equals(jsonStr)) {
				sendMsgToAct(intent, 404,
						"暂无更多数据!", null);
			} else {

				JSONArray jsonArray = new JSONArray(jsonStr);
				List<BusLineDetails> busLineList = new ArrayList<BusLineDetails>();
				Gson gson = new Gson();
				if (jsonArray.length() >= 1) {

					for (int i = 0; i < jsonArray.length(); i++) {
						String jsonStr2 = jsonArray.getString(i);
						BusLineDetails busInfo = gson.fromJson(jsonStr2,
								BusLineDetails.class);
						busLineList.add(busInfo);
					}
				}
				if (busLineList.size() > 0) {
					sendMsgToAct(intent, 200, "",
							busLineList);
				} else {
					sendMsgToAct(intent, 404,
							"暂无该站点数据", null);
				}

			}

		} catch (HttpHostConnectException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);

			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);

			e.printStackTrace();
		} catch (ClientProtocolException e) {

			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (JSONException e) {

			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		}

	}

	/**
	 * Unlike the other lookups, an exact "[]" body sends the outer object's "errorMsg" text with
	 * 404. If "errorMsg" is missing, getString throws and the generic data-error message is sent
	 * instead.
	 */
	private void getCarParkInfo(Intent intent) {

		String url = intent.getStringExtra("url");

		try {
			String jsonStr = HttpUtils.GetJsonStrByURL2(url);
			// Writes the full raw response to the log at error level under the tag "tag" before
			// any parsing.
			Log.e("tag",jsonStr);
			JSONObject body = new JSONObject(jsonStr);
			if (body.has("body")) {
				jsonStr = body.getString("body");
			}
			if ("[]".equals(jsonStr)) {
				jsonStr = body.getString("errorMsg");

				sendMsgToAct(intent, 404,
						jsonStr, null);
			} else {
				JSONArray jsonArray = new JSONArray(jsonStr);

				List<CarPark> carParks = new ArrayList<CarPark>();

				// There is no length guard here; an empty array simply skips the loop and leads to
				// the 404 branch below.
				for (int i = 0; i < jsonArray.length(); i++) {
					String pJsonstr = jsonArray.getString(i);

					Gson gson = new Gson();

					CarPark carPark = gson.fromJson(pJsonstr,
							CarPark.class);

					carParks.add(carPark);
				}

				if (carParks.size() > 0) {
					sendMsgToAct(intent, 200, "",
							carParks);
				} else {

					sendMsgToAct(intent, 404,
							"暂无该站点数据", null);

				}

			}

		} catch (HttpHostConnectException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);

			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);

			e.printStackTrace();
		} catch (ClientProtocolException e) {

			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (JSONException e) {

			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		}

	}

	/**
	 * Same flow as searchBusticket, mapping each element into a Bike and replying with 200 on a
	 * non-empty list.
	 */
	private void searchBikeStation(Intent intent) {
		String url = intent.getStringExtra("url");
		try {

			String jsonStr = HttpUtils.GetJsonStrByURL2(url);
			JSONObject body = new JSONObject(jsonStr);
			if (body.has("body")) {
				jsonStr = body.getString("body");
			}
			if ("[]".equals(jsonStr)) {
				sendMsgToAct(intent, 404,
						"暂无更多数据!", null);
			} else {

				JSONArray jsonArray = new JSONArray(jsonStr);
				List<Bike> bikes = new ArrayList<Bike>();
				Gson gson = new Gson();
				if (jsonArray.length() >= 1) {

					for (int i = 0; i < jsonArray.length(); i++) {
						String jsonStr2 = jsonArray.getString(i);

						Bike bike = gson.fromJson(jsonStr2, Bike.class);
						bikes.add(bike);

					}

				}
				if (bikes.size() > 0) {
					sendMsgToAct(intent, 200, "", bikes);
				} else {
					sendMsgToAct(intent, 404,
							"暂无该站点数据", null);
				}

			}

		} catch (HttpHostConnectException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);

			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);

			e.printStackTrace();
		} catch (ClientProtocolException e) {

			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (JSONException e) {

			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "数据异常!",
					null);

			e.printStackTrace();
		}

	}

	/**
	 * Unwraps the "clientBusLineStations" field instead of "body" and maps its elements into
	 * BusDetail.
	 */
	private void searchBusLineDetail(Intent intent) {
		String url = intent.getStringExtra("url");
		try {

			String jsonStr = HttpUtils.GetJsonStrByURL2(url);
			JSONObject body = new JSONObject(jsonStr);
			if (body.has("clientBusLineStations")) {
				jsonStr = body.getString("clientBusLineStations");
			}
			if ("[]".equals(jsonStr)) {
				sendMsgToAct(intent, 404,
						"暂无更多数据!", null);
			} else {

				JSONArray jsonArray = new JSONArray(jsonStr);
				List<BusDetail> busLineList = new ArrayList<BusDetail>();
				Gson gson = new Gson();
				if (jsonArray.length() >= 1) {

					for (int i = 0; i < jsonArray.length(); i++) {
						String jsonStr2 = jsonArray.getString(i);
						BusDetail busInfo = gson.fromJson(jsonStr2,
								BusDetail.class);
						busLineList.add(busInfo);
					}
				}
				if (busLineList.size() > 0) {
					sendMsgToAct(intent, 200, "",
							busLineList);
				} else {
					sendMsgToAct(intent, 404,
							"暂无该站点数据", null);
				}

			}

		} catch (HttpHostConnectException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (JSONException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		}

	}

	/**
	 * Builds a list of plain strings rather than Gson-mapped objects, taking a single field from
	 * each element of the unwrapped "body" array.
	 */
	private void queryBusStation(Intent intent) {
		String url = intent.getStringExtra("url");
		try {

			String jsonStr = HttpUtils.GetJsonStrByURL2(url);
			JSONObject body = new JSONObject(jsonStr);
			if (body.has("body")) {
				jsonStr = body.getString("body");
			}
			if ("[]".equals(jsonStr)) {
				sendMsgToAct(intent, 404,
						"暂无更多数据!", null);
			} else {

				JSONArray jsonArray = new JSONArray(jsonStr);
				List<String> busLineList = new ArrayList<String>();

				// Elements are parsed with org.json instead of Gson, so a non-object element
				// throws JSONException and the whole request fails with the data-error message.
				if (jsonArray.length() >= 1) {

					for (int i = 0; i < jsonArray.length(); i++) {
						String jsonStr2 = jsonArray.getString(i);
						// Only the "fzdmc" field of each element is kept. An element without it
						// throws JSONException, and the whole request fails with a data error.
						JSONObject jsonObject = new JSONObject(jsonStr2);
						String busInfo = jsonObject.getString("fzdmc");
						busLineList.add(busInfo);
					}
				}
				if (busLineList.size() > 0) {
					sendMsgToAct(intent, 200, "",
							busLineList);
				} else {
					sendMsgToAct(intent, 404,
							"暂无该站点数据", null);
				}

			}

		} catch (HttpHostConnectException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 404,
					"网络连接超时，请检查网络!", null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (JSONException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		}

	}

	/**
	 * Every reply goes back through the Messenger that the caller put into the request intent. The
	 * method re-reads "api" from that intent to choose the extra key, so it must receive the same
	 * intent that was dispatched. For example, api 200 looks under the carpark message key, while
	 * api 55 uses the bus-line key.
	 */
	private void sendMsgToAct(Intent intent, int resultCode, String errInfo,
			List list) {

		int send_api = intent.getIntExtra("api", 0);
		// 获取请求的action
		String receiveMessengerExtra = "";
		Messenger activityMessage = null;
		Bundle extras = intent.getExtras();
		// With no extras at all, activityMessage stays null and the send below fails.
		if (extras != null) {
			switch (send_api) {

			// Each key must match the one the caller used when putting its Messenger into the
			// intent; a mismatch leaves activityMessage null for that request.
			case 55:
				receiveMessengerExtra = "com.evnedor.chenzhou.SEARCH_BUS_LINEMESSENGER.message";
				activityMessage = (Messenger) extras
						.get(receiveMessengerExtra);
				break;

			case 58:
				receiveMessengerExtra = "com.evnedor.chenzhou.SEARCH_BUS_STATION_MESSENGER.message";
				activityMessage = (Messenger) extras
						.get(receiveMessengerExtra);
				break;
			case 59:
				receiveMessengerExtra = "com.evnedor.chenzhou.SEARCH_BUS_STATION_BYNAME_MESSENGER.message";
				activityMessage = (Messenger) extras
						.get(receiveMessengerExtra);
				break;
			case 60:
				receiveMessengerExtra = "com.evnedor.chenzhou.SEARCH_VIDEO_MESSENGER.message";
				activityMessage = (Messenger) extras
						.get(receiveMessengerExtra);
				break;
			case 61:
				receiveMessengerExtra = "com.evnedor.chenzhou.SEARCH_BUSTICKET_MESSENGER.message";
				activityMessage = (Messenger) extras
						.get(receiveMessengerExtra);
				break;
			case 54:
				receiveMessengerExtra = "com.evnedor.chenzhou.BIKE_STATION_SEARCH_MESSENGER.message";
				activityMessage = (Messenger) extras
						.get(receiveMessengerExtra);
				break;
			case 200:// 获取车位信息
				receiveMessengerExtra = "com.evnedor.linxia.convenience.carpark.message";
				activityMessage = (Messenger) extras
						.get(receiveMessengerExtra);
				break;
			case 57:
				receiveMessengerExtra = "com.evnedor.chenzhou.SEARCH_LINE_DETAIL_MESSENGER.message";
				activityMessage = (Messenger) extras
						.get(receiveMessengerExtra);
				break;
			default:
				break;
			}

		}
		// Message.obtain reuses a pooled instance. what and arg1 both carry resultCode, and obj
		// carries the text: empty on success, or a message on 404.
		Message activityMsg = Message.obtain();

		activityMsg.arg1 = resultCode;
		activityMsg.obj = errInfo;
		activityMsg.what = resultCode;
		// The result list is not copied element by element: the "list" entry holds one element,
		// the result list itself. A receiver reads element 0 of that entry to get the results; on
		// 404 no data bundle is attached.
		if (list != null) {
			Bundle bundle = new Bundle();
			ArrayList arrayList = new ArrayList();
			arrayList.add(list);

			bundle.putParcelableArrayList("list", arrayList);
			activityMsg.setData(bundle);

		}

		// Any failure while sending, including a null Messenger or a receiver that is gone, is
		// caught here and only logged as a warning, so the caller gets no reply.
		try {
			activityMessage.send(activityMsg);
		} catch (Exception e) {
			// super.getClass() returns the runtime class, so the tag is this service's class name.
			Log.w(super.getClass().getName(),
					"Exception Message: " + e.toString());
		}

	}

}
