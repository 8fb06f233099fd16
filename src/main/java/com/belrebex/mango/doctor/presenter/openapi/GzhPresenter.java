/*
 * Runs gzh list and message loads as background tasks through the base presenter and reports
 * results by posting events. loadGzhList syncs the list and notifies only when refresh is set;
 * loadGzhMessages looks up an edge message id and passes it into the load; loadGzhMessagePage
 * queries with a caller-given message id and limit. All three tasks use the one injected
 * MessageManager.
 */
package com.belrebex.mango.doctor.presenter.openapi;

import com.belrebex.mango.component.event.GetGzhEvent;
import com.belrebex.mango.component.event.GetGzhMsgEvent;
import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;
import com.belrebex.mango.doctor.model.manager.MessageManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class GzhPresenter extends BasePresenter {

    @Inject
    MessageManager messageManager;

    @Inject
    public GzhPresenter() {}

    public void loadGzhList(final boolean refresh) {
        submitTask("Get Gzh list", new Runnable() {
            @Override
            public void run() {
                messageManager.syncGzhList();
                // Without refresh the sync still runs, but no GetGzhEvent is posted, so listeners
                // are not told about it.
                if (refresh) {
                    postEvent(new GetGzhEvent());
                }
            }
        });
    }

    public void loadGzhMessages(final Integer gzhId, final boolean refresh) {
        submitTask("Get Gzh msg", new Runnable() {
            @Override
            public void run() {
                // The same refresh flag drives both the edge-id lookup and the load that receives
                // lastId.
                int lastId = messageManager.getEdgeMsgId(gzhId, refresh);
                List<GzhMsgEntity> entityList = messageManager.loadMessages(gzhId, refresh, lastId);
                postEvent(new GetGzhMsgEvent(entityList));
            }
        });
    }

    public void loadGzhMessagePage(final Integer gzhId, final int beforeMsgId, final int limit) {
        submitTask("Get Gzh msg", new Runnable() {
            @Override
            public void run() {
                // This posts the same GetGzhMsgEvent type as loadGzhMessages, so subscribers
                // cannot tell the two sources apart by event type.
                List<GzhMsgEntity> entityList = messageManager.queryMessages(gzhId, beforeMsgId, limit);
                postEvent(new GetGzhMsgEvent(entityList));
            }
        });
    }
}
