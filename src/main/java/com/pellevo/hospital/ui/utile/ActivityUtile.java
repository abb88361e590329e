/*
 * Starts app screens by building explicit Intents, attaching payloads and launching them. Helpers
 * without an Activity parameter start from MainApplication.mainContext, so that context must be
 * set first; the rest start from the given Activity. Every launching helper adds
 * FLAG_ACTIVITY_NEW_TASK. Data objects go as Serializable extras, mostly under "bean"; the patient
 * list goes as Parcelables under "list". getDeviceInfo instead returns a JSON string with the MAC
 * address and a device id.
 */
package com.pellevo.hospital.ui.utile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.net.parameters.in.UserConsultForm;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.AddSFScheduleActivity;
import com.pellevo.hospital.ui.activity.AddScheduleActivity;
import com.pellevo.hospital.ui.activity.CZSJActivity;
import com.pellevo.hospital.ui.activity.ChooseAdviceActivity;
import com.pellevo.hospital.ui.activity.ConsultDetailActivity;
import com.pellevo.hospital.ui.activity.DocEssayDetailActivity;
import com.pellevo.hospital.ui.activity.EditTempletActivity;
import com.pellevo.hospital.ui.activity.ImageActivity;
import com.pellevo.hospital.ui.activity.MassMessageActivity;
import com.pellevo.hospital.ui.activity.MessageTempletActivity;
import com.pellevo.hospital.ui.activity.PatientDetailsActiivty;
import com.pellevo.hospital.ui.activity.RecordChatActivity;
import com.pellevo.hospital.ui.activity.ScheduleDetailActivity;
import com.pellevo.hospital.ui.activity.SeeTempletActivity;
import com.pellevo.hospital.ui.activity.TempletActivity;
import com.pellevo.hospital.ui.activity.register.RegisterSureActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * 界面跳转工具
 */
public class ActivityUtile {

	/**
	 * 跳转Activity 无传值
	 * 
	 * @param cls
	 */
	public static void startActivityCommon(Class<?> cls) {
		// Passes a null bundle, which the two-argument overload treats as no extras.
		startActivityCommon(cls, null);
	}

	/**
	 * 跳转Activity 有传值
	 * 
	 * @param cls
	 * @param bundle
	 */
	public static void startActivityCommon(Class<?> cls,
			Bundle bundle) {
		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.setClass(MainApplication.mainContext, cls);
		// mainContext need not be an Activity, and starting an Activity from any other Context
		// without a new-task flag makes the platform throw.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MainApplication.mainContext.startActivity(intent);
	}
	
	/**
	 * 拨打电话
	 * @param phone
	 */
	public static void callPhone(String phone){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call. The
        // number is concatenated as given, so a null phone yields the text tel:null.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.mainContext.startActivity(intent);
	}
	/**
	 * 挂号界面
	 * @param did
	 */
	public static void papers(String did){

        Intent intent = new Intent();
        // The id travels as a plain string extra named "did", not inside a bundle.
        intent.putExtra("did", did);
        intent.setClass(MainApplication.mainContext, RegisterSureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.mainContext.startActivity(intent);
	}

	/**
	 * 患者号源界面
	 * @param bean
	 * @param activity
	 */
	public static void patientDetails(DocPatientVo bean, Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PatientDetailsActiivty.class);
        
        Bundle arg = new Bundle();
        arg.putSerializable("bean", bean);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 号源查看模板
	 * @param bean
	 * @param activity
	 */
	public static void ScheduleModelDetails(DocScheduleModle bean, Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, SeeTempletActivity.class);
        
        Bundle arg = new Bundle();
        arg.putSerializable("bean", bean);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 编辑模板
	 * @param bean
	 * @param activity
	 */
	public static void ScheduleModelEdit(DocScheduleModle bean, Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, EditTempletActivity.class);
        
        Bundle arg = new Bundle();
        arg.putSerializable("bean", bean);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 模板直发号源
	 * @param bean
	 * @param patient
	 * @param activity
	 */
	public static void ScheduleModelSF(DocScheduleModle bean, DocPatientVo patient, Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, AddSFScheduleActivity.class);
        
        Bundle arg = new Bundle();
        arg.putSerializable("bean", bean);
        // Two objects share one bundle under distinct keys: "bean" for the template and "patient"
        // for the patient.
        arg.putSerializable("patient", patient);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 患者添加短信
	 * @param bean
	 * @param activity
	 */
	public static void AddSFM(DocPatientVo bean, Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, MessageTempletActivity.class);
        
        Bundle arg = new Bundle();
        arg.putSerializable("bean", bean);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 号源模板
	 * @param bean
	 * @param activity
	 */
	public static void ScheduleModel(DocScheduleModle bean, Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, TempletActivity.class);
        
        Bundle arg = new Bundle();
        arg.putSerializable("bean", bean);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 群发短信
	 * @param list
	 * @param activity
	 */
	public static void MassMessage(ArrayList<DocPatientVo> list, Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, MassMessageActivity.class);
        
        Bundle arg = new Bundle();
        // putParcelableArrayList needs Parcelable elements, while other helpers pass DocPatientVo
        // through putSerializable, so the type implements both; the receiver must read "list" back
        // as Parcelables.
        arg.putParcelableArrayList("list", list);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 患者加号
	 * @param bean
	 * @param activity
	 */
	public static void patientAddSchedule(DocPatientVo bean, Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, AddScheduleActivity.class);
        
        Bundle arg = new Bundle();
        arg.putSerializable("bean", bean);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 查看号源详情
	 * @param bean
	 * @param activity
	 */
	public static void scheduleDetails(DocSchedule bean,Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, ScheduleDetailActivity.class);
        
        Bundle arg = new Bundle();
        arg.putSerializable("bean", bean);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 咨询信息详情
	 * @param bean
	 * @param activity
	 */
	public static void consultDetails(UserConsultForm bean,Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, ConsultDetailActivity.class);
        
        Bundle arg = new Bundle();
        arg.putSerializable("bean", bean);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 聊天记录界面
	 * @param bean
	 * @param activity
	 * @param index
	 */
	public static void recordChat(DocPatientVo bean,Activity activity,int index){
        Intent intent = new Intent();
        intent.setClass(activity, RecordChatActivity.class);
        
        Bundle arg = new Bundle();
        arg.putSerializable("bean", bean);
        // index is set on the Intent first and the bundle is merged in after; putExtras adds to
        // the existing extras, and since the keys differ both values arrive.
        intent.putExtra("index", index);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 聊天记录界面
	 * @param bean
	 * @param activity
	 * @param index
	 * @param type
	 */
	public static void recordChat(DocPatientVo bean,Activity activity,int index,String type){
        Intent intent = new Intent();
        intent.setClass(activity, RecordChatActivity.class);
        
        Bundle arg = new Bundle();
        arg.putSerializable("bean", bean);
        intent.putExtra("index", index);
        // Apart from this extra the overload matches the three-argument one, so a receiver reading
        // "type" from the other overload gets null.
        intent.putExtra("type", type);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 显示照片
	 * @param activity
	 * @param url
	 * @param sdPath
	 */
	public static void imageActivity(Activity activity, String url,String sdPath){
        Intent intent = new Intent();
        intent.setClass(activity, ImageActivity.class);
        
        // Both paths go as plain string extras with no check for null or empty values.
        intent.putExtra("url", url);
        intent.putExtra("sdPath", sdPath);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * 设置号源时间段发送数据
	 * @param activity
	 */
	public static void timeActivity(Activity activity){	
        Intent intent = new Intent();
        intent.setClass(activity, CZSJActivity.class);
        // send is the string "true", not a boolean, so it must be read with getStringExtra;
        // getBooleanExtra would return its default value.
        intent.putExtra("send", "true");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
	
	/**
	 * Opens the article screen with the article under "bean", like the other detail helpers.
	 */
	public static void essayDetails(GhArticle bean, Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, DocEssayDetailActivity.class);
        
        Bundle arg = new Bundle();
        arg.putSerializable("bean", bean);
        intent.putExtras(arg);
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}

	/**
	 * Same pattern as timeActivity: no payload except "send" with the string value "true".
	 */
	public static void AdviceActivity(Activity activity){
		Intent intent = new Intent();
		intent.setClass(activity, ChooseAdviceActivity.class);
		intent.putExtra("send", "true");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/**
	 * 获取设备的唯一标识，deviceId
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceInfo(Context context) {
		// Any exception in the lookups, such as a missing permission or an absent service, ends in
		// the catch, and the method returns null.
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs the phone-state permission and may return null or empty, for
			// example on devices without telephony.
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// If the MAC is null, org.json's put removes the key, so "mac" is then missing from
			// the output.
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			// The fallback order for device_id is the telephony id, then the MAC, then ANDROID_ID.
			// A later source is used only when the earlier result is null or empty.
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
			// Example: with an empty telephony id and a MAC present, the JSON holds the same value
			// under both mac and device_id.
			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// null signals failure, so callers must check for it before parsing.
		return null;
	}
}
