/*
 * Contract between a patient list screen and a controller that supplies the bottom bar layout, the
 * list adapter, the reaction to an item click, the patient query and the handling of an initial
 * patient list. In the implementations that follow, createAdapter has to come before bindView,
 * setPatients and onItemClick.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.view.View;
import android.widget.AdapterView;

import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.adapter.patient.BasePatientListAdapter;

import java.util.List;

/**
 * 负责处理病患选择UI
 */
public interface IPatientChoiceUIController {
    /**
     * What getLayoutId returns where no bottom layout is bound.
     */
    int NO_LAYOUT = -1;
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;
    int VALUE_3 = 3;
    int VALUE_4 = 4;
    int VALUE_5 = 5;

    /**
     * 得到底部布局的id
     *
     * @return 底部布局id
     */
    int getLayoutId();

    /**
     * 通过presenter查询病患列表
     *
     * @return 病患列表
     */
    List<PatientEntity> queryPatients(PatientPresenter presenter, String keyword, List<PatientGroupEntity> groups);

    /**
     * 绑定底部的view
     *
     * @param view 底部view
     */
    void bindView(View view);

    /**
     * 创建病患列表的adapter
     *
     * @return 适配器
     */
    BasePatientListAdapter createAdapter();

    /**
     * 处理列表中点击效果
     */
    void onItemClick(AdapterView<?> parent, View v, int position, long id, int headerCount);

    /**
     * 从活动传入初始病患列表
     */
    void setPatients(List<PatientEntity> patientEntityList);

    /**
     * Implementations call this each time their bottom bar is made visible or hidden, so the host
     * screen can react.
     */
    interface BottomListener {
        void onBottomShow();

        void onBottomHide();
    }
}
