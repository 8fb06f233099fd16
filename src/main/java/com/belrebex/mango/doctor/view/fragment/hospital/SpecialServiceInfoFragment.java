package com.belrebex.mango.doctor.view.fragment.hospital;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.SpecServiceDO;

/**
 * A hospital's special service in a dialog: its picture, name and description, with a button
 * that closes it. The service comes in the arguments as HOSPITAL_SPECIAL_SERVICE (SpecServiceDO);
 * without it the dialog closes at once. Nothing is returned.
 */
public class SpecialServiceInfoFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_special_service_info, container, false);
        SpecServiceDO service = getArguments() == null ? null
                : (SpecServiceDO) getArguments().getSerializable("HOSPITAL_SPECIAL_SERVICE");
        if (service == null) {
            dismissAllowingStateLoss();
            return view;
        }

        ((TextView) view.findViewById(R.id.spec_service_name_tv)).setText(service.name);
        ((TextView) view.findViewById(R.id.spec_service_desc_tv)).setText(service.desc);
        ImageView imageView = (ImageView) view.findViewById(R.id.spec_service_img);
        // No picture leaves the image out; the name and text still show.
        if (TextUtils.isEmpty(service.imgUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            ImageLoaders.getOrCreateDisplayLoader().display(imageView, service.imgUrl);
        }
        view.findViewById(R.id.spec_service_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
