/*
 * Splits the full face list into pages of at most FACE_PAGE_NUMBER faces, builds one
 * ChatFaceItemFragment per page with a delete entry appended, and shows the pages in a view pager.
 * The host activity, if it implements the face-click interface, is captured in onAttach and handed
 * to every page. onAttach must therefore run before afterViewCreated for pages to report taps;
 * otherwise each page gets a null listener and taps are dropped.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.util.FaceUtil;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.FaceBean;
import com.belrebex.mango.doctor.view.adapter.chat.FaceViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import javax.inject.Inject;

/**
 * 聊天表情fragment
 */
public final class ChatFacesFragment extends BaseFragment {
    @Inject
    ChatManager chatManager;
    @Bind(R.id.viewPager) ViewPager viewPager;
    /**
     * Faces per page, not counting the delete entry appended to each page.
     */
    static int FACE_PAGE_NUMBER = 20;
    private ChatFaceItemFragment.OnFaceItemClickListener onFaceItemClickListener;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat_faces;
    }

    @Override
    public void onAttach(Activity activity) {
        // An activity that does not implement the interface leaves the listener null.
        if (activity instanceof ChatFaceItemFragment.OnFaceItemClickListener) {
            onFaceItemClickListener = (ChatFaceItemFragment.OnFaceItemClickListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void afterViewCreated(View contentView) {
        List<Fragment> fragments = new ArrayList<Fragment>();
        List<FaceBean> faceList = FaceUtil.getFaceList(getActivity());
        // Ceiling division: with 45 faces, 45 / 20 = 2 and the remainder 5 adds a third page
        // holding faces 40 to 44. With no faces, pageCount stays 0 and the pager is empty.
        int pageCount = faceList.size() / FACE_PAGE_NUMBER;
        if (faceList.size() % FACE_PAGE_NUMBER != 0) pageCount++;
        for (int i = 0; i < pageCount; i++) {
            List<FaceBean> pageFaceList = faceList.subList(
                    FACE_PAGE_NUMBER * i,
                    Math.min(FACE_PAGE_NUMBER * (i + 1), faceList.size()));
            // The sublist is copied into a new list so that appending the delete entry does not
            // write through into faceList.
            List<FaceBean> faceList2 = new ArrayList<FaceBean>();
            faceList2.addAll(pageFaceList);

            // Each page ends with this delete entry, whose key reaches the listener like any other
            // face key.
            FaceBean face = new FaceBean();
            face.setKey("[DELETE_ICON]");
            face.setImageName("face_delete");
            faceList2.add(face);
            if (pageFaceList != null && pageFaceList.size() > 0) {

                ChatFaceItemFragment fragment = new ChatFaceItemFragment(faceList2);
                fragment.setOnFaceItemClickListener(onFaceItemClickListener);
                fragments.add(fragment);
            }
        }
        // The page fragments are managed by the activity's support fragment manager.
        FaceViewPagerAdapter adapter = new FaceViewPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }
}
