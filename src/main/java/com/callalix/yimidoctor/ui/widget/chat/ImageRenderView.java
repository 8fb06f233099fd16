/*
 * Renders an image message bubble, with create choosing the right or left layout by side. bind
 * passes a URL that ImageUrlUtil2 builds from the message content into the chain on m, together
 * with the placeholder drawable and imageView, and makes the image clickable. A click opens
 * BigPictureActivity with the raw content, the bound patient's id and isShowSaveBtn set to true.
 */
package com.callalix.yimidoctor.ui.widget.chat;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.m;
import com.callalix.yimidoctor.BigPictureActivity;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.bean.ChatEntityBean;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.util.ImageUrlUtil2;

public class ImageRenderView extends BaseRenderView implements View.OnClickListener {
    private ImageView imageView;
    /**
     * Kept from bind because onClick runs later and needs the patient's id.
     */
    private Patient boundPatient;

    public ImageRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ImageRenderView create(Context context, ViewGroup parent, boolean mine) {
        int layoutResId = mine ? R.layout.msg_img_right : R.layout.msg_img_left;
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        ImageRenderView holder = (ImageRenderView) view;
        holder.setParentView(parent);
        holder.setMine(mine);
        return holder;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = (ImageView) findViewById(R.id.chatImageView);
    }

    @Override
    public void bind(ChatEntityBean bean, Patient patient, Context context) {
        super.bind(bean, patient, context);
        this.boundPatient=patient;
        m.c(context).a(ImageUrlUtil2.getImageUrl(bean.getContent()))
                .d(R.drawable.pic_morentupian).f().a(imageView);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // bean is the field inherited from BaseRenderView. The raw content is passed, not the URL
        // built in bind, and a missing patient gives a null patientId extra.
        String path = bean.getContent();
        String patientId =boundPatient == null ? null : boundPatient.getUserId();
        Intent intent = new Intent(getContext(), BigPictureActivity.class);
        intent.putExtra("picturePath",path);
        intent.putExtra("patientId",patientId);
        intent.putExtra("isShowSaveBtn",true);
        getContext().startActivity(intent);
    }

}
