/*
 * Wraps one chosen referral item for display: a type code (outpatient expert, outpatient normal,
 * checkup or examination), the item itself and, for expert outpatients, a list of chosen doctors.
 * Title, image, id and recommendation are delegated to the wrapped item, so setData must be called
 * before those getters. getRefContent turns the entity into a one-line summary. The Parcel format
 * depends on the type: the item is always written, and the doctor list only for expert
 * outpatients.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.mango.component.util.Verifier;

import java.util.ArrayList;
import java.util.List;

public final class ReferralCategoryDisplayEntity implements Parcelable {

    public interface Type {
        int OUTPATIENT_EXPERT = 0;
        int OUTPATIENT_NORMAL = 1;
        int CHECKUP = 2;
        int EXAMINATION = 3;
    }

    private int type;

    /**
     * 具体数据
     */
    private List<? extends Parcelable> attach;

    //region 单个对象的输出item

    public boolean isRecommend() {
        return data.isRecommend();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return data.getTitle();
    }

    public long getReferralId() {
        return data.getReferralId();
    }

    private ReferralCategoryItem data;

    public ReferralCategoryItem getData() {
        return data;
    }

    public void setData(ReferralCategoryItem data) {
        this.data = data;
    }

    //endregion 单个对象的输出item

    /**
     * Raw, so callers can take the list as the element type they attached, such as
     * List&lt;ReferralDoctorBean&gt; for expert outpatients.
     */
    @SuppressWarnings("rawtypes")
    public List getAttach() {
        return attach;
    }

    public void setAttach(List<? extends Parcelable> attach) {
        this.attach = attach;
    }

    public String getImgPath() {
        return data.getImgPath();
    }


    // region 输出内容

    public String getRefContent() {
        // Builds a label prefix for the type followed by the title; a type outside the four codes
        // yields an empty string.
        StringBuffer buffer = new StringBuffer();
        switch (type) {
            case Type.CHECKUP:
                buffer.append("检查：").append(getTitle());
                break;
            case Type.EXAMINATION:
                buffer.append("体检：").append(getTitle());
                break;
            case Type.OUTPATIENT_EXPERT:
                buffer.append("专家号：").append(getTitle());

                // Each attached doctor name is followed by a comma, and the last character is then
                // cut off. So title T with doctors A and B gives the expert prefix followed by "T
                // A，B". Every attached element must be a ReferralDoctorBean or the cast throws.
                List attach = getAttach();
                if (Verifier.isNotEmpty(attach)) {
                    StringBuffer docs = new StringBuffer();
                    for (Object bean : attach) {
                        ReferralDoctorBean doctorBean = (ReferralDoctorBean) bean;
                        docs.append(doctorBean.getName()).append("，");
                    }
                    buffer.append(" " + docs);

                    return buffer.substring(0, Math.max(buffer.length() - 1, 0));
                }
                break;
            case Type.OUTPATIENT_NORMAL:
                buffer.append("普通号：").append(getTitle());
                break;

        }
        return buffer.toString();
    }

    // endregion 输出内容

    //region Parcelable

    public ReferralCategoryDisplayEntity() {
    }

    protected ReferralCategoryDisplayEntity(Parcel in) {

        type = in.readInt();
        // The class loader for the item is chosen by type, so type must be read first. For a value
        // outside the four codes, data stays null.
        switch (type) {
            case Type.OUTPATIENT_EXPERT:
            case Type.OUTPATIENT_NORMAL:
                data = in.readParcelable(OutpatientBean.class.getClassLoader());
                break;
            case Type.CHECKUP:
                data = in.readParcelable(CheckupBean.class.getClassLoader());
                break;
            case Type.EXAMINATION:
                data = in.readParcelable(ExaminationBean.class.getClassLoader());
                break;
        }

        if (type == Type.OUTPATIENT_EXPERT) {
            attach = new ArrayList<>();
            // The doctor list is read only for expert outpatients, mirroring writeToParcel. The
            // item-then-list order must stay the same on both sides.
            in.readList(attach, ReferralDoctorBean.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // data is cast to Parcelable, so the wrapped item must implement Parcelable as
        // DepartmentBean does.
        dest.writeParcelable((Parcelable) data, flags);
        if (type == Type.OUTPATIENT_EXPERT) {
            dest.writeList(attach);
        }
    }

    public static final Parcelable.Creator<ReferralCategoryDisplayEntity> CREATOR = new ReferralCategoryDisplayEntityCreator();

    //endregion Parcelable


    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != ReferralCategoryDisplayEntity.class)
            return false;

        ReferralCategoryDisplayEntity entity = (ReferralCategoryDisplayEntity) o;
        // Equal when the type matches and the wrapped items are equal, which for DepartmentBean
        // means the same id; attached doctors are not compared.
        return entity.type == type && entity.data.equals(data);
    }

    /**
     * 展示的基本item
     */
    public interface ReferralCategoryItem {

        String getTitle();

        boolean isRecommend();

        String getImgPath();

        long getReferralId();
    }
}
