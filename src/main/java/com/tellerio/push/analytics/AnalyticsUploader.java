/*
 * Sends stored analytics events and push feedback to HTTP endpoints on one shared background
 * thread, running at most one pass of each kind at a time. Each entry method checks network
 * availability and its busy flag, clears the flag, and queues a task. That task posts message 18
 * or 19 when done, and the handler sets the matching flag back to true. Because a flag is reset
 * only when the handler processes that message, a second call made while a pass is queued or
 * running is dropped rather than queued.
 */
package com.tellerio.push.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cocos.push.service.PushServiceUtils;
import com.tellerio.push.data.FeedbackStore;
import com.tellerio.push.data.PayloadEncoder;
import com.tellerio.push.net.HttpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AnalyticsUploader {

	
	private static Handler handler;
	

	// true while no upload of that kind is running
	private static boolean canUploadEvents = true;
	private static boolean canUploadFeedback = true;

	
    private static ExecutorService executor;

    static {
        // Built with the no-argument constructor, so it binds to the looper of the thread that
        // first loads this class, and the flag resets run on that thread.
        handler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                if (message.what == 18) {
                    canUploadEvents = true;
                } else if (message.what == 19){
                    canUploadFeedback = true;
                }
            }
        };
    }

    /**
     * Run task in background thread
     */
    private static void runInBackground(Runnable target) {
        // Created lazily as a single-thread executor, so event and feedback tasks run one after
        // another and never in parallel.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(target);
    }

    /**
     * Upload saved events in background thread
     */
    static void uploadEvents(final Context context) {
        if (PushServiceUtils.isNetworkAvailable(context) && canUploadEvents) {
            canUploadEvents = false;
            runInBackground(new Runnable() {
                @Override
                public final void run() {
                    List<String> eventList = EventStore.getInstance().loadEvents(context);
                    if (eventList != null && eventList.size() > 0) {
                    	HttpResponse response = PushServiceUtils
								.postEvents("http://t.tellerio.com/p", EventEncoder.encode(eventList), "");
                        // On success all stored events are cleared; on failure the store is told
                        // through onUploadFailed and the events stay for a later call.
                        if (response.isSuccess()) {
                            Logger.log("Upload event sucess.");
                            EventStore.getInstance().clearEvents(context, true);
                        } else {
                            Logger.log("Upload event error. "+response.getError().getCode());
                            EventStore.getInstance().onUploadFailed(context);
                        }
                    }
                    // Sent whether or not any events were loaded, so an empty store still releases
                    // the busy flag.
                    handler.sendEmptyMessage(18);
                }
            });
        }
    }

    /**
     * Upload push feedback to server
     */
    public static void uploadFeedback(final Context context) {
        if (PushServiceUtils.isNetworkAvailable(context) && canUploadFeedback) {
            canUploadFeedback = false;
            runInBackground(new Runnable() {
                @Override
                public final void run() {
                    ArrayList<String> dataList = FeedbackStore.getInstance().loadFeedback(context);
                    if (dataList == null || dataList.size() == 0) {
                        handler.sendEmptyMessage(19);
                        return;
                    }
                    // entries are stored as pairs of message id and feedback payload
                    int recordNumber = dataList.size() / 2;
                    for (int i = 0; i < recordNumber; i++) {
                        String msgId = dataList.get(i * 2);
                        String feedback = dataList.get(i * 2 + 1);
                        feedback = PayloadEncoder.encode(feedback);
                        // A record whose encoded payload is empty is neither posted nor removed,
                        // so it stays in the store.
                        if (TextUtils.isEmpty(feedback)) {
                            continue;
                        }
                        HttpResponse response = PushServiceUtils.postFeedback("http://push.intf.tellerio.com/api/push_gather", feedback,
                                "");
                        if (response.isSuccess()) {
                            Logger.log("Upload feedback sucess.");
                            // Only records that uploaded successfully are removed by message id;
                            // failed ones remain for the next call.
                            FeedbackStore.getInstance().removeFeedback(context, msgId);
                        } else {
                            Logger.log("Upload feedback error.msgId:" + msgId +
                            		"..code:"+response.getError().getCode());
                        }
                    }
                    handler.sendEmptyMessage(19);
                }
            });
        }
    }
}
