/*
 * A patient record, stored through greenDAO, passed between components as a Parcelable, copied by
 * clone, and shown in chat through the ChatUser methods. Besides the stored columns it carries a
 * linked WeChatUserEntity, reminders, four tag group lists, group ids and a cached pinyin header
 * of the name. Several getters derive their values: sex falls back to the id card and is written
 * back into the field. The name is taken from the real name, then the WeChat chat name, then the
 * note name. Age and photo use the WeChat user when the patient's own value is missing. equals and
 * hashCode use the id alone.
 */
package com.belrebex.mango.doctor.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.util.IdCards;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.PatientEntityDao;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * 患者
 */
public class PatientEntity implements Parcelable, Cloneable, ChatMsgViewAdapter.ChatUser {

    // 患者ID
    private Long id;

    // 医生ID
    private Long doctorId;

    // 所关联的微信端用户ID
    private Long userId;

    // 备注的名字(可能为真实姓名)
    private String noteName;

    // 真实姓名
    private String realName;

    // 备注
    private String note;

    // 标记
    private Integer sign;

    private Integer doctorUseState;

    // 头像地址
    private String photoAddress;

    // 创建时间
    private String createTime;

    // 更新时间
    private Long lastModifiedTime;

    // 手机号
    private String phoneNum;

    // 身份证号
    private String idCardNum;

    // 是否有档案
    private Integer isBuilt;

    private String maternal;

    // 性别
    private String sex;

    // 是否交费
    private Integer isPay;

    // 完整度
    private Integer perfect;

    /**
     * Linked WeChat user; it supplies the chat name, id card number and photo when the patient's
     * own values are empty, and it is not among the full constructor's arguments.
     */
    private WeChatUserEntity user;
    // 患者提醒
    private List<PatientReminderEntity> reminders;


    /**疾病标签组*/
    private List<PatientGroupEntity> illnessGroups;
    /**区域标签组*/
    private List<PatientGroupEntity> areaGroups;
    /**人群标签组*/
    private List<PatientGroupEntity> crowGroups;
    /**其他标签组*/
    private List<PatientGroupEntity> otherGroups;

    /**
     * Ids of the groups the patient is in, as the server's patient list sends them. Not stored in
     * PATIENT_ENTITY and not parcelled; PatientListDO turns them into PatientGroupMapEntity rows.
     */
    private List<Long> groupIds;

    /**
     * Filled by the first getNamePinYinHeader call that gives a non-empty result, and parcelled;
     * the name setters do not clear it, so it keeps the header of the name in use when it was
     * filled.
     */
    private String namePinYinCache;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PatientEntityDao myDao;

    /**
     * Only id is set by the next constructor; here every field starts null.
     */
    public PatientEntity() {
    }

    public PatientEntity(Long id) {
        this.id = id;
    }

    /**
     * Covers the stored columns only; user, reminders, the tag group lists, groupIds and the
     * pinyin cache stay null.
     */
    public PatientEntity(Long id, Long doctorId, Long userId, String noteName, String realName, String note, Integer sign, Integer doctorUseState, String photoAddress, String createTime, Long lastModifiedTime, String phoneNum, String idCardNum, Integer isBuilt, String maternal, String sex, Integer isPay, Integer perfect) {
        this.id = id;
        this.doctorId = doctorId;
        this.userId = userId;
        this.noteName = noteName;
        this.realName = realName;
        this.note = note;
        this.sign = sign;
        this.doctorUseState = doctorUseState;
        this.photoAddress = photoAddress;
        this.createTime = createTime;
        this.lastModifiedTime = lastModifiedTime;
        this.phoneNum = phoneNum;
        this.idCardNum = idCardNum;
        this.isBuilt = isBuilt;
        this.maternal = maternal;
        this.sex = sex;
        this.isPay = isPay;
        this.perfect = perfect;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, and delete, update and refresh then throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getPatientEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getSign() {
        return sign;
    }

    public void setSign(Integer sign) {
        this.sign = sign;
    }

    public Integer getDoctorUseState() {
        return doctorUseState;
    }

    public void setDoctorUseState(Integer doctorUseState) {
        this.doctorUseState = doctorUseState;
    }

    /**
     * getPhotoAddress falls back to the WeChat user's photo when the value set here is empty.
     */
    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(Long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public Integer getIsBuilt() {
        return isBuilt;
    }

    public void setIsBuilt(Integer isBuilt) {
        this.isBuilt = isBuilt;
    }

    public String getMaternal() {
        return maternal;
    }

    public void setMaternal(String maternal) {
        this.maternal = maternal;
    }

    /**
     * getSex and isMale may later overwrite an empty value with one taken from the id card.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public Integer getIsPay() {
        return isPay;
    }

    public void setIsPay(Integer isPay) {
        this.isPay = isPay;
    }

    public Integer getPerfect() {
        return perfect;
    }

    public void setPerfect(Integer perfect) {
        this.perfect = perfect;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws for any entity not attached by __setDaoSession, such as one made by a constructor
        // or read from a parcel.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here

    /**
     * 获取性别
     */
    public String getSex() {
        // Only an empty sex with a non-empty id card is filled. The result is stored in the field,
        // so later calls, isMale and writeToParcel all see it; when IdCards.isMale is true the
        // field becomes the male value.
        if (TextUtils.isEmpty(sex) && !TextUtils.isEmpty(idCardNum)) {
            if (IdCards.isMale(idCardNum)) {
                sex = "男";
            } else {
                sex = "女";
            }
        }
        return sex;
    }
    public WeChatUserEntity getWeChatUser() {
        return user;
    }
    public void setWeChatUser(WeChatUserEntity user) {
        this.user = user;
    }

    public List<Long> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    public List<PatientReminderEntity> getReminders() {
        return reminders;
    }

    public void setReminders(List<PatientReminderEntity> reminders) {
        this.reminders = reminders;
    }

    public String getNamePinYinHeader() {
        // An empty header is not kept, so it is computed again on the next call.
        if (TextUtils.isEmpty(namePinYinCache)) {
            namePinYinCache = Strings.getPinYinHeader(getPatientName());
            return namePinYinCache;
        }

        return namePinYinCache;
    }
    public String getPatientName() {
        // Starts from an empty string, so the method never returns null. The order of preference
        // is real name, then the WeChat user's chat name, then the note name; with no real name
        // and no linked user, a set note name is returned.
        String name = "";
        if (!TextUtils.isEmpty(realName)) {
            name = realName;
        } else if (user != null && !TextUtils.isEmpty(user.getChatName())) {
            name = user.getChatName();
        } else if (!TextUtils.isEmpty(noteName)) {
            name = noteName;
        }
        return name;
    }

    /**
     * 是否付过费
     */
    public boolean isPay() {
        // Only a value of exactly 1 counts as paid; null, 0 or 2 all give false.
        return isPay != null && isPay == 1;
    }

    /**
     * 是否建立了档案
     */
    public boolean isBuilt() {
        return isBuilt != null && isBuilt == 1;
    }
    public List<PatientGroupEntity> getIllnessGroups() {
        return illnessGroups;
    }
    public void setIllnessGroups(List<PatientGroupEntity> illnessGroups) {
        this.illnessGroups = illnessGroups;
    }
    public List<PatientGroupEntity> getAreaGroups() {
        return areaGroups;
    }
    public void setAreaGroups(List<PatientGroupEntity> areaGroups) {
        this.areaGroups = areaGroups;
    }
    public List<PatientGroupEntity> getCrowGroups() {
        return crowGroups;
    }
    public void setCrowGroups(List<PatientGroupEntity> crowGroups) {
        this.crowGroups = crowGroups;
    }
    public List<PatientGroupEntity> getOtherGroups() {
        return otherGroups;
    }
    public void setOtherGroups(List<PatientGroupEntity> otherGroups) {
        this.otherGroups = otherGroups;
    }
    /**
     * Uses only its argument, not this patient's lists. Group names are joined with commas; the
     * last comma is cut off, so groups named A and B give "A,B", and a null or empty list gives
     * "".
     */
    public String getGroupStr(List<PatientGroupEntity> groupEntities){
        if(groupEntities == null || groupEntities.isEmpty()){
            return "";
        }
        StringBuffer str = new StringBuffer();
        for(PatientGroupEntity groupEntity : groupEntities){
            str.append(groupEntity.getGroupName()).append(",");
        }
        if(!TextUtils.isEmpty(str)){
            return str.substring(0,str.length() - 1);
        }
        return "";
    }

    /**
     * 获取年龄
     */
    public String getAge() {
        // The patient's own id card is tried first, then the WeChat user's. The method returns ""
        // when neither is valid or no user is linked; an age of 30 gives "30岁".
        String idCard = idCardNum;
        if (!IdCards.isValid(idCard)) {
            if (user == null) {
                return "";
            }
            idCard = user.getIdCardNumber();
            // 判断身份证是否有效
            if (!IdCards.isValid(idCard)) {
                return "";
            }
        }
        return  IdCards.getAge(idCard)+"岁";

    }
    public String getPhotoAddress() {
        // Falls back only when the patient's own address is empty and a WeChat user is linked;
        // otherwise the own value, possibly empty, is returned.
        if (TextUtils.isEmpty(photoAddress) && user != null) {
            return user.getPhotoAddress();
        } else {
            return photoAddress;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != PatientEntity.class) {
            return false;
        }
        PatientEntity pe = (PatientEntity) o;
        // id must not be null here or in hashCode, or a NullPointerException is thrown; two
        // patients with the same id are equal whatever their other fields hold.
        return id.equals(pe.getId());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Copies the fields; the reminder and group lists are new lists holding the same elements, so
     * adding to or removing from the copy's lists leaves this entity's lists alone.
     */
    @Override
    public PatientEntity clone() {
        try {
            // super.clone copies every field, including daoSession and myDao, so the copy is
            // attached to the same DAO. user and groupIds are shared with this entity, not copied.
            PatientEntity clone = (PatientEntity) super.clone();
            clone.reminders = reminders == null ? null : new java.util.ArrayList<>(reminders);
            clone.illnessGroups = illnessGroups == null ? null : new java.util.ArrayList<>(illnessGroups);
            clone.areaGroups = areaGroups == null ? null : new java.util.ArrayList<>(areaGroups);
            clone.crowGroups = crowGroups == null ? null : new java.util.ArrayList<>(crowGroups);
            clone.otherGroups = otherGroups == null ? null : new java.util.ArrayList<>(otherGroups);
            return clone;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in exactly the order the Parcel constructor reads them; a new field
        // must go at the same position in both.
        dest.writeValue(this.id);
        dest.writeValue(this.doctorId);
        dest.writeValue(this.userId);
        dest.writeString(this.noteName);
        dest.writeString(this.realName);
        dest.writeString(this.note);
        // Boxed fields use writeValue so null is preserved. lastModifiedTime also uses the
        // writeValue/readValue pair.
        dest.writeValue(this.sign);
        dest.writeValue(this.doctorUseState);
        dest.writeString(this.photoAddress);
        dest.writeString(this.createTime);
        dest.writeValue(this.lastModifiedTime);
        dest.writeString(this.phoneNum);
        dest.writeString(this.idCardNum);
        dest.writeValue(this.isBuilt);
        dest.writeString(this.maternal);
        dest.writeString(this.sex);
        dest.writeValue(this.isPay);
        dest.writeValue(this.perfect);
        // The linked user is written as a nested Parcelable and read back with readParcelable, so
        // a null user comes back null.
        dest.writeParcelable(this.user, flags);
        // A null list is written as a marker and read back as null by createTypedArrayList; an
        // empty list comes back empty.
        dest.writeTypedList(this.illnessGroups);
        dest.writeTypedList(this.areaGroups);
        dest.writeTypedList(this.crowGroups);
        dest.writeTypedList(this.otherGroups);
        dest.writeTypedList(this.reminders);
        // The pinyin cache travels with the parcel; groupIds and the DAO session do not, so the
        // copy has groupIds null and is detached.
        dest.writeString(this.namePinYinCache);
    }

    protected PatientEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.doctorId = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.noteName = in.readString();
        this.realName = in.readString();
        this.note = in.readString();
        this.sign = (Integer) in.readValue(Integer.class.getClassLoader());
        this.doctorUseState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.photoAddress = in.readString();
        this.createTime = in.readString();
        this.lastModifiedTime = (Long) in.readValue(Long.class.getClassLoader());
        this.phoneNum = in.readString();
        this.idCardNum = in.readString();
        this.isBuilt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maternal = in.readString();
        this.sex = in.readString();
        this.isPay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.perfect = (Integer) in.readValue(Integer.class.getClassLoader());
        this.user = in.readParcelable(WeChatUserEntity.class.getClassLoader());
        this.illnessGroups = in.createTypedArrayList(PatientGroupEntity.CREATOR);
        this.areaGroups = in.createTypedArrayList(PatientGroupEntity.CREATOR);
        this.crowGroups = in.createTypedArrayList(PatientGroupEntity.CREATOR);
        this.otherGroups = in.createTypedArrayList(PatientGroupEntity.CREATOR);
        this.reminders = in.createTypedArrayList(PatientReminderEntity.CREATOR);
        this.namePinYinCache = in.readString();
    }

    /**
     * Factory that Android calls to rebuild PatientEntity objects and arrays from a parcel.
     */
    public static final Creator<PatientEntity> CREATOR = new Creator<PatientEntity>() {
        @Override
        public PatientEntity createFromParcel(Parcel source) {
            return new PatientEntity(source);
        }

        @Override
        public PatientEntity[] newArray(int size) {
            return new PatientEntity[size];
        }
    };

    @Override
    public String getHeaderUrl() {
        // Uses the photoAddress field directly, so unlike getPhotoAddress it does not fall back to
        // the WeChat user's photo.
        return Servers.buildImgUrl(photoAddress, "weChatHead");
    }

    @Override
    public String getShowName() {
        return getPatientName();
    }

    @Override
    public int getDefaultAvatar() {
        // A patient with no sex and no id card is not male, so gets the woman default avatar.
        return isMale() ? R.drawable.patient_man_default : R.drawable.patient_woman_default;
    }

    @Override
    public String getIdString() {
        // String concatenation turns a null userId into "null".
        return getUserId() + "";
    }

    public boolean isMale() {
        String idCard = getIdCardNum();
        // Same fill-in as getSex. After it, only an exact match with the male value counts, so any
        // other or empty sex returns false.
        if (TextUtils.isEmpty(sex) && !TextUtils.isEmpty(idCard)) {
            if (IdCards.isMale(idCard)) {
                sex = "男";
            } else {
                sex = "女";
            }
        }
        return "男".equals(sex);
    }
}
