package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import com.belrebex.mango.doctor.view.widget.IndexScroll;

/**
 * Reacts to touches on the letter index bar. While a finger is down, a floating label shows the
 * selected letter. Each selection scrolls the patient list to the row the index bar matched for
 * that letter.
 */
class PatientFragment$1 implements IndexScroll.OnIndexChangeListener {
    final PatientFragment fragment;
    final String[] indexLabels;

    PatientFragment$1(PatientFragment fragment, String[] letterIndex) {
        this.fragment = fragment;
        this.indexLabels = letterIndex;
    }

    /**
     * index must be a valid position in indexLabels, the same array the fragment gave to
     * setIndexList; any other value throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onIndexSelected(int index) {
        //设置当前选择索引
        fragment.getIndexLabelTv().setText(indexLabels[index]);
        //移动到原始数据所在位置
        Integer toPosition = fragment.indexScroll.getMatchIndex(index);
        // A null match leaves the list scrolled where it was.
        if (toPosition != null) {
            fragment.patListView.setSelection(toPosition);
        }
    }

    @Override
    public void onIndexTouchDown() {
        fragment.getIndexLabelTv().setVisibility(View.VISIBLE);
    }

    @Override
    public void onIndexTouchUp() {
        fragment.getIndexLabelTv().setVisibility(View.GONE);
    }
}
