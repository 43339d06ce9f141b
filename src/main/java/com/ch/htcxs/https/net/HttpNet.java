/*
 * Wraps each server endpoint in one static method. Each method builds a string-to-string parameter
 * map from its arguments, hands it with an address from Urls to an OkHttp3Utils helper, and relays
 * the reply to a NetListener. On success, the anonymous DataCallBack parses the body with Gson,
 * reads the code and message fields, reports them through ShowUtils, and passes the code with the
 * unmodified body to the listener. On failure it only logs and toasts the request, so the listener
 * hears nothing. Thirty-nine of the forty-eight methods open a loading dialog first, nine skip it,
 * and no method in this class closes it.
 */
package com.ch.htcxs.https.net;

import android.content.Context;

import com.ch.htcxs.https.OkHttp3Utils;
import com.ch.htcxs.https.Urls;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.ShowUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

/**
 * Holds only static request methods and no fields, so no call depends on an earlier one having
 * run; callers use the class name rather than an instance.
 */
public class HttpNet {

	/**
	 * The explicit no-argument constructor does nothing beyond Object's, so an instance carries no
	 * data and affects no request.
	 */
	public HttpNet() {
		super();
	}

	/**
	 * 租车指南
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void guidelines_net(final Context context, final NetListener netListener) {
		// The context is used only to open this loading dialog; nothing in this method closes it
		// again, on success or failure.
		ShowUtils.showLoadingDialog(context);

		// The address is read from the static Urls field each time the method runs, not cached
		// here.
		String Url = Urls.guidelines_url;
		// This endpoint takes no fields, but the helper still gets a non-null, empty map.
		HashMap<String, String> params = new HashMap<String, String>();

		// The final qualifiers let the anonymous DataCallBack capture netListener; the callback is
		// created fresh on every call and keeps no state between calls.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				// Gson parses the raw body here. Malformed JSON throws a parse exception, which
				// the throws clause on requestSuccess lets escape to the helper before the toast
				// or listener are reached.
				JsonElement jsonElement = new JsonParser().parse(result);
				// getAsJsonObject throws IllegalStateException if the top level is an array or
				// primitive. A missing code field makes get return null, so getAsString throws
				// NullPointerException. A numeric code such as 1 comes back as the string "1".
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				// message is required too: a reply that has code but no message fails the same
				// way, before anything is shown.
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				// Logs the whole body and toasts the server's message every time requestSuccess
				// runs, whatever code holds, so an error code still produces a toast.
				ShowUtils.showLogAndToast(result, message);

				// The listener is optional. With null, the request still runs and the toast still
				// shows, but the reply is dropped. The raw body is passed on unchanged, so the
				// listener must parse it again for its data.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			// Failure branch: only the request is logged and toasted, the IOException is not
			// passed on, and getRetCodeString is never called, so a caller waiting on the listener
			// gets no signal.
			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 城市
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void cities_net(final Context context, final NetListener netListener) {
		// Follows the same steps as guidelines_net: dialog, empty map, getFormRequest, then the
		// shared success handling.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.cities_url;
		// No fields are sent, so every call asks the same address with the same empty map.
		HashMap<String, String> params = new HashMap<String, String>();

		// The callback is a separate anonymous instance from the one in guidelines_net, even
		// though its body is the same.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				// Both code and message must exist as primitives; otherwise the exception ends the
				// callback before the toast.
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The city data stays inside the raw body; it is never extracted here.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			// The listener is not told about transport failures, only about parsed replies.
			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 获取验证码
	 * 
	 * @param context
	 * @param phone
	 * @param netListener
	 */
	public static void smsCode_net(final Context context, String phone, final NetListener netListener) {
		// The dialog is opened before the phone number is even placed in the map, so it appears
		// even if later steps throw.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.smsCode_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// The phone string is sent exactly as given, with no format or emptiness check. A null
		// value is still stored, because HashMap accepts null values.
		params.put("phone", phone);
		// action is fixed to the literal "1" on every call; a caller cannot change it through this
		// method.
		params.put("action", "1");

		// Goes through postFormRequest instead of getFormRequest; how the map is encoded is up to
		// that helper.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				// The user learns the outcome only from the server's message text in the toast;
				// this code does not tell success and error codes apart.
				ShowUtils.showLogAndToast(result, message);

				// Any branching on the outcome has to happen in the listener, using code.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			// A failed send gives only the log and toast; no retry happens here.
			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 图片上传
	 * 
	 * @param context
	 * @param file_path
	 * @param netListener
	 */
	public static void imgUpload_net(final Context context, String file_path, final NetListener netListener) {
		// The dialog opens before the upload starts; like the others, this method never closes it.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.upload_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// Only the path string goes into the map, under key file; reading the file and building
		// the upload body is left to formDataJsonRequest.
		params.put("file", file_path);

		// The only method in this class that uses formDataJsonRequest; its callback type and
		// handling match the other methods.
		OkHttp3Utils.formDataJsonRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				// The toast shows the server's message for the upload, whatever the code.
				ShowUtils.showLogAndToast(result, message);

				// The listener gets the body so it can read whatever the server returned for the
				// file; nothing is extracted here.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			// On failure, only the request is reported, not the path that was being uploaded.
			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 登录
	 * 
	 * @param context
	 * @param phone
	 * @param sms_code
	 * @param netListener
	 */
	public static void login_net(final Context context, String phone, String sms_code, final NetListener netListener) {
		// Login uses the same shared steps; this method itself stores nothing.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.login_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// phone is sent as given, like in smsCode_net, so both calls need the same string for the
		// code to match on the server.
		params.put("phone", phone);
		// The argument sms_code is sent under the key code. That key has the same name as the
		// reply field read below, but the two are unrelated.
		params.put("code", sms_code);

		// A post through the form helper, like the other methods that submit user input.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				// The toast shows the server's login message even when login is refused.
				ShowUtils.showLogAndToast(result, message);

				// The class keeps no fields, so any session data in the reply is dropped unless
				// the listener saves it from the body.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			// The listener is not called on transport failure, so a login screen waiting on it
			// gets no callback.
			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 用户信息
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void infos_net(final Context context, final NetListener netListener) {

		// Unlike most methods here, no loading dialog is opened, and context is never used in this
		// method.
		String Url = Urls.infos_url;
		// No fields are sent; the request carries nothing that identifies the user, so anything
		// identifying them must come from outside this map.
		HashMap<String, String> params = new HashMap<String, String>();

		// Read through getFormRequest with an empty map.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				// message is still read and its value discarded, so a reply without it throws as
				// elsewhere. Nothing is logged or toasted on success, which keeps this call
				// silent.
				jsonElement.getAsJsonObject().get("message").getAsString();

				// The only success path in the class that reaches the listener without a toast
				// first.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			// Failures are still logged and toasted, even though successes are silent.
			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 我的消息
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void messages_net(final Context context, final NetListener netListener) {
		// Shows the dialog, then reads the messages endpoint with no fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.messages_url;
		// An empty map: no paging is sent, unlike drivers_net or articles_net.
		HashMap<String, String> params = new HashMap<String, String>();

		// Same callback handling as guidelines_net.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				// The message toast appears on every parsed reply, including an empty list.
				ShowUtils.showLogAndToast(result, message);

				// The list stays inside the body for the listener to parse.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			// Only the request is reported on failure.
			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 押金减免首页
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void depositReductionPage_net(final Context context, final NetListener netListener) {
		// Dialog first, then a read with no fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.depositReductionPage_url;
		// Empty map; the page content is decided by the server alone.
		HashMap<String, String> params = new HashMap<String, String>();

		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Code and body go to the listener only if one was given.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			// No listener call on failure.
			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 我的驾驶员
	 * 
	 * @param context
	 * @param page
	 * @param num
	 * @param netListener
	 */
	public static void drivers_net(final Context context, String page, String num, final NetListener netListener) {
		// Shows the dialog, then requests one page of the driver list.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.drivers_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// page is sent as the string given. For example, page "2" with num "10" goes out as page=2
		// and num=10, with no numeric check or default.
		params.put("page", page);
		// num is put even when empty or null; only cars_net drops empty values.
		params.put("num", num);

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Paging state is not kept here; the caller must track which page to ask for next.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 新增驾驶员
	 * 
	 * @param context
	 * @param name
	 * @param phone
	 * @param id_card
	 * @param netListener
	 */
	public static void driverAdd_net(final Context context, String name, String phone, String id_card,
			final NetListener netListener) {
		// Dialog, then a post of the new driver's fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.driverAdd_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// name, phone and id_card are all put without checks, so empty or null values reach the
		// helper as they are.
		params.put("name", name);
		params.put("phone", phone);
		params.put("id_card", id_card);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The listener gets the reply; whatever it holds about the added driver stays
				// inside the body.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 编辑驾驶员
	 * 
	 * @param context
	 * @param id
	 * @param name
	 * @param phone
	 * @param id_card
	 * @param netListener
	 */
	public static void driverEdit_net(final Context context, String id, String name, String phone, String id_card,
			final NetListener netListener) {
		// Same fields as driverAdd_net plus id, sent to a different address.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.driverEdit_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// id is always put here, unlike the submit methods that add id only when it is non-empty,
		// so an empty id is sent as an empty value.
		params.put("id", id);
		params.put("name", name);
		params.put("phone", phone);
		params.put("id_card", id_card);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The edit result reaches the caller only through code and body.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 删除驾驶员
	 * 
	 * @param context
	 * @param id
	 * @param netListener
	 */
	public static void driverDel_net(final Context context, String id, final NetListener netListener) {
		// Dialog, then a post naming the driver to remove.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.driverDel_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// Only id is sent; it is not checked for null or empty.
		params.put("id", id);

		// A post, like the other driver changes.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The listener should check code before updating any local list, since an error
				// reply reaches it the same way.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 意见反馈
	 * 
	 * @param context
	 * @param content
	 * @param netListener
	 */
	public static void feedbackSubmit_net(final Context context, String content, final NetListener netListener) {
		// Dialog, then a post of the feedback text.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.feedbackSubmit_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// content is sent as given; no length or emptiness limit is applied here.
		params.put("content", content);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The toast has already shown the server's reply by the time the listener runs.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 修改个人信息
	 * 
	 * @param context
	 * @param cover
	 * @param nickname
	 * @param sex
	 * @param birthday
	 * @param netListener
	 */
	public static void infosEdit_net(final Context context, String cover, String nickname, String sex, String birthday,
			final NetListener netListener) {
		// Dialog, then a post of four profile fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.infosEdit_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// cover is sent as a plain string; no file is uploaded by this method.
		params.put("cover", cover);
		params.put("nickname", nickname);
		params.put("sex", sex);
		// All four fields are always sent, so a caller changing one field must also pass values
		// for the other three, which go out as given, even if empty.
		params.put("birthday", birthday);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Updated profile data, if the server returns any, is left in the body for the
				// listener.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 提交|修改身份证信息
	 * 
	 * @param context
	 * @param id
	 * @param name
	 * @param number
	 * @param expiry_date
	 * @param face_image
	 * @param national_emblem_image
	 * @param netListener
	 */
	public static void idCardSubmit_net(final Context context, String id, String name, String number,
			String expiry_date, String face_image, String national_emblem_image, final NetListener netListener) {
		// Dialog, then a post of identity document fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.idCardSubmit_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// id is added only when it is non-null and has at least one character. id "12" sends
		// id=12, while null or "" leaves the key out entirely, so one call covers both the case
		// with no id and the case with one.
		if (null != id && id.length() > 0)
			params.put("id", id);
		// The remaining five fields are put without checks; null values stay in the map and go to
		// the helper unchanged.
		params.put("name", name);
		params.put("number", number);
		params.put("expiry_date", expiry_date);
		// face_image and national_emblem_image are plain strings here; any image must already be
		// uploaded or referenced by the caller.
		params.put("face_image", face_image);
		params.put("national_emblem_image", national_emblem_image);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The listener receives code and body for both the no-id and the with-id case
				// alike.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 新增|编辑学历资质
	 * 
	 * @param context
	 * @param area
	 * @param school
	 * @param study_status
	 * @param in_take_date
	 * @param level
	 * @param owner
	 * @param image
	 * @param id
	 * @param netListener
	 */
	public static void schoolQualificationSubmit_net(final Context context, String area, String school,
			String study_status, String in_take_date, String level, String owner, String image, String id,
			final NetListener netListener) {
		// Dialog, then a post of education fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.schoolQualificationSubmit_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// The seven descriptive fields are always put, empty or not.
		params.put("area", area);
		params.put("school", school);
		params.put("study_status", study_status);
		params.put("in_take_date", in_take_date);
		params.put("level", level);
		params.put("owner", owner);
		// image is a string value, not file data.
		params.put("image", image);
		// The check is null-safe because null is tested before length() runs. Putting id after the
		// other fields, instead of before them as idCardSubmit_net does, makes no difference,
		// since HashMap keeps no insertion order.
		if (null != id && id.length() > 0) // 如果是编辑，就多传一个id
			params.put("id", id);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Same shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 提交|修改驾驶认证资质
	 * 
	 * @param context
	 * @param owner
	 * @param number
	 * @param level
	 * @param start_date
	 * @param expiry_date
	 * @param file_no
	 * @param main_image
	 * @param second_image
	 * @param id
	 * @param netListener
	 */
	public static void drivingLicenceSubmit_net(final Context context, String owner, String number, String level,
			String start_date, String expiry_date, String file_no, String main_image, String second_image, String id,
			final NetListener netListener) {
		// Dialog, then a post of licence fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.drivingLicenceSubmit_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// owner, number and level are put as given.
		params.put("owner", owner);
		params.put("number", number);
		params.put("level", level);
		params.put("start_date", start_date);
		params.put("expiry_date", expiry_date);
		params.put("file_no", file_no);
		// main_image and second_image are both always put, even if one is empty.
		params.put("main_image", main_image);
		params.put("second_image", second_image);
		// Same id rule as idCardSubmit_net: it is sent only when it is non-null and non-empty.
		if (null != id && id.length() > 0)
			params.put("id", id);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The listener must check code itself, because an error reply arrives the same way
				// as a success.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 提交|修改车辆认证资质
	 * 
	 * @param context
	 * @param pale_no
	 * @param owner
	 * @param brand_model
	 * @param vehicle_identification_number
	 * @param engine_number
	 * @param registration_date
	 * @param issue_date
	 * @param main_image
	 * @param second_image
	 * @param id
	 * @param netListener
	 */
	public static void carSubmit_net(final Context context, String pale_no, String owner, String brand_model,
			String vehicle_identification_number, String engine_number, String registration_date, String issue_date,
			String main_image, String second_image, String id, final NetListener netListener) {
		// Dialog, then a post of vehicle registration fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.carSubmit_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// The pale_no argument is sent under the key plat_no, not under the parameter's own name.
		params.put("plat_no", pale_no);
		params.put("owner", owner);
		params.put("brand_model", brand_model);
		params.put("vehicle_identification_number", vehicle_identification_number);
		params.put("engine_number", engine_number);
		params.put("registration_date", registration_date);
		params.put("issue_date", issue_date);
		params.put("main_image", main_image);
		// Both image strings are always put.
		params.put("second_image", second_image);
		// id is sent only when it is non-empty, as in the other submit methods.
		if (null != id && id.length() > 0)
			params.put("id", id);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The body is passed on unchanged.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 提交|修改房产认证资质
	 * 
	 * @param context
	 * @param owner
	 * @param address
	 * @param unit
	 * @param built_up_area
	 * @param expiry_date
	 * @param image
	 * @param id
	 * @param netListener
	 */
	public static void houseSubmit_net(final Context context, String owner, String address, String unit,
			String built_up_area, String expiry_date, String image, String id, final NetListener netListener) {
		// Dialog, then a post of property fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.houseSubmit_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// Six fields are always put; only id is optional.
		params.put("owner", owner);
		params.put("address", address);
		params.put("unit", unit);
		params.put("built_up_area", built_up_area);
		params.put("expiry_date", expiry_date);
		// image is a single string, unlike the two-image car and licence methods.
		params.put("image", image);
		// id "" or null omits the key; any other string is sent.
		if (null != id && id.length() > 0)
			params.put("id", id);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 驾驶员详情
	 * 
	 * @param context
	 * @param id
	 * @param netListener
	 */
	public static void driver_net(final Context context, String id, final NetListener netListener) {
		// No dialog and no use of context; only the driver id is sent.
		String Url = Urls.driver_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// id is put as given, even if null.
		params.put("id", id);

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The message is still toasted on success here, even though no dialog was shown.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 短视频列表
	 * 
	 * @param context
	 * @param page
	 * @param num
	 * @param netListener
	 */
	public static void videos_net(final Context context, String page, String num, final NetListener netListener) {
		// No dialog here, unlike articles_net, which sends the same two fields.
		String Url = Urls.videos_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// page and num are sent as given strings, with no defaults.
		params.put("page", page);
		params.put("num", num);

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Each parsed page arrives at the listener as a full body; this method does not
				// merge pages.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 文章列表
	 * 
	 * @param context
	 * @param page
	 * @param num
	 * @param netListener
	 */
	public static void articles_net(final Context context, String page, String num, final NetListener netListener) {
		// The same paging fields as videos_net, but this method does show the dialog.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.articles_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// page and num are always put, empty or not.
		params.put("page", page);
		params.put("num", num);

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 短视频详细
	 * 
	 * @param context
	 * @param id
	 * @param netListener
	 */
	public static void video_net(final Context context, String id, final NetListener netListener) {
		// No dialog; only the id is sent.
		String Url = Urls.video_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// id goes into the map unchecked.
		params.put("id", id);

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The toast still shows on success.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 热门搜索
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void searchHots_net(final Context context, final NetListener netListener) {
		// Dialog, then a read with no fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.searchHots_url;
		// Empty map.
		HashMap<String, String> params = new HashMap<String, String>();

		// Same callback handling as guidelines_net.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The list stays inside the body.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 长租 提交意向
	 * 
	 * @param context
	 * @param item_title
	 * @param name
	 * @param phone
	 * @param city
	 * @param use_time
	 * @param netListener
	 */
	public static void longRentalSubmit_net(final Context context, String item_title, String name, String phone,
			String city, String use_time, final NetListener netListener) {
		// Dialog, then a post of five intent fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.longRentalSubmit_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// item_title, name, phone, city and use_time are all put without checks.
		params.put("item_title", item_title);
		params.put("name", name);
		params.put("phone", phone);
		params.put("city", city);
		// use_time is sent as the string given; no parsing happens here.
		params.put("use_time", use_time);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The listener decides what to do from code.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 获取长租选项
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void longRentalItems_net(final Context context, final NetListener netListener) {
		// Dialog, then a read of the options used by longRentalSubmit_net.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.longRentalItems_url;
		// Empty map.
		HashMap<String, String> params = new HashMap<String, String>();

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The options are parsed from the body by the listener, not here.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 最新版本
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void latestVersions_net(final Context context, final NetListener netListener) {
		// Dialog, then a read with no fields; the app's own version is not sent.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.latestVersions_url;
		// Empty map, so any comparison of versions has to happen in the listener.
		HashMap<String, String> params = new HashMap<String, String>();

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The body goes to the listener unchanged.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 首页
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void homePage_net(final Context context, final NetListener netListener) {
		// Dialog, then a read with no fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.homePage_url;
		// Empty map.
		HashMap<String, String> params = new HashMap<String, String>();

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 私人订制 提交意向
	 * 
	 * @param context
	 * @param start_time
	 * @param end_time
	 * @param city
	 * @param scene
	 * @param budget
	 * @param phone
	 * @param netListener
	 */
	public static void customCarSubmit_net(final Context context, String start_time, String end_time, String city,
			String scene, String budget, String phone, final NetListener netListener) {
		// The dialog opens before the null-sensitive checks below, so it is already showing if one
		// of them throws.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.customCarSubmit_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// start_time is sent only when it is not the empty string. Calling equals on the argument
		// means a null value throws NullPointerException here.
		if (!start_time.equals(""))
			params.put("start_time", start_time);
		// end_time is checked on its own, so start "x" with end "" sends start_time alone; unlike
		// car_net, the two are not kept together.
		if (!end_time.equals(""))
			params.put("end_time", end_time);
		// city, scene, budget and phone are always put, empty or not.
		params.put("city", city);
		params.put("scene", scene);
		params.put("budget", budget);
		params.put("phone", phone);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 私人订制选项
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void customCarItems_net(final Context context, final NetListener netListener) {
		// Dialog, then a read of the options used by customCarSubmit_net.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.customCarItems_url;
		// Empty map.
		HashMap<String, String> params = new HashMap<String, String>();

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 私人订制 获取销售联系方式
	 * 
	 * @param context
	 * @param apply_id
	 * @param netListener
	 */
	public static void customCarApplyTel_net(final Context context, String apply_id, final NetListener netListener) {
		// Dialog, then a post carrying a single id.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.customCarApplyTel_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// apply_id is put as given.
		params.put("apply_id", apply_id);

		// Posts rather than reads, even though the call only asks for information.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Whatever contact data comes back stays in the body for the listener.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 包车 提交意向
	 * 
	 * @param context
	 * @param item_title
	 * @param name
	 * @param phone
	 * @param city
	 * @param use_time
	 * @param netListener
	 */
	public static void charteredCarSubmit_net(final Context context, String item_title, String name, String phone,
			String city, String use_time, final NetListener netListener) {
		// Same fields and keys as longRentalSubmit_net, sent to a different address.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.charteredCarSubmit_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// All five fields are always put.
		params.put("item_title", item_title);
		params.put("name", name);
		params.put("phone", phone);
		params.put("city", city);
		// use_time is a plain string.
		params.put("use_time", use_time);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 获取包车选项
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void charteredCarItems_net(final Context context, final NetListener netListener) {
		// Dialog, then a read with no fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.charteredCarItems_url;
		// Empty map.
		HashMap<String, String> params = new HashMap<String, String>();

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The body goes to the listener unchanged.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 车辆筛选配置
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void carsConfig_net(final Context context, final NetListener netListener) {
		// No dialog, and context is unused in this method.
		String Url = Urls.carsConfig_url;
		// Empty map.
		HashMap<String, String> params = new HashMap<String, String>();

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The toast still shows on success, even though no dialog was opened.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 所有车辆
	 * 
	 * @param context
	 * @param page
	 * @param num
	 * @param keyword
	 * @param start_time
	 * @param end_time
	 * @param brand
	 * @param flag_for_android
	 * @param sort
	 * @param netListener
	 */
	public static void cars_net(final Context context, String page, String num, String keyword, String start_time,
			String end_time, String brand, String flag_for_android, String sort, final NetListener netListener) {
		// No dialog here. All eight filter arguments must be non-null, because each one is tested
		// with equals before use and null throws NullPointerException.
		String Url = Urls.cars_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// Every field follows one rule: an empty string means the key is left out. With page "1"
		// and every other argument "", the map holds only page=1.
		if (!page.equals(""))
			params.put("page", page);
		if (!num.equals(""))
			params.put("num", num);
		// keyword is sent as typed, with no trimming, so " " is non-empty and is sent.
		if (!keyword.equals(""))
			params.put("keyword", keyword);
		if (!start_time.equals(""))
			params.put("start_time", start_time);
		if (!end_time.equals(""))
			params.put("end_time", end_time);
		if (!brand.equals(""))
			params.put("brand", brand);
		// flag_for_android is sent under its own name when non-empty; its values are not read
		// here.
		if (!flag_for_android.equals(""))
			params.put("flag_for_android", flag_for_android);
		// sort is the last optional key; with all eight arguments empty, the helper receives an
		// empty map.
		if (!sort.equals(""))
			params.put("sort", sort);

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 汽车详情
	 * 
	 * @param context
	 * @param car_id
	 * @param start_time
	 * @param end_time
	 * @param netListener
	 */
	public static void car_net(final Context context, String car_id, String start_time, String end_time,
			final NetListener netListener) {
		// No dialog; car_id is always sent and the time range is optional.
		String Url = Urls.car_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// car_id is put without checks.
		params.put("car_id", car_id);
		// The times are sent only when both are non-empty: start "a" with end "" sends neither, so
		// the map never holds just one of them. A null start_time throws, but a null end_time
		// throws only when start_time is non-empty, because && stops early.
		if (!start_time.equals("") && !end_time.equals("")) {
			params.put("start_time", start_time);
			params.put("end_time", end_time);
		}

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 车辆日历
	 * 
	 * @param context
	 * @param car_id
	 * @param netListener
	 */
	public static void calendar_net(final Context context, String car_id, final NetListener netListener) {
		// No dialog; only car_id is sent.
		String Url = Urls.calendar_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// car_id is put as given.
		params.put("car_id", car_id);

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * app提交订单
	 * 
	 * @param context
	 * @param car_id
	 * @param city
	 * @param address
	 * @param start_time
	 * @param end_time
	 * @param driver_id
	 * @param netListener
	 */
	public static void rentalSubmit_net(final Context context, String car_id, String city, String address,
			String start_time, String end_time, String driver_id, final NetListener netListener) {
		// Dialog, then a post of six order fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.rentalSubmit_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// All six fields are always put, without checks; an empty driver_id is still sent.
		params.put("car_id", car_id);
		params.put("city", city);
		params.put("address", address);
		params.put("start_time", start_time);
		params.put("end_time", end_time);
		// Uses the same keys as rentalBudget_net, so the same values can be passed to both.
		params.put("driver_id", driver_id);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Whatever the reply says about the new order reaches the caller only through code
				// and body.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 我的租单
	 * 
	 * @param context
	 * @param page
	 * @param status
	 * @param num
	 * @param netListener
	 */
	public static void rentals_net(final Context context, String page, String status, String num,
			final NetListener netListener) {
		// No dialog; page, status and num are all sent.
		String Url = Urls.rentals_url;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		// status is sent as given; this method does not read its values.
		params.put("status", status);
		params.put("num", num);

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 租单评价
	 * 
	 * @param context
	 * @param order_id
	 * @param content
	 * @param netListener
	 */
	public static void rentalEvaluate_net(final Context context, String order_id, String content,
			final NetListener netListener) {
		// Dialog, then a post of an order id and a review text.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.rentalEvaluate_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// order_id and content are put without checks.
		params.put("order_id", order_id);
		params.put("content", content);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 取消订单
	 * 
	 * @param context
	 * @param order_id
	 * @param because
	 * @param netListener
	 */
	public static void rentalCancel_net(final Context context, String order_id, String because,
			final NetListener netListener) {
		// Dialog, then a post of an order id and a reason.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.rentalCancel_url;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("order_id", order_id);
		// because is sent as given, for example a text chosen from the list that cancelBecause_net
		// fetches; it is not checked here.
		params.put("because", because);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The listener should check code before updating the order locally, since an error
				// reply reaches it the same way.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 租金预算
	 * 
	 * @param context
	 * @param car_id
	 * @param city
	 * @param address
	 * @param start_time
	 * @param end_time
	 * @param driver_id
	 * @param netListener
	 */
	public static void rentalBudget_net(final Context context, String car_id, String city, String address,
			String start_time, String end_time, String driver_id, final NetListener netListener) {
		// Same six fields and keys as rentalSubmit_net, sent to a different address.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.rentalBudget_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// All fields are always put.
		params.put("car_id", car_id);
		params.put("city", city);
		params.put("address", address);
		params.put("start_time", start_time);
		params.put("end_time", end_time);
		params.put("driver_id", driver_id);

		// A post, even though it only asks for a figure.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// The budget values stay inside the body for the listener.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 租单详情
	 * 
	 * @param context
	 * @param order_id
	 * @param netListener
	 */
	public static void rental_net(final Context context, String order_id, final NetListener netListener) {
		// Dialog, then a read of one order by order_id.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.rental_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// order_id is put as given.
		params.put("order_id", order_id);

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 取消理由
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void cancelBecause_net(final Context context, final NetListener netListener) {
		// Dialog, then a read with no fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.cancelBecause_url;
		// Empty map.
		HashMap<String, String> params = new HashMap<String, String>();

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 获取接口地址
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void apiUrls_net(final Context context, final NetListener netListener) {
		// Dialog, then a read of the addresses endpoint, whose own address comes from Urls.
		ShowUtils.showLoadingDialog(context);

		// The address for this request is itself taken from Urls.
		String Url = Urls.apiUrls_url;
		HashMap<String, String> params = new HashMap<String, String>();

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Only the body is passed on; this method writes nothing back into Urls.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 支付
	 * 
	 * @param context
	 * @param order_id
	 * @param should_pay_id
	 * @param acct_name
	 * @param id_card
	 * @param card_no
	 * @param netListener
	 */
	public static void orderLPayOrder_net(final Context context, String order_id, String should_pay_id,
			String acct_name, String id_card, String card_no, final NetListener netListener) {
		// Dialog, then a post of payment fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.orderLPayOrder_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// order_id and should_pay_id are put without checks.
		params.put("order_id", order_id);
		params.put("should_pay_id", should_pay_id);
		params.put("acct_name", acct_name);
		params.put("id_card", id_card);
		// acct_name, id_card and card_no are put exactly as received, with no formatting or check
		// here.
		params.put("card_no", card_no);

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// On success, the full body is logged by showLogAndToast before the listener runs.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 获取车辆参数
	 * 
	 * @param context
	 * @param vehicle_id
	 * @param netListener
	 */
	public static void carParams_net(final Context context, String vehicle_id, final NetListener netListener) {
		// Dialog, then a read of one vehicle's parameters.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.carParams_url;
		HashMap<String, String> params = new HashMap<String, String>();
		// vehicle_id is put as given.
		params.put("vehicle_id", vehicle_id);

		// A read through getFormRequest.
		OkHttp3Utils.getFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Shared reply handling.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

	/**
	 * 注销帐号
	 * 
	 * @param context
	 * @param netListener
	 */
	public static void deleteSelf_net(final Context context, final NetListener netListener) {
		// Dialog, then a post with no fields.
		ShowUtils.showLoadingDialog(context);

		String Url = Urls.deleteSelf_url;
		// The map is empty, so anything that identifies the account must come from outside this
		// map.
		HashMap<String, String> params = new HashMap<String, String>();

		// A post through postFormRequest.
		OkHttp3Utils.postFormRequest(Url, params, new OkHttp3Utils.DataCallBack() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				JsonElement jsonElement = new JsonParser().parse(result);
				String code = jsonElement.getAsJsonObject().get("code").getAsString();
				String message = jsonElement.getAsJsonObject().get("message").getAsString();
				ShowUtils.showLogAndToast(result, message);

				// Nothing local is cleared here; the listener receives code and body and must act
				// on them.
				if (null != netListener)
					netListener.getRetCodeString(code, result);
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ShowUtils.showLogAndToast(request);
			}
		});
	}

}
