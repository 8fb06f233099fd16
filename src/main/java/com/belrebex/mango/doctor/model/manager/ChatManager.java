/*
 * Reads and writes a doctor's chat messages: local rows go through the per-user greenDAO session,
 * and remote records and file uploads go through the Apis endpoints and FileManager. Messages
 * fetched from the server are flagged (read, direction, send state) and inserted locally, so later
 * queryLocalChats calls page backwards through them by create time. An outgoing message is built
 * by createChatEntity, which uploads an image or voice file first, and is then sent with
 * uploadChat. The SMS section does the same work for SMSMsgEntity records, taking a fresh DAO
 * session on each call. getCustomer and getGroupId keep their answers in app prefs, and the server
 * calls block the calling thread.
 */
package com.belrebex.mango.doctor.model.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.AppConstants.MsgType;
import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.storage.SPrefsKeys;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.dao.ChatEntityDao;
import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.FeedsEntityDao;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.domain.chat.ChatImgResponseDomain;
import com.belrebex.mango.doctor.model.domain.chat.ChatResponseDomain;
import com.belrebex.mango.doctor.model.domain.chat.CustomerBean;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;
import com.belrebex.mango.component.util.FaceUtil;
import com.belrebex.mango.doctor.model.dao.SMSMsgEntityDao;
import com.belrebex.mango.doctor.model.domain.FaceBean;
import com.belrebex.mango.doctor.model.domain.chat.GetSMSMsgRecordDO;
import com.belrebex.mango.doctor.model.domain.chat.SendSMSDO;
import com.belrebex.mango.doctor.model.entity.SMSMsgEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * ChatManager_Factory builds instances, and homeManager is only filled after the constructor
 * returns, so the constructor must not use it.
 */
@PerActivity
public final class ChatManager {

    /**
     * Both DAOs are taken once from the session current at construction. If DaoManager later opens
     * another user's database, this instance still holds the DAOs of the session it started with;
     * the SMS methods instead ask DaoManager for the session on every call.
     */
    private ChatEntityDao chatEntityDao;
    private FeedsEntityDao feedsEntityDao;

    @Inject
    HomeManager homeManager;

    /**
     * DaoManager.getSession opens the signed-in account's database on first use, or the database
     * of user 0 when no account is present.
     */
    @Inject
    public ChatManager() {
        DaoSession session = DaoManager.getSession();
        chatEntityDao = session.getChatEntityDao();
        feedsEntityDao = session.getFeedsEntityDao();
    }

    /**
     * Returns up to count messages of the group, newest first. With lastTime set, only messages
     * strictly older than it are taken, so passing the oldest time of the previous page gives the
     * next older page; messages sharing exactly that timestamp are not included. Rows without a
     * create time are never returned.
     */
    public List<ChatEntity> queryLocalChats(String groupId, Date lastTime, int count) {
        QueryBuilder<ChatEntity> qb = chatEntityDao.queryBuilder();

        if (lastTime != null) {
            qb.where(ChatEntityDao.Properties.GId.eq(groupId),
                    ChatEntityDao.Properties.CreateTime.lt(lastTime));
        } else {
            qb.where(ChatEntityDao.Properties.GId.eq(groupId));
        }

        // greenDAO combines successive where calls with AND, so this narrows either branch above.
        qb.where(ChatEntityDao.Properties.CreateTime.isNotNull());
        return qb.orderDesc(ChatEntityDao.Properties.CreateTime).limit(count).list();
    }

    /**
     * Blocking request for count records of the group sent before lastMsgTime, which must not be
     * null and is sent as epoch milliseconds. On success every returned record is stored locally
     * as read with sendState 0. isInto is true unless the initiator is "doctor", so the doctor's
     * own messages show as outgoing. The method returns the result's data whether or not the
     * request succeeded, and nothing is stored on failure.
     */
    public List<ChatEntity> fetchChatsFromServer(String groupId, Date lastMsgTime, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("subNum", count + "");
        params.put("lastMsgTime", lastMsgTime.getTime() + "");
        ApiResult<List<ChatEntity>> result = Apis.GET_CHAT_RECORDS.execute(params, Collections.<String, String>emptyMap());

        if (result.isSuccess()) {
            List<ChatEntity> msgs = result.getData();

            if (null != msgs) {
                for (ChatEntity msg : msgs) {
                    msg.setIsRead(true);
                    msg.setIsInto(!"doctor".equals(msg.getInitiatorType()));
                    msg.setSendState(0);
                    // A record without a time gets lastMsgTime, so queryLocalChats, which skips
                    // rows with a null create time, still finds it.
                    if (msg.getCreateTime() == null) {
                        msg.setCreateTime(lastMsgTime);
                    }
                    insertChat(msg);
                }
            }
        }

        return result.getData();
    }

    /**
     * Takes messages newest first, as queryLocalChats returns them, and returns a new list oldest
     * first. A time hint row goes before the first dated message and before every message sent
     * more than five minutes after the one before it. Hint and attention rows pass through and do
     * not move the timing. Example: messages at 10:00, 10:03 and 10:09 come out as hint, 10:00,
     * 10:03, hint, 10:09. A null list is returned as is, and each type string must name a MsgType
     * constant or valueOf throws.
     */
    public List<ChatEntity> addTimeSeparators(List<ChatEntity> entities) {
        List<ChatEntity> filtered = entities;
        if (entities != null) {
            filtered = new ArrayList<>();

            Long preTime = null;
            // Walking from the end turns the newest-first input into oldest-first output.
            for (int i = entities.size() - 1; i >= 0; i--) {
                ChatEntity e = entities.get(i);
                MsgType msgType = MsgType.valueOf(e.getType());
                switch (msgType) {
                    case hint:
                    case attention:
                        filtered.add(e);
                        break;
                    default:
                        Date curDate = e.getCreateTime();
                        // 把5分钟以外的时间，创建成分隔时间
                        Long curTime = null;
                        // The first counted message always opens with a time hint.
                        if (preTime == null) {
                            // 第一个创建聊天时间
                            curTime = curDate.getTime();
                            ChatEntity timeHint = createTimeHint(curDate);
                            filtered.add(timeHint);

                        } else {
                            if (curDate != null) {
                                curTime = curDate.getTime();
                            }

                            if (curTime != null) {
                                Long timeOff = curTime - preTime;
                                // 300 * 1000 ms is five minutes; a gap of exactly five minutes
                                // adds no hint.
                                if (timeOff > 300 * 1000) {
                                    filtered.add(createTimeHint(curDate));
                                }
                            } else {
                                // A message without a create time gets no hint and carries the
                                // previous time forward, so the next gap is measured from the last
                                // dated message.
                                curTime = preTime;
                            }
                        }

                        filtered.add(e);
                        preTime = curTime;
                        break;
                }

            }
        }
        return filtered;
    }

    /**
     * The hint text is DateUtil.formatChatTime applied to the date.
     */
    public ChatEntity createTimeHint(Date day) {
        String timeString = DateUtil.formatChatTime(day);
        return createHintEntity(timeString);
    }

    /**
     * The hint row has no group, time, id or initiator, so it is only for display lists and is not
     * passed to insertChat here.
     */
    public ChatEntity createHintEntity(String content) {
        ChatEntity entity = new ChatEntity();
        entity.setType(MsgType.hint.name());
        entity.setIsInto(false);
        entity.setContent(content);
        return entity;
    }

    /**
     * On insert greenDAO writes the new row key back into the entity, and that key is the value
     * returned.
     */
    public Long insertChat(ChatEntity chatEntity) {
        chatEntityDao.insert(chatEntity);
        return chatEntity.getLocalId();
    }

    /**
     * Updates the row matching the entity's key, so the entity must have been inserted or loaded
     * first.
     */
    public void updateChat(ChatEntity chatEntity) {
        chatEntityDao.update(chatEntity);
    }

    /**
     * Blocking upload of one message with its group, type, initiator and the three content fields;
     * a null field goes into the map as a null value. Returns the response data on success and
     * null otherwise.
     */
    public ChatResponseDomain uploadChat(ChatEntity message) {
        Map<String, String> params = new HashMap<>();
        params.put("gId", message.getGId());
        params.put("type", message.getType());
        params.put("initiatorId", message.getInitiatorId());
        params.put("initiatorType", message.getInitiatorType());
        params.put("content", message.getContent());
        params.put("thumbnailContent", message.getThumbnailContent());
        params.put("otherContent", message.getOtherContent());

        ApiResult<ChatResponseDomain> result = Apis.PUT_CHAT_GROUP_MATERIAL.execute(params);
        if (result.isSuccess()) {
            return result.getData();
        }

        return null;
    }

    /**
     * <p/>
     * 创建一条变量的聊天实体。 如果是文字消息，没有损耗。如果是图片或者语音消息等需要上传文件的消息，这里可能会很慢
     * <p/>
     */
    public ChatEntity createChatEntity(String content, String groupId, MsgType type) {

        // Without a signed-in account no message is built and null is returned.
        Account account = AccountManager.INSTANCE.getAccount();
        if (account == null) {
            return null;
        }

        ChatEntity entity = null;
        // Text, system, news and hint types use content as the message text. Image and voice treat
        // content as a local file path and upload it first, so the call waits on the network and
        // returns null if the upload fails. The path is kept as localFile, and the uploaded
        // reference becomes the content. Any other MsgType, attention for one, leaves entity null.
        switch (type) {
            case text:
            case system:
            case news:
            case hint:
                entity = new ChatEntity();
                entity.setContent(content);
                break;
            case image:
                ChatImgResponseDomain imgRet = uploadImage(content);
                if (imgRet != null) {
                    entity = new ChatEntity();

                    entity.setLocalFile(content);
                    entity.setContent(imgRet.getContent());
                    entity.setThumbnailContent(imgRet.getThumbnailContent());

                }
                break;
            case voice:
                String vContent = uploadVoice(content);
                if (vContent != null) {
                    entity = new ChatEntity();

                    entity.setLocalFile(content);
                    entity.setContent(vContent);
                }

                break;
        }

        if (entity != null) {
            // These fields are shared by every type: an outgoing doctor message in the group, with
            // sendState 2, stamped now and marked read.
            entity.setInitiatorId(account.userId + "");
            entity.setInitiatorType("doctor");
            entity.setType(MsgType.voice.name());
            entity.setType(type.name());
            entity.setGId(groupId);
            entity.setSendState(2);
            entity.setCreateTime(new Date());
            entity.setIsInto(false);
            entity.setIsRead(true);// 自己发送的都已读
        }

        return entity;
    }

    /**
     * Sends the file to FileManager's "chat" upload. The returned string becomes the voice message
     * content, and null is returned on failure.
     */
    public String uploadVoice(String filePath) {
        ApiResult<String> result = FileManager.uploadFile("chat", new File(filePath));
        if (result.isSuccess()) {
            return result.getData();
        }

        return null;
    }

    /**
     * The response carries both the full content reference and the thumbnail reference that
     * createChatEntity stores; null is returned on failure.
     */
    public ChatImgResponseDomain uploadImage(String filePath) {
        ApiResult<ChatImgResponseDomain> fileResp = Apis.UPLOAD_MATERIAL_THUMBNAIL
                .newRequest()
                .setFilePath(filePath)
                .execute()
                .getResult();

        if (fileResp.isSuccess()) {
            return fileResp.getData();
        }

        return null;
    }

    /**
     * Cached once per ChatManager and also kept in prefs under "mango.customer".
     */
    private CustomerBean customer;

    /**
     * The first call loads the prefs copy and then asks the server, blocking, for this userId as a
     * doctor. Success replaces both the field and the prefs copy, and failure keeps the prefs
     * copy. Once the field is set, later calls return it without any network call, whatever userId
     * they pass.
     */
    public CustomerBean getCustomer(int userId) {
        if (null == customer) {
            customer = AppSPrefs.getObject("mango.customer", CustomerBean.class);

            ApiResult<CustomerBean> profileResult = Apis.GET_CUSTOMER_INFO.execute(userId, "doctor");
            if (profileResult.isSuccess()) {
                customer = profileResult.getData();

                AppSPrefs.putObject("mango.customer", customer);
            }
        }
        return customer;
    }

    /**
     * check if group id existed
     * if existed return it otherwise create a new group id into server and return it
     */
    public String getGroupId(int userId, Long patientUserId) {
        // The group id is cached in prefs per pair of userId and patientUserId. Only an empty cache makes a
        // server request, and that request names the doctor and the user as members.
        String localKey = SPrefsKeys.chatGroupKey(userId, patientUserId);
        String groupId = AppSPrefs.getString(localKey);
        if (TextUtils.isEmpty(groupId)) {
            List<String> information = new ArrayList<String>();
            // Each member entry is id, role and 3 joined as text, e.g. "42_doctor_3" for userId
            // 42.
            information.add(new StringBuffer().append(userId).append("_doctor_").append(3).toString());

            information.add(new StringBuffer().append(patientUserId).append("_user_").append(3).toString());

            // A raw Map is used because the values mix an Integer and a list of strings.
            Map params = new HashMap<>();
            params.put("groupType", 0);
            params.put("information", information);
            ApiResult<JsonObject> result = Apis.PUT_CHAT_GROUP.execute(params);

            if (result.isSuccess()) {
                groupId = result.getData().get("groupId").getAsString();
            }

            AppSPrefs.putString(localKey, groupId);
        }
        return groupId;
    }

    /**
     * Resolves the content Uri of a picked image to a file path by reading the MediaStore DATA
     * column through the app's content resolver. Returns null for a null intent, a null cursor or
     * an empty result. The cursor is closed in finally even if reading the column throws.
     */
    public String getPathFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        ContentResolver cr = App.getInstance().getContentResolver();
        Cursor cursor = cr.query(uri, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }

        // 图片在SD卡中的路径
        String picturePath = null;
        try {
            if (cursor.moveToFirst()) {
                picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            }
        } finally {
            cursor.close();
        }

        return picturePath;
    }

    /**
     * Creates an empty file named audioName plus ".amr" under FileManager's chat audio path and
     * returns its path. If a file already exists there, createNewFile just returns false and the
     * path is still returned. A thrown error is logged and gives null.
     */
    public String createAmrFile(String audioName) {
        // 创建录音文件
        String audioPath = FileManager.getChatAudioPath(audioName + ".amr");
        try {

            File audioFile = new File(audioPath);
            audioFile.createNewFile();
        } catch (Throwable e) {
            audioPath = null;
            Tags.Chat.e(e.getMessage(), e);
        }

        return audioPath;
    }

    /**
     * A null path makes the File constructor throw a NullPointerException, which is caught and
     * logged like any other failure.
     */
    public void deleteFile(String filePath) {
        try {
            new File(filePath).delete();
        } catch (Throwable e) {
            Tags.Chat.e(e.getMessage(), e);
        }
    }

    /**
     * Blocking fetch of the signed-in account's unread messages. Each fetched message is stored as
     * incoming, unread and sendState 0, with a missing create time set to now. Returns null
     * without an account; otherwise it returns the result's data, which is stored only on success.
     */
    public ArrayList<ChatEntity> fetchUnreadChats() {
        ArrayList<ChatEntity> chatEntityResult = null;
        Account account = AccountManager.INSTANCE.getAccount();
        if (account == null) {
            return chatEntityResult;
        }

        ApiResult<ArrayList<ChatEntity>> chatResult = Apis.GET_MATERIAL_LIST.execute(account.userId);
        if (chatResult.isSuccess()) {
            chatEntityResult = chatResult.getData();

            if (chatEntityResult != null && !chatEntityResult.isEmpty()) {
                // 插入到实体类中
                for (ChatEntity chatEntity : chatEntityResult) {
                    if (chatEntity.getCreateTime() == null) {
                        chatEntity.setCreateTime(new Date());
                    }

                    chatEntity.setIsInto(true);
                    chatEntity.setIsRead(false);
                    chatEntity.setSendState(0);
                    insertChat(chatEntity);
                }
            }
        }

        return chatEntityResult;
    }

    /**
     * Inserts a feed row summarising the message under the chat partner. A PatientEntity gets feed
     * type 0 and action "wechat_service", and any other ChatUser gets type 2 and
     * "customer_service". The subtitle is the text for text messages and a localized label for
     * image, voice and news; any other parsed type gets an empty subtitle. docID is the message's
     * initiator id.
     */
    public void insertFeed(ChatEntity entity, ChatMsgViewAdapter.ChatUser iUser) {
        String docID = entity.getInitiatorId();

        FeedsEntity feedsEntity = new FeedsEntity();
        feedsEntity.setSourceId(iUser.getIdString());

        if (iUser instanceof PatientEntity) {
            feedsEntity.setType(0);    // feed流中用户流
            feedsEntity.setAction("wechat_service");
        } else {
            feedsEntity.setType(2);    // feed流中客服流
            feedsEntity.setAction("customer_service");
        }

        feedsEntity.setIcon(iUser.getHeaderUrl());
        feedsEntity.setH5(0);
        feedsEntity.setStatus(0);
        feedsEntity.setTitle(iUser.getShowName());
        MsgType msgType = null;
        try {
            // valueOf throws for a null or unknown type name, and the catch turns that into no
            // feed insert at all.
            msgType = MsgType.valueOf(entity.getType());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (msgType != null) {
            String message = "";
            switch (msgType) {
                case image:
                    message = App.getInstance().getResources().getString(R.string.pic);
                    break;
                case voice:
                    message = App.getInstance().getResources().getString(R.string.voice_);
                    break;
                case text:
                    message = entity.getContent();
                    break;
                case news:
                    message = App.getInstance().getResources().getString(R.string.share_);
                    break;
            }
            feedsEntity.setSubTitle(message);
            feedsEntity.setLevel(0);
            feedsEntity.setTop(0);
            feedsEntity.setDocID(docID);
            feedsEntity.setCreateTime(entity.getCreateTime());

            feedsEntityDao.insert(feedsEntity);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // SMS chat (ChatSMSActivity) and chat panel helpers
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Same as createAmrFile: an empty voice file for the recorder, or null.
     */
    public String createVoiceFilePath(String name) {
        return createAmrFile(name);
    }

    /**
     * The emoticons of the face panel, cut into pages of pageSize; the last page may be shorter.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<FaceBean>[] getFacePages(Context context, int pageSize) {
        List<FaceBean> faces = FaceUtil.getFaceList(context);
        int count = faces == null ? 0 : faces.size();
        // The page count is count divided by pageSize, rounded up: 25 faces with pageSize 20 give
        // two pages of 20 and 5, and a null or empty face list gives an empty array.
        int pages = (count + pageSize - 1) / pageSize;
        ArrayList<FaceBean>[] result = new ArrayList[pages];
        for (int p = 0; p < pages; p++) {
            // Each page is copied out of the subList, so it does not stay a view onto the face
            // list.
            result[p] = new ArrayList<>(faces.subList(p * pageSize, Math.min(count, (p + 1) * pageSize)));
        }
        return result;
    }

    /**
     * Blocking: one page of the SMS records between the doctor and a patient, newest first. The
     * fetched records are also stored, replacing stored copies with the same id.
     */
    public ApiResult<GetSMSMsgRecordDO> fetchSmsRecords(String patientId, long lastModified) {
        ApiResult<GetSMSMsgRecordDO> result = Apis.GET_SMS_RECORDS.execute(patientId, lastModified);
        if (result.isSuccess() && result.getData() != null && result.getData().getVoList() != null) {
            SMSMsgEntityDao smsDao = DaoManager.getSession().getSMSMsgEntityDao();
            for (SMSMsgEntity sms : result.getData().getVoList()) {
                // A record without doctorUserId gets the patient id, which is the column
                // querySmsMessages filters on.
                if (sms.getDoctorUserId() == null) {
                    sms.setDoctorUserId(patientId);
                }
                // Deleting by server id before inserting keeps one stored row per id; records
                // without an id are inserted again on every fetch.
                if (sms.getId() != null) {
                    smsDao.queryBuilder().where(SMSMsgEntityDao.Properties.Id.eq(sms.getId()))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                }
                smsDao.insert(sms);
            }
        }
        return result;
    }

    /**
     * At most limit stored SMS records of the patient, newest first, all older than before; a null
     * before gives the newest.
     */
    public List<SMSMsgEntity> querySmsMessages(String patientId, Date before, int limit) {
        QueryBuilder<SMSMsgEntity> qb = DaoManager.getSession().getSMSMsgEntityDao().queryBuilder();
        // Here the DoctorUserId column holds the patient id, as fetchSmsRecords fills it, and rows
        // without LastModified are left out.
        qb.where(SMSMsgEntityDao.Properties.DoctorUserId.eq(patientId),
                SMSMsgEntityDao.Properties.LastModified.isNotNull());
        if (before != null) {
            qb.where(SMSMsgEntityDao.Properties.LastModified.lt(before));
        }
        return qb.orderDesc(SMSMsgEntityDao.Properties.LastModified).limit(limit).list();
    }

    /**
     * Takes records newest first and returns them oldest first, with a time hint before the first
     * record and before every record more than 5 minutes after the previous one.
     */
    public List<SMSMsgEntity> prepareMessages(List<SMSMsgEntity> messages) {
        List<SMSMsgEntity> result = new ArrayList<>();
        Long preTime = null;
        for (int i = messages.size() - 1; i >= 0; i--) {
            SMSMsgEntity msg = messages.get(i);
            Date time = msg.getLastModified();
            // A record without a time gets no hint and leaves preTime unchanged, so the next gap
            // is measured from the last dated record. Example: records at 9:00 and 9:06 come out
            // as hint, 9:00, hint, 9:06.
            if (time != null && (preTime == null || time.getTime() - preTime > 300 * 1000)) {
                SMSMsgEntity hint = createTipMessage(DateUtil.formatChatTime(time));
                // The hint carries its record's time as well as the formatted text.
                hint.setLastModified(time);
                result.add(hint);
            }
            if (time != null) {
                preTime = time.getTime();
            }
            result.add(msg);
        }
        return result;
    }

    /**
     * A hint row (not stored) showing content, e.g. "已经到顶了".
     */
    public SMSMsgEntity createTipMessage(String content) {
        SMSMsgEntity tip = new SMSMsgEntity();
        tip.setType(MsgType.hint.name());
        tip.setContent(content);
        tip.setIsInto(false);
        return tip;
    }

    /**
     * An outgoing SMS just sent, stamped now; the caller fills header, doctor and patient. It is
     * not stored: the next fetch brings the server's copy.
     */
    public SMSMsgEntity createSmsMessage(String content, MsgType type) {
        SMSMsgEntity sms = new SMSMsgEntity();
        sms.setContent(content);
        sms.setType(type.name());
        sms.setLastModified(new Date());
        sms.setIsInto(false);
        sms.setSendState(0);
        return sms;
    }

    /**
     * The SMS as a chat row: the header goes before the text, and an incoming SMS comes from the
     * patient, any other from the doctor.
     */
    public ChatEntity toChatEntity(SMSMsgEntity sms, PatientEntity patient) {
        ChatEntity entity = new ChatEntity();
        // A null isInto counts as outgoing, an empty type becomes text, and a null sendState
        // becomes 0.
        boolean into = sms.getIsInto() != null && sms.getIsInto();
        String header = sms.getContentHeader();
        entity.setContent(TextUtils.isEmpty(header) ? sms.getContent() : header + sms.getContent());
        entity.setType(TextUtils.isEmpty(sms.getType()) ? MsgType.text.name() : sms.getType());
        entity.setCreateTime(sms.getLastModified());
        entity.setIsInto(into);
        entity.setIsRead(true);
        entity.setSendState(sms.getSendState() == null ? 0 : sms.getSendState());
        // Without a patient, the record's doctorUserId, which fetchSmsRecords fills with the
        // patient id, stands for the patient.
        String patientId = patient != null ? patient.getIdString() : sms.getDoctorUserId();
        entity.setInitiatorId(into ? patientId : sms.getDoctorId());
        entity.setInitiatorType(into ? "user" : "doctor");
        entity.setAcceptorId(into ? sms.getDoctorId() : patientId);
        entity.setAcceptorType(into ? "doctor" : "user");
        return entity;
    }

    /**
     * Converts in order, one chat row per record; the list must not be null.
     */
    public List<ChatEntity> toChatEntities(List<SMSMsgEntity> messages, PatientEntity patient) {
        List<ChatEntity> entities = new ArrayList<>(messages.size());
        for (SMSMsgEntity sms : messages) {
            entities.add(toChatEntity(sms, patient));
        }
        return entities;
    }

    /**
     * Blocking: sends the SMS described by params (doctorId, builtIds, messageInfo ...).
     */
    public ApiResult<SendSMSDO> sendSms(Map<String, String> params) {
        return Apis.SEND_SMS.execute(params);
    }
}
