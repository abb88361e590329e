/*
 * Process-wide holder for the logged-in doctor's session and for data handed between screens.
 * onCreate stores the application context statically, registers a connectivity receiver and writes
 * default notification settings on first run. User, user list, type and group list are cached in
 * fields and loaded lazily from DataSave, and each setter writes through to DataSave. Mutators
 * raise change flags so other screens can detect updates. It also uploads the push client id,
 * clears tokens and caches, and tracks which push notification tags are shown.
 */
package com.pellevo.hospital.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.common.constants.ClientInfo;
import com.common.constants.Constants;
import com.common.net.NetSourceListener;
import com.common.piicmgr.BitmapMgr;
import com.igexin.sdk.PushManager;
import com.pellevo.hospital.db.chat.ChatMessageDao;
import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.db.patient.ScheduleCalendarDao;
import com.pellevo.hospital.net.parameters.in.AdviceResult;
import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.net.parameters.in.DocPatPostVo;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.net.parameters.in.HosAddres;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.UserConsultForm;
import com.pellevo.hospital.net.parameters.in.UserMedicalInfoVo;
import com.pellevo.hospital.net.parameters.in.YyghYyysVo;
import com.pellevo.hospital.net.parameters.outs.AppregisterBean;
import com.pellevo.hospital.net.source.push.PushData;
import com.pellevo.hospital.net.source.push.PushNetsouce;
import com.pellevo.hospital.ui.receive.NetStateReceiver;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.NotificationManage;
import com.pellevo.hospital.ui.utile.NumberUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainApplication extends Application {

	/**
	 * Assigned in onCreate so code without its own Context can reach the application context.
	 */
	public static Context mainContext;

	public static Map<String, Long> map;

	/**
	 * Only ever set to true in this class; whoever reads them is responsible for resetting them.
	 */
	public static boolean patientListIsChange = false;
	public static boolean mesIsChange = false;
	public static boolean groupIsChange = false;

	public int addPlus = 0;// 可预约加号数

	public boolean isAddNumChange = false;// 可预约加号数是否有修改

	public boolean isDocScheduleChange;

	public DocSchedule docSchedule;

	public List<DocSchedule> docScheduleLit;

	public DocPatientVo docPatient;

	public DocPatPostVo docPatPostVo;

	public List<GroupBean> groupList;

	public String time;

	public AdviceResult advice;

	public boolean isadviceChange;

	public HosAddres allAddNum;

	public Map<String, AdviceResult> selectedCb = new HashMap<String, AdviceResult>();

	public BasePushResult basePushResult;

	public GhArticle ghArticle;

	public AppregisterBean AppregisterBean;

	public String cid;

	public Activity activity;

	public UserMedicalInfoVo userMedicalInfoVo;
	public UserConsultForm userConsultForm;

	private LoingUserBean user;

	private List<YyghYyysVo> userList;

	/**
	 * Names of push notifications currently tracked; maintained by setPushTag and removeTag.
	 */
	private ArrayList<String> pushTag = new ArrayList<String>();

	@Override
	public void onCreate() {
		super.onCreate();
		mainContext = getApplicationContext();
		ClientInfo.getInstance();
		BitmapMgr.init(getResources());
		// Registered on the application, so the receiver lives as long as the process.
		registerReceiver(new NetStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		initData();
	}

	/**
	 * 首次运行时写入默认设置
	 */
	private void initData() {
		String isReseive = DataSave.readData(DataSave.GET_NEWMESSAGE);
		// 初次运行
		if (isReseive.equals("")) {
			DataSave.saveData(DataSave.GET_NEWMESSAGE, "true");
			DataSave.saveData(DataSave.GET_VIOCE, "true");
			DataSave.saveData(DataSave.GET_ZD, "true");
		}

		// The quiet-period start and end are written together, so they are set only when no start
		// time is stored yet.
		String timeStart = DataSave.readData(DataSave.TIME_FREE_START);
		if (timeStart.equals("")) {
			DataSave.saveData(DataSave.TIME_FREE_START, "21:00");
			DataSave.saveData(DataSave.TIME_FREE_END, "07:00");
		}
	}

	/**
	 * 用户信息
	 * 
	 * @param bean
	 */
	public void setUser(LoingUserBean bean) {
		this.user = bean;
		String docid = "" + bean.getDocId();
		String olddocId = DataSave.readData(DataSave.DOCTOR_ID);
		// Ids are compared as strings, so docId 42 matches a stored "42". When a different doctor
		// logs in, the cached groups and the patient, schedule and chat tables are cleared before
		// the new id is saved, so none of the previous doctor's data remains.
		if (!docid.equals(olddocId)) {
			setGroupList(null);
			PatientListDao.deltePatient();
			ScheduleCalendarDao.delteSchedule();
			ChatMessageDao.delte();
			DataSave.saveData(DataSave.DOCTOR_ID, "" + bean.getDocId());
		}

		// The user object is persisted on every call, even for the same doctor.
		DataSave.saveObjToData(bean, DataSave.USER);
	}

	/**
	 * 存储的用户信息
	 */
	public LoingUserBean getLoginUser() {
		if (this.user == null) {
			user = (LoingUserBean) DataSave.getObjectFromData(DataSave.USER);
		}
		return user;
	}

	public List<YyghYyysVo> getUserList() {
		if (userList == null) {
			userList = (List<YyghYyysVo>)DataSave.getObjectFromData(DataSave.USER_LIST);
		}
		return userList;
	}

	public void setUserList(List<YyghYyysVo> userList) {
		this.userList = userList;
		DataSave.saveObjToData(userList, DataSave.USER_LIST);
	}

	private String type;

	/**
	 * 用户类型
	 */
	public String getType() {
		if (type == null) {
			type = (String) DataSave.getObjectFromData(DataSave.USER_TYPE);
		}
		return type;
	}

	public void setType(String type) {
		this.type = type;
		DataSave.saveObjToData(type, DataSave.USER_TYPE);
	}

	public void setChangePatientList(DocPatientVo bean) {
		docPatient = bean;
		PatientListDao.updataPatient(bean);
		patientListIsChange = true;
	}

	/**
	 * Unlike setChangePatientList, this only holds the patient in memory and leaves the DAO
	 * untouched.
	 */
	public void setChangeMes(DocPatientVo bean) {
		docPatient = bean;
		mesIsChange = true;
	}

	public void setChangePatientList(List<DocPatientVo> list) {
		// An empty list returns early without raising patientListIsChange.
		if (list.size() == 0)
			return;
		PatientListDao.updataPatient(list);
		patientListIsChange = true;
	}

	public List<DocPatientVo> getPatientList(String gid) {
		// gid is parsed with a default of 0, so a non-numeric gid selects patients whose group id
		// parses to 0. Only patients with status "1" are kept.
		int id = NumberUtils.getIntDefault(gid, 0);
		List<DocPatientVo> list = PatientListDao.getList();
		List<DocPatientVo> groupList = new ArrayList<DocPatientVo>();
		for (int i = 0; i < list.size(); i++) {
			DocPatientVo vo = list.get(i);
			if (vo.getStatus().equals("1")) {
				long gtoupId = NumberUtils.getLong(vo.getGroupId());
				if (id == gtoupId)
					groupList.add(vo);
			}
		}
		return groupList;
	}

	public void setChangeGroup(String groupid, boolean removeGroup, int delect,
			String groupName) {
		// An empty groupid leaves the id at -1.
		long gtoupId = -1;

		if (!TextUtils.isEmpty(groupid)) {
			gtoupId = NumberUtils.getInt(groupid);
		}
		// Either renames a group and subtracts delect from its patient count, or, when removeGroup
		// is set, removes the group and adds its count to the first group whose id is null or 0.
		// Example: removing group 5 with "3" patients when the default group has "10" leaves the
		// default group at "13".
		List<GroupBean> groupList = getGroupList();
		if (groupList == null || groupList.size() == 0) {
			return;
		}
		int allcount = 0;
		for (int i = 0; i < groupList.size(); i++) {
			GroupBean group = groupList.get(i);
			long id = NumberUtils.getLong(group.getGroupId());
			if (id == gtoupId && removeGroup) {
				allcount = NumberUtils.getIntDefault(group.getPatCount(), 0);
				// The loop breaks right after removal, so the shift in indices does not matter.
				groupList.remove(i);
				break;
			}

			if (id == gtoupId) {
				int count = NumberUtils.getInt(group.getPatCount());
				group.setPatCount((count - delect) + "");
				group.setGroupName(groupName);
				break;
			}

		}
		// allcount stays 0 when no group matched or the removed group had no patients, so nothing
		// is moved.
		if (removeGroup && allcount != 0) {
			for (int i = 0; i < groupList.size(); i++) {
				GroupBean group = groupList.get(i);
				if (group.getGroupId() == null || group.getGroupId() == 0) {
					int count = NumberUtils.getIntDefault(group.getPatCount(), 0);
					group.setPatCount((count + allcount) + "");
					break;
				}
			}
		}
		setGroupList(groupList);
		groupIsChange = true;
	}

	/**
	 * Moves one patient between groups by comparing the string form of each id. A group with "4"
	 * patients that matches groupid goes to "3". If both ids name the same group, the decrement
	 * and increment cancel out.
	 */
	public void setChangeGroup(String groupid, String newGroupId) {
		List<GroupBean> groupList = getGroupList();
		if (groupList == null) {
			return;
		}
		for (int i = 0; i < groupList.size(); i++) {
			GroupBean group = groupList.get(i);
			String id = "" + group.getGroupId();
			if (id.equals(groupid)) {
				int count = NumberUtils.getInt(group.getPatCount());
				group.setPatCount((count - 1) + "");
			}
			if (id.equals(newGroupId)) {
				int count = NumberUtils.getInt(group.getPatCount());
				group.setPatCount((count + 1) + "");
			}

		}
		setGroupList(groupList);
		groupIsChange = true;
	}

	/**
	 * Passing null clears both the cached list and the stored copy.
	 */
	public void setGroupList(List<GroupBean> list) {
		groupList = list;
		DataSave.saveObjToData(list, DataSave.GROUP_LIST);
	}

	public List<GroupBean> getGroupList() {
		if (groupList == null) {
			groupList = (List<GroupBean>) DataSave.getObjectFromData(DataSave.GROUP_LIST);
		}
		return groupList;
	}

	public GroupBean getGroup(Long grupId) {
		GroupBean groupBean = null;
		groupList = getGroupList();
		for (int i = 0; i < groupList.size(); i++) {
			groupBean = groupList.get(i);
			// Both sides are compared as strings, so a null grupId matches a group whose id is
			// also null.
			if (("" + grupId).equals(("" + groupBean.getGroupId()))) {
				return groupBean;
			}
		}
		return null;
	}

	public void setScheduleChange(DocSchedule docSchedule,
			List<DocSchedule> list) {
		// A non-null list replaces the schedule list in the DAO. Otherwise the single schedule is
		// applied, with isDelete taking precedence over isChange. Only this single-schedule path
		// raises isDocScheduleChange.
		if (list != null) {
			docScheduleLit = list;
			ScheduleCalendarDao.addDocSchedule(list, null);
		} else {
			this.docSchedule = docSchedule;
			isDocScheduleChange = true;
			if (docSchedule.isDelete) {
				ScheduleCalendarDao.delteSchedule(docSchedule.getScheduleId());
			} else if (docSchedule.isChange) {
				ScheduleCalendarDao.changeDocSchedule(docSchedule);
			}
		}
	}

	public boolean isPatientFriendListIsChange() {
		return patientFriendListIsChange;
	}

	public void setPatientFriendListIsChange(boolean patientFriendListIsChange) {
		this.patientFriendListIsChange = patientFriendListIsChange;
	}

	public boolean patientFriendListIsChange = false;

	public void uploadingPushId() {
		// Uploads only when a push client id is set. The assistant token is preferred over the
		// doctor token, and no request is sent if both are empty. The listener only logs.
		if (!TextUtils.isEmpty(cid)) {
			PushNetsouce netSource = new PushNetsouce();
			netSource.setListener(new NetSourceListener<PushData>() {
				@Override
				public void sendMessage(int id, PushData obj) {
					DLog.e("推送id上传成功：" + id, cid + "");
				}
			});
			if (!TextUtils.isEmpty(Constants.getTOKEN_AID()))
				netSource.token = Constants.getTOKEN_AID();
			else
				netSource.token = Constants.getTOKEN_DOC();
			netSource.pushId = cid;
			if (!TextUtils.isEmpty(netSource.token))
				netSource.doRequest();
		}
	}

	/**
	 * Logout: both tokens are emptied, caches cleared and push turned off.
	 */
	public void clearToken() {
		Constants.setTOKEN_AID("");
		Constants.setTOKEN_DOC("");
		clearCache();
		PushManager.getInstance().turnOffPush(getApplicationContext());
	}

	/**
	 * 清除应用缓存目录及webview缓存数据库
	 */
	public void clearCache() {
		File file = getApplicationContext().getCacheDir();
		// Runs only for an existing directory; the WebView databases are deleted separately
		// afterwards.
		if (null != file && file.exists() && file.isDirectory()) {
			deleteAll(file);
		}
		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");
	}

	/**
	 * Empties the private image, public image and voice cache directories when each exists.
	 */
	public void deleteFile() {
		File file;

		file = new File(FileUtil.getImageCachePathPrivate());
		if (null != file && file.exists() && file.isDirectory()) {
			deleteAll(file);
		}
		file = new File(FileUtil.getImageCachePathPublic());
		if (null != file && file.exists() && file.isDirectory()) {
			deleteAll(file);
		}

		file = new File(FileUtil.getVoiceCacheFilePath());
		if (null != file && file.exists() && file.isDirectory()) {
			deleteAll(file);
		}

	}

	public static void deleteAll(File file) {
		// Files and empty directories are deleted directly; other directories are handled by
		// recursing into their children.
		if (file.isFile() || file.list().length == 0) {
			file.delete();
		} else {
			File[] files = file.listFiles();
			for (File child : files) {
				deleteAll(child);
				child.delete();
			}
		}
	}

	public boolean setPushTag(String name, boolean delect) {
		// Returns whether the name was already tracked, and adds it only when it is absent and
		// delect is false. A first call with "a" returns false and adds it; a second call returns
		// true.
		boolean contains = pushTag.contains(name);
		if (!delect && !contains) {
			pushTag.add(name);
		}
		return contains;
	}

	public void removeTag(String name, int code) {
		pushTag.remove(name);
		// Also cancels the shown notification identified by the name and code.
		NotificationManage.cancleNofication(mainContext, name, code);
	}
	
	public void removeTag(String name) {
		pushTag.remove(name);
	}
}
