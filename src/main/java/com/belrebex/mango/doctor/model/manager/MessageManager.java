/*
 * Keeps GZH entities and their chat messages in step between Apis endpoints and two local greenDAO
 * tables. The build methods wrap text, voice or event content as a JSON body in an OpenApiMessage,
 * and sendMessage flattens it into request parameters. loadMessages fetches newer or older
 * messages and stores them. queryMessages reads stored ones back newest-first, and getEdgeMsgId
 * reports the highest or lowest stored msgId. insertTimeHints reorders such a page oldest-first
 * with time hint rows, and addFeedFromMessage turns one message into a feed entry saved through
 * the injected HomeManager.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.GZHEntityDao;
import com.belrebex.mango.doctor.model.dao.GzhMsgEntityDao;
import com.belrebex.mango.doctor.model.domain.find.GetGZHListDO;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.domain.msg.OpenApiMessage;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.entity.GZHEntity;
import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生端消息manager层
 */
public class MessageManager {

	/**
	 * Set by member injection after the constructor returns, so it is still null while the
	 * constructor runs.
	 */
	@Inject
	HomeManager homeManager;

	/**
	 * Both DAOs are taken from the DaoManager session at construction and reused by every later
	 * call.
	 */
	private GZHEntityDao gzhEntityDao;
	private GzhMsgEntityDao gzhMsgEntityDao;

	@Inject
	public MessageManager() {
		DaoSession daoSession = DaoManager.getSession();
		this.gzhEntityDao = daoSession.getGZHEntityDao();
		this.gzhMsgEntityDao = daoSession.getGzhMsgEntityDao();
	}

	/**
	 * 组装Event消息
	 */
	public OpenApiMessage buildEventMessage(String actiontype, String openId, DoctorBean doctorDTO) {
		// Event bodies put the action under the key actionContent, while text and voice bodies use
		// content; doctorDTO must be non-null because its id is read.
		OpenApiMessage msg = new OpenApiMessage();
		msg.openId = openId;
		msg.scope = "openapi";
		Map<String, String> msgBody = new HashMap<>();
		msgBody.put("actionContent", actiontype);
		msg.msgBody = Jsons.toJson(msgBody);
		msg.doctorId = doctorDTO.getId();
		msg.msgType = "event";
		return msg;
	}

	/**
	 * 组装Text消息
	 */
	public OpenApiMessage buildTextMessage(String text, String openId, DoctorBean doctorDTO) {
		OpenApiMessage msg = new OpenApiMessage();
		msg.openId = openId;
		msg.scope = "openapi";
		Map<String, String> msgBody = new HashMap<>();
		msgBody.put("content", text);
		msg.msgBody = Jsons.toJson(msgBody);
		msg.doctorId = doctorDTO.getId();
		msg.msgType = "text";
		return msg;
	}

	/**
	 * 组装Voice消息
	 */
	public OpenApiMessage buildVoiceMessage(String mediaId, String openId, DoctorBean doctorDTO) {
		OpenApiMessage msg = new OpenApiMessage();
		msg.openId = openId;
		msg.scope = "openapi";
		Map<String, String> msgBody = new HashMap<>();
		// The media id goes under the same content key a text message uses, so only msgType tells
		// a voice body from a text body.
		msgBody.put("content", mediaId);
		msg.msgBody = Jsons.toJson(msgBody);
		msg.doctorId = doctorDTO.getId();
		msg.msgType = "voice";
		return msg;
	}

	/**
	 * 发送消息
	 */
	public ApiResult<String> sendMessage(OpenApiMessage message) {
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("msgBody", message.msgBody);
		paramsMap.put("msgType", message.msgType);
		paramsMap.put("doctorId", message.doctorId);
		paramsMap.put("openId", message.openId);
		paramsMap.put("scope", message.scope);
		return postMessage(paramsMap);
	}

	/**
	 * http send message
	 */
	private ApiResult<String> postMessage(Map<String, String> paramsMap) {
		return Apis.SEND_GZH_MSG.execute(paramsMap);
	}

	/**
	 * 获取关注的公众号列表并持久化
	 */
	public void syncGzhList() {
		Long lastTime = AppSPrefs.getLong("LAST_GET_GZH_TIME");
		ApiResult<GetGZHListDO> result = Apis.GET_GZH_LIST.execute(lastTime);
		if (result.success()) {
			GetGZHListDO gzhList = result.data();
			// A non-empty reply replaces the whole table: deleteAll first, so rows absent from the
			// reply do not remain, then one transactional batch insert. An empty reply leaves the
			// table as it was.
			if (gzhList != null && gzhList.list.size() > 0) {
				gzhEntityDao.deleteAll();
				gzhEntityDao.insertOrReplaceInTx(gzhList.list);
			}
			// The server time is saved even for an empty list, so the next call sends the newer
			// marker.
			if (gzhList != null) {
				AppSPrefs.putLong("LAST_GET_GZH_TIME", gzhList.srvTime.getTime());
			}
		}
	}

	/**
	 * 读数据库加载公众号
	 */
	public GZHEntity loadGzhEntity(int openId) {
		return gzhEntityDao.load(openId);
	}

	/**
	 * 从服务器端拉取消息列表
	 */
	public List<GzhMsgEntity> loadMessages(Integer openId, boolean lastFlag) {
		return loadMessages(openId, lastFlag, 0);
	}

	/**
	 * 加载聊天条目
	 */
	public List<GzhMsgEntity> loadMessages(Integer openId, boolean lastFlag, int msgId) {
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("openId", String.valueOf(openId));
		// lastFlag picks both the parameter name and the endpoint below, and the two must stay
		// paired: lastMsgId goes with GET_NEW_GZH_MSGS and oldMsgId with GET_OLD_GZH_MSGS.
		if (lastFlag) {
			paramsMap.put("lastMsgId", String.valueOf(msgId));
		} else {
			paramsMap.put("oldMsgId", String.valueOf(msgId));
		}
        List<GzhMsgEntity> gzhMsgEntities = new ArrayList<>();
        ApiResult<List<GzhMsgEntity>> result;
		if (lastFlag) {
			result = Apis.GET_NEW_GZH_MSGS.execute(paramsMap, Collections.<String, String>emptyMap());
		} else {
			result = Apis.GET_OLD_GZH_MSGS.execute(paramsMap, Collections.<String, String>emptyMap());
		}
		// On failure or null data the empty list created above is returned, never null. Each
		// received message gets send state 0 and is inserted or replaced by key, so fetching the
		// same messages again overwrites them instead of duplicating them.
		if (result.success() && result.data() != null) {
			gzhMsgEntities = result.data();
			for(GzhMsgEntity gzhMsgEntity : gzhMsgEntities){
				gzhMsgEntity.setSendState(0);
			}
			gzhMsgEntityDao.insertOrReplaceInTx(gzhMsgEntities);
		}
		return gzhMsgEntities;
	}

	/**
	 * 获取聊天边界id(若lastOrFirst为最新id，则是降序排序的)
	 */
	public int getEdgeMsgId(int openId, boolean lastOrFirst) {
		// Sorting by msgId and taking one row gives the maximum when lastOrFirst is true and the
		// minimum when it is false. Example: stored ids 5, 9 and 12 give 12 or 5. No rows give 0,
		// the same default loadMessages sends.
		List<GzhMsgEntity> collect = null;
		if (lastOrFirst) {
			collect = gzhMsgEntityDao.queryBuilder().where(GzhMsgEntityDao.Properties.OpenId.eq(openId))
					.orderDesc(GzhMsgEntityDao.Properties.MsgId).limit(1).list();
		} else {
			collect = gzhMsgEntityDao.queryBuilder().where(GzhMsgEntityDao.Properties.OpenId.eq(openId))
					.orderAsc(GzhMsgEntityDao.Properties.MsgId).limit(1).list();
		}
		return Verifier.isNotEmpty(collect) ? collect.get(0).getMsgId().intValue() : 0;
	}

	/**
	 * 保存msg
	 */
	public void saveMessage(GzhMsgEntity msg) {
		gzhMsgEntityDao.insertOrReplaceInTx(msg);
	}

	/**
	 * 从本地获取聊天条目
	 */
	public List<GzhMsgEntity> queryMessages(int openId, int msgId, int limit) {
		QueryBuilder<GzhMsgEntity> queryBuilder = gzhMsgEntityDao.queryBuilder();
		// msgId 0 means no upper bound; otherwise only messages with a smaller msgId are returned,
		// the page before that message.
		if (msgId != 0) {
			queryBuilder
					.where(GzhMsgEntityDao.Properties.OpenId.eq(openId), GzhMsgEntityDao.Properties.MsgId.lt(msgId));
		} else {
			queryBuilder.where(GzhMsgEntityDao.Properties.OpenId.eq(openId));
		}
		// Rows without a createTime are left out, and the newest limit rows by createTime come
		// first, the order insertTimeHints walks backwards.
		queryBuilder.where(GzhMsgEntityDao.Properties.CreateTime.isNotNull());
		queryBuilder.orderDesc(GzhMsgEntityDao.Properties.CreateTime).limit(limit);
		return queryBuilder.list();
	}

	/**
	 * 每5分钟插入时间
	 */
	public List<GzhMsgEntity> insertTimeHints(List<GzhMsgEntity> preList) {
		// A null input gives null. Walking from the end turns a newest-first page into
		// oldest-first order, and pre holds the time of the last timed message added.
		List<GzhMsgEntity> resultList = null;
		if (preList != null) {
			resultList = new ArrayList<>();
			Long pre = null;
			for (int i = preList.size() - 1; i >= 0; i--) {
				GzhMsgEntity gzhMsgEntity = preList.get(i);
				// valueOf needs msgType to match a MsgType constant exactly. Attention and hint
				// rows pass through without changing pre, and invalid and event rows are dropped.
				AppConstants.MsgType msgType = AppConstants.MsgType.valueOf(gzhMsgEntity.getMsgType());
				switch (msgType) {
				case attention:
				case hint:
					resultList.add(gzhMsgEntity);
					break;
				case invalid:
				case event:
					break;
				default:
					Date msgTime = gzhMsgEntity.getCreateTime();
					Long current = null;
					// The first timed message gets a hint before it. Example: rows read as 10:10,
					// 10:01, 10:00 come out as hint, 10:00, 10:01, hint, 10:10, because only the
					// nine-minute gap exceeds five minutes.
					if (pre == null) {
						current = msgTime.getTime();
						resultList.add(createTimeHint(msgTime));
					} else {
						current = msgTime != null ? msgTime.getTime() : null;
						if (current != null) {
							// 比较两条之间的时间差,超过5分钟插入一条
							// A hint is added when a message comes more than 300000 ms (5 minutes)
							// after the previous timed message. For example, 10:00:00 and then
							// 10:05:01 adds a hint; 10:05:00 does not.
							if ((current - pre) > 300000L) {
								resultList.add(createTimeHint(msgTime));
							}
						} else {
							// A message without a createTime gets no hint and keeps the previous
							// time as the reference for the next message.
							current = pre;
						}
					}
					resultList.add(gzhMsgEntity);
					pre = current;
					break;
				}
			}
		}
		return resultList;
	}

    /**
     * 创建时间Hint信息
     */
	public GzhMsgEntity createTimeHint(Date time) {
		String timeInfo = DateUtil.format(time, true);
		return createHintMessage(timeInfo);
	}

    /**
     * 创建Hint信息
     */
	public GzhMsgEntity createHintMessage(String content) {
		GzhMsgEntity gzhMsg = new GzhMsgEntity();
		gzhMsg.setMsgType(AppConstants.MsgType.hint.name());
		// Hint rows are marked outbound and carry their text in a JSON object under content; if
		// building the JSON fails, the body stays unset.
		gzhMsg.setDirection("outbound");
		gzhMsg.setMsgType(AppConstants.MsgType.hint.name());
		JSONObject jo = new JSONObject();
		try {
			jo.put("content", content);
			gzhMsg.setMsgBody(jo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gzhMsg;
	}

    /**
     * 插入Message
     */
	public long insertMessage(GzhMsgEntity msg) {
		return gzhMsgEntityDao.insertOrReplace(msg);
	}

    /**
     * 删除message
     */
	public void deleteMessage(Integer msgId) {
		gzhMsgEntityDao.delete(gzhMsgEntityDao.loadByRowId(msgId));
	}

	/**
	 * Builds a feed entry of type 4, titled with the GZH entity's name and sourced from the
	 * message's openId, then saves it through homeManager under the GZH entity's openId.
	 */
	public void addFeedFromMessage(GZHEntity gzhEntity, GzhMsgEntity msg) {
		String doctorId = String.valueOf(msg.getDoctorId());
		FeedsEntity entity = new FeedsEntity();
		entity.setSourceId(String.valueOf(msg.getOpenId()));
		entity.setType(4);
		entity.setH5(0);
		entity.setDoctorId(doctorId);
		entity.setStatus(0);
		entity.setTitle(gzhEntity.getName());
        // subtitle 根据不同类型显示不同信息
        AppConstants.MsgType type  = null;
        try {
            type = AppConstants.MsgType.valueOf(msg.getMsgType());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (type != null) {
            String subTitle = "";
            // Text messages show the content field of their JSON body, while image, voice and news
            // show a string resource; any other type leaves the subtitle empty.
            switch (type) {
                case text:
                    String msgBody = msg.getMsgBody();
                    try {
                        JSONObject jsonObject = new JSONObject(msgBody);
                        subTitle = jsonObject.optString("content");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case image:
                    subTitle = App.getInstance().getResources().getString(R.string.pic);
                    break;
                case voice:
                    subTitle = App.getInstance().getResources().getString(R.string.voice_);
                    break;
                case news:
                    subTitle = App.getInstance().getResources().getString(R.string.share_);
                    break;
            }
            entity.setSubTitle(subTitle);
            entity.setLevel(0);
            entity.setTop(0);
            entity.setMsgCount(0);
            entity.setGroupTitle(gzhEntity.getName());
            entity.setCreateTime(msg.getCreateTime());
            homeManager.saveFeed(entity, gzhEntity.getOpenId());
        }
	}

}
