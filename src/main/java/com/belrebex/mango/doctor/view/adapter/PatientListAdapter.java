/*
 * Binds a list of patients to ListView rows of three shapes: one placeholder row when the list is
 * empty, a section-header row when a patient's name equals one of the index letters, and a full
 * patient row otherwise. getCount reports a single row for an empty list and records that in the
 * empty flag, and getView reads the flag through its own getCount call to pick the placeholder.
 * Patient rows reuse a ViewHolder kept in the row's tag, while header and placeholder rows are
 * inflated on each call with no tag. The name colour, the sex colour and the buyer mark all follow
 * whether the patient paid.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.component.util.IdCards;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.widget.PatientAvatarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PatientListAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;
    /**
     * Null until setPatients is called; a null list gives zero rows, an empty one gives the single
     * placeholder row.
     */
    private List<PatientEntity> patients;
    private PatientEntity currentPatient;
    @SuppressWarnings("unused")
    private int selectedPosition = 0;
    /**
     * A patient whose name is exactly one of these strings, such as "A" or "#", is drawn as a
     * section header and not as a patient.
     */
    private String[] indexLetters = new String[] { "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#" };
    private Context context;
    /**
     * Written only by getCount: true when the list is non-null but holds no items.
     */
    private boolean empty;
    
    /**
     * Keeps the caller's list reference without copying it, so later changes to that list appear
     * after the next notifyDataSetChanged.
     */
    public void setPatients(List<PatientEntity> patients) {
        this.patients = patients;
        notifyDataSetChanged();
    }
    
    public PatientListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        empty = false;
    }
    
    @Override
    public int getCount() {
        // A null list returns before the flag is touched, so empty keeps whatever value it had
        // before.
        if (null == patients) {
            return 0;
        }
        
        int size = patients.size();
        
        // Example: an empty list yields a count of 1, so the ListView asks for position 0, and
        // getView turns that position into the placeholder.
        if (size == 0) {
            empty = true;
            size = 1;
        } else {
            empty = false;
        }
        
        return size;
    }
    
    /**
     * Returns null for a null or empty list, which covers the placeholder's position 0; otherwise
     * the position must lie inside the list.
     */
    public PatientEntity getPatient(int position) {
        return null == patients || patients.isEmpty() ? null : patients
                .get(position);
    }
    
    @Override
    public Object getItem(int i) {
        return getPatient(i);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = null;
        PatientAvatarView avatar = null;
        TextView name = null;
        TextView sex = null;
        TextView age = null;
        TextView note = null;
        TextView isBuyerView = null;
        ViewHolder holder = null;
        
        // This getCount call refreshes empty before it is read, so the placeholder is chosen only
        // while the list is non-null and empty.
        if (getCount() == 1 && empty) {
            contentView = inflater.inflate(R.layout.empty_patient_none, null);
            
        } else {
            holder = null;
            int type = 0;
            // Type 0 builds a new patient row and type 1 reuses the holder as it is. The adapter
            // declares a single view type, so a recycled header or placeholder row can arrive
            // here; it has no ViewHolder tag and is replaced by a freshly inflated row.
            if (null == convertView) {
                type = 0;
            } else {
                holder = (ViewHolder) convertView.getTag();
                if (null == holder) {
                    type = 0;
                } else {
                    type = 1;
                }
            }
            
            switch (type) {
                case 0: {
                    convertView = inflater.inflate(R.layout.item_pat_normal, null);
                    if (null == holder) {
                        holder = new ViewHolder();
                    }
                    holder.avatarView = (PatientAvatarView) convertView
                            .findViewById(R.id.avatar_img);
                    holder.nameView = (TextView) convertView
                            .findViewById(R.id.nameView);
                    holder.sexView = (TextView) convertView
                            .findViewById(R.id.sexView);
                    holder.ageView = (TextView) convertView
                            .findViewById(R.id.ageView);
                    holder.illnessView = (TextView) convertView
                            .findViewById(R.id.illnessView);
                    holder.areaView = (TextView) convertView
                            .findViewById(R.id.areaView);
                    holder.crowdView = (TextView) convertView
                            .findViewById(R.id.crowdView);
                    holder.noteView = (TextView) convertView
                            .findViewById(R.id.noteView);
                    holder.buyerView = (TextView) convertView
                            .findViewById(R.id.isBuyerView);
                    // Storing the holder lets the next recycle of this row find it and take the
                    // reuse path.
                    convertView.setTag(holder);
                    
                    break;
                }
                case 1: {
                    
                    break;
                }
            }
            
            // Binding reads only these six views from the holder.
            avatar = holder.avatarView;
            name = holder.nameView;
            sex = holder.sexView;
            age = holder.ageView;
            note = holder.noteView;
            isBuyerView = holder.buyerView;
            
            contentView = convertView;
        }
        // Overwritten on every getView call, so the field always refers to the row being bound.
        currentPatient = getPatient(position);
        
        if (null != currentPatient) {
            String patientName = currentPatient.getPatientName();
            
            // An exact match swaps in a header row built by createTagView, and the view prepared
            // above is dropped.
            if (Arrays.asList(indexLetters).contains(patientName)) {
                View tagInflView = createTagView(currentPatient);
                return tagInflView;
            } else {
                
                // A photo address is loaded from a URL built by Servers.buildImgUrl. Otherwise the
                // entity's default avatar resource is set, which also clears any image left on a
                // recycled row.
                if (!TextUtils.isEmpty(currentPatient.getPhotoAddress())) {
                    ImageLoaders.displayLoader.display(avatar.getAvatarImg(),
                            Servers.buildImgUrl(
                                    currentPatient.getPhotoAddress(),
                                    "weChatHead"));
                } else {
                    avatar.getAvatarImg().setImageResource(currentPatient.getDefaultAvatar());
                }
                
                // The avatar flag shows only when getIsBuilt() returns 0.
                avatar.setFlagVisible(0 == currentPatient.getIsBuilt());
                
                if (TextUtils.isEmpty(currentPatient.getPatientName())) {
                    name.setVisibility(View.GONE);
                } else {
                    name.setVisibility(View.VISIBLE);
                    name.setText(currentPatient.getPatientName());
                }
                // Both branches set a colour, so a recycled row never keeps the previous patient's
                // colour; paid patients get blue_dark and all others gray_primary.
                if (currentPatient.isPay()) {
                    name.setTextColor(context.getResources().getColor(
                            R.color.blue_dark));
                } else {
                    name.setTextColor(context.getResources().getColor(
                            R.color.gray_primary));
                }
                
                // A stored sex value wins. Without one, it is derived from the ID number, and a
                // missing or invalid ID falls back to the same label used for a male ID.
                String sexStr = currentPatient.getSex();
                if (TextUtils.isEmpty(sexStr)) {
                    String idCard = currentPatient.getIdCardNum();
                    if (!IdCards.isValid(idCard)) {
                        sex.setText("男");
                    } else {
                        boolean isMale = IdCards.isMale(idCard);
                        sex.setText(isMale ? "男" : "女");
                    }
                } else {
                    sex.setText(currentPatient.getSex());
                }
                if (currentPatient.isPay()) {
                    sex.setTextColor(context.getResources().getColor(
                            R.color.blue_dark));
                } else {
                    sex.setTextColor(context.getResources().getColor(
                            R.color.gray_primary));
                }
                
                // Age comes only from a valid ID number and is shown as the number followed by a
                // fixed suffix; with no valid ID the field is hidden.
                String idCardNum = currentPatient.getIdCardNum();
                if (!IdCards.isValid(idCardNum)) {
                    age.setVisibility(View.GONE);
                } else {
                    age.setVisibility(View.VISIBLE);
                    int ageResult = IdCards.getAge(idCardNum);
                    age.setText(String.valueOf(ageResult) + "岁");
                }
                
                // A null note becomes "" and other notes are trimmed, so a note of only spaces,
                // such as "   ", ends up empty and hidden.
                String noteStr = currentPatient.getNote();
                if (null != noteStr) {
                    noteStr = noteStr.trim();
                } else {
                    noteStr = "";
                }
                note.setText(noteStr);
                if (TextUtils.isEmpty(noteStr)) {
                    note.setVisibility(View.GONE);
                } else {
                    note.setVisibility(View.VISIBLE);
                }
                
                // The buyer mark is visible only for paid patients.
                if (currentPatient.isPay()) {
                    isBuyerView.setVisibility(View.VISIBLE);
                } else {
                    isBuyerView.setVisibility(View.GONE);
                }
            }
        }
        
        // This is the placeholder for an empty list and the bound patient row in every other case.
        return contentView;
    }
    
    /**
     * 获取怀孕周数
     */
    private String getPregnancyWeeks() {
        String str = "";
        
        String maternal = currentPatient.getMaternal();
        if (TextUtils.equals("null", maternal) || TextUtils.isEmpty(maternal)) {
            return str;
        }
        
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        long pregnancyDay = Long.valueOf(maternal);
        
        String todayStr = dateFormatter.format(new Date(System.currentTimeMillis()));
        long today;
        try {
            today = dateFormatter.parse(todayStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            today = 0L;
        }
        if (today > pregnancyDay) {
            return str;
        }
        long days = DateUtil.daysBetweenMillis(today, pregnancyDay);
        if (days > 40 * 7) {
            return str;
        }
        long weeks = (40 * 7 - days) / 7;
        
        if (weeks > 40) {
            return str;
        }
        str = "(孕" + weeks + "周)";
        
        return str;
    }
    
    /**
     * Inflates a header row on every call and sets its text to the patient's name. It sets no tag,
     * so a recycled header is never taken as a patient row.
     */
    private View createTagView(PatientEntity item) {
        View tagView = inflater.inflate(R.layout.list_item_for_listtag, null);
        
        TextView tv = (TextView) tagView
                .findViewById(R.id.group_list_item_text);
        tv.setText(item.getPatientName());
        
        return tagView;
    }
    
    /**
     * Caches the child views of item_pat_normal so that a recycled patient row skips the
     * findViewById lookups.
     */
    private class ViewHolder {
        
        private PatientAvatarView avatarView;
        private TextView nameView;
        private TextView sexView;
        private TextView ageView;
        private TextView illnessView;
        
        private TextView areaView;
        private TextView crowdView;
        private TextView noteView;
        private TextView buyerView; // 购门标记View
    }
    
}
